/*
 * Creates one key binding, default key O, in the mod's own category, and registers it through the
 * Fabric helper.
 */
package me.nordetor.eatstats.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ModKeybindings {

    /**
     * Stays null until register() runs, so nothing may read it before registration.
     */
    public static class_304 openConfigKey;

    public static void register() {
        openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.eatstats.open_config", class_3675.class_307.field_1668, GLFW.GLFW_KEY_O, "category.eatstats"
        ));
    }
}
