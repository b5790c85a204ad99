package com.dorlato.dropskin.items;

import com.dorlato.dropskin.Keys;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Factory + identity helper for the Revive Star item.
 * <p>
 * The Revive Star is a regular nether star tagged with a PDC flag.
 */
public final class ReviveStarItem {

    private ReviveStarItem() {}

    /** Creates a fresh, tagged Revive Star item. */
    public static ItemStack create() {
        ItemStack item = new ItemStack(Material.NETHER_STAR);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Revive Star");
        meta.setLore(Arrays.asList(
                ChatColor.GRAY + "A star forged from the void's mercy.",
                ChatColor.YELLOW + "Required as the centrepiece of the Revive Chair recipe."
        ));
        // Only the presence of this BYTE key marks a Revive Star. A plain or renamed nether star
        // without it is rejected.
        meta.getPersistentDataContainer().set(Keys.IS_REVIVE_STAR, PersistentDataType.BYTE, (byte) 1);
        item.setItemMeta(meta);
        return item;
    }

    /** @return {@code true} when the given stack is a Revive Star item. */
    public static boolean isReviveStar(ItemStack item) {
        // Short-circuits on null or meta-less stacks before fetching meta.
        if (item == null || !item.hasItemMeta()) return false;
        return item.getItemMeta().getPersistentDataContainer().has(Keys.IS_REVIVE_STAR, PersistentDataType.BYTE);
    }
}
