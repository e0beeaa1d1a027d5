package me.nordetor.eatstats.client;

import me.nordetor.eatstats.EatStats;
import me.nordetor.eatstats.client.config.EatStatsConfig;
import me.nordetor.eatstats.client.gui.EatStatsConfigScreen;
import me.nordetor.eatstats.client.render.OverlayRenderer;
import me.nordetor.eatstats.client.tracker.PlayerTracker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class EatStatsClient implements ClientModInitializer {

    /**
     * The config is loaded before anything else is registered, so the file is read once at startup
     * rather than during the first render.
     */
    @Override
    public void onInitializeClient() {
        // Initialize config
        EatStatsConfig.get();

        // Register keybindings
        ModKeybindings.register();

        // Register world render callback for overlay rendering
        WorldRenderEvents.AFTER_ENTITIES.register(OverlayRenderer::render);

        // Reset a player's apple count when the local player hits them
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only track attacks if we're in a client world and the attacker is the local player
            if (player.method_37908().field_9236 && player == class_310.method_1551().field_1724 && entity instanceof class_1657 targetPlayer) {
                PlayerTracker.get().resetApples(targetPlayer.method_5667());
            }
            return class_1269.field_5811;
        });

        // Client tick event
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Tracking ticks only while both field_1687 and field_1724 are set. The key check
            // below still runs when neither is set.
            if (client.field_1687 != null && client.field_1724 != null) {
                // Update player tracking
                PlayerTracker.get().tick();
            }

            // Handle keybinding for config menu
            while (ModKeybindings.openConfigKey.method_1436()) {
                // The loop drains every queued press. The screen already open (field_1755) becomes
                // the parent of the config screen.
                client.method_1507(EatStatsConfigScreen.create(client.field_1755));
            }
        });

        // Disconnect event to clear data
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Tracked counts are dropped on disconnect so they never carry over to the next
            // server.
            PlayerTracker.get().clear();
        });

        EatStats.LOGGER.info("EatStats client initialized");
    }
}
