// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

public interface LivingEntity extends Entity {
    double getHealth();
    void setHealth(double health);
    AttributeInstance getAttribute(Attribute attribute);
    Location getEyeLocation();
    Player getKiller();
    void damage(double amount);
    void damage(double amount, Entity source);
}
