// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.entity;

public interface Mob extends LivingEntity {
    LivingEntity getTarget();
    void setTarget(LivingEntity target);
}
