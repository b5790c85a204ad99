// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends BlockEvent implements Cancellable {
    private final ItemStack itemInHand;
    private final Player player;
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    /**
     * This drops replacedBlockState, placedAgainst and canBuild, which Bukkit's event keeps and
     * returns through its getters.
     */
    public BlockPlaceEvent(Block placedBlock, BlockState replacedBlockState, Block placedAgainst,
                           ItemStack itemInHand, Player thePlayer, boolean canBuild) {
        super(placedBlock);
        this.itemInHand = itemInHand;
        this.player = thePlayer;
    }

    public Player getPlayer() { return player; }
    public Block getBlockPlaced() { return getBlock(); }
    public ItemStack getItemInHand() { return itemInHand; }
}
