// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityTargetEvent extends EntityEvent implements Cancellable {
    private Entity target;
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    /**
     * Drops reason, which the public class keeps and returns from getReason.
     */
    public EntityTargetEvent(Entity entity, Entity target, TargetReason reason) {
        super(entity);
        this.target = target;
    }

    public Entity getTarget() { return target; }
    public void setTarget(Entity target) { this.target = target; }

    public enum TargetReason {
        CLOSEST_PLAYER, TARGET_ATTACKED_ENTITY, CUSTOM
    }
}
