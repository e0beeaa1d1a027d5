// Stand-in for Minecraft 1.20.1's PlayerEntity: a player and the item they are using.
package net.minecraft;

public class class_1657 extends class_1297 {

    private class_1799 activeItem;
    private int useTime;

    public class_1657(class_1937 world, String name) {
        super(world, name);
    }

    /** Starts using the stack, or stops when it is null. */
    public void use(class_1799 stack) {
        activeItem = stack;
        useTime = 0;
    }

    void tickUse() {
        if (activeItem != null) useTime++;
    }

    public boolean method_6115() {
        return activeItem != null;
    }

    public class_1799 method_6030() {
        return activeItem;
    }

    public int method_6048() {
        return useTime;
    }
}
