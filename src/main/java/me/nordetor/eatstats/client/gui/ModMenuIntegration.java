/*
 * Gives Mod Menu the config screen factory. The parent screen Mod Menu passes in becomes the
 * screen shown when the config screen closes.
 */
package me.nordetor.eatstats.client.gui;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return EatStatsConfigScreen::create;
    }
}
