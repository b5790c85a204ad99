package com.dorlato.dropskin.listeners;

import com.dorlato.dropskin.DorlatoDropSkin;
import com.dorlato.dropskin.items.ReviveChairItem;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class BlockListener implements Listener {

    private final DorlatoDropSkin plugin;

    public BlockListener(DorlatoDropSkin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        ItemStack inHand = event.getItemInHand();
        // Only the chair item registers a location; every other placed block is ignored.
        if (!ReviveChairItem.isReviveChairItem(inHand)) return;

        Location loc = event.getBlockPlaced().getLocation();
        plugin.getReviveChairManager().registerChair(loc, false);
        event.getPlayer().sendMessage("§aRevive Chair placed! Sneak + right-click to claim it.");
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        Location loc = event.getBlock().getLocation();
        // Breaking a block that is not a chair changes nothing; a chair is unregistered and the
        // break itself still goes ahead.
        if (plugin.getReviveChairManager().getChairAt(loc) == null) return;
        plugin.getReviveChairManager().removeChair(loc);
    }
}
