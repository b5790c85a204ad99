// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.MemorySection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** YAML through SnakeYAML; ItemStacks are written as maps marked "==" and read back as ItemStacks. */
public class YamlConfiguration extends FileConfiguration {

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return map.isEmpty() ? "" : new Yaml(options).dump(toPlain(this));
    }

    @Override
    public void loadFromString(String contents) {
        map.clear();
        // Content whose top level is not a map leaves this section empty, while Bukkit throws
        // InvalidConfigurationException for it.
        if (new Yaml().load(contents) instanceof Map<?, ?> root) fill(this, root);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration cfg = new YamlConfiguration();
        try {
            cfg.load(file);
        } catch (NoSuchFileException ignored) {
            // a missing file reads as empty
        } catch (Exception e) {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
        }
        return cfg;
    }

    private static Object toPlain(Object v) {
        if (v instanceof MemorySection s) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String k : s.getKeys(false)) out.put(k, toPlain(s.get(k, null)));
            return out;
        }
        if (v instanceof ConfigurationSerializable c) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("==", c.getClass().getName());
            c.serialize().forEach((k, x) -> out.put(k, toPlain(x)));
            return out;
        }
        if (v instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            l.forEach(x -> out.add(toPlain(x)));
            return out;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    private static void fill(MemorySection section, Map<?, ?> values) {
        values.forEach((k, v) -> {
            // Only ItemStack maps are rebuilt here, so any other "=="-tagged type written by
            // toPlain reads back as a nested section, while Bukkit deserializes every registered
            // type.
            if (v instanceof Map<?, ?> m && ItemStack.class.getName().equals(m.get("=="))) {
                section.set(k.toString(), ItemStack.deserialize((Map<String, Object>) m));
            } else if (v instanceof Map<?, ?> m) {
                MemorySection child = new MemorySection();
                fill(child, m);
                section.set(k.toString(), child);
            } else {
                section.set(k.toString(), v);
            }
        });
    }
}
