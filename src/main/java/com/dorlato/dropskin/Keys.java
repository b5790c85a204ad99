/*
 * Holds the NamespacedKeys used to tag items and entities in persistent data, each namespaced by
 * the plugin passed to init. The fields are null until init runs, which is why onEnable calls it
 * before creating managers and listeners.
 */
package com.dorlato.dropskin;

import org.bukkit.NamespacedKey;
import org.bukkit.plugin.Plugin;

public final class Keys {

    // Skin item keys
    public static NamespacedKey SKIN_OWNER_UUID;
    public static NamespacedKey SKIN_OWNER_NAME;

    // Chair item keys
    public static NamespacedKey IS_REVIVE_CHAIR;

    // Revive token key
    public static NamespacedKey IS_REVIVE_TOKEN;

    // Revive star key
    public static NamespacedKey IS_REVIVE_STAR;

    // Wirad Warden key
    public static NamespacedKey IS_WIRAD_WARDEN;

    // Raider entity keys
    public static NamespacedKey IS_RAID_MOB;
    public static NamespacedKey RAID_TARGET_UUID;

    private Keys() {}

    /**
     * Each key joins the plugin's namespace with a fixed lowercase name; calling init again
     * replaces the fields with equal new keys.
     */
    public static void init(Plugin plugin) {
        SKIN_OWNER_UUID    = new NamespacedKey(plugin, "skin_owner_uuid");
        SKIN_OWNER_NAME    = new NamespacedKey(plugin, "skin_owner_name");
        IS_REVIVE_CHAIR    = new NamespacedKey(plugin, "is_revive_chair");
        IS_REVIVE_TOKEN    = new NamespacedKey(plugin, "is_revive_token");
        IS_REVIVE_STAR     = new NamespacedKey(plugin, "is_revive_star");
        IS_WIRAD_WARDEN    = new NamespacedKey(plugin, "is_wirad_warden");
        IS_RAID_MOB        = new NamespacedKey(plugin, "is_raid_mob");
        RAID_TARGET_UUID   = new NamespacedKey(plugin, "raid_target_uuid");
    }
}
