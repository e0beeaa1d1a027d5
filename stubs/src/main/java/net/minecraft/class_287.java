// Stand-in for Minecraft 1.20.1's BufferBuilder: keeps the vertices, placed by their matrix, and their colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_287 {

    final List<String> vertices = new ArrayList<>();
    int color;

    public void method_1328(class_293.class_5596 mode, class_293 format) {
        vertices.clear();
    }

    public class_287 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertices.add(class_327.at(matrix, x, y, z));
        return this;
    }

    /**
     * Keeps one colour for the whole quad, the last one set; the game stores a colour with each
     * vertex.
     */
    public class_287 method_22915(float r, float g, float b, float a) {
        color = Math.round(a * 255) << 24 | Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255);
        return this;
    }

    public void method_1344() {
    }

    public class_287 method_1326() {
        return this;
    }
}
