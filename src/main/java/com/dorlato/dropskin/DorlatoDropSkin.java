/*
 * Boots the plugin: onEnable saves the default config, initialises the shared NamespacedKey
 * constants, builds seven managers that each receive this plugin instance, then registers recipes,
 * generates chairs, starts the unban checker and registers eight listeners and the /s command.
 * Listeners and the command reach the managers back through the Lombok-generated getters on this
 * class, for example plugin.getBanManager(). onDisable asks the player-data and revive-chair
 * managers to save. The manager fields stay null until onEnable runs, so nothing may call the
 * getters before then.
 */
package com.dorlato.dropskin;

import com.dorlato.dropskin.commands.SUnbanCommand;
import com.dorlato.dropskin.listeners.BlockListener;
import com.dorlato.dropskin.listeners.CombatListener;
import com.dorlato.dropskin.listeners.CraftListener;
import com.dorlato.dropskin.listeners.InventoryPickupListener;
import com.dorlato.dropskin.listeners.PlayerDeathListener;
import com.dorlato.dropskin.listeners.PlayerInteractListener;
import com.dorlato.dropskin.listeners.PlayerJoinListener;
import com.dorlato.dropskin.listeners.WiradWardenListener;
import com.dorlato.dropskin.managers.BanManager;
import com.dorlato.dropskin.managers.FloatingIslandManager;
import com.dorlato.dropskin.managers.PlayerDataManager;
import com.dorlato.dropskin.managers.RaidManager;
import com.dorlato.dropskin.managers.ReviveChairManager;
import com.dorlato.dropskin.managers.WiradWardenManager;
import com.dorlato.dropskin.recipes.RecipeManager;

import lombok.Getter;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit creates one instance of this JavaPlugin subclass and calls onEnable and onDisable on it.
 */
public class DorlatoDropSkin extends JavaPlugin {

    // ── Managers ─────────────────────────────────────────────────────────────
    @Getter
    private PlayerDataManager playerDataManager;

    @Getter
    private ReviveChairManager reviveChairManager;

    @Getter
    private WiradWardenManager wiradWardenManager;

    @Getter
    private BanManager banManager;

    @Getter
    private FloatingIslandManager floatingIslandManager;

    @Getter
    private RaidManager raidManager;

    @Getter
    private RecipeManager recipeManager;

    // ── Lifecycle ────────────────────────────────────────────────────────────
    @Override
    public void onEnable() {
        // Save default config
        saveDefaultConfig();

        // Init NamespacedKeys BEFORE listeners
        Keys.init(this);

        // Init managers
        playerDataManager   = new PlayerDataManager(this);
        // All managers are constructed before recipes, chairs, the unban checker and listeners, so
        // each later step finds the manager it uses already set.
        banManager          = new BanManager(this);
        reviveChairManager  = new ReviveChairManager(this);
        wiradWardenManager  = new WiradWardenManager(this);
        floatingIslandManager = new FloatingIslandManager(this);
        raidManager         = new RaidManager(this);
        recipeManager       = new RecipeManager(this);

        // Register recipes
        recipeManager.registerRecipes();

        // Generate auto chairs
        reviveChairManager.generateAutoChairs();

        // Start unban checker
        banManager.startUnbanChecker();

        // Register listeners
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new PlayerDeathListener(this), this);
        pm.registerEvents(new PlayerInteractListener(this), this);
        pm.registerEvents(new WiradWardenListener(this), this);
        pm.registerEvents(new PlayerJoinListener(this), this);
        pm.registerEvents(new CombatListener(this), this);
        pm.registerEvents(new BlockListener(this), this);
        pm.registerEvents(new CraftListener(this), this);
        pm.registerEvents(new InventoryPickupListener(this), this);

        // Register commands
        SUnbanCommand sCmd = new SUnbanCommand(this);
        // getCommand returns null when the command is not declared in plugin.yml, so "s" must be
        // listed there for these calls to succeed; one object serves as both executor and tab
        // completer.
        getCommand("s").setExecutor(sCmd);
        getCommand("s").setTabCompleter(sCmd);

        getLogger().info("DorlatoDropSkin enabled. Wirad City awaits.");
    }

    @Override
    public void onDisable() {
        // Save all data on disable
        playerDataManager.saveAll();
        reviveChairManager.saveAll();
        getLogger().info("DorlatoDropSkin disabled. All data saved.");
    }
}
