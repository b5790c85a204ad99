// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;

public class EntityPickupItemEvent extends EntityEvent implements Cancellable {
    private final Item item;
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    /**
     * Drops the remaining count, which Bukkit stores and returns from getRemaining.
     */
    public EntityPickupItemEvent(LivingEntity entity, Item item, int remaining) {
        super(entity);
        this.item = item;
    }

    @Override
    public LivingEntity getEntity() { return (LivingEntity) entity; }
    public Item getItem() { return item; }
}
