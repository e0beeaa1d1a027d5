// Stand-in for Mod Menu's ModMenuApi: the entrypoint that gives a mod's configure button its screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {

    ConfigScreenFactory<?> getModConfigScreenFactory();
}
