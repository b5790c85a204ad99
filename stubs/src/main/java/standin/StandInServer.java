// Stand-in of the Paper server (stubs/), not the real server: plain implementations of the org.bukkit API.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in server: one world named "world", the players, the plug-ins (from plugins/ under its root folder),
 * the scheduler and the console. As a program it loads the plug-in jars named on its command line, ticks
 * 20 times a second and runs console commands from standard input until "stop".
 */
public class StandInServer implements Server {
    final List<StandInEntity> entities = new ArrayList<>();
    public final List<StandInBossBar> bossBars = new ArrayList<>();
    /** The keepInventory game rule: players keep their items on death. */
    public boolean keepInventory;
    private final File root;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final StandInScheduler scheduler = new StandInScheduler();
    private final StandInPluginManager pluginManager = new StandInPluginManager(this);
    private final List<World> worlds = List.of(new StandInWorld(this, "world"));
    private final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) { System.out.println(ChatColor.stripColor(message)); }
        @Override
        public String getName() { return "CONSOLE"; }
        @Override
        public boolean hasPermission(String name) { return true; }
    };

    public StandInServer(File root) {
        this.root = root;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
        StandInServer server = new StandInServer(new File("."));
        for (String jar : args) server.load(new File(jar));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
                // the console closed
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        for (long next = System.nanoTime(); ; next += 50_000_000L) {
            String line = lines.poll(Math.max(0, next - System.nanoTime()), TimeUnit.NANOSECONDS);
            if (line != null && line.trim().equals("stop")) break;
            if (line != null && !line.isBlank()) server.dispatchCommand(server.console, line.trim());
            server.tick(1);
        }
        server.stop();
    }

    /** Loads a plug-in jar (or classes folder) and enables it. */
    public Plugin load(File jar) throws Exception {
        Plugin plugin = pluginManager.loadPlugin(jar);
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    public void stop() {
        // Only disables the plug-ins: players stay online and no quit event fires, where the
        // server kicks every player before it shuts down.
        for (Plugin p : pluginManager.getPlugins()) pluginManager.disablePlugin(p);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) scheduler.tick();
    }

    public StandInPlayer join(String name) {
        StandInPlayer player = new StandInPlayer(this, name, worlds.get(0).getSpawnLocation());
        pluginManager.callEvent(new PlayerJoinEvent(player, name + " joined the game"));
        return player;
    }

    public void quit(StandInPlayer player) {
        pluginManager.callEvent(new PlayerQuitEvent(player, player.getName() + " left the game"));
        player.online = false;
        player.remove();
    }

    @Override
    public File getPluginsFolder() { return new File(root, "plugins"); }
    @Override
    public String getVersion() { return "StandIn-1.21.1 (MC: 1.21.1)"; }
    @Override
    public String getBukkitVersion() { return "1.21.1-R0.1-SNAPSHOT"; }
    @Override
    public Logger getLogger() { return logger; }
    @Override
    public StandInPluginManager getPluginManager() { return pluginManager; }
    @Override
    public StandInScheduler getScheduler() { return scheduler; }
    @Override
    public ConsoleCommandSender getConsoleSender() { return console; }
    @Override
    public List<World> getWorlds() { return new ArrayList<>(worlds); }

    @Override
    public World getWorld(String name) {
        return worlds.stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null);
    }

    @Override
    public Collection<StandInPlayer> getOnlinePlayers() {
        return entities.stream().filter(StandInPlayer.class::isInstance).map(StandInPlayer.class::cast).toList();
    }

    @Override
    public Player getPlayer(UUID id) {
        return getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public int broadcastMessage(String message) {
        Collection<StandInPlayer> players = getOnlinePlayers();
        players.forEach(p -> p.sendMessage(message));
        console.sendMessage(message);
        return players.size();
    }

    @Override
    public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        // The title, style and flags are not passed to the bar, only the colour, where the
        // server's bar keeps all of them.
        StandInBossBar bar = new StandInBossBar(color);
        bossBars.add(bar);
        return bar;
    }

    @Override
    public boolean addRecipe(Recipe recipe) {
        // Any recipe that is not a ShapedRecipe fails this cast with ClassCastException, where the
        // server accepts every keyed recipe type.
        recipes.put(((ShapedRecipe) recipe).getKey(), recipe);
        return true;
    }

    @Override
    public Recipe getRecipe(NamespacedKey key) { return recipes.get(key); }

    @Override
    public PluginCommand getPluginCommand(String name) {
        for (Plugin p : pluginManager.getPlugins()) {
            if (p instanceof JavaPlugin jp && jp.getCommand(name) != null) return jp.getCommand(name);
        }
        return null;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().split(" +");
        PluginCommand command = getPluginCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }
}
