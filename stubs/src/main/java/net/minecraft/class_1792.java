// Stand-in for Minecraft 1.20.1's Item, known by its registry name.
package net.minecraft;

public class class_1792 {

    private final String name;

    public class_1792(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
