// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH
}
