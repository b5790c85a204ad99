// Stand-in of the Paper server (stubs/), not the real server: plain implementations of the org.bukkit API.
package standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;

/** A crafting grid holding its matrix slots; items are only set into it, never added. */
public class StandInCraftingInventory implements CraftingInventory {
    private final ItemStack[] matrix;

    public StandInCraftingInventory(ItemStack... matrix) { this.matrix = matrix.clone(); }

    @Override
    public ItemStack[] getMatrix() { return matrix.clone(); }
    @Override
    public ItemStack getItem(int index) { return matrix[index]; }
    @Override
    public void setItem(int index, ItemStack item) { matrix[index] = item; }
    @Override
    public ItemStack[] getContents() { return getMatrix(); }
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) { throw new UnsupportedOperationException(); }
    @Override
    public void remove(ItemStack item) { Arrays.asList(matrix).replaceAll(i -> item.equals(i) ? null : i); }
    @Override
    public void clear() { Arrays.fill(matrix, null); }
}
