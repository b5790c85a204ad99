// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StandInItemMeta;

public class ItemStack implements Cloneable, ConfigurationSerializable {
    private Material type;
    private int amount;
    private StandInItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getMaxStackSize() { return type.getMaxStackSize(); }
    public boolean hasItemMeta() { return meta != null && !meta.isEmpty(); }

    /** A copy, as on the server: changes reach the stack only through setItemMeta. */
    public ItemMeta getItemMeta() { return meta == null ? StandInItemMeta.forType(type) : meta.clone(); }

    /**
     * Always returns true and takes any meta here, while the server returns false for meta that
     * does not fit the item's type.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : ((StandInItemMeta) itemMeta).clone();
        return true;
    }

    public boolean isSimilar(ItemStack o) {
        return o != null && o.type == type && o.hasItemMeta() == hasItemMeta() && (!hasItemMeta() || meta.equals(o.meta));
    }

    @Override
    public boolean equals(Object o) { return o instanceof ItemStack s && s.amount == amount && isSimilar(s); }

    @Override
    public int hashCode() { return Objects.hash(type, amount, hasItemMeta() ? meta : null); }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            if (meta != null) copy.meta = meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", type.name());
        if (amount != 1) out.put("amount", amount);
        if (hasItemMeta()) out.put("meta", meta.serialize());
        return out;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> args) {
        ItemStack item = new ItemStack(Material.getMaterial((String) args.get("type")),
                args.get("amount") instanceof Number n ? n.intValue() : 1);
        if (args.get("meta") instanceof Map<?, ?> m) {
            item.meta = StandInItemMeta.deserialize(item.type, (Map<String, Object>) m);
        }
        return item;
    }

    @Override
    public String toString() { return "ItemStack{" + type + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}"; }
}
