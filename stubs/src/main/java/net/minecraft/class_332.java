// Stand-in for Minecraft 1.20.1's DrawContext: no renderer, each draw is printed.
package net.minecraft;

public class class_332 {

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill #%08X from %d %d to %d %d%n", color, x1, y1, x2, y2);
    }

    public void drawText(class_2561 text, int x, int y, int color) {
        System.out.printf("text \"%s\" #%08X at %d %d%n", text.getString(), color, x, y);
    }
}
