// Stand-in for Minecraft 1.20.1's ClientPlayNetworkHandler: the entity-status packet arrives here.
package net.minecraft;

public class class_634 {

    /** The game's own effects of a status (animations, sounds) are not rebuilt. */
    public void method_11148(class_2663 packet) {
    }
}
