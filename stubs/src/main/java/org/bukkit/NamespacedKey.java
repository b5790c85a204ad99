// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
    private final String namespace;
    private final String key;

    /**
     * This stub accepts any strings, while Bukkit's constructor throws IllegalArgumentException
     * for invalid namespace or key characters.
     */
    public NamespacedKey(String namespace, String key) {
        this.namespace = namespace;
        this.key = key;
    }

    public NamespacedKey(Plugin plugin, String key) {
        this(plugin.getName().toLowerCase(Locale.ROOT), key.toLowerCase(Locale.ROOT));
    }

    public static NamespacedKey fromString(String s) {
        int i = s.indexOf(':');
        return i < 0 ? new NamespacedKey("minecraft", s) : new NamespacedKey(s.substring(0, i), s.substring(i + 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NamespacedKey k && k.namespace.equals(namespace) && k.key.equals(key);
    }

    @Override
    public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() { return namespace + ":" + key; }
}
