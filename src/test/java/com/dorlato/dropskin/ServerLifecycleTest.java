package com.dorlato.dropskin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlato.dropskin.items.ReviveChairItem;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class ServerLifecycleTest extends PluginTest {

    @Test
    void enableWritesConfigRegistersRecipesAndPlacesSevenAutoChairs() {
        assertTrue(file("config.yml").exists());
        assertNotNull(server.getRecipe(new NamespacedKey(plugin, "revive_star_recipe")));
        assertNotNull(server.getRecipe(new NamespacedKey(plugin, "revive_chair_recipe")));
        assertNotNull(server.getPluginCommand("s"));
        assertTrue(log.contains("DorlatoDropSkin enabled. Wirad City awaits."));

        YamlConfiguration chairs = yaml("chairs.yml");
        assertEquals(7, chairs.getConfigurationSection("chairs").getKeys(false).size());
        for (String key : chairs.getConfigurationSection("chairs").getKeys(false)) {
            ConfigurationSection c = (ConfigurationSection) chairs.get("chairs." + key);
            int x = (int) c.get("x"), y = (int) c.get("y"), z = (int) c.get("z");
            assertEquals(250, Math.hypot(x, z), 1.5);
            assertEquals(64, y);
            assertEquals(Material.LODESTONE, ReviveChairItem.getMaterial());
            assertEquals(Material.LODESTONE, world.getBlockAt(x, y, z).getType());
            assertNotNull(plugin.getReviveChairManager().getChairAt(world.getBlockAt(x, y, z).getLocation()));
        }
    }

    @Test
    void disableSavesPlayerDataAndChairs() {
        StandInPlayer alex = server.join("Alex");
        plugin.getPlayerDataManager().get(alex.getUniqueId()).setReviveTokens(3);
        assertTrue(file("chairs.yml").delete());

        server.stop();

        assertEquals(3, data(alex).getInt("reviveTokens"));
        assertEquals(7, yaml("chairs.yml").getConfigurationSection("chairs").getKeys(false).size());
        assertTrue(log.contains("DorlatoDropSkin disabled. All data saved."));
    }
}
