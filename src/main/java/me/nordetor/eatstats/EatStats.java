/*
 * Holds the mod's identifier and a logger named after it; the class cannot be instantiated.
 */
package me.nordetor.eatstats;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EatStats {

    public static final String MOD_ID = "eatstats";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private EatStats() {
    }
}
