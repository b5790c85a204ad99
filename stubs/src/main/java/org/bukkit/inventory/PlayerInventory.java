// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    ItemStack getItemInMainHand();
    void setItemInMainHand(ItemStack item);
    int getHeldItemSlot();
    void setHeldItemSlot(int slot);
}
