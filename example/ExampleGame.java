/*
 * Drives the mod end to end from one main method, sharing state through the client singleton, one
 * world and one sound system. The client entrypoints run first, so anything they register is in
 * place before any sound plays or any frame draws. The world is filled and set on the client
 * before the sounds play, and some sounds are placed at the mobs' own spots. Each drawing context
 * records its calls in its drawn list, which print dumps as a titled block.
 */
import java.util.List;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1109;
import net.minecraft.class_1140;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * Plays the game's part around the mod, and no more: loads the mod as Fabric does, puts a player
 * among a few mobs, plays sounds through the stand-in sound system, draws one HUD frame, then opens
 * the settings screen as Mod Menu does, printing what each drew.
 */
public class ExampleGame {
    public static void main(String[] args) {
        // The first getInstance reads every fabric.mod.json on the class path and applies its
        // mixin configs, so the mixins are hooked before the sound system below is used.
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        class_310 client = class_310.method_1551();
        class_638 world = new class_638();
        client.field_1687 = world;
        client.field_1724 = add(world, new class_746(), 0.5, 64, 0.5);
        client.field_1724.method_36456(180); // facing north
        class_1297 zombie = add(world, new class_1588(class_1299.field_6051), 5.5, 64, 0.5);
        class_1297 skeleton = add(world, new class_1588(class_1299.field_6137), -4.5, 64, -6.5);
        // A fire block beside the fire charge sound played at (0.5, 64, 8.5); in the tests a fire
        // indicator lasts only while such a block burns.
        world.method_8501(new class_2338(0, 64, 8), class_2246.field_10036.method_9564());

        class_1140 sounds = new class_1140();
        // The hostile sounds play at the mobs' own x and z; the stone step at the skeleton's feet
        // is the kind the tests see credited to the skeleton as its step.
        play(sounds, "entity.zombie.ambient", class_3419.field_15251, zombie.method_23317(), 64, zombie.method_23321());
        play(sounds, "block.stone.step", class_3419.field_15251, skeleton.method_23317(), 64, skeleton.method_23321());
        play(sounds, "item.firecharge.use", class_3419.field_15245, 0.5, 64, 8.5);
        // Thunder at (-15, 70, 10) is about 19.1 blocks from the player at (0.5, 64, 0.5), inside
        // the 24-block range.
        play(sounds, "entity.lightning_bolt.thunder", class_3419.field_15252, -15, 70, 10);
        play(sounds, "entity.zombie.ambient", class_3419.field_15251, 40, 64, 0); // beyond 24 blocks: no indicator
        // The disc's instance is kept so it can be stopped; stopping an instance removes its
        // indicator, so no note shows for it in the frame.
        class_1109 disc = play(sounds, "music_disc.cat", class_3419.field_15247, 8, 64, 8);
        sounds.method_19753(disc);
        System.out.println("Played 6 sounds and stopped music_disc.cat; the zombie 40 blocks away is out of range.");

        class_332 hud = new class_332();
        // The invoker runs every registered HUD listener, in registration order, on this one
        // context.
        HudRenderCallback.EVENT.invoker().onHudRender(hud, new class_9779() {});
        print("HUD frame, first person, facing north", hud.drawn);

        // get(0) takes the first modmenu entrypoint and throws IndexOutOfBoundsException if none
        // is declared.
        ModMenuApi modMenu = loader.getEntrypoints("modmenu", ModMenuApi.class).get(0);
        // The parent is whatever screen is open now; the settings screen's Done puts that same
        // instance back, as the config screen test checks.
        class_437 screen = modMenu.getModConfigScreenFactory().create(client.field_1755);
        client.method_1507(screen);
        class_332 settings = new class_332();
        // The screen draws into its own fresh context, so the printed list holds only the settings
        // screen and not the HUD.
        screen.method_25394(settings, 0, 0, 0);
        print("Settings screen opened through Mod Menu", settings.drawn);
    }

    /**
     * The position is set before the entity joins the world; the generic return keeps the caller's
     * type, as for the player stored on the client.
     */
    private static <T extends class_1297> T add(class_638 world, T entity, double x, double y, double z) {
        entity.method_5814(x, y, z);
        world.method_53875(entity);
        return entity;
    }

    /**
     * Volume 1.0 and both flags false, the same shape TestGame.sound builds; the instance is
     * returned so a caller can stop it.
     */
    private static class_1109 play(class_1140 sounds, String path, class_3419 category, double x, double y, double z) {
        class_1109 sound = new class_1109(class_2960.method_60655("minecraft", path), category, 1.0f, false, false, x, y, z);
        sounds.method_4854(sound);
        return sound;
    }

    /**
     * A blank line, a header with the call count, then each recorded call through its toString.
     */
    private static void print(String title, List<class_332.Drawn> drawn) {
        System.out.println();
        System.out.println("== " + title + " (" + drawn.size() + " calls) ==");
        drawn.forEach(System.out::println);
    }
}
