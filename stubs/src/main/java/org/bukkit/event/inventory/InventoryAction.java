// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.event.inventory;

public enum InventoryAction {
    PICKUP_ALL, MOVE_TO_OTHER_INVENTORY
}
