// Stand-in for Mod Menu's ModMenuApi (what a mod's modmenu entrypoint offers). Not Mod Menu's code.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
