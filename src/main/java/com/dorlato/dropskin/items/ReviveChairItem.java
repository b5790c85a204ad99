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
 * Factory + identity helper for the Revive Chair item.
 * <p>
 * The material is {@code LODESTONE} where available and falls back to
 * {@code OBSIDIAN} otherwise.
 */
public final class ReviveChairItem {

    /**
     * Resolved once at class load. If LODESTONE is unknown or maps to no Material on this server,
     * the empty Optional makes it fall back to OBSIDIAN.
     */
    private static final Material MATERIAL = XMaterial.matchXMaterial("LODESTONE")
            .map(XMaterial::parseMaterial)
            .orElse(Material.OBSIDIAN);

    private ReviveChairItem() {}

    /** Creates a fresh, tagged Revive Chair item. */
    public static ItemStack create() {
        ItemStack item = new ItemStack(MATERIAL);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Revive Chair");
        meta.setLore(Arrays.asList(
                ChatColor.GRAY + "Place in the world. Crouch + hold right-click to claim it.",
                ChatColor.YELLOW + "Then right-click while holding a soul skin to begin revival.",
                ChatColor.DARK_AQUA + "Max " + ChatColor.WHITE + "5" + ChatColor.DARK_AQUA + " per player."
        ));
        // Identity is this byte flag, not the name or lore. Only the key's presence is checked, so
        // the value 1 itself is never read.
        meta.getPersistentDataContainer().set(Keys.IS_REVIVE_CHAIR, PersistentDataType.BYTE, (byte) 1);
        item.setItemMeta(meta);
        return item;
    }

    /** @return {@code true} when the given stack is a Revive Chair item. */
    public static boolean isReviveChairItem(ItemStack item) {
        // Stacks that are null or have no meta return false before any meta is fetched.
        if (item == null || !item.hasItemMeta()) return false;
        return item.getItemMeta().getPersistentDataContainer().has(Keys.IS_REVIVE_CHAIR, PersistentDataType.BYTE);
    }

    /** Material used for the Revive Chair item. */
    public static Material getMaterial() {
        return MATERIAL;
    }
}
