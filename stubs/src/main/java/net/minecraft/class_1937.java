// Stand-in for Minecraft 1.20.1's World.
package net.minecraft;

public abstract class class_1937 {

    public final boolean field_9236;

    /**
     * Only the client flag is taken; the game's world constructor takes many more arguments.
     */
    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public abstract class_1297 method_8469(int id);
}
