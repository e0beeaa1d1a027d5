// Stand-in for Minecraft 1.20.1's ItemRenderer: a drawn item is printed by name where it lands relative to the camera.
package net.minecraft;

public class class_918 {

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
            class_4597 vertexConsumers, class_1937 world, int seed) {
        System.out.printf("item %s at %s%n", stack.method_7909(), class_327.at(matrices.method_23760().method_23761(), 0, 0, 0));
    }
}
