package com.dorlato.dropskin.items;

import com.dorlato.dropskin.Keys;
import com.dorlato.dropskin.libs.com.cryptomorin.xseries.XMaterial;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Factory + identity helper for the Revive Token item.
 * <p>
 * The material is {@code ECHO_SHARD} where available and falls back to
 * {@code ENDER_EYE} otherwise.
 */
public final class ReviveTokenItem {

    /**
     * Fixed at class load. If ECHO_SHARD is unknown or yields no Material here, ENDER_EYE is used
     * instead.
     */
    private static final Material MATERIAL = XMaterial.matchXMaterial("ECHO_SHARD")
            .map(XMaterial::parseMaterial)
            .orElse(Material.ENDER_EYE);

    private ReviveTokenItem() {}

    /**
     * Creates a Revive Token stack of the given size.
     *
     * @param amount stack size (clamped to >= 1)
     */
    public static ItemStack create(int amount) {
        // Only the lower bound is clamped. For example, create(0) or create(-3) gives one token,
        // while values above the stack limit pass through unchanged.
        ItemStack item = new ItemStack(MATERIAL, Math.max(1, amount));
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Revive Token");
        meta.setLore(Arrays.asList(
                ChatColor.GRAY + "Torn from the Wirad Warden's essence.",
                ChatColor.YELLOW + "Craft 7 of these into a Revive Star."
        ));
        // Presence of this BYTE key is what isReviveToken tests. Name and lore are cosmetic.
        meta.getPersistentDataContainer().set(Keys.IS_REVIVE_TOKEN, PersistentDataType.BYTE, (byte) 1);
        item.setItemMeta(meta);
        return item;
    }

    /** @return {@code true} when the given stack is a Revive Token item. */
    public static boolean isReviveToken(ItemStack item) {
        // Returns false for null or meta-less stacks without fetching meta.
        if (item == null || !item.hasItemMeta()) return false;
        return item.getItemMeta().getPersistentDataContainer().has(Keys.IS_REVIVE_TOKEN, PersistentDataType.BYTE);
    }

    /** Returns the plugin-defined material for Revive Tokens. */
    public static Material getMaterial() {
        return MATERIAL;
    }
}
