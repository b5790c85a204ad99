// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

/** A tree of values addressed by dotted paths; nested sections are MemorySections. */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    protected MemorySection defaults;

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((k, v) -> {
            keys.add(k);
            if (deep && v instanceof MemorySection s) s.getKeys(true).forEach(sub -> keys.add(k + "." + sub));
        });
        return keys;
    }

    @Override
    public Object get(String path) { return get(path, defaults == null ? null : defaults.get(path)); }

    public Object get(String path, Object def) {
        int dot = path.indexOf('.');
        if (dot < 0) return map.getOrDefault(path, def);
        return map.get(path.substring(0, dot)) instanceof MemorySection s ? s.get(path.substring(dot + 1), def) : def;
    }

    @Override
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) map.remove(path); else map.put(path, value);
            return;
        }
        String head = path.substring(0, dot);
        if (!(map.get(head) instanceof MemorySection)) {
            if (value == null) return;
            map.put(head, new MemorySection());
        }
        ((MemorySection) map.get(head)).set(path.substring(dot + 1), value);
    }

    /**
     * This ignores defaults, while Bukkit's contains(path) also counts a value that is present
     * only in the defaults.
     */
    public boolean contains(String path) { return get(path, null) != null; }
    public boolean isConfigurationSection(String path) { return get(path) instanceof MemorySection; }
    public ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof MemorySection s ? s : null; }

    /**
     * The one-argument typed getters below pass a fixed fallback such as null, 0 or false, so they
     * ignore setDefaults values, while Bukkit's take the default section's value as the fallback.
     */
    public String getString(String path) { return getString(path, null); }
    public String getString(String path, String def) { Object v = get(path, def); return v == null ? def : v.toString(); }
    public int getInt(String path) { return getInt(path, 0); }
    public int getInt(String path, int def) { return get(path, def) instanceof Number n ? n.intValue() : def; }
    public long getLong(String path) { return getLong(path, 0L); }
    public long getLong(String path, long def) { return get(path, def) instanceof Number n ? n.longValue() : def; }
    public double getDouble(String path) { return getDouble(path, 0.0); }
    public double getDouble(String path, double def) { return get(path, def) instanceof Number n ? n.doubleValue() : def; }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return get(path, def) instanceof Boolean b ? b : def; }
    public ItemStack getItemStack(String path) { return get(path) instanceof ItemStack i ? i : null; }
}
