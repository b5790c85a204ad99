// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.persistence.PersistentDataHolder;

public interface ItemMeta extends PersistentDataHolder, ConfigurationSerializable, Cloneable {
    void setDisplayName(String name);
    void setLore(List<String> lore);
    ItemMeta clone();
}
