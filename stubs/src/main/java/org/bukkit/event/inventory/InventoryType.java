// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.event.inventory;

public enum InventoryType {
    PLAYER, WORKBENCH;

    public enum SlotType {
        RESULT, CRAFTING, CONTAINER, QUICKBAR
    }
}
