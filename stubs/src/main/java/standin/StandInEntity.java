// Stand-in of the Paper server (stubs/), not the real server: plain implementations of the org.bukkit API.
package standin;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.persistence.PersistentDataContainer;

public class StandInEntity implements Entity {
    protected final StandInServer server;
    private final EntityType type;
    private final UUID uuid;
    private final StandInDataContainer data = new StandInDataContainer();
    protected Location location;
    private String customName;
    private boolean customNameVisible;

    public StandInEntity(StandInServer server, EntityType type, UUID uuid, Location location) {
        this.server = server;
        this.type = type;
        this.uuid = uuid;
        this.location = location.clone();
        server.entities.add(this);
    }

    @Override
    public UUID getUniqueId() { return uuid; }
    @Override
    public EntityType getType() { return type; }
    @Override
    public World getWorld() { return location.getWorld(); }
    @Override
    public Location getLocation() { return location.clone(); }

    @Override
    public boolean teleport(Location to) {
        // Moves at once and always returns true without firing any event, where the server fires
        // PlayerTeleportEvent when a player is teleported.
        location = to.clone();
        return true;
    }

    /** Every other entity in this world within the box x, y, z around this one. */
    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        // Compares entity positions only, where the server grows this entity's bounding box by x,
        // y and z and tests the other entities' boxes.
        return server.entities.stream().filter(e -> e != this && e.getWorld() == getWorld()
                && Math.abs(e.location.getX() - location.getX()) <= x
                && Math.abs(e.location.getY() - location.getY()) <= y
                && Math.abs(e.location.getZ() - location.getZ()) <= z).collect(Collectors.toList());
    }

    @Override
    public void remove() { server.entities.remove(this); }
    @Override
    public PersistentDataContainer getPersistentDataContainer() { return data; }
    @Override
    public String getCustomName() { return customName; }
    @Override
    public void setCustomName(String name) { customName = name; }
    @Override
    public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }
    @Override
    public String getName() { return customName != null ? customName : type.name(); }
    @Override
    public void sendMessage(String message) {}
    @Override
    public boolean hasPermission(String name) { return false; }
}
