// Stand-in for Minecraft 1.20.1's KeyBinding: counts presses of its key until they are read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {

    public static final List<class_304> ALL = new ArrayList<>();

    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    /** A key press reaches every binding bound to that key. */
    public static void press(int code) {
        ALL.stream().filter(k -> k.code == code).forEach(k -> k.timesPressed++);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
