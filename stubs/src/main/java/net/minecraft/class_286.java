// Stand-in for Minecraft 1.20.1's BufferRenderer: a drawn quad is printed with its colour and corners relative to the camera.
package net.minecraft;

public class class_286 {

    public static void method_43433(class_287 buffer) {
        System.out.printf("quad #%08X at %s%n", buffer.color, String.join(" / ", buffer.vertices));
    }
}
