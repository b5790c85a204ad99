// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.persistence;

import org.bukkit.NamespacedKey;

public interface PersistentDataContainer {
    <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value);
    <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type);
    <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type);
}
