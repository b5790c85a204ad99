// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND
}
