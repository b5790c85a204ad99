/*
 * Runs one boss fight through the test server: a console command spawns the Wirad Warden, one
 * player's hits lower its health while the test checks the boss bar and the total warden count,
 * the killing hit must clear the bar and drop 1 to 3 revive tokens, and a new boss with a second
 * bar must appear exactly 12000 ticks later.
 */
package com.dorlato.dropskin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.dorlato.dropskin.items.ReviveTokenItem;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Warden;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInBossBar;
import standin.StandInPlayer;

class WardenTest extends PluginTest {

    /**
     * entities(Warden.class) counts the boss and its minions together, so this filter keeps only
     * the wardens that the plugin's manager marks as the boss.
     */
    List<Warden> bosses() { return entities(Warden.class).stream().filter(plugin.getWiradWardenManager()::isWiradWarden).toList(); }

    @Test
    void bossSpawnsMinionsEvery400HpDropsTokensAndRespawns() {
        StandInPlayer steve = server.join("Steve");
        console("s spawn-wirad");
        Warden boss = bosses().get(0);
        StandInBossBar bar = server.bossBars.get(0);

        boss.damage(400, steve);
        // The first 400 damage leaves 1980 of the 2380 health, so the bar reads 1980/2380.
        assertEquals(1980.0 / 2380, bar.getProgress(), 1e-9);
        assertEquals(2, entities(Warden.class).size());
        boss.damage(300, steve);
        assertEquals(2, entities(Warden.class).size());
        boss.damage(900, steve);
        assertEquals(3, entities(Warden.class).size());
        boss.damage(200, steve);
        assertEquals(4, entities(Warden.class).size());

        // The hits now total 2800, which is more than the 2380 health, so this one kills the boss.
        boss.damage(1000, steve);
        assertTrue(bosses().isEmpty());
        assertTrue(bar.getPlayers().isEmpty());
        assertTrue(steve.messages.contains("§dThe Wirad Warden has fallen."));
        List<Item> drops = entities(Item.class);
        assertEquals(1, drops.size());
        ItemStack tokens = drops.get(0).getItemStack();
        assertTrue(ReviveTokenItem.isReviveToken(tokens));
        assertEquals(Material.ECHO_SHARD, tokens.getType());
        assertTrue(tokens.getAmount() >= 1 && tokens.getAmount() <= 3);

        server.tick(11999);
        assertTrue(bosses().isEmpty());
        server.tick(1);
        assertEquals(1, bosses().size());
        assertEquals(2, server.bossBars.size());
    }
}
