// Stand-in for Minecraft 1.20.1's TextRenderer: 6 units a character; a draw is printed where it lands relative to the camera.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {

    public int method_1727(String text) {
        return text.length() * 6;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        System.out.printf("text \"%s\" #%08X at %s%n", text, color, at(matrix, x, y, 0));
        return (int) x + method_1727(text);
    }

    /** Where a point lands after the matrix, relative to the camera. */
    static String at(Matrix4f matrix, float x, float y, float z) {
        Vector3f v = matrix.transformPosition(new Vector3f(x, y, z));
        return String.format("%.3f %.3f %.3f", v.x, v.y, v.z);
    }

    public enum class_6415 {
        field_33993
    }
}
