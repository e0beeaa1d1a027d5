package me.nordetor.eatstats.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public abstract class ScreenMixin {

    /**
     * Intercept renderBackground to apply custom transparency for our config screen
     */
    @Inject(method = "method_25420", at = @At("HEAD"), cancellable = true)
    private void onRenderBackground(class_332 graphics, CallbackInfo ci) {
        // This injection runs for every screen class. Only the title check below limits it.
        class_437 screen = (class_437) (Object) this;

        // Check if this is our config screen by its title
        if (screen.method_25440() != null &&
            screen.method_25440().getString().contains("EatStats")) {
            // Light transparent background (alpha ~30%)
            int color = 0x4D000000; // ARGB: alpha=0x4D (77), black background
            graphics.method_25294(0, 0, screen.field_22789, screen.field_22790, color);
            // Cancelling skips the usual background so only this fill is drawn. Any screen whose
            // title contains "EatStats" gets it, not only the config screen.
            ci.cancel();
        }
    }
}
