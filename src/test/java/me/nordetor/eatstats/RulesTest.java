/*
 * Unit tests run inside the test JVM against the one tracker from PlayerTracker.get(). The first
 * checks that only the latest attack mark is held, and that it has lapsed a second later or after
 * clear(). The second checks that eating counts just two item kinds and that resetApples leaves
 * totem pops in place.
 */
package me.nordetor.eatstats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import me.nordetor.eatstats.client.tracker.PlayerStats;
import me.nordetor.eatstats.client.tracker.PlayerTracker;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

class RulesTest {

    @Test
    void remembersOnlyTheLastAttackForOneSecond() throws Exception {
        PlayerTracker tracker = PlayerTracker.get();
        tracker.markAttacked(5);
        tracker.markAttacked(7);
        assertTrue(tracker.wasRecentlyAttackedByMe(7));
        // Marking 7 replaced the mark on 5.
        assertFalse(tracker.wasRecentlyAttackedByMe(5));
        Thread.sleep(1000);
        assertFalse(tracker.wasRecentlyAttackedByMe(7));
        tracker.markAttacked(7);
        tracker.clear();
        assertFalse(tracker.wasRecentlyAttackedByMe(7));
    }

    @Test
    void statsCountOnlyTheTwoApplesAndKeepTotemsOnReset() {
        // A random id gives an entry that no other test has touched in the shared tracker.
        PlayerStats stats = PlayerTracker.get().getOrCreate(UUID.randomUUID());
        stats.handleEat(new class_1799(class_1802.field_8288));
        stats.handleEat(new class_1799(new class_1792("apple")));
        assertFalse(stats.hasAnyStats());
        stats.handleEat(new class_1799(class_1802.field_8463));
        stats.handleEat(new class_1799(class_1802.field_8367));
        stats.handleEat(new class_1799(class_1802.field_8367));
        stats.incrementTotemPop();
        assertEquals(1, stats.getGappleCount());
        assertEquals(2, stats.getCharmCount());
        stats.resetApples();
        assertEquals(0, stats.getGappleCount() + stats.getCharmCount());
        // The totem pop survives resetApples, so the stats are still not empty.
        assertTrue(stats.hasAnyStats());
    }
}
