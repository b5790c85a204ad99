package com.dorlato.dropskin.items;

import com.dorlato.dropskin.Keys;

import java.util.Arrays;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Factory + identity helper for the player Skin item (a player head).
 * <p>
 * The display name is the owner's name in red.
 */
public final class SkinItem {

    private SkinItem() {}

    /** Creates a Skin item representing the given player. */
    public static ItemStack create(Player owner) {
        ItemStack item = new ItemStack(Material.PLAYER_HEAD);
        // The cast holds because a PLAYER_HEAD stack carries SkullMeta.
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        meta.setOwningPlayer(owner);
        meta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + owner.getName() + "'s Soul");
        meta.setLore(Arrays.asList(
                ChatColor.GRAY + "This restless soul belongs to " + ChatColor.WHITE + owner.getName(),
                ChatColor.YELLOW + "Place it on a claimed Revive Chair to begin revival.",
                ChatColor.DARK_RED + "" + ChatColor.ITALIC + "Beware \u2014 carrying this invites great danger."
        ));
        // The UUID string is the identity key that isSkinItem tests. The name is stored separately
        // so it can be read back without a player lookup.
        meta.getPersistentDataContainer().set(Keys.SKIN_OWNER_UUID, PersistentDataType.STRING,
                owner.getUniqueId().toString());
        meta.getPersistentDataContainer().set(Keys.SKIN_OWNER_NAME, PersistentDataType.STRING, owner.getName());
        item.setItemMeta(meta);
        return item;
    }

    /** @return {@code true} when the given stack is a plugin Skin item. */
    public static boolean isSkinItem(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return false;
        // A stack carrying only the name key is not treated as a Skin.
        return item.getItemMeta().getPersistentDataContainer().has(Keys.SKIN_OWNER_UUID, PersistentDataType.STRING);
    }

    /** @return the recorded owner UUID, or {@code null} if the stack is not a plugin Skin. */
    public static UUID getOwnerUUID(ItemStack item) {
        if (!isSkinItem(item)) return null;
        String raw = item.getItemMeta().getPersistentDataContainer()
                .get(Keys.SKIN_OWNER_UUID, PersistentDataType.STRING);
        // A malformed stored string yields null instead of throwing. Callers therefore get null
        // both for non-Skins and for corrupt tags.
        try {
            return raw != null ? UUID.fromString(raw) : null;
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    /** @return the recorded owner name, or {@code null} if the stack is not a plugin Skin. */
    public static String getOwnerName(ItemStack item) {
        // This can still be null for a Skin whose name key is absent, because only the UUID key is
        // checked.
        if (!isSkinItem(item)) return null;
        return item.getItemMeta().getPersistentDataContainer()
                .get(Keys.SKIN_OWNER_NAME, PersistentDataType.STRING);
    }
}
