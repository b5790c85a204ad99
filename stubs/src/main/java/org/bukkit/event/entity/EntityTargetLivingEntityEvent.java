// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class EntityTargetLivingEntityEvent extends EntityTargetEvent {

    public EntityTargetLivingEntityEvent(Entity entity, LivingEntity target, TargetReason reason) {
        super(entity, target, reason);
    }

    @Override
    public LivingEntity getTarget() { return (LivingEntity) super.getTarget(); }

    @Override
    public void setTarget(Entity target) {
        if (target == null || target instanceof LivingEntity) super.setTarget(target);
    }
}
