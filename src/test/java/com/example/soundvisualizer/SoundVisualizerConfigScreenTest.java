/*
 * Checks the settings screen as reached through the modmenu entrypoint. open builds the screen
 * with a chat screen as parent and sets it as the client's screen, and draw renders it onto a
 * fresh recording context. click finds a widget by label prefix and sends a left click to the
 * screen. The tests read back the drawn texts and textures, the static fields of
 * SoundVisualizerConfig, and the HUD frame that follows; reset before each test restores the
 * defaults and en_us.
 */
package com.example.soundvisualizer;

import static com.example.soundvisualizer.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3419;
import net.minecraft.class_408;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SoundVisualizerConfigScreenTest {
    /**
     * Done must bring this same instance back as the client's screen.
     */
    private final class_437 parent = new class_408("");

    @BeforeEach
    void setUp() throws Exception {
        reset();
    }

    /** Opened as Mod Menu does: the modmenu entrypoint's factory, given the parent, then set as the game's screen. */
    private class_437 open() {
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        class_437 screen = modMenu.getModConfigScreenFactory().create(parent);
        CLIENT.method_1507(screen);
        return screen;
    }

    /**
     * Each call renders on a new context, so the list holds only this draw.
     */
    private static List<class_332.Drawn> draw(class_437 screen) {
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        return context.drawn;
    }

    private static List<String> texts(class_437 screen) {
        return draw(screen).stream().filter(d -> d.kind().equals("text")).map(class_332.Drawn::what).toList();
    }

    /**
     * Every child is cast to class_339; the first whose text starts with the label wins, and a
     * missing label throws NoSuchElementException.
     */
    private static class_339 widget(class_437 screen, String label) {
        return screen.method_25396().stream().map(c -> (class_339) c)
                .filter(w -> w.method_25369().method_4662().startsWith(label)).findFirst().orElseThrow();
    }

    /** A left click at the given fraction of the widget's width, halfway down. */
    private static void click(class_437 screen, String label, double along) {
        class_339 w = widget(screen, label);
        // x runs from the left edge to the last pixel (width - 1), so along 1.0 hits the
        // right-most column; the assert needs the screen to report the click as handled.
        assertTrue(screen.method_25402(w.method_46426() + along * (w.method_25368() - 1), w.method_46427() + w.method_25364() / 2.0, 0));
    }

    @Test
    void modMenusFactoryOpensTheScreenWithItsTabsSlidersAndButtons() {
        // Texts in draw order: the title, the four tabs with the current one marked ●, each slider
        // and toggle with its value, then Reset and Done.
        assertEquals(List.of("Sound Visualizer 設定", "● General", "Hostile", "Friendly", "Others", "Display Size: 1.0x",
                "Max Opacity: 100%", "Center Distance: 100%", "Simple Dots: Disabled", "Reset", "Done"), texts(open()));
    }

    @Test
    void theHostileTabShowsTwelveTogglesEachWithItsLabelAndIcon() {
        class_437 screen = open();
        click(screen, "Hostile", 0.5);
        List<class_332.Drawn> drawn = draw(screen);
        // All flags start on, so each of the 12 toggles draws a check mark, a label ending ': [
        // Enabled ]' and one icon texture.
        assertEquals(12, drawn.stream().filter(d -> d.what().equals("[✔]")).count());
        assertEquals(12, drawn.stream().filter(d -> d.what().endsWith(": [ Enabled ]")).count());
        assertEquals(12, drawn.stream().filter(d -> d.kind().equals("texture")).count());
        assertTrue(texts(screen).contains("● Hostile"));
    }

    @Test
    void aToggleFlipsItsFlagAndLabelAndTheNextHudFrameFollowsTheScreen() {
        spawn(new class_1588(class_1299.field_6051), 8.5, 64, 0.5);
        play("entity.zombie.ambient", class_3419.field_15251, 8.5, 64, 0.5);
        class_437 screen = open();
        click(screen, "Simple Dots", 0.5);
        // reset left useSimpleCircles false, so one click turns it on.
        assertTrue(SoundVisualizerConfig.useSimpleCircles);
        assertTrue(texts(screen).contains("Simple Dots: Enabled"));
        click(screen, "Done", 0.5);
        // Done and a cleared screen are needed before a frame, since other screens hide the
        // indicators.
        CLIENT.method_1507(null);
        List<class_332.Drawn> hud = frame();
        assertTrue(textures(hud, "textures/entity/zombie/zombie.png").isEmpty());
        // With simple dots the zombie icon is gone and a 6 px wide fill is drawn instead.
        assertTrue(hud.stream().anyMatch(d -> d.kind().equals("fill") && d.width() == 6));

        screen = open();
        click(screen, "Hostile", 0.5);
        // (77, 73) hits the first toggle on the Hostile tab; with the zombie voice off, the next
        // frame has no arrow.
        screen.method_25402(60 + 17, 65 + 8, 0); // the first toggle: Zombie Voice
        assertFalse(SoundVisualizerConfig.showZombieVoice);
        assertTrue(texts(screen).contains("Zombie Voice: [ Disabled ]"));
        CLIENT.method_1507(null);
        assertTrue(arrows(frame()).isEmpty());
    }

    @Test
    void slidersSetTheirValuesResetRestoresThemAndDoneReturnsToTheParent() {
        class_437 screen = open();
        // Slider ends: full right gives 2.0x size and 150% distance, full left gives 20% opacity.
        click(screen, "Display Size", 1.0);
        click(screen, "Max Opacity", 0.0);
        click(screen, "Center Distance", 1.0);
        assertEquals(2.0f, SoundVisualizerConfig.sizeScale);
        assertEquals(0.2f, SoundVisualizerConfig.maxOpacity, 1e-6);
        assertEquals(1.5f, SoundVisualizerConfig.centerOffset);
        assertTrue(texts(screen).containsAll(List.of("Display Size: 2.0x", "Max Opacity: 20%", "Center Distance: 150%")));

        // Reset puts all three back to 1.0, and the labels follow at once.
        click(screen, "Reset", 0.5);
        assertEquals(List.of(1.0f, 1.0f, 1.0f), List.of(SoundVisualizerConfig.sizeScale, SoundVisualizerConfig.maxOpacity, SoundVisualizerConfig.centerOffset));
        assertTrue(texts(screen).contains("Display Size: 1.0x"));
        click(screen, "Done", 0.5);
        // Done set the client's screen back to the very parent instance.
        assertSame(parent, CLIENT.field_1755);
    }

    @Test
    void japaneseLabelsWithJaJp() {
        // The language is switched before opening, so the screen is built with Japanese labels;
        // reset sets en_us back.
        CLIENT.method_1526().method_4667("ja_jp");
        List<String> texts = texts(open());
        assertTrue(texts.containsAll(List.of("● 一般設定", "敵対モブ", "友好モブ", "その他設定", "表示サイズ: 1.0x", "簡易ドット表示: 無効", "リセット", "完了")));
    }

    @Test
    void theOthersTabCropsEachIconFromASheetOfItsOwnSize() {
        class_437 screen = open();
        click(screen, "Others", 0.5);
        // For each texture draw, the file name plus the sheet size passed with it; note.png is 8x8
        // and conduit_power.png 18x18, the rest 16x16.
        List<String> sheets = draw(screen).stream().filter(d -> d.kind().equals("texture"))
                .map(d -> d.what().substring(d.what().lastIndexOf('/') + 1) + " " + d.textureWidth() + "x" + d.textureHeight()).toList();
        assertEquals(List.of("minecart.png 16x16", "campfire.png 16x16", "note.png 8x8", "conduit_power.png 18x18",
                "arrow.png 16x16", "barrier.png 16x16", "iron_pickaxe.png 16x16"), sheets);
    }
}
