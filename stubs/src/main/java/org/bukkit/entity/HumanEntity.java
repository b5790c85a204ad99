// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity {
    PlayerInventory getInventory();
}
