/*
 * Holds one player's mutable state: deaths and ban status, whether their skin item dropped and who
 * holds it, their floating island's world and coordinates, revive tokens, chairs crafted and
 * per-killer counts. Lombok @Data generates getters, setters, equals, hashCode and toString, and
 * @NoArgsConstructor supplies the empty constructor, so a new object starts with the defaults
 * below.
 */
package com.dorlato.dropskin.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.bukkit.inventory.ItemStack;

@Data
@NoArgsConstructor
public class PlayerData {

    private UUID   uuid;
    private String playerName = "Unknown";

    private int     deathCount    = 0;
    private boolean banned        = false;
    /**
     * Long.MAX_VALUE is the largest long, so any real millisecond timestamp compares below it.
     */
    private long    unbanTime     = Long.MAX_VALUE;

    // ── Skin state ─────────────────────────────────────────────────────────
    private boolean skinDropped         = false;
    private String  skinHeldBy          = null;
    private boolean skinPlacedOnChair   = false;
    private long    skinPlacedTime      = 0L;

    // ── Island state ───────────────────────────────────────────────────────
    private boolean islandGenerated = false;
    private String  islandWorld     = null;
    private double  islandX         = 0.0;
    /**
     * A fresh record therefore points at (0, 200, 0) with a null world until the island fields are
     * set.
     */
    private double  islandY         = 200.0;
    private double  islandZ         = 0.0;
    private boolean fullyRevived    = false;

    // ── Revive tokens ──────────────────────────────────────────────────────
    private int reviveTokens = 0;

    // ── Chairs crafted ─────────────────────────────────────────────────────
    private int chairsCrafted = 0;

    // ── Raid tracking: how many times each player killed THIS player as skin holder ──
    private Map<String, Integer> killedByCountAsSkinHolder = new HashMap<>();

    // ── Stored inventory (not persisted) ───────────────────────────────────
    private transient ItemStack[] storedInventory = null;
}
