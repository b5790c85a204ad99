// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
    Object get(String path);
    void set(String path, Object value);
}
