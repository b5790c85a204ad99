// Stand-in of the Paper server (stubs/), not the real server: plain implementations of the org.bukkit API.
package standin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

/** Health against the max-health attribute; damage fires the damage event, death at 0 fires the death event. */
public class StandInLiving extends StandInEntity implements LivingEntity {
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    protected double health;
    protected Player killer;

    public StandInLiving(StandInServer server, EntityType type, UUID uuid, Location location, double maxHealth) {
        super(server, type, uuid, location);
        attributes.put(Attribute.GENERIC_MAX_HEALTH, new Instance(Attribute.GENERIC_MAX_HEALTH, maxHealth));
        health = maxHealth;
    }

    protected double maxHealth() { return attributes.get(Attribute.GENERIC_MAX_HEALTH).getValue(); }

    @Override
    public double getHealth() { return health; }

    @Override
    public void setHealth(double value) {
        if (value < 0 || value > maxHealth()) {
            throw new IllegalArgumentException("Health value (" + value + ") must be between 0 and " + maxHealth());
        }
        health = value;
    }

    @Override
    public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }
    @Override
    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
    @Override
    public Player getKiller() { return killer; }
    @Override
    public void damage(double amount) { damage(amount, null); }

    @Override
    public void damage(double amount, Entity source) {
        EntityDamageEvent event = source == null ? new EntityDamageEvent(this, EntityDamageEvent.DamageCause.CUSTOM, amount)
                : new EntityDamageByEntityEvent(source, this, EntityDamageEvent.DamageCause.ENTITY_ATTACK, amount);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        if (source instanceof Player p) killer = p;
        health = Math.max(0, health - event.getFinalDamage());
        if (health == 0) die();
    }

    protected void die() {
        // The death event starts with no drops and no experience, where the server fills in the
        // entity's usual loot.
        EntityDeathEvent event = new EntityDeathEvent(this, new ArrayList<>(), 0);
        server.getPluginManager().callEvent(event);
        dropAll(event.getDrops());
        remove();
    }

    protected void dropAll(List<ItemStack> drops) { drops.forEach(d -> getWorld().dropItemNaturally(location, d)); }

    private static final class Instance implements AttributeInstance {
        private final Attribute attribute;
        private double base;

        Instance(Attribute attribute, double base) {
            this.attribute = attribute;
            this.base = base;
        }

        @Override
        public double getBaseValue() { return base; }
        @Override
        public void setBaseValue(double value) { base = value; }
        @Override
        public double getValue() { return base; }
    }
}
