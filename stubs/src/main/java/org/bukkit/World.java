// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();
    Block getBlockAt(int x, int y, int z);
    int getHighestBlockYAt(int x, int z);
    Location getSpawnLocation();
    Entity spawnEntity(Location location, EntityType type);
    Item dropItemNaturally(Location location, ItemStack item);
    List<Entity> getEntities();
    List<Player> getPlayers();
}
