// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
