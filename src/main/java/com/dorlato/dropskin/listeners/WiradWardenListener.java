package com.dorlato.dropskin.listeners;

import com.dorlato.dropskin.DorlatoDropSkin;

import org.bukkit.entity.Warden;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * WiradWardenListener forwards damage and death of the Wirad Warden to its manager.
 */
public class WiradWardenListener implements Listener {

    private final DorlatoDropSkin plugin;

    public WiradWardenListener(DorlatoDropSkin plugin) {
        this.plugin = plugin;
    }

    /**
     * MONITOR with ignoreCancelled sees only uncancelled damage, after all other listeners have
     * changed it.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onDamage(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Warden)) return;
        Warden warden = (Warden) event.getEntity();
        
        if (!plugin.getWiradWardenManager().isWiradWarden(warden)) return;
        
        // Calculate the new health
        // Health is predicted before the damage applies and clamped at 0; e.g. 10 health hit for
        // 15 reports 0.
        double newHealth = warden.getHealth() - event.getFinalDamage();
        if (newHealth < 0) newHealth = 0;
        
        plugin.getWiradWardenManager().onDamaged(warden, newHealth);
    }

    @EventHandler
    public void onDeath(EntityDeathEvent event) {
        if (!(event.getEntity() instanceof Warden)) return;
        Warden warden = (Warden) event.getEntity();
        
        if (!plugin.getWiradWardenManager().isWiradWarden(warden)) return;
        
        // Clear vanilla drops and experience
        event.getDrops().clear();
        // Vanilla drops and experience are cleared before onDeath, so none of them fall for this
        // warden.
        event.setDroppedExp(0);
        
        plugin.getWiradWardenManager().onDeath(warden);
    }
}
