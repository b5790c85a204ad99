package com.dorlato.dropskin.listeners;

import com.dorlato.dropskin.DorlatoDropSkin;
import com.dorlato.dropskin.items.ReviveChairItem;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockListener implements Listener {

    private final DorlatoDropSkin plugin;

    public BlockListener(DorlatoDropSkin plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlace(BlockPlaceEvent event) {
        // Only the chair item registers a location, and only once no other plugin cancelled the
        // placing; every other placed block is ignored.
        if (!ReviveChairItem.isReviveChairItem(event.getItemInHand())) return;

        plugin.getReviveChairManager().registerChair(event.getBlockPlaced().getLocation(), false);
        event.getPlayer().sendMessage("§aRevive Chair placed! Sneak + right-click to claim it.");
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBreak(BlockBreakEvent event) {
        Location loc = event.getBlock().getLocation();
        // Breaking a block that is not a chair changes nothing; a chair is unregistered only when
        // the break goes ahead.
        if (plugin.getReviveChairManager().getChairAt(loc) == null) return;
        plugin.getReviveChairManager().removeChair(loc);
    }
}
