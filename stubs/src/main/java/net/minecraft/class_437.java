// Stand-in for Minecraft 1.20.1's Screen: title, size, background and close.
package net.minecraft;

public class class_437 {

    private final class_2561 title;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 method_25440() {
        return title;
    }

    /** Draws the background, then the title. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);
        context.drawText(title, field_22789 / 2, 15, 0xFFFFFFFF);
    }

    /** The game's own background: a dark translucent fill over the world. */
    public void method_25420(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }
}
