// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private String name;
    private File dataFolder;
    private URLClassLoader classLoader;
    private Logger logger;
    private FileConfiguration config;
    private boolean enabled;

    @SuppressWarnings("unchecked")
    final void init(Server server, Map<String, Object> description, File dataFolder, URLClassLoader classLoader) {
        this.server = server;
        this.name = (String) description.get("name");
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
        this.logger = Logger.getLogger(name);
        // Creates the data folder at load, which the public class leaves to the plugin or to
        // saving a file.
        dataFolder.mkdirs();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        if (declared != null) {
            declared.forEach((cmd, info) -> commands.put(cmd, (PluginCommand) new PluginCommand(cmd, this) {}
                    .setUsage(info == null ? null : (String) info.get("usage"))));
        }
    }

    final void setEnabled(boolean enable) {
        if (enabled == enable) return;
        enabled = enable;
        if (enable) onEnable(); else onDisable();
    }

    @Override
    public final String getName() { return name; }
    @Override
    public final Server getServer() { return server; }
    @Override
    public final File getDataFolder() { return dataFolder; }
    @Override
    public final Logger getLogger() { return logger; }
    @Override
    public final boolean isEnabled() { return enabled; }
    @Override
    public void onEnable() {}
    @Override
    public void onDisable() {}

    /**
     * Looks only among the lower-cased plugin.yml command keys, while the public class asks the
     * server and also finds aliases.
     */
    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

    public InputStream getResource(String filename) {
        URL url = classLoader.findResource(filename);
        try {
            return url == null ? null : url.openStream();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        InputStream defaults = getResource("config.yml");
        if (defaults == null) return;
        try (defaults) {
            YamlConfiguration def = new YamlConfiguration();
            def.loadFromString(new String(defaults.readAllBytes(), StandardCharsets.UTF_8));
            config.setDefaults(def);
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Cannot read the default config.yml", e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config.yml", e);
        }
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) saveResource("config.yml", false);
    }

    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        // Returns silently here, where the public class logs a warning that the file already
        // exists.
        if (out.exists() && !replace) return;
        try (InputStream in = getResource(resourcePath)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            out.getParentFile().mkdirs();
            Files.write(out.toPath(), in.readAllBytes());
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save " + out, e);
        }
    }
}
