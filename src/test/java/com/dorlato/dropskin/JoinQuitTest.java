/*
 * Covers the join and quit handlers. The join handler records the name, adds joiners to a live
 * boss bar, and exiles a banned player to a floating island that is then enforced on movement. The
 * quit handler saves the player's data.
 */
package com.dorlato.dropskin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class JoinQuitTest extends PluginTest {

    @Test
    void joinRecordsNameAndAddsToLiveBossBar() {
        // The boss bar exists before Bob joins, so he can only have been added by the join
        // handler.
        console("s spawn-wirad");
        StandInPlayer bob = server.join("Bob");
        assertEquals(List.of(bob), server.bossBars.get(0).getPlayers());
        assertEquals("Bob", data(bob).getString("name"));
    }

    @Test
    void bannedPlayerIsExiledToGeneratedIslandAndSentBack() {
        StandInPlayer alex = server.join("Alex");
        for (int i = 0; i < 10; i++) alex.damage(100);
        alex = server.join("Alex");

        Location island = alex.getLocation();
        assertEquals(-30000, island.getX());
        assertEquals(200, island.getY());
        assertEquals(Material.GRASS_BLOCK, world.getBlockAt(-30010, 199, 10).getType());
        assertEquals(Material.STONE, world.getBlockAt(-30000, 196, 0).getType());
        assertTrue(data(alex).getBoolean("islandGenerated"));

        // 20 blocks out is allowed. 21 blocks is past the boundary and sends Alex back to the
        // island spawn.
        alex.moveTo(island.clone().add(20, 0, 0));
        alex.moveTo(island.clone().add(21, 0, 0));
        assertEquals(island.getX(), alex.getLocation().getX());

        server.quit(alex);
        alex = server.join("Alex");
        assertEquals(-30000, alex.getLocation().getX());
        // Rejoining reuses the existing island, so the counter stays at 1.
        assertEquals(1, plugin.getConfig().getInt("island-counter"));
    }

    @Test
    void quitSavesAndUnloadsData() {
        StandInPlayer bob = server.join("Bob");
        // The file is deleted first, so its presence after quitting shows that quit writes it
        // again from memory.
        assertTrue(file("playerdata/" + bob.getUniqueId() + ".yml").delete());
        server.quit(bob);
        assertEquals("Bob", data(bob).getString("name"));
    }
}
