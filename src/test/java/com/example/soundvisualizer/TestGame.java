package com.example.soundvisualizer;

import java.lang.reflect.Field;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1109;
import net.minecraft.class_1140;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/** The game's part for the tests, as the example plays it: the mod is loaded once from its fabric.mod.json. */
final class TestGame {
    static final class_310 CLIENT = class_310.method_1551();
    static final class_1140 SOUNDS = new class_1140();

    static {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    private TestGame() {}

    /** A new world with the player at (0.5, 64, 0.5) facing north in first person, no screen, no indicator and default settings. */
    static class_638 reset() throws IllegalAccessException {
        for (Field f : SoundVisualizerConfig.class.getFields()) {
            if (f.getType() == boolean.class) f.setBoolean(null, !f.getName().equals("useSimpleCircles"));
            else f.setFloat(null, 1.0f);
        }
        CLIENT.field_1687 = new class_638();
        CLIENT.field_1724 = spawn(new class_746(), 0.5, 64, 0.5);
        CLIENT.field_1724.method_36456(180);
        CLIENT.field_1690.field_1842 = false;
        CLIENT.field_1690.method_31043(class_5498.field_26664);
        CLIENT.method_1507(null);
        CLIENT.method_1526().method_4667("en_us");
        SoundManagerHolder.ACTIVE_INDICATORS.clear();
        frame(); // the renderer sees the player unhurt
        return CLIENT.field_1687;
    }

    static <T extends class_1297> T spawn(T entity, double x, double y, double z) {
        entity.method_5814(x, y, z);
        CLIENT.field_1687.method_53875(entity);
        return entity;
    }

    static class_1109 sound(String path, class_3419 category, double x, double y, double z) {
        return new class_1109(class_2960.method_60655("minecraft", path), category, 1.0f, false, false, x, y, z);
    }

    static class_1109 play(String path, class_3419 category, double x, double y, double z) {
        class_1109 sound = sound(path, category, x, y, z);
        SOUNDS.method_4854(sound);
        return sound;
    }

    /** One HUD frame through Fabric's HUD event: what it drew. */
    static List<class_332.Drawn> frame() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {});
        return context.drawn;
    }

    /** The textures drawn, by path. */
    static List<class_332.Drawn> textures(List<class_332.Drawn> drawn, String path) {
        return drawn.stream().filter(d -> d.what().equals("minecraft:" + path)).toList();
    }

    static List<class_332.Drawn> arrows(List<class_332.Drawn> drawn) {
        return drawn.stream().filter(d -> d.what().equals("▲")).toList();
    }
}
