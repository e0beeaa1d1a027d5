// Stand-in for Minecraft 1.20.1's EntityStatusS2CPacket: an entity id and a status byte.
package net.minecraft;

public class class_2663 {

    private final int entityId;
    private final byte status;

    public class_2663(class_1297 entity, byte status) {
        this.entityId = entity.method_5628();
        this.status = status;
    }

    public class_1297 method_11469(class_1937 world) {
        return world.method_8469(entityId);
    }

    public byte method_11470() {
        return status;
    }
}
