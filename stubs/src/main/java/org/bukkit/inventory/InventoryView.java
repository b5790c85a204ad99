// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface InventoryView {
    HumanEntity getPlayer();
    Inventory getTopInventory();
}
