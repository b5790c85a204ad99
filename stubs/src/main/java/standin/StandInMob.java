// Stand-in of the Paper server (stubs/), not the real server: plain implementations of the org.bukkit API.
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Warden;

public class StandInMob extends StandInLiving implements Mob {
    private LivingEntity target;

    public StandInMob(StandInServer server, EntityType type, Location location, double maxHealth) {
        super(server, type, UUID.randomUUID(), location, maxHealth);
    }

    @Override
    public LivingEntity getTarget() { return target; }
    @Override
    public void setTarget(LivingEntity entity) { target = entity; }

    public static class StandInWarden extends StandInMob implements Warden {
        public StandInWarden(StandInServer server, Location location) { super(server, EntityType.WARDEN, location, 500); }
    }
}
