// Stand-in for Minecraft 1.20.1's Entity: id, uuid, name, position, height, alive.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1297 {

    private static int nextId;

    private final int id = nextId++;
    private final class_1937 world;
    private final String name;
    public double x;
    public double y;
    public double z;
    public boolean alive = true;

    public class_1297(class_1937 world, String name) {
        this.world = world;
        this.name = name;
    }

    public int method_5628() {
        return id;
    }

    /** Derived from the name, as offline servers do, so a player who returns keeps their uuid. */
    public UUID method_5667() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public class_2561 method_5476() {
        return class_2561.method_43470(name);
    }

    public class_1937 method_37908() {
        return world;
    }

    public boolean method_5805() {
        return alive;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_17682() {
        return 1.8f;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
