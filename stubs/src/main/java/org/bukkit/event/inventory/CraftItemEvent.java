// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends Event implements Cancellable {
    private final Recipe recipe;
    private final InventoryView view;
    private final ClickType click;
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    /**
     * Ignores the slot type, slot and action, which the public class returns from getSlotType,
     * getSlot and getAction.
     */
    public CraftItemEvent(Recipe recipe, InventoryView what, InventoryType.SlotType type, int slot,
                          ClickType click, InventoryAction action) {
        this.recipe = recipe;
        this.view = what;
        this.click = click;
    }

    public Recipe getRecipe() { return recipe; }
    public HumanEntity getWhoClicked() { return view.getPlayer(); }
    public boolean isShiftClick() { return click.isShiftClick(); }
    public CraftingInventory getInventory() { return (CraftingInventory) view.getTopInventory(); }
}
