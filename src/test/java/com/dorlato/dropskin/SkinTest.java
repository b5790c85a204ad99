/*
 * Covers the soul skin. The tenth death drops it, stores the inventory and bans the player.
 * Picking it up hands over the stored items once and draws idle mobs to the carrier, and mobs
 * prefer a nearby carrier and hit him harder. Raid mobs keep their assigned target, and a carrier
 * killed seven times by the same player drops the skin. Tests work through damage, pickups, fired
 * targeting events and ticks, then read the player files from disk.
 */
package com.dorlato.dropskin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import com.dorlato.dropskin.items.SkinItem;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityTargetEvent.TargetReason;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

import standin.StandInItem;
import standin.StandInPlayer;

class SkinTest extends PluginTest {

    /**
     * Turns on keepInventory and puts two diamonds in slot 3, so stored items can be followed
     * after pickup.
     */
    StandInItem dropSkinWithDiamonds(StandInPlayer player) {
        server.keepInventory = true;
        player.getInventory().setItem(3, new ItemStack(Material.DIAMOND, 2));
        return dropSkin(player);
    }

    /** Steve carries Alex's skin. */
    StandInPlayer carrier() {
        StandInPlayer steve = server.join("Steve");
        steve.getInventory().addItem(SkinItem.create(server.join("Alex")));
        return steve;
    }

    Mob mob(Location at) { return (Mob) world.spawnEntity(at, EntityType.ZOMBIE); }

    EntityTargetLivingEntityEvent target(Mob mob, Player target) {
        EntityTargetLivingEntityEvent event = new EntityTargetLivingEntityEvent(mob, target, TargetReason.CLOSEST_PLAYER);
        fire(event);
        return event;
    }

    @Test
    void tenthDeathDropsSkinStoresInventoryAndBans() {
        StandInPlayer alex = server.join("Alex");
        // Nine deaths are counted without a ban.
        for (int i = 0; i < 9; i++) alex.damage(100);
        assertEquals(9, data(alex).getInt("deathCount"));
        assertFalse(data(alex).getBoolean("banned"));

        alex.getInventory().setItem(3, new ItemStack(Material.DIAMOND, 2));
        // Slot 40 is the off-hand slot of a player inventory, so off-hand items are stored too.
        alex.getInventory().setItem(40, new ItemStack(Material.ECHO_SHARD));
        alex.teleport(new Location(world, 40, 64, 7));
        // On the tenth death, the skin drops where he died (x 40) and the inventory is emptied and
        // saved slot by slot under inv.<slot>. He is banned with unbanTime Long.MAX_VALUE and
        // kicked.
        alex.damage(100);

        List<Item> items = entities(Item.class);
        assertEquals(1, items.size());
        assertEquals(alex.getUniqueId(), SkinItem.getOwnerUUID(items.get(0).getItemStack()));
        assertEquals(40, items.get(0).getLocation().getX());
        assertTrue(Arrays.stream(alex.getInventory().getContents()).allMatch(i -> i == null));
        assertTrue(alex.messages.contains("§4Your soul has escaped! You have been banned."));
        assertFalse(alex.isOnline());
        assertEquals("§cYou have been exiled! Your soul was dropped.", alex.kickMessage);
        assertTrue(data(alex).getBoolean("banned") && data(alex).getBoolean("skinDropped"));
        assertEquals(Long.MAX_VALUE, data(alex).getLong("unbanTime"));
        assertEquals(10, data(alex).getInt("deathCount"));
        assertEquals(new ItemStack(Material.DIAMOND, 2), data(alex).getItemStack("inv.3"));
        assertEquals(new ItemStack(Material.ECHO_SHARD), data(alex).getItemStack("inv.40"));
    }

    @Test
    void pickupHandsOverStoredItemsOnceAndDrawsIdleMobs() {
        StandInPlayer alex = server.join("Alex");
        StandInItem skin = dropSkinWithDiamonds(alex);
        StandInPlayer steve = server.join("Steve");
        // The zombie is offset 30, 15 and -30, which is exactly 45 blocks away in a straight line.
        Mob zombie = mob(steve.getLocation().add(30, 15, -30));

        steve.pickUp(skin);

        assertEquals(steve.getUniqueId().toString(), data(alex).getString("skinHeldBy"));
        // Diamonds stored from slot 3 land in Steve's first free slot, 0.
        assertEquals(new ItemStack(Material.DIAMOND, 2), steve.getInventory().getItem(0));
        assertTrue(carries(steve));
        assertEquals(List.of("§eThe lost items of Alex appeared in your inventory.", "§aYou hold Alex's soul!"), steve.messages);
        // Nothing has been drawn at tick 20. On tick 21 the zombie targets Steve.
        server.tick(20);
        assertNull(zombie.getTarget());
        server.tick(1);
        assertEquals(steve, zombie.getTarget());

        ItemStack skinStack = skin.getItemStack();
        // Without the skin, Steve draws no mob, not even one spawned 5 blocks off on each axis.
        steve.getInventory().remove(skinStack);
        Mob husk = mob(steve.getLocation().add(5, 0, 5));
        server.tick(200);
        assertNull(husk.getTarget());

        // Picking the same skin up again hands nothing over a second time: slot 0 still holds 2
        // diamonds and slot 2 stays empty.
        steve.pickUp((StandInItem) world.dropItemNaturally(steve.getLocation(), skinStack));
        assertEquals(2, steve.getInventory().getItem(0).getAmount());
        assertNull(steve.getInventory().getItem(2));
    }

    @Test
    void storedItemsThatDoNotFitAreDroppedAtThePicker() {
        StandInItem skin = dropSkinWithDiamonds(server.join("Alex"));
        StandInPlayer steve = server.join("Steve");
        // Filling all 36 storage slots leaves no room, so the stored diamonds are dropped at
        // Steve's position.
        for (int i = 0; i < 36; i++) steve.getInventory().setItem(i, new ItemStack(Material.STONE, 64));

        steve.pickUp(skin);

        List<Item> items = entities(Item.class);
        assertEquals(List.of(new ItemStack(Material.DIAMOND, 2)), items.stream().map(Item::getItemStack).toList());
        assertEquals(steve.getLocation().getX(), items.get(0).getLocation().getX());
    }

    @Test
    void mobsSwitchToNearbyCarrierWhoTakesMoreDamage() {
        StandInPlayer carrier = carrier();
        StandInPlayer bob = server.join("Bob");
        Mob zombie = mob(bob.getLocation());

        // This offset is 30 blocks in a straight line, yet the carrier takes the target. At 21
        // blocks along x alone Bob keeps it, so nearness is not judged by straight-line distance.
        carrier.teleport(bob.getLocation().add(20, 10, -20));
        assertEquals(carrier, target(zombie, bob).getTarget());
        carrier.teleport(bob.getLocation().add(21, 0, 0));
        assertEquals(bob, target(zombie, bob).getTarget());

        // Both take 4 damage from the zombie, starting from the usual full 20. The carrier ends at
        // 14 and Bob at 16, so the hit on the carrier grew to 6.
        carrier.damage(4, zombie);
        bob.damage(4, zombie);
        assertEquals(14, carrier.getHealth());
        assertEquals(16, bob.getHealth());
    }

    @Test
    void raidMobsKeepTheirRaidTargetOrNone() {
        StandInPlayer carrier = carrier();
        StandInPlayer bob = server.join("Bob");
        Mob raider = mob(carrier.getLocation());
        // A raid mob with a stored target uuid goes for Bob even when aimed at the carrier. Once
        // Bob is offline its targeting is cancelled rather than falling back.
        raider.getPersistentDataContainer().set(Keys.IS_RAID_MOB, PersistentDataType.BYTE, (byte) 1);
        raider.getPersistentDataContainer().set(Keys.RAID_TARGET_UUID, PersistentDataType.STRING, bob.getUniqueId().toString());

        assertEquals(bob, target(raider, carrier).getTarget());
        server.quit(bob);
        assertTrue(target(raider, carrier).isCancelled());
    }

    @Test
    void seventhDeathToTheSameKillerDropsTheSkin() {
        StandInPlayer alex = server.join("Alex");
        StandInItem skin = dropSkinWithDiamonds(alex);
        StandInPlayer steve = server.join("Steve");
        StandInPlayer bob = server.join("Bob");
        StandInPlayer carl = server.join("Carl");
        steve.pickUp(skin);

        // Deaths are counted per killer under killedBy, and six to Bob plus one to Carl keep the
        // skin. The seventh death to Bob drops it where Steve died, clears skinHeldBy in Alex's
        // file and removes Bob's entry.
        for (int i = 0; i < 6; i++) steve.damage(100, bob);
        steve.damage(100, carl);
        assertTrue(carries(steve));
        assertEquals(6, data(steve).getInt("killedBy." + bob.getUniqueId()));
        assertEquals(1, data(steve).getInt("killedBy." + carl.getUniqueId()));

        steve.teleport(new Location(world, -12, 64, 30));
        steve.damage(100, bob);

        assertFalse(carries(steve));
        List<Item> items = entities(Item.class);
        assertEquals(1, items.size());
        assertTrue(SkinItem.isSkinItem(items.get(0).getItemStack()));
        assertEquals(-12, items.get(0).getLocation().getX());
        assertNull(data(alex).getString("skinHeldBy"));
        assertFalse(data(steve).contains("killedBy." + bob.getUniqueId()));
        assertTrue(steve.messages.contains("§cYou dropped the soul skin after too many deaths!"));
    }
}
