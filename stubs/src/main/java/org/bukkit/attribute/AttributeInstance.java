// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.attribute;

public interface AttributeInstance {
    double getBaseValue();
    void setBaseValue(double value);
    double getValue();
}
