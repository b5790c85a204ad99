/*
 * Checks what enabling and disabling the plugin leave behind. Enabling writes the default config,
 * registers the two shaped recipes and the s command, logs the startup line and places seven
 * chairs. Disabling writes player data and chairs back to disk. The recipe test inspects shapes
 * and ingredient choices to show which slots accept only the plugin's own items.
 */
package com.dorlato.dropskin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import com.dorlato.dropskin.items.ReviveChairItem;
import com.dorlato.dropskin.items.ReviveStarItem;
import com.dorlato.dropskin.items.ReviveTokenItem;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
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

        assertEquals(Material.LODESTONE, ReviveChairItem.getMaterial());
        YamlConfiguration chairs = yaml("chairs.yml");
        assertEquals(7, chairs.getConfigurationSection("chairs").getKeys(false).size());
        // Each chair sits at y 64, within 1.5 blocks of radius 250 from the origin. For example,
        // 250,0 gives 250 and 155,195 gives about 249.1. A lodestone stands there, and the manager
        // knows the chair.
        for (String key : chairs.getConfigurationSection("chairs").getKeys(false)) {
            ConfigurationSection c = (ConfigurationSection) chairs.get("chairs." + key);
            int x = (int) c.get("x"), y = (int) c.get("y"), z = (int) c.get("z");
            assertEquals(250, Math.hypot(x, z), 1.5);
            assertEquals(64, y);
            assertEquals(Material.LODESTONE, world.getBlockAt(x, y, z).getType());
            assertNotNull(plugin.getReviveChairManager().getChairAt(world.getBlockAt(x, y, z).getLocation()));
        }
    }

    @Test
    void disableSavesPlayerDataAndChairs() {
        StandInPlayer alex = server.join("Alex");
        // The value is set only in memory and chairs.yml is deleted. The checks after stop
        // therefore pass only if disable writes both files.
        plugin.getPlayerDataManager().get(alex.getUniqueId()).setReviveTokens(3);
        assertTrue(file("chairs.yml").delete());

        server.stop();

        assertEquals(3, data(alex).getInt("reviveTokens"));
        assertEquals(7, yaml("chairs.yml").getConfigurationSection("chairs").getKeys(false).size());
        assertTrue(log.contains("DorlatoDropSkin disabled. All data saved."));
    }

    @Test
    void recipesTakeTheExactCustomItems() {
        ShapedRecipe star = (ShapedRecipe) server.getRecipe(new NamespacedKey(plugin, "revive_star_recipe"));
        // Token slots fill the top two rows and the middle of the bottom row, seven tokens in all.
        assertArrayEquals(new String[] {"TTT", "TTT", " T "}, star.getShape());
        assertTrue(ReviveStarItem.isReviveStar(star.getResult()));
        // T accepts a revive token item but rejects a plain echo shard.
        assertTrue(star.getChoiceMap().get('T').test(ReviveTokenItem.create(1)));
        assertFalse(star.getChoiceMap().get('T').test(new ItemStack(Material.ECHO_SHARD)));

        ShapedRecipe chair = (ShapedRecipe) server.getRecipe(new NamespacedKey(plugin, "revive_chair_recipe"));
        assertArrayEquals(new String[] {"DDD", "GSG", "ddd"}, chair.getShape());
        assertTrue(ReviveChairItem.isReviveChairItem(chair.getResult()));
        Map<Character, RecipeChoice> choices = chair.getChoiceMap();
        assertTrue(choices.get('D').test(new ItemStack(Material.DIAMOND_BLOCK)));
        assertTrue(choices.get('G').test(new ItemStack(Material.GOLD_BLOCK)));
        assertTrue(choices.get('d').test(new ItemStack(Material.DIAMOND)));
        // d takes plain diamonds and rejects a diamond block. S accepts the revive star item but
        // not a plain nether star.
        assertFalse(choices.get('d').test(new ItemStack(Material.DIAMOND_BLOCK)));
        assertTrue(choices.get('S').test(ReviveStarItem.create()));
        assertFalse(choices.get('S').test(new ItemStack(Material.NETHER_STAR)));
    }
}
