package me.nordetor.eatstats.client.mixin;

import me.nordetor.eatstats.client.tracker.PlayerTracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2663;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to ClientPlayNetworkHandler for detecting totem pops via entity status packets.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public abstract class ClientPacketListenerMixin {

    private static final byte TOTEM_OF_UNDYING_STATUS = 0x23; // 35
    private static final byte HURT_STATUS = 0x02;
    private static final byte CONSUME_STATUS = 0x09;

    /**
     * This runs at HEAD, before the handler itself acts, so the entity is looked up in field_1687
     * here. The handler runs first on the network thread and again on the client's thread, so
     * only the client's thread counts.
     */
    @Inject(method = "method_11148", at = @At("HEAD"))
    private void onEntityStatus(class_2663 packet, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (!client.method_18854() || client.field_1687 == null) return;

        class_1297 entity = packet.method_11469(client.field_1687);
        // Any result that is not a player, including null, is skipped. Status packets about
        // field_1724 itself are never counted.
        if (!(entity instanceof class_1657 player) || player == client.field_1724) return;

        byte status = packet.method_11470();

        // Detect totem pop via status byte 0x23 (35)
        if (status == TOTEM_OF_UNDYING_STATUS) {
            PlayerTracker.get().incrementTotemPop(player.method_5667());
        }
    }
}
