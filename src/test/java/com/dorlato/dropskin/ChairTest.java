/*
 * Exercises revive chairs end to end: placing and breaking chair blocks, the craft limit, the
 * sneak-hold-then-type-name claim, starting a revive with a held skin, and the raid waves that
 * follow. Helpers drive the plugin only through fired Bukkit events, chat and server ticks. The
 * tests then check the chair registry, chairs.yml and what each player was sent. The fixed chair
 * blocks used here are ones the plugin places on enable, so tests can claim them without placing
 * any.
 */
package com.dorlato.dropskin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.dorlato.dropskin.data.PlayerData;
import com.dorlato.dropskin.data.ReviveChairData;
import com.dorlato.dropskin.items.ReviveChairItem;
import com.dorlato.dropskin.items.SkinItem;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Mob;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

import standin.StandInCraftingInventory;
import standin.StandInItem;
import standin.StandInPlayer;

class ChairTest extends PluginTest {

    /**
     * 250,64,0 lies on the radius-250 ring where the plugin puts its seven chairs on enable, so
     * this block is already a registered chair in every test.
     */
    Block chair() { return world.getBlockAt(250, 64, 0); }

    /**
     * Looks a chair up by the block's location. Null means no chair is registered there.
     */
    ReviveChairData chairData(Block block) { return plugin.getReviveChairManager().getChairAt(block.getLocation()); }

    /**
     * Right-clicks the top face with whatever is in the main hand. That one action both starts a
     * claim and starts a revive.
     */
    void interact(StandInPlayer p, Block block) {
        fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getInventory().getItemInMainHand(), block, BlockFace.UP));
    }

    /**
     * Runs a full claim. The player stands 1.5 blocks off the block's corner, sneaks and
     * right-clicks, and waits out the 61-tick countdown. He then stops sneaking and types his own
     * name, and one more tick lets the chat line be handled before the claim shows.
     */
    void claim(StandInPlayer p, Block block) {
        p.teleport(block.getLocation().add(0.5, 0, 1.5));
        p.setSneaking(true);
        interact(p, block);
        server.tick(61);
        p.setSneaking(false);
        p.chat(p.getName());
        server.tick(1);
    }

    /** Alex's skin is dropped; Steve claims the first chair and picks the skin up (it lands in his hand). */
    StandInPlayer steveWithSkinAndChair() {
        StandInPlayer steve = server.join("Steve");
        // Ten deaths leave Alex's skin as an item on the ground.
        StandInItem skin = dropSkin(server.join("Alex"));
        // Steve claims before picking up, so his main hand is still empty when the skin arrives.
        claim(steve, chair());
        steve.pickUp(skin);
        return steve;
    }

    /**
     * Fires a craft of the named plugin recipe for player p. The view builds a new crafting
     * inventory on every call, so its contents never run down between crafts. With the contents
     * given here, one shift-click yields 3 chairs, as the shift-click test counts.
     */
    CraftItemEvent craft(StandInPlayer p, String recipe, ClickType click) {
        InventoryView view = new InventoryView() {
            @Override public HumanEntity getPlayer() { return p; }
            @Override public Inventory getTopInventory() {
                return new StandInCraftingInventory(new ItemStack(Material.DIAMOND_BLOCK, 3), null, new ItemStack(Material.DIAMOND, 4));
            }
        };
        CraftItemEvent event = new CraftItemEvent(server.getRecipe(new NamespacedKey(plugin, recipe)), view,
                SlotType.RESULT, 0, click, InventoryAction.PICKUP_ALL);
        fire(event);
        return event;
    }

    /**
     * Cancels every block break at HIGH priority. The test then checks that the chair is still
     * registered after a break another listener cancelled.
     */
    public static class Protection implements Listener {
        @EventHandler(priority = EventPriority.HIGH)
        public void deny(BlockBreakEvent event) { event.setCancelled(true); }
    }

    /**
     * Counts mobs of one type in the world, used to tally raid waves.
     */
    long count(EntityType type) { return entities(Mob.class).stream().filter(m -> m.getType() == type).count(); }

    @Test
    void placingAChairItemRegistersItAndBreakingRemovesIt() {
        StandInPlayer steve = server.join("Steve");
        Block block = world.getBlockAt(10, 64, 10);
        fire(new BlockPlaceEvent(block, null, world.getBlockAt(10, 63, 10), ReviveChairItem.create(), steve, true));
        // Plain stone placed against the chair shows that only the chair item registers a chair.
        fire(new BlockPlaceEvent(world.getBlockAt(11, 64, 10), null, block, new ItemStack(Material.STONE), steve, true));

        assertNotNull(chairData(block));
        assertNull(chairData(world.getBlockAt(11, 64, 10)));
        // 8 is the seven chairs placed on enable plus this one. The break brings it back to 7.
        assertEquals(8, yaml("chairs.yml").getConfigurationSection("chairs").getKeys(false).size());
        assertEquals(List.of("§aRevive Chair placed! Sneak + right-click to claim it."), steve.messages);

        fire(new BlockBreakEvent(block, steve));
        assertNull(chairData(block));
        assertEquals(7, yaml("chairs.yml").getConfigurationSection("chairs").getKeys(false).size());
    }

    @Test
    void aBreakCancelledByAnotherPluginKeepsTheChair() {
        server.getPluginManager().registerEvents(new Protection(), plugin);
        fire(new BlockBreakEvent(chair(), server.join("Steve")));
        assertNotNull(chairData(chair()));
    }

    @Test
    void chairCraftsAreCountedAndTheSixthIsCancelled() {
        StandInPlayer steve = server.join("Steve");
        List<Boolean> cancelled = new ArrayList<>();
        // The star craft is not counted. Of the six chair crafts the first five pass and the sixth
        // is cancelled, leaving chairsCrafted at the cap of 5 and one refusal message.
        for (String recipe : List.of("revive_star_recipe", "revive_chair_recipe", "revive_chair_recipe", "revive_chair_recipe",
                "revive_chair_recipe", "revive_chair_recipe", "revive_chair_recipe")) {
            cancelled.add(craft(steve, recipe, ClickType.LEFT).isCancelled());
        }
        assertEquals(List.of(false, false, false, false, false, false, true), cancelled);
        assertEquals(5, data(steve).getInt("chairsCrafted"));
        assertEquals(List.of("§cYou have crafted the maximum Revive Chairs (5)."), steve.messages);
    }

    @Test
    void aShiftClickCountsEveryChairItCrafts() {
        StandInPlayer steve = server.join("Steve");
        // One shift-click crafts 3 chairs and all 3 are counted. A second shift-click would reach
        // 6, above the cap of 5, so it is refused and the count stays 3.
        assertFalse(craft(steve, "revive_chair_recipe", ClickType.SHIFT_LEFT).isCancelled());
        assertEquals(3, data(steve).getInt("chairsCrafted"));
        assertTrue(craft(steve, "revive_chair_recipe", ClickType.SHIFT_LEFT).isCancelled());
        assertEquals(3, data(steve).getInt("chairsCrafted"));
    }

    @Test
    void sneakClaimCountsDownThenTakesTheTypedName() {
        StandInPlayer steve = server.join("Steve");
        StandInPlayer bob = server.join("Bob");
        steve.teleport(chair().getLocation().add(0.5, 0, 1.5));
        // Without sneaking, the interaction only prints a hint.
        interact(steve, chair());
        assertEquals(List.of("§7Sneak + right-click to claim this Revive Chair."), steve.messages);

        steve.setSneaking(true);
        interact(steve, chair());
        // 61 ticks covers the countdown: one action bar about every 20 ticks, from 3s down to 0s,
        // gives four bars.
        server.tick(61);
        assertEquals(List.of("§eHold... 3s", "§eHold... 2s", "§eHold... 1s", "§eHold... 0s"), steve.actionBars);
        assertTrue(steve.messages.contains("§eType your exact Minecraft name in chat to claim this chair:"));

        // The name typed in lower case is accepted and the chair stores the player's own spelling.
        // Bob receives no message at all, not even the typed line.
        steve.chat("steve");
        server.tick(1);
        assertEquals(List.of(), bob.messages);
        assertEquals("Steve", chairData(chair()).getClaimedByName());
        // The claim is written to chairs.yml straight away, not only on disable.
        assertTrue(yaml("chairs.yml").saveToString().contains("claimedByName: Steve"));
        assertTrue(steve.messages.contains("§aRevive Chair claimed!"));

        interact(bob, chair());
        assertEquals(List.of("§eThis chair is claimed by: §fSteve"), bob.messages);
    }

    @Test
    void whenTwoPlayersTypeTheirNamesTheFirstKeepsTheChair() {
        StandInPlayer steve = server.join("Steve");
        StandInPlayer bob = server.join("Bob");
        // Both countdowns start on the same tick, so both players reach the name prompt together.
        for (StandInPlayer p : List.of(steve, bob)) {
            p.teleport(chair().getLocation().add(0.5, 0, 1.5));
            p.setSneaking(true);
            interact(p, chair());
        }
        server.tick(61);
        // Steve's line is handled first, so he keeps the chair and Bob is told it is taken.
        steve.chat("Steve");
        bob.chat("Bob");
        server.tick(1);

        assertEquals("Steve", chairData(chair()).getClaimedByName());
        assertTrue(bob.messages.contains("§cThis chair is already claimed by Steve."));
    }

    @Test
    void claimAbortsOnUnsneakOnWalkingAwayAndOnAWrongName() {
        StandInPlayer steve = server.join("Steve");
        steve.teleport(chair().getLocation().add(0.5, 0, 1.5));
        steve.setSneaking(true);
        interact(steve, chair());
        // After 21 ticks two bars have been sent. Releasing sneak stops any further bars, and no
        // message is sent.
        server.tick(21);
        steve.setSneaking(false);
        server.tick(60);
        assertEquals(List.of("§eHold... 3s", "§eHold... 2s"), steve.actionBars);

        steve.setSneaking(true);
        interact(steve, chair());
        server.tick(21);
        // Moving 3.1 blocks along z from the block corner takes Steve too far. Two more bars were
        // sent, making 4 in all, and the abort is silent.
        steve.moveTo(chair().getLocation().add(0, 0, 3.1));
        server.tick(60);
        assertEquals(4, steve.actionBars.size());
        assertTrue(steve.messages.isEmpty());

        // Steve is still sneaking from the second attempt, so this interact starts a countdown
        // that reaches the prompt.
        steve.teleport(chair().getLocation().add(0.5, 0, 1.5));
        interact(steve, chair());
        server.tick(61);
        // A name other than his own fails the claim and leaves the chair unclaimed.
        steve.chat("Bob");
        server.tick(1);
        assertTrue(steve.messages.contains("§cClaim failed."));
        assertNull(chairData(chair()).getClaimedByName());
    }

    @Test
    void reviveOnOwnClaimedChairConsumesSkinAndSetsUnbanTime() {
        StandInPlayer bob = server.join("Bob");
        StandInPlayer steve = steveWithSkinAndChair();
        // Alex's data is found through the owner id stored in the skin Steve holds.
        PlayerData alex = plugin.getPlayerDataManager().get(SkinItem.getOwnerUUID(steve.getInventory().getItemInMainHand()));
        long now = System.currentTimeMillis();

        interact(steve, chair());

        assertFalse(carries(steve));
        assertTrue(chairData(chair()).isReviveActive());
        assertTrue(yaml("chairs.yml").saveToString().contains("reviveActive: true"));
        assertTrue(alex.isSkinPlacedOnChair());
        // Integer division of milliseconds by 86,400,000 gives whole days, truncated. For example,
        // 8.9 days counts as 8, and the result must fall between 7 and 10.
        long days = (alex.getUnbanTime() - now) / 86_400_000L;
        assertTrue(days >= 7 && days <= 10, "unban after " + days + " days");
        // Other players get the announcement with the chair's block coordinates, both in chat and
        // on the action bar.
        assertTrue(bob.messages.contains("§eAlex revival at 250,64,0!"));
        assertTrue(bob.actionBars.contains("§eAlex revival at 250,64,0!"));
        assertTrue(steve.messages.contains("§aRevive started!"));
        assertEquals(List.of(Sound.EVENT_RAID_HORN), steve.sounds);
    }

    @Test
    void reviveIsRefusedOnUnclaimedForeignOrBusyChair() {
        StandInPlayer bob = server.join("Bob");
        Block other = world.getBlockAt(155, 64, 195);
        StandInPlayer steve = steveWithSkinAndChair();
        // Bob claims a different ring chair, about 249.1 blocks from the origin.
        claim(bob, other);
        Block unclaimed = world.getBlockAt(-55, 64, 243);

        // The chair at -55,243 is another ring chair that nobody has claimed.
        interact(steve, unclaimed);
        interact(steve, other);
        assertTrue(carries(steve));
        interact(steve, chair());
        // The consumed skin is replaced with Bob's, so a second revive is tried on the same chair.
        steve.getInventory().setItemInMainHand(SkinItem.create(bob));
        interact(steve, chair());

        // Every refusal leaves the skin in Steve's inventory. The last five messages show that the
        // reviver also receives the announcement.
        assertTrue(carries(steve));
        List<String> last = steve.messages.subList(steve.messages.size() - 5, steve.messages.size());
        assertEquals(List.of("§cThis Revive Chair has not been claimed yet!", "§cThis Revive Chair belongs to Bob.",
                "§eAlex revival at 250,64,0!", "§aRevive started!", "§cA revival is already in progress on this chair."), last);
    }

    @Test
    void raidWavesSpawnAroundTheTargetOnSchedule() {
        StandInPlayer steve = steveWithSkinAndChair();
        interact(steve, chair());

        // No mobs appear before tick 100. Waves then arrive 100 ticks apart: 5 pillagers, then 8
        // zombies, then 6 skeletons.
        server.tick(99);
        assertEquals(0, entities(Mob.class).size());
        server.tick(1);
        assertEquals(5, count(EntityType.PILLAGER));
        server.tick(100);
        assertEquals(8, count(EntityType.ZOMBIE));
        server.tick(100);
        assertEquals(6, count(EntityType.SKELETON));
        // Every raid mob targets the reviver and carries his uuid under RAID_TARGET_UUID. Each
        // also spawned 10 to 20 blocks from him horizontally.
        for (Mob mob : entities(Mob.class)) {
            assertEquals(steve, mob.getTarget());
            assertEquals(steve.getUniqueId().toString(),
                    mob.getPersistentDataContainer().get(Keys.RAID_TARGET_UUID, PersistentDataType.STRING));
            double d = Math.hypot(mob.getLocation().getX() - steve.getLocation().getX(), mob.getLocation().getZ() - steve.getLocation().getZ());
            assertTrue(d >= 10 && d <= 20, "distance " + d);
        }
        // After 5800 more ticks the pillager and zombie counts have doubled, so those waves have
        // come once more.
        server.tick(5800);
        assertEquals(10, count(EntityType.PILLAGER));
        assertEquals(16, count(EntityType.ZOMBIE));

        // Once the reviver quits, no further waves arrive. 20000 ticks later only the 38 mobs
        // already there remain: 10 pillagers, 16 zombies and 12 skeletons.
        server.quit(steve);
        server.tick(20000);
        assertEquals(10 + 16 + 12, entities(Mob.class).size());
    }
}
