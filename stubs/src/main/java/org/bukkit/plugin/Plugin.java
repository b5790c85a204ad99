// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    String getName();
    File getDataFolder();
    FileConfiguration getConfig();
    Server getServer();
    Logger getLogger();
    boolean isEnabled();
    void onEnable();
    void onDisable();
}
