// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
    Material getType();
    void setType(Material type);
    Location getLocation();
}
