/*
 * Keeps per-player counters keyed by UUID in static collections and updates them from the client
 * tick. tick scans the other players and counts one tracked item per use once that use reaches 30
 * ticks. It then calls purge, which drops players who are gone, fail method_5805, or are farther
 * than TRACKING_RANGE. incrementTotemPop adds pops with a 500 ms debounce. markAttacked and
 * wasRecentlyAttackedByMe remember the local player's latest target for one second.
 * OverlayRenderer reads the same map through get, and clear wipes all of this state.
 */
package me.nordetor.eatstats.client.tracker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Client-side singleton that tracks per-player stats (apples eaten, totem pops).
 */
@Environment(EnvType.CLIENT)
public final class PlayerTracker {

    public static final double TRACKING_RANGE = 40.0;
    /**
     * 40 squared is 1600. purge compares this against a squared distance, so no square root is
     * needed.
     */
    public static final double TRACKING_RANGE_SQ = TRACKING_RANGE * TRACKING_RANGE;

    private static final PlayerTracker INSTANCE = new PlayerTracker();
    /**
     * All state is static, so there is a single copy no matter how the instance is reached.
     */
    private static final Map<UUID, PlayerStats> statsByPlayer = new HashMap<>();
    private static final Map<UUID, Long> lastTotemPopTime = new HashMap<>();
    /**
     * Holds the UUIDs whose current item use has already been counted. An entry is removed once
     * that player stops using an item.
     */
    private static final Set<UUID> countedThisUse = new HashSet<>();

    /**
     * -1 marks "no target", and clear sets it back to -1.
     */
    private static int lastAttackedEntityId = -1;
    private static long lastAttackTime = 0;

    private PlayerTracker() {
    }

    public static PlayerTracker get() {
        return INSTANCE;
    }

    /**
     * Records the last entity we attacked and when.
     */
    public void markAttacked(int entityId) {
        lastAttackedEntityId = entityId;
        lastAttackTime = System.currentTimeMillis();
    }

    /**
     * Check if we recently attacked this entity (within last 1 second).
     */
    public boolean wasRecentlyAttackedByMe(int entityId) {
        // Only the single latest target is remembered. For example, marking at time t returns true
        // at t + 999 ms and false at t + 1000 ms, or as soon as another entity is marked.
        return lastAttackedEntityId == entityId && 
               (System.currentTimeMillis() - lastAttackTime) < 1000;
    }

    public PlayerStats getOrCreate(UUID playerId) {
        // Creates the entry on first use. get returns null for unknown players and creates
        // nothing.
        return statsByPlayer.computeIfAbsent(playerId, k -> new PlayerStats());
    }

    public PlayerStats get(UUID playerId) {
        return statsByPlayer.get(playerId);
    }

    /**
     * Increment totem pops for a player with debounce to prevent duplicates.
     * Only counts if more than 500ms has passed since the last pop for this player.
     */
    public void incrementTotemPop(UUID playerId) {
        long currentTime = System.currentTimeMillis();
        long lastPop = lastTotemPopTime.getOrDefault(playerId, 0L);
        
        // Ignored pops do not update the timestamp, so the window is measured from the last pop
        // that counted. A first pop compares against 0 and counts. Pops at 0, 300 and 600 ms count
        // the first and the third.
        if (currentTime - lastPop > 500) {
            getOrCreate(playerId).incrementTotemPop();
            lastTotemPopTime.put(playerId, currentTime);
        }
    }

    /**
     * Handle eat event - track apple consumption.
     */
    public void handleEatEvent(UUID playerId, class_1799 item) {
        getOrCreate(playerId).handleEat(item);
    }

    /**
     * Reset the apple counters for a player.
     */
    public void resetApples(UUID playerId) {
        // Does nothing for an unknown player and does not create an entry.
        PlayerStats stats = statsByPlayer.get(playerId);
        if (stats != null) {
            stats.resetApples();
        }
    }

    public Map<UUID, PlayerStats> getAllStats() {
        // Returns the map itself, not a copy, so changes made by the caller change the tracker's
        // state.
        return statsByPlayer;
    }

    public void clear() {
        statsByPlayer.clear();
        lastTotemPopTime.clear();
        countedThisUse.clear();
        lastAttackedEntityId = -1;
    }

    /**
     * Called every client tick to detect eating and purge stale/out-of-range entries.
     */
    public void tick() {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) return;

        for (class_1657 player : client.field_1687.method_18456()) {
            if (player == client.field_1724) continue;
            UUID uuid = player.method_5667();
            
            // --- Eat Tracking ---
            if (player.method_6115()) {
                class_1799 activeItem = player.method_6030();
                if (activeItem.method_31574(class_1802.field_8463) || activeItem.method_31574(class_1802.field_8367)) {
                    int ticks = player.method_6048();
                    // Count once per use after 30 ticks
                    if (ticks >= 30 && !countedThisUse.contains(uuid)) {
                        handleEatEvent(uuid, activeItem);
                        countedThisUse.add(uuid);
                    }
                }
            } else {
                countedThisUse.remove(uuid);
            }
        }
        
        // Runs after the scan, so counts just added for a player who is out of range are dropped
        // in the same tick.
        purge();
    }

    private void purge() {
        class_310 client = class_310.method_1551();
        class_746 self = client.field_1724;
        if (self == null) return;

        Iterator<Map.Entry<UUID, PlayerStats>> iterator = statsByPlayer.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, PlayerStats> entry = iterator.next();
            UUID uuid = entry.getKey();

            // The local player's own entry, if any, is never purged.
            if (uuid.equals(self.method_5667())) continue;

            // Relies on tick having already checked that the world is not null before calling
            // purge.
            class_1657 player = client.field_1687.method_18470(uuid);
            // Removes through the iterator so the map can change during iteration. The debounce
            // time and the use flag are dropped too, so a player who returns starts fresh.
            if (player == null || !player.method_5805() || self.method_5858(player) > TRACKING_RANGE_SQ) {
                iterator.remove();
                lastTotemPopTime.remove(uuid);
                countedThisUse.remove(uuid);
            }
        }
    }
}
