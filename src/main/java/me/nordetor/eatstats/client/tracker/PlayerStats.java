package me.nordetor.eatstats.client.tracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Holds tracked stats for a single player.
 */
@Environment(EnvType.CLIENT)
public class PlayerStats {

    private int gappleCount;
    private int charmCount;
    private int totemPopCount;

    public int getGappleCount() {
        return gappleCount;
    }

    public int getCharmCount() {
        return charmCount;
    }

    public int getTotemPopCount() {
        return totemPopCount;
    }

    /**
     * Handle an eat event, counting the tracked items.
     */
    public void handleEat(class_1799 item) {
        // Only these two items are counted, and they must match APPLE_STACK and CHARM_STACK in the
        // renderer. Any other item is ignored.
        if (item.method_31574(class_1802.field_8463)) {
            gappleCount++;
        } else if (item.method_31574(class_1802.field_8367)) {
            charmCount++;
        }
    }

    /**
     * Increment the totem pop counter. Called by PlayerTracker.
     */
    public void incrementTotemPop() {
        totemPopCount++;
    }

    /**
     * Reset the apple and charm counters.
     */
    public void resetApples() {
        // Totem pops are kept. Only the two eat counters are reset.
        gappleCount = 0;
        charmCount = 0;
    }

    public boolean hasAnyStats() {
        return gappleCount > 0 || charmCount > 0 || totemPopCount > 0;
    }
}
