// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.inventory;

import java.util.List;
import java.util.function.Predicate;

import org.bukkit.Material;

public interface RecipeChoice extends Predicate<ItemStack> {

    class MaterialChoice implements RecipeChoice {
        private final List<Material> choices;

        /**
         * An empty list is accepted here, while the public class throws for it.
         */
        public MaterialChoice(Material... choices) { this.choices = List.of(choices); }

        @Override
        public boolean test(ItemStack item) { return item != null && choices.contains(item.getType()); }
    }

    class ExactChoice implements RecipeChoice {
        private final List<ItemStack> choices;

        public ExactChoice(ItemStack... stacks) { this.choices = List.of(stacks); }

        @Override
        public boolean test(ItemStack item) { return choices.stream().anyMatch(c -> c.isSimilar(item)); }
    }
}
