/*
 * Checks the periodic unban pass. Ban records are written straight into player data files, then
 * the test advances the server clock and reads the files back. Only a ban whose unbanTime has
 * passed and whose skin sits on a chair is lifted.
 */
package com.dorlato.dropskin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class BanTest extends PluginTest {

    /**
     * Writes a ban record into a player's data file on disk, where the plugin reads it the next
     * time it loads that player. Returns the uuid so the caller can read the file back.
     */
    String ban(String uuid, boolean onChair, long unbanTime) throws Exception {
        YamlConfiguration cfg = yaml("playerdata/" + uuid + ".yml");
        cfg.set("banned", true);
        cfg.set("skinPlacedOnChair", onChair);
        cfg.set("unbanTime", unbanTime);
        cfg.save(file("playerdata/" + uuid + ".yml"));
        return uuid;
    }

    @Test
    void checkerUnbansExpiredBansOfSkinsOnChairsOnly() throws Exception {
        StandInPlayer ann = server.join("Ann");
        server.quit(ann);
        long past = System.currentTimeMillis() - 1000;
        // Ann quits before her file is edited, so her rejoin loads the edited file rather than the
        // data already in memory.
        ban(ann.getUniqueId().toString(), true, past);
        String forever = ban(UUID.randomUUID().toString(), true, Long.MAX_VALUE);
        String notOnChair = ban(UUID.randomUUID().toString(), false, past);
        ann = server.join("Ann");
        // Joining while banned sends her to the same island x that JoinQuitTest asserts.
        assertEquals(-30000, ann.getLocation().getX());

        // The check has not run after 1199 ticks and runs on tick 1200.
        server.tick(1199);
        assertTrue(data(ann).getBoolean("banned"));
        server.tick(1);

        assertFalse(data(ann).getBoolean("banned"));
        assertTrue(data(ann).getBoolean("fullyRevived"));
        assertTrue(ann.messages.contains("§aYou have been fully revived!"));
        assertTrue(ann.messages.contains("§aAnn has been fully revived!"));
        assertEquals(world.getSpawnLocation().getX(), ann.getLocation().getX());
        // forever never expires and notOnChair has no skin on a chair, so both stay banned.
        assertTrue(yaml("playerdata/" + forever + ".yml").getBoolean("banned"));
        assertTrue(yaml("playerdata/" + notOnChair + ".yml").getBoolean("banned"));
    }
}
