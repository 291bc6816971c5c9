/*
 * Gives Mod Menu a config screen factory that builds a SoundVisualizerConfigScreen on top of the
 * parent screen Mod Menu passes in.
 */
package com.example.soundvisualizer;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new SoundVisualizerConfigScreen(parent);
    }
}
