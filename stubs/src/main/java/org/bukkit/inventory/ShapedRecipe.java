// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack output;
    private String[] rows;
    private final Map<Character, RecipeChoice> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.output = result.clone();
    }

    public NamespacedKey getKey() { return key; }

    @Override
    public ItemStack getResult() { return output.clone(); }

    /**
     * No check on rows here, while the public class requires one to three rows of equal length,
     * each at most three wide.
     */
    public ShapedRecipe shape(String... shape) {
        rows = shape.clone();
        return this;
    }

    public String[] getShape() { return rows.clone(); }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        return setIngredient(key, new RecipeChoice.MaterialChoice(ingredient));
    }

    public ShapedRecipe setIngredient(char key, RecipeChoice ingredient) {
        if (String.join("", rows).indexOf(key) < 0) throw new IllegalArgumentException("Symbol does not appear in the shape: " + key);
        ingredients.put(key, ingredient);
        return this;
    }

    public Map<Character, RecipeChoice> getChoiceMap() { return new HashMap<>(ingredients); }
}
