// Stand-in for Minecraft 1.20.1's ClientPlayNetworkHandler: the entity-status packet arrives here.
package net.minecraft;

public class class_634 {

    /**
     * Off the client's thread the packet is handed to the client and handled again there, as the game does. The game's
     * own effects of a status (animations, sounds) are not rebuilt.
     */
    public void method_11148(class_2663 packet) {
        class_310 client = class_310.method_1551();
        if (!client.method_18854()) client.tasks.add(() -> method_11148(packet));
    }
}
