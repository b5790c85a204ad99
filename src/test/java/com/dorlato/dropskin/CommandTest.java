/*
 * Drives the /s admin command and its two sub-commands, unban and spawn-wirad, through the
 * server's dispatcher as an op, a plain player and the console. Checks the permission gate, the
 * usage and unknown-sub-command replies, and tab completion. Also checks what each sub-command
 * changes in player data, player position, entities and boss bars.
 */
package com.dorlato.dropskin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.dorlato.dropskin.data.PlayerData;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.boss.BarColor;
import org.bukkit.entity.Warden;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class CommandTest extends PluginTest {

    @Test
    void unbanFindsBannedPlayerByNameInAnyCase() {
        StandInPlayer alex = server.join("Alex");
        // Ten deaths of 100 damage ban and kick Alex. Joining again brings him back online as a
        // banned player.
        for (int i = 0; i < 10; i++) alex.damage(100);
        alex = server.join("Alex");
        StandInPlayer op = server.join("Op");
        op.setOp(true);

        // The name is typed in mixed case. The op's reply echoes it as typed, while the revive
        // messages use the stored name.
        server.dispatchCommand(op, "s unban aLeX");

        assertTrue(op.messages.contains("§aaLeX has been manually unbanned."));
        PlayerData data = plugin.getPlayerDataManager().get(alex.getUniqueId());
        assertFalse(data.isBanned() || data.isSkinDropped());
        assertEquals(0, data.getDeathCount());
        assertTrue(data.isFullyRevived());
        assertTrue(alex.messages.contains("§aYou have been fully revived!"));
        assertTrue(op.messages.contains("§aAlex has been fully revived!"));
        // A manual unban moves him from the island back to the world spawn height.
        assertEquals(world.getSpawnLocation().getY(), alex.getLocation().getY());
        assertFalse(data(alex).getBoolean("banned"));

        // Once unbanned he no longer matches, so a second unban reports that nobody was found.
        server.dispatchCommand(op, "s unban Alex");
        assertTrue(op.messages.contains("§cNo banned player found with the name: Alex"));
    }

    @Test
    void subCommandsNeedAdminPermissionAndUnbanNeedsAName() {
        StandInPlayer player = server.join("Steve");
        // Both sub-commands are refused for a non-op with the same message, and no warden is
        // spawned.
        server.dispatchCommand(player, "s unban Alex");
        server.dispatchCommand(player, "s spawn-wirad");
        assertEquals(List.of("§cYou do not have permission.", "§cYou do not have permission."), player.messages);
        assertTrue(entities(Warden.class).isEmpty());

        player.setOp(true);
        server.dispatchCommand(player, "s unban");
        // The two refusals come first, so the usage line is the third message.
        assertEquals("§cUsage: /s unban <player>", player.messages.get(2));
    }

    @Test
    void spawnWiradSummonsOneBossWarden() {
        StandInPlayer steve = server.join("Steve");
        steve.teleport(new Location(world, 1005, 64, -135));

        // The command is issued twice, yet only one warden exists afterwards. It stands at x 1000,
        // z -135 with 2380 health, and its purple boss bar holds the online players, here only
        // Steve.
        console("s spawn-wirad");
        console("s spawn-wirad");

        List<Warden> wardens = entities(Warden.class);
        assertEquals(1, wardens.size());
        Warden boss = wardens.get(0);
        assertEquals(1000, boss.getLocation().getX());
        assertEquals(-135, boss.getLocation().getZ());
        assertEquals("§5§lWirad Warden", boss.getCustomName());
        assertTrue(plugin.getWiradWardenManager().isWiradWarden(boss));
        assertEquals(2380, boss.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
        assertEquals(2380, boss.getHealth());
        assertEquals(1, server.bossBars.size());
        assertEquals(BarColor.PURPLE, server.bossBars.get(0).getColor());
        assertEquals(List.of(steve), server.bossBars.get(0).getPlayers());
        assertTrue(steve.messages.contains("§4A Wirad Warden has appeared!"));
        assertEquals(List.of(Sound.ENTITY_WARDEN_ROAR), steve.sounds);
    }

    @Test
    void usageUnknownSubCommandAndTabCompletion() {
        StandInPlayer player = server.join("Steve");
        server.dispatchCommand(player, "s");
        server.dispatchCommand(player, "s foo");
        assertEquals(List.of("§eUsage: /s unban <player> | /s spawn-wirad", "§cUnknown sub-command. Try: unban, spawn-wirad"),
                player.messages);
        // An empty first argument offers both sub-command names. After unban, nothing is
        // completed.
        assertEquals(List.of("unban", "spawn-wirad"), server.getPluginCommand("s").tabComplete(player, "s", new String[] {""}));
        assertEquals(List.of(), server.getPluginCommand("s").tabComplete(player, "s", new String[] {"unban", ""}));
    }
}
