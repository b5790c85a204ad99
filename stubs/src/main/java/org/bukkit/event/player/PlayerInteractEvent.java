// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private final Action action;
    private final Block clickedBlock;
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    /**
     * Ignores item and clickedFace, which the public class returns from getItem and getBlockFace.
     */
    public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock, BlockFace clickedFace) {
        super(who);
        this.action = action;
        this.clickedBlock = clickedBlock;
    }

    public Action getAction() { return action; }
    public Block getClickedBlock() { return clickedBlock; }
    /** This constructor's event is always the main hand's. */
    public EquipmentSlot getHand() { return EquipmentSlot.HAND; }
}
