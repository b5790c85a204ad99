// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.persistence.PersistentDataHolder;

public interface Entity extends CommandSender, PersistentDataHolder {
    UUID getUniqueId();
    EntityType getType();
    World getWorld();
    Location getLocation();
    boolean teleport(Location location);
    List<Entity> getNearbyEntities(double x, double y, double z);
    void remove();
    String getCustomName();
    void setCustomName(String name);
    void setCustomNameVisible(boolean flag);
}
