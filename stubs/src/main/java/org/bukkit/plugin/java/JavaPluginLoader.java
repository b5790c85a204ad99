// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/** Loads a plug-in jar (or classes folder) as a server does: plugin.yml, then its main class. */
public final class JavaPluginLoader {
    private final Server server;

    public JavaPluginLoader(Server instance) { this.server = instance; }

    public Plugin loadPlugin(File file) throws InvalidPluginException {
        try {
            URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
            Map<String, Object> description;
            try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                description = new Yaml().load(in);
            }
            String name = (String) description.get("name");
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                    .getDeclaredConstructor().newInstance();
            plugin.init(server, description, new File(server.getPluginsFolder(), name), loader);
            return plugin;
        } catch (Exception e) {
            throw new InvalidPluginException(e);
        }
    }

    /**
     * Only flips the flag and runs onEnable, while the public loader also logs, catches what
     * onEnable throws and fires a plugin enable event.
     */
    public void enablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(true); }

    public void disablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(false); }
}
