// Stand-in for Minecraft 1.20.1's Items: the items the mod names.
package net.minecraft;

public class class_1802 {

    public static final class_1792 field_8463 = new class_1792("golden_apple");
    public static final class_1792 field_8367 = new class_1792("enchanted_golden_apple");
    public static final class_1792 field_8288 = new class_1792("totem_of_undying");
}
