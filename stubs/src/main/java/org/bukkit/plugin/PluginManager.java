// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    Plugin loadPlugin(File file) throws InvalidPluginException;
    void enablePlugin(Plugin plugin);
    void disablePlugin(Plugin plugin);
    Plugin[] getPlugins();
    void registerEvents(Listener listener, Plugin plugin);
    void callEvent(Event event);
}
