// Stand-in of the Paper server (stubs/), not the real server: plain implementations of the org.bukkit API.
package standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** A world of flat ground (grass at y 63, stone below) whose blocks can be set. */
public class StandInWorld implements World {
    private static final int GROUND = 63;
    private final StandInServer server;
    private final String name;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();

    public StandInWorld(StandInServer server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public String getName() { return name; }
    @Override
    public Block getBlockAt(int x, int y, int z) { return new StandInBlock(this, x, y, z); }

    @Override
    public int getHighestBlockYAt(int x, int z) {
        int y = 319;
        while (y > -64 && getBlockAt(x, y, z).getType().isAir()) y--;
        return y;
    }

    /**
     * Spawn is fixed at 0.5, 64, 0.5 here; a real world stores a settable one.
     */
    @Override
    public Location getSpawnLocation() { return new Location(this, 0.5, GROUND + 1, 0.5); }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        return switch (type) {
            case WARDEN -> new StandInMob.StandInWarden(server, location);
            case PLAYER, ITEM -> throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
            // Other types get 20 max health in this stub; the game gives each type its own.
            default -> new StandInMob(server, type, location, 20);
        };
    }

    /**
     * The item lands exactly at the location, without the random offset the API adds.
     */
    @Override
    public Item dropItemNaturally(Location location, ItemStack item) { return new StandInItem(server, location, item); }

    @Override
    public List<Entity> getEntities() {
        return server.entities.stream().filter(e -> e.getWorld() == this).collect(Collectors.toList());
    }

    @Override
    public List<Player> getPlayers() {
        return getEntities().stream().filter(Player.class::isInstance).map(Player.class::cast).collect(Collectors.toList());
    }

    public record StandInBlock(StandInWorld world, int x, int y, int z) implements Block {
        @Override
        public Material getType() {
            return world.blocks.getOrDefault(List.of(x, y, z), y > GROUND ? Material.AIR : y == GROUND ? Material.GRASS_BLOCK : Material.STONE);
        }

        @Override
        public void setType(Material type) { world.blocks.put(List.of(x, y, z), type); }
        @Override
        public Location getLocation() { return new Location(world, x, y, z); }
    }
}
