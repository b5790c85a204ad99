// Stand-in of the Paper server (stubs/), not the real server: plain implementations of the org.bukkit API.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** An online player: what the server sends is kept (and printed), as a client would show it. */
public class StandInPlayer extends StandInLiving implements Player {
    public final List<String> messages = new ArrayList<>();
    public final List<String> actionBars = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public String kickMessage;
    private final String name;
    private final StandInInventory inventory = new StandInInventory();
    private boolean op;
    private boolean sneaking;
    boolean online = true;

    public StandInPlayer(StandInServer server, String name, Location location) {
        super(server, EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location, 20);
        this.name = name;
    }

    @Override
    public String getName() { return name; }
    @Override
    public boolean isOnline() { return online; }
    @Override
    public boolean hasPermission(String permission) { return op; }
    public void setOp(boolean value) { op = value; }
    @Override
    public boolean isSneaking() { return sneaking; }
    @Override
    public void setSneaking(boolean sneak) { sneaking = sneak; }
    @Override
    public PlayerInventory getInventory() { return inventory; }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
    }

    @Override
    public void sendActionBar(String message) {
        actionBars.add(message);
        System.out.println("[action bar " + name + "] " + ChatColor.stripColor(message));
    }

    @Override
    public void kickPlayer(String message) {
        kickMessage = message;
        server.quit(this);
    }

    @Override
    public void playSound(Location where, Sound sound, float volume, float pitch) { sounds.add(sound); }

    @Override
    public void chat(String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(false, this, message, new HashSet<>(server.getOnlinePlayers()));
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) event.getRecipients().forEach(p -> p.sendMessage("<" + name + "> " + event.getMessage()));
    }

    /** Walks to a place: the move event runs first, and a handler may cancel it or teleport the player instead. */
    public void moveTo(Location to) {
        Location before = location;
        PlayerMoveEvent event = new PlayerMoveEvent(this, before.clone(), to.clone());
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled() && location == before) location = event.getTo().clone();
    }

    /** Picks a dropped item up: the pickup event runs first; unless cancelled the stack goes into the inventory. */
    public void pickUp(StandInItem item) {
        EntityPickupItemEvent event = new EntityPickupItemEvent(this, item, 0);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        inventory.addItem(item.getItemStack());
        item.remove();
    }

    /** Drops what the death event leaves and clears the inventory (both kept with keepInventory), then respawns at once. */
    @Override
    protected void die() {
        List<ItemStack> drops = new ArrayList<>();
        if (!server.keepInventory) Arrays.stream(inventory.getContents()).filter(Objects::nonNull).forEach(drops::add);
        PlayerDeathEvent event = new PlayerDeathEvent(this, drops, 0, name + " died");
        event.setKeepInventory(server.keepInventory);
        server.getPluginManager().callEvent(event);
        dropAll(event.getDrops());
        if (!event.getKeepInventory()) inventory.clear();
        health = maxHealth();
    }
}
