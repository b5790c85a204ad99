// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit;

/**
 * Unlike Bukkit's Location, this stub does not override equals or hashCode, so two Locations with
 * the same world and coordinates compare unequal.
 */
public class Location implements Cloneable {
    private World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }

    public double distanceSquared(Location o) {
        if (o == null || o.world == null || world == null || !o.world.getName().equals(world.getName())) {
            throw new IllegalArgumentException("Cannot measure distance between worlds");
        }
        return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
    }

    @Override
    public Location clone() {
        try {
            return (Location) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }
}
