/*
 * Draws a row of item icons with counts near the head of each other nearby player who has tracked
 * stats. render runs once per world render pass and walks the world's players. It reads counts
 * from PlayerTracker and settings from EatStatsConfig, then builds a translated, rotated and
 * scaled matrix for each player. It calls renderStat for each enabled non-zero stat, and
 * renderStat draws an optional background through fill. Each player's icons and text go into a
 * shared buffer that is flushed while depth testing is off. Depth testing is then turned back on
 * before the next player.
 */
package me.nordetor.eatstats.client.render;

import com.mojang.blaze3d.systems.RenderSystem;

import me.nordetor.eatstats.client.config.EatStatsConfig;
import me.nordetor.eatstats.client.gui.EatStatsConfigScreen;
import me.nordetor.eatstats.client.tracker.PlayerStats;
import me.nordetor.eatstats.client.tracker.PlayerTracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.joml.Matrix4f;

/**
 * Renders player stat overlays (apples, totems) next to their name tags.
 */
@Environment(EnvType.CLIENT)
public class OverlayRenderer {

    // Item stacks used as icons so they look exactly like the vanilla items.
    private static final class_1799 APPLE_STACK = new class_1799(class_1802.field_8463);
    /**
     * These icons use the same items that PlayerStats.handleEat and PlayerTracker.tick compare
     * against, so each icon matches the counter beside it. The stacks are shared by every frame
     * and are only read here.
     */
    private static final class_1799 CHARM_STACK = new class_1799(class_1802.field_8367);
    private static final class_1799 TOTEM_STACK = new class_1799(class_1802.field_8288);

    /**
     * Does nothing until both a world and a local player exist, because every later step reads
     * from them.
     */
    public static void render(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) return;

        EatStatsConfig config = EatStatsConfig.get();

        class_4587 matrices = context.matrixStack();
        class_243 cameraPos = context.camera().method_19326();
        class_918 itemRenderer = client.method_1480();
        class_327 textRenderer = client.field_1772;

        // One buffer is shared by all players in the frame and is flushed once per player at the
        // end of that player's drawing.
        class_4597.class_4598 vertexConsumers = client.method_22940().method_23000();

        for (class_1657 player : client.field_1687.method_18456()) {
            // Skips the local player and any player for which method_5805 is false.
            if (player == client.field_1724 || !player.method_5805()) continue;

            PlayerStats stats = PlayerTracker.get().get(player.method_5667());
            // Players never recorded by PlayerTracker return null. Players whose counters are all
            // zero are skipped as well, which covers an entry after resetApples that has no totem
            // pops.
            if (stats == null || !stats.hasAnyStats()) continue;

            // Check distance
            double distanceSq = client.field_1724.method_5858(player);
            // Both sides are squared, so no square root is needed. The cast makes the product a
            // double. For example, a limit of 64 gives 4096, and a player at distance 65 gives
            // 4225 and is skipped.
            if (distanceSq > (double) config.distanceLimit * config.distanceLimit) continue;

            // Paired with the pop at the end of the loop body. No continue runs between them, so
            // the stack stays balanced for every player.
            matrices.method_22903();

            // Translate to player position
            double x = player.method_23317() - cameraPos.field_1352;
            // Each coordinate is made relative to the camera position. y adds method_17682 to
            // method_23318, and the display offset is added on top later.
            double y = player.method_23318() + player.method_17682() - cameraPos.field_1351;
            double z = player.method_23321() - cameraPos.field_1350;
            
            // With an iconScale of 1, one pixel unit becomes 0.02 world units. With 2, it becomes
            // 0.04.
            float scale = 0.02f * config.iconScale;
            float yOffset = 0.85f; 
            float xOffset = 0.0f;
            
            // Picks the vertical offset for the chosen position. The default branch keeps 0.85,
            // the same value as ABOVE_NAME.
            switch (config.displayPosition) {
                case ABOVE_NAME -> yOffset = 0.85f;
                case UNDER_NAME -> yOffset = 0.15f;
                case RIGHT_OF_NAME -> {
                    yOffset = 0.5f;
                    // Place the icons just past the right edge of the name text
                    float nameWidth = client.field_1772.method_27525(player.method_5476());
                    // xOffset is in pixel units because it is applied after scaling. For example,
                    // a name 40 pixels wide gives 20 + 4 = 24.
                    xOffset = nameWidth / 2.0f + 4.0f; // Gap of 4 pixels
                }
                default -> {
                }
            }

            // Apply the config screen sliders if they are active
            float currentOffsetX = config.offsetX;
            float currentOffsetY = config.offsetY;
            float currentOffsetZ = config.offsetZ;

            if (EatStatsConfigScreen.xSlider != null) {
                currentOffsetX = EatStatsConfigScreen.xSlider.getValue().longValue() / 10.0f;
            }
            if (EatStatsConfigScreen.ySlider != null) {
                currentOffsetY = EatStatsConfigScreen.ySlider.getValue().longValue() / 10.0f;
            }
            if (EatStatsConfigScreen.zSlider != null) {
                currentOffsetZ = EatStatsConfigScreen.zSlider.getValue().longValue() / 100.0f;
            }

            // The offsets are added before scaling, so they are in world units and not pixels.
            matrices.method_22904(x + currentOffsetX, y + yOffset + currentOffsetY, z + currentOffsetZ);
            matrices.method_22907(client.method_1561().method_24197());

            // Set scale. Invert X and Y to face standard screen space for rendering text and items
            matrices.method_22905(-scale, -scale, scale);
            
            // Push slightly forward to render over other 3D objects (like the nametag)
            matrices.method_22904(0.0, 0.0, -0.01);

            // Disable depth test so it renders through blocks and over the nametag
            RenderSystem.disableDepthTest();
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

            // In RIGHT_OF_NAME mode the row starts at the name's right edge and is left-aligned.
            // In the other modes this is replaced by a centred start.
            float currentX = xOffset;
            float gap = 5.0f;

            // If standard mode, we need to calculate the total width to center the block
            if (config.displayPosition != EatStatsConfig.DisplayPosition.RIGHT_OF_NAME) {
                // Each shown stat adds 12 for the icon slot, its text width and one gap, the same
                // advance the drawing code uses below. For example, text widths of 6 and 11 give
                // (12+6+5)+(12+11+5)-5 = 46, so the row starts at -23.
                float totalWidth = 0;
                if (config.showGapples && stats.getGappleCount() > 0) {
                    totalWidth += 12 + textRenderer.method_1727(String.valueOf(stats.getGappleCount())) + gap;
                }
                if (config.showCharms && stats.getCharmCount() > 0) {
                    totalWidth += 12 + textRenderer.method_1727(String.valueOf(stats.getCharmCount())) + gap;
                }
                if (config.showTotems && stats.getTotemPopCount() > 0) {
                    // The width is measured with the "-" prefix so it matches the totem text drawn
                    // later.
                    totalWidth += 12 + textRenderer.method_1727("-" + stats.getTotemPopCount()) + gap;
                }
                // If the config hides every non-zero stat, the width stays 0 and nothing is drawn,
                // but the push and pop for this player still run.
                if (totalWidth > 0) totalWidth -= gap; // remove last gap
                currentX = -totalWidth / 2.0f;
            }
            
            // Render Apples if enabled
            if (config.showGapples && stats.getGappleCount() > 0) {
                String text = String.valueOf(stats.getGappleCount());
                renderStat(matrices, vertexConsumers, itemRenderer, textRenderer, APPLE_STACK, text, 0xFF98FF98, currentX, config.backgroundAlpha);
                // This advance must match the width formula above, or centred rows drift off
                // centre.
                currentX += 12 + textRenderer.method_1727(text) + gap;
            }

            // Render Charms if enabled
            if (config.showCharms && stats.getCharmCount() > 0) {
                String text = String.valueOf(stats.getCharmCount());
                renderStat(matrices, vertexConsumers, itemRenderer, textRenderer, CHARM_STACK, text, 0xFF98FF98, currentX, config.backgroundAlpha);
                currentX += 12 + textRenderer.method_1727(text) + gap;
            }

            // Render Totems if enabled
            if (config.showTotems && stats.getTotemPopCount() > 0) {
                String text = "-" + stats.getTotemPopCount();
                // No advance follows, because this is always the last item in the row.
                renderStat(matrices, vertexConsumers, itemRenderer, textRenderer, TOTEM_STACK, text, 0xFFFF6B6B, currentX, config.backgroundAlpha);
            }

            // Draw the buffered icons and text while depth test is still off
            vertexConsumers.method_22993();

            // Re-enable depth test
            RenderSystem.enableDepthTest();

            // Restores the matrix to its state from before this player's translate, rotate and
            // scale.
            matrices.method_22909();
        }
    }

    /**
     * Lays out one stat as a 12-unit icon slot followed by its text, starting at xOffset. The
     * optional background runs from 2 units before the slot to 2 units past the text and spans -6
     * to 6 vertically. For example, an xOffset of -23 and a text width of 6 give x1 = -25 and x2 =
     * -3.
     */
    private static void renderStat(class_4587 matrices, class_4597.class_4598 vertexConsumers, class_918 itemRenderer, class_327 textRenderer, class_1799 stack, String text, int textColor, float xOffset, float bgAlpha) {
        float stackWidth = 12;
        float textWidth = textRenderer.method_1727(text);
        
        // Background Fill calculations
        if (bgAlpha > 0) {
            float pad = 2;
            float x1 = xOffset - pad;
            float y1 = -6.0f;
            float x2 = xOffset + stackWidth + textWidth + pad;
            float y2 = 6.0f;
            
            // Only the alpha byte is set, so the colour is black. An alpha of 0.5 gives (int)127.5
            // = 127, which is 0x7F000000. An alpha of 1.0 puts 255 into the top byte and makes the
            // int negative, but fill masks with & 255, so it still reads as 255.
            int bgColor = ((int)(bgAlpha * 255) << 24) | 0x000000; // ARGB
            fill(matrices, x1, y1, x2, y2, bgColor);
        }

        matrices.method_22903();
        // The shift and the 10x scale apply only to the icon. They are undone by the pop below, so
        // the text uses the row's unscaled matrix.
        matrices.method_46416(xOffset + 5.0f, 0.0f, 0.0f);
        matrices.method_22905(10.0f, 10.0f, 10.0f);
        
        // Flip the item 180 degrees so it stands upright when viewing the text (which is mirrored)
        matrices.method_22907(class_7833.field_40714.rotationDegrees(180.0f));
        
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        itemRenderer.method_23178(stack, class_811.field_4317, 0xF000F0, class_4608.field_21444, matrices, vertexConsumers, null, 0);
        
        matrices.method_22909();

        // The text begins right after the 12-unit icon slot, which matches the width used for
        // layout and for the background.
        xOffset += stackWidth;

        // Render the count next to the icon
        Matrix4f matrix = matrices.method_23760().method_23761();
        // The matrix is read after the icon's pop, so the text is not affected by the icon's scale
        // or rotation.
        textRenderer.method_27521(text, xOffset, -4.0f, textColor, false, matrix, vertexConsumers, class_327.class_6415.field_33993, 0, 0xF000F0);
    }

    /**
     * Splits the ARGB int into 0–1 floats; for example, 0x7F000000 gives a = 127/255 ≈ 0.498 and r
     * = g = b = 0. It then emits the rectangle's four corners in pixel space through the current
     * matrix, in the order (x1,y2), (x2,y2), (x2,y1), (x1,y1).
     */
    private static void fill(class_4587 matrices, float x1, float y1, float x2, float y2, int color) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        float a = (color >> 24 & 255) / 255.0F;
        float r = (color >> 16 & 255) / 255.0F;
        float g = (color >> 8 & 255) / 255.0F;
        float b = (color & 255) / 255.0F;

        class_287 bufferBuilder = class_289.method_1348().method_1349();
        
        RenderSystem.setShader(class_757::method_34540);
        
        bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
        bufferBuilder.method_22918(matrix, x1, y2, 0.0F).method_22915(r, g, b, a).method_1344();
        bufferBuilder.method_22918(matrix, x2, y2, 0.0F).method_22915(r, g, b, a).method_1344();
        bufferBuilder.method_22918(matrix, x2, y1, 0.0F).method_22915(r, g, b, a).method_1344();
        bufferBuilder.method_22918(matrix, x1, y1, 0.0F).method_22915(r, g, b, a).method_1344();
        
        class_286.method_43433(bufferBuilder.method_1326());
    }
}
