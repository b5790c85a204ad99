// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.block;

import org.bukkit.Material;

public interface BlockState {
    Material getType();
}
