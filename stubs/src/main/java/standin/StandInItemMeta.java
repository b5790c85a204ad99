// Stand-in of the Paper server (stubs/), not the real server: plain implementations of the org.bukkit API.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.persistence.PersistentDataContainer;

/** Item meta: display name, lore and tags; a player head's meta is a {@link Skull}. */
public class StandInItemMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private StandInDataContainer data = new StandInDataContainer();

    public static StandInItemMeta forType(Material type) {
        return type == Material.PLAYER_HEAD ? new Skull() : new StandInItemMeta();
    }

    @Override
    public void setDisplayName(String name) { displayName = name; }
    @Override
    public void setLore(List<String> lines) { lore = lines == null ? null : new ArrayList<>(lines); }
    @Override
    public PersistentDataContainer getPersistentDataContainer() { return data; }

    public boolean isEmpty() { return displayName == null && lore == null && data.values.isEmpty(); }

    @Override
    public StandInItemMeta clone() {
        try {
            StandInItemMeta copy = (StandInItemMeta) super.clone();
            copy.data = new StandInDataContainer();
            copy.data.values.putAll(data.values);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StandInItemMeta m && m.getClass() == getClass() && Objects.equals(m.displayName, displayName)
                && Objects.equals(m.lore, lore) && m.data.equals(data);
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, lore, data); }

    @Override
    public Map<String, Object> serialize() {
        // Unlike the server's serialized meta, this map carries no meta-type entry.
        Map<String, Object> out = new LinkedHashMap<>();
        if (displayName != null) out.put("display-name", displayName);
        if (lore != null) out.put("lore", lore);
        Map<String, Object> tags = new LinkedHashMap<>();
        data.values.forEach((k, v) -> tags.put(k.toString(), v));
        if (!tags.isEmpty()) out.put("PublicBukkitValues", tags);
        if (this instanceof Skull s && s.owner != null) out.put("skull-owner", s.owner.getUniqueId().toString());
        return out;
    }

    /** Tags are bytes or strings; YAML reads a byte back as a number. */
    @SuppressWarnings("unchecked")
    public static StandInItemMeta deserialize(Material type, Map<String, Object> args) {
        StandInItemMeta meta = forType(type);
        meta.displayName = (String) args.get("display-name");
        meta.setLore((List<String>) args.get("lore"));
        if (args.get("PublicBukkitValues") instanceof Map<?, ?> tags) {
            // Only bytes and strings survive the round trip: any number read back becomes a byte
            // (300 becomes 44) and anything else a string, while the server's container keeps each
            // value's own type.
            tags.forEach((k, v) -> meta.data.values.put(NamespacedKey.fromString(k.toString()),
                    v instanceof Number n ? (Object) n.byteValue() : v.toString()));
        }
        if (args.get("skull-owner") instanceof String id && meta instanceof Skull s) s.owner = new Owner(UUID.fromString(id));
        return meta;
    }

    @Override
    public String toString() { return serialize().toString(); }

    /** A head's owner read back from a file. */
    private record Owner(UUID id) implements OfflinePlayer {
        @Override
        public UUID getUniqueId() { return id; }
        @Override
        public String getName() { return Bukkit.getPlayer(id) == null ? null : Bukkit.getPlayer(id).getName(); }
        @Override
        public boolean isOnline() { return Bukkit.getPlayer(id) != null; }
    }

    public static class Skull extends StandInItemMeta implements SkullMeta {
        private OfflinePlayer owner;

        @Override
        public boolean setOwningPlayer(OfflinePlayer player) {
            owner = player;
            return true;
        }

        @Override
        public boolean isEmpty() { return super.isEmpty() && owner == null; }

        @Override
        public boolean equals(Object o) {
            return super.equals(o) && Objects.equals(((Skull) o).ownerId(), ownerId());
        }

        @Override
        public int hashCode() { return super.hashCode(); }

        private Object ownerId() { return owner == null ? null : owner.getUniqueId(); }
    }
}
