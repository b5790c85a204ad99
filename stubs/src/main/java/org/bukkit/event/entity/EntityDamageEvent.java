// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
    private double damage;
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
        super(damagee);
        this.damage = damage;
    }

    public double getDamage() { return damage; }
    public void setDamage(double damage) { this.damage = damage; }
    /** No armour or effects in the stand-in, so the final damage is the damage. */
    public double getFinalDamage() { return damage; }

    public enum DamageCause {
        CUSTOM, ENTITY_ATTACK, FALL, FIRE, VOID
    }
}
