/*
 * At client start, registers a SoundRenderer with Fabric's HUD render callback so it runs whenever
 * the HUD draws.
 */
package com.example.soundvisualizer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class SoundVisualizerClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        HudRenderCallback.EVENT.register(new SoundRenderer());
    }
}
