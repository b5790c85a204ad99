package com.dorlato.dropskin.recipes;

import com.dorlato.dropskin.DorlatoDropSkin;
import com.dorlato.dropskin.items.ReviveChairItem;
import com.dorlato.dropskin.items.ReviveStarItem;
import com.dorlato.dropskin.items.ReviveTokenItem;
import com.dorlato.dropskin.libs.com.cryptomorin.xseries.XMaterial;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;

/**
 * Registers all crafting recipes for DorlatoDropSkin items.
 *
 * <h3>Revive Chair Recipe (Shaped 3×3):</h3>
 * <pre>
 * D D D
 * G S G
 * d d d
 * </pre>
 * Where:
 *  D = Diamond Block
 *  G = Gold Block
 *  S = Revive Star Item
 *  d = Diamond
 *
 * <h3>Revive Star Recipe (Shaped 3×3):</h3>
 * <pre>
 * T T T
 * T T T
 *   T
 * </pre>
 * Where:
 *  T = Revive Token Item
 */
public class RecipeManager {

    private final DorlatoDropSkin plugin;

    public RecipeManager(DorlatoDropSkin plugin) {
        this.plugin = plugin;
    }

    public void registerRecipes() {
        registerChairRecipe();
        registerStarRecipe();
    }

    private void registerChairRecipe() {
        Material diamondBlock = XMaterial.matchXMaterial("DIAMOND_BLOCK")
                .map(XMaterial::parseMaterial).orElse(Material.OBSIDIAN);
        // When XMaterial cannot match or parse the name on this server version, the Bukkit
        // constant is used instead.
        Material goldBlock = XMaterial.matchXMaterial("GOLD_BLOCK")
                .map(XMaterial::parseMaterial).orElse(Material.GOLD_BLOCK);
        Material diamond = XMaterial.matchXMaterial("DIAMOND")
                .map(XMaterial::parseMaterial).orElse(Material.DIAMOND);

        NamespacedKey key = new NamespacedKey(plugin, "revive_chair_recipe");
        ShapedRecipe recipe = new ShapedRecipe(key, ReviveChairItem.create());

        // Keys are case-sensitive, so 'D' (diamond block) and 'd' (diamond) are separate
        // ingredients.
        recipe.shape("DDD", "GSG", "ddd");
        recipe.setIngredient('D', diamondBlock);
        recipe.setIngredient('G', goldBlock);
        // Star is a custom item — use RecipeChoice.ExactChoice so only our star qualifies
        recipe.setIngredient('S', new RecipeChoice.ExactChoice(ReviveStarItem.create()));
        recipe.setIngredient('d', diamond);

        plugin.getServer().addRecipe(recipe);
    }

    private void registerStarRecipe() {
        NamespacedKey key = new NamespacedKey(plugin, "revive_star_recipe");
        ShapedRecipe recipe = new ShapedRecipe(key, ReviveStarItem.create());

        // The blank slots in " T " must stay empty, so the recipe takes exactly seven tokens: six
        // in the top rows and one in the bottom middle.
        recipe.shape("TTT", "TTT", " T ");
        recipe.setIngredient('T', new RecipeChoice.ExactChoice(ReviveTokenItem.create(1)));

        plugin.getServer().addRecipe(recipe);
    }
}
