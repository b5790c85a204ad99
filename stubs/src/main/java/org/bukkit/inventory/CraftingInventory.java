// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.inventory;

public interface CraftingInventory extends Inventory {
    ItemStack[] getMatrix();
}
