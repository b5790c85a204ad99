// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit;

public enum Sound {
    ENTITY_WARDEN_ROAR, EVENT_RAID_HORN
}
