// Stand-in for Minecraft 1.20.1's GameMenuScreen, opened by Escape.
package net.minecraft;

public class class_433 extends class_437 {

    public class_433() {
        super(class_2561.method_43470("Game Menu"));
    }
}
