// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher: the camera's rotation (looking along the world's axes).
package net.minecraft;

import org.joml.Quaternionf;

public class class_898 {

    public Quaternionf method_24197() {
        return new Quaternionf();
    }
}
