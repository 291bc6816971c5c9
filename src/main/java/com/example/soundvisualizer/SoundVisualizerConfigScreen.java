/*
 * Builds a tabbed settings screen that reads and writes the static fields of SoundVisualizerConfig
 * directly, with no copy kept on the screen. method_25426 builds the widgets for the tab stored in
 * currentTab. Every tab button, toggle and Reset changes state and then calls method_41843, and
 * the new button text is computed when method_25426 runs again. method_25394 paints a dark
 * backdrop and a bordered box, then an icon and a text label beside each toggle. drawRow gets each
 * icon's sheet path from getTexture and its cut-out rectangle and sheet size from the
 * getU/getV/getUW/getVH/getTW/getTH switches, all keyed by the same string.
 */
package com.example.soundvisualizer;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * The settings screen itself; the only state it keeps is the tab index, the screen to return to
 * and the language flag.
 */
public class SoundVisualizerConfigScreen extends class_437 {
    /**
     * Screen handed to field_22787.method_1507 by the Done button. It is stored as given and may
     * be null.
     */
    private final class_437 parent;
    /**
     * This field outlives each rebuild because method_25426 reads it to decide which widgets to
     * create. Values outside 0 to 3 give only the tab row, Reset and Done.
     */
    private int currentTab = 0; // 0: 一般, 1: 敵対, 2: 友好, 3: その他
    /**
     * Set once in the constructor, so a language change made while this screen exists does not
     * switch its strings.
     */
    private final boolean jp;

    /**
     * The title passed to super is the same fixed mixed-language string in both languages; only
     * the widget and row text follow jp.
     */
    protected SoundVisualizerConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Sound Visualizer 設定"));
        this.parent = parent;
        // Exact, case-sensitive match on the language code string; any other code, including other
        // Japanese variants, selects English.
        String lang = class_310.method_1551().method_1526().method_4669();
        this.jp = lang.equals("ja_jp");
    }

    /**
     * Builds the text drawn beside a toggle, for example "Cow Display: [ Enabled ]", or the
     * bracketed Japanese form when jp is set. The name is shown as given.
     */
    private String rowLabel(String name, boolean enabled) {
        if (jp) return name + ": " + (enabled ? "【 有効 】" : "【 無効 】");
        return name + ": " + (enabled ? "[ Enabled ]" : "[ Disabled ]");
    }
    
    /**
     * Slider that keeps no config value of its own: it reports its number through two callbacks.
     * setter writes the number back to SoundVisualizerConfig and labelFactory turns the same
     * number into the slider's text. Callers pass a value already mapped into the slider's own
     * range by the inverse of the formula in their setter.
     */
    private static class ConfigSlider extends class_357 {
        private final Consumer<Double> setter;
        private final Function<Double, String> labelFactory;

        /**
         * The base is built with empty text, and method_25346 is then called so the first label
         * comes from labelFactory and the starting value. Without that call the slider would show
         * blank text until its first label update.
         */
        public ConfigSlider(int x, int y, int width, int height, double value, Consumer<Double> setter, Function<Double, String> labelFactory) {
            super(x, y, width, height, class_2561.method_43470(""), value);
            this.setter = setter;
            this.labelFactory = labelFactory;
            this.method_25346();
        }

        /**
         * Recomputes the label from field_22753 each time it is called, so the text follows the
         * number held in that field.
         */
        @Override protected void method_25346() { this.method_25355(class_2561.method_43470(labelFactory.apply(field_22753))); }
        /**
         * Forwards field_22753 to setter, which writes the mapped value straight into the static
         * config field.
         */
        @Override protected void method_25344() { setter.accept(field_22753); }
    }

    /**
     * Lays out the four tab buttons, the current tab's controls, and Reset and Done. Each
     * control's text reads the config at build time. That is why each click handler calls
     * method_41843 after changing state, rather than editing a label in place.
     */
    @Override
    protected void method_25426() {
        int buttonWidth = 180;
        // The two columns start 180 px left of centre and 10 px right of it. With 180-wide
        // controls they meet near the centre with a 10 px gap.
        int leftColX = this.field_22789 / 2 - 180;
        int rightColX = this.field_22789 / 2 + 10;
        
        int tabWidth = 90;
        int tabY = 32;
        // Centres the four 90-wide tabs: they run from width/2 − 180 to width/2 + 180. On a
        // 640-wide screen that is 140 to 500.
        int tabStartX = this.field_22789 / 2 - (tabWidth * 4) / 2;
        // The tab whose index equals currentTab gets a "● " prefix. Clicking any tab stores its
        // index and triggers the rebuild.
        this.method_37063(class_4185.method_46430(class_2561.method_43470((currentTab == 0 ? "● " : "") + (jp ? "一般設定" : "General")), b -> { currentTab = 0; this.method_41843(); }).method_46434(tabStartX, tabY, tabWidth, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470((currentTab == 1 ? "● " : "") + (jp ? "敵対モブ" : "Hostile")), b -> { currentTab = 1; this.method_41843(); }).method_46434(tabStartX + tabWidth, tabY, tabWidth, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470((currentTab == 2 ? "● " : "") + (jp ? "友好モブ" : "Friendly")), b -> { currentTab = 2; this.method_41843(); }).method_46434(tabStartX + tabWidth * 2, tabY, tabWidth, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470((currentTab == 3 ? "● " : "") + (jp ? "その他設定" : "Others")), b -> { currentTab = 3; this.method_41843(); }).method_46434(tabStartX + tabWidth * 3, tabY, tabWidth, 20).method_46431());

        // boxY must match the 56 used in method_25394, so controls sit 9 px below the top edge of
        // the painted box.
        int boxY = 56;
        int colYStart = boxY + 9;
        // Toggle buttons are only 35 px wide. drawRow puts the icon at colX + 36, just right of
        // the button, and the label at colX + 52.
        int toggleWidth = 35;
        
        if (currentTab == 0) {
            // Maps sizeScale from 0.5–2.0 onto 0–1, the inverse of the setter's 0.5 + val × 1.5.
            // For example, 1.0 gives (1.0 − 0.5)/1.5 ≈ 0.333, and the label shows "1.0x".
            double sizeVal = (SoundVisualizerConfig.sizeScale - 0.5f) / 1.5f;
            this.method_37063(new ConfigSlider(leftColX, colYStart, buttonWidth, 20, sizeVal, val -> SoundVisualizerConfig.sizeScale = (float)(0.5 + val * 1.5), val -> (jp ? "表示サイズ: " : "Display Size: ") + String.format("%.1fx", 0.5 + val * 1.5)));
            // maxOpacity spans 0.2–1.0. A stored 1.0 maps to slider 1.0 and shows "100%"; a stored
            // 0.6 maps to 0.5 and shows "60%".
            double opVal = (SoundVisualizerConfig.maxOpacity - 0.2f) / 0.8f;
            this.method_37063(new ConfigSlider(leftColX, colYStart + 26, buttonWidth, 20, opVal, val -> SoundVisualizerConfig.maxOpacity = (float)(0.2 + val * 0.8), val -> (jp ? "最大不透明度: " : "Max Opacity: ") + String.format("%.0f%%", (0.2 + val * 0.8) * 100)));
            // centerOffset spans 0.5–1.5 with a unit scale, so the slider value is just the offset
            // minus 0.5. For example, 1.0 gives 0.5, shown as "100%".
            double offsetVal = (SoundVisualizerConfig.centerOffset - 0.5f) / 1.0f;
            this.method_37063(new ConfigSlider(leftColX, colYStart + 52, buttonWidth, 20, offsetVal, val -> SoundVisualizerConfig.centerOffset = (float)(0.5 + val * 1.0), val -> (jp ? "中心からの距離: " : "Center Distance: ") + String.format("%.0f%%", (0.5 + val * 1.0) * 100)));
            // Placed under the three sliders at 26 px steps. Its text shows the flag's state when
            // the button was built, and clicking flips the flag and rebuilds.
            this.method_37063(class_4185.method_46430(class_2561.method_43470(jp ? "簡易ドット表示: " + (SoundVisualizerConfig.useSimpleCircles ? "有効" : "無効") : "Simple Dots: " + (SoundVisualizerConfig.useSimpleCircles ? "Enabled" : "Disabled")), button -> { SoundVisualizerConfig.useSimpleCircles = !SoundVisualizerConfig.useSimpleCircles; this.method_41843(); }).method_46434(leftColX, colYStart + 78, buttonWidth, 20).method_46431());
        } 
        else if (currentTab == 1) {
            // Each hostile toggle is 16 tall on an 18 px pitch, six rows per column. The last row,
            // at +90, ends at colYStart + 106 = 171, inside the box that ends at 180. The y
            // offsets here must match the drawRow offsets in method_25394, or labels and buttons
            // drift apart.
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showZombieVoice ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showZombieVoice = !SoundVisualizerConfig.showZombieVoice; this.method_41843(); }).method_46434(leftColX, colYStart, toggleWidth, 16).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showZombieStep ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showZombieStep = !SoundVisualizerConfig.showZombieStep; this.method_41843(); }).method_46434(leftColX, colYStart + 18, toggleWidth, 16).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showSkeletonVoice ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showSkeletonVoice = !SoundVisualizerConfig.showSkeletonVoice; this.method_41843(); }).method_46434(leftColX, colYStart + 36, toggleWidth, 16).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showSkeletonStep ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showSkeletonStep = !SoundVisualizerConfig.showSkeletonStep; this.method_41843(); }).method_46434(leftColX, colYStart + 54, toggleWidth, 16).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showStray ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showStray = !SoundVisualizerConfig.showStray; this.method_41843(); }).method_46434(leftColX, colYStart + 72, toggleWidth, 16).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showPiglin ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showPiglin = !SoundVisualizerConfig.showPiglin; this.method_41843(); }).method_46434(leftColX, colYStart + 90, toggleWidth, 16).method_46431());

            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showCreeperVoice ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showCreeperVoice = !SoundVisualizerConfig.showCreeperVoice; this.method_41843(); }).method_46434(rightColX, colYStart, toggleWidth, 16).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showCreeperStep ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showCreeperStep = !SoundVisualizerConfig.showCreeperStep; this.method_41843(); }).method_46434(rightColX, colYStart + 18, toggleWidth, 16).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showSpiderVoice ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showSpiderVoice = !SoundVisualizerConfig.showSpiderVoice; this.method_41843(); }).method_46434(rightColX, colYStart + 36, toggleWidth, 16).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showSpiderStep ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showSpiderStep = !SoundVisualizerConfig.showSpiderStep; this.method_41843(); }).method_46434(rightColX, colYStart + 54, toggleWidth, 16).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showEndermanVoice ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showEndermanVoice = !SoundVisualizerConfig.showEndermanVoice; this.method_41843(); }).method_46434(rightColX, colYStart + 72, toggleWidth, 16).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showWitchVoice ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showWitchVoice = !SoundVisualizerConfig.showWitchVoice; this.method_41843(); }).method_46434(rightColX, colYStart + 90, toggleWidth, 16).method_46431());
        }
        else if (currentTab == 2) {
            // Friendly rows use a 16 px pitch with 14-tall buttons so that seven rows fit on the
            // left. Bee at +96 ends at 65 + 110 = 175.
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showCow ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showCow = !SoundVisualizerConfig.showCow; this.method_41843(); }).method_46434(leftColX, colYStart, toggleWidth, 14).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showSheep ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showSheep = !SoundVisualizerConfig.showSheep; this.method_41843(); }).method_46434(leftColX, colYStart + 16, toggleWidth, 14).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showPig ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showPig = !SoundVisualizerConfig.showPig; this.method_41843(); }).method_46434(leftColX, colYStart + 32, toggleWidth, 14).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showFox ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showFox = !SoundVisualizerConfig.showFox; this.method_41843(); }).method_46434(leftColX, colYStart + 48, toggleWidth, 14).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showDolphin ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showDolphin = !SoundVisualizerConfig.showDolphin; this.method_41843(); }).method_46434(leftColX, colYStart + 64, toggleWidth, 14).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showWolf ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showWolf = !SoundVisualizerConfig.showWolf; this.method_41843(); }).method_46434(leftColX, colYStart + 80, toggleWidth, 14).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showBee ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showBee = !SoundVisualizerConfig.showBee; this.method_41843(); }).method_46434(leftColX, colYStart + 96, toggleWidth, 14).method_46431());

            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showChicken ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showChicken = !SoundVisualizerConfig.showChicken; this.method_41843(); }).method_46434(rightColX, colYStart, toggleWidth, 14).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showVillager ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showVillager = !SoundVisualizerConfig.showVillager; this.method_41843(); }).method_46434(rightColX, colYStart + 16, toggleWidth, 14).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showGolem ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showGolem = !SoundVisualizerConfig.showGolem; this.method_41843(); }).method_46434(rightColX, colYStart + 32, toggleWidth, 14).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showSnowGolem ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showSnowGolem = !SoundVisualizerConfig.showSnowGolem; this.method_41843(); }).method_46434(rightColX, colYStart + 48, toggleWidth, 14).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showStrider ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showStrider = !SoundVisualizerConfig.showStrider; this.method_41843(); }).method_46434(rightColX, colYStart + 64, toggleWidth, 14).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showCat ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showCat = !SoundVisualizerConfig.showCat; this.method_41843(); }).method_46434(rightColX, colYStart + 80, toggleWidth, 14).method_46431());
        }
        else if (currentTab == 3) {
            // Others rows use a 22 px pitch with 18-tall buttons. Three rows per column, then a
            // fourth row on the left at +66.
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showMinecart ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showMinecart = !SoundVisualizerConfig.showMinecart; this.method_41843(); }).method_46434(leftColX, colYStart, toggleWidth, 18).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showFire ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showFire = !SoundVisualizerConfig.showFire; this.method_41843(); }).method_46434(leftColX, colYStart + 22, toggleWidth, 18).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showMusic ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showMusic = !SoundVisualizerConfig.showMusic; this.method_41843(); }).method_46434(leftColX, colYStart + 44, toggleWidth, 18).method_46431());
            
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showWeather ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showWeather = !SoundVisualizerConfig.showWeather; this.method_41843(); }).method_46434(rightColX, colYStart, toggleWidth, 18).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showProjectiles ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showProjectiles = !SoundVisualizerConfig.showProjectiles; this.method_41843(); }).method_46434(rightColX, colYStart + 22, toggleWidth, 18).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showDamage ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showDamage = !SoundVisualizerConfig.showDamage; this.method_41843(); }).method_46434(rightColX, colYStart + 44, toggleWidth, 18).method_46431());

            // Added after the right column but placed on the left at +66. Its drawRow key "blocks"
            // has no getTexture case, so its icon comes from the default path.
            this.method_37063(class_4185.method_46430(class_2561.method_43470(SoundVisualizerConfig.showBlocks ? "[✔]" : "[  ]"), b -> { SoundVisualizerConfig.showBlocks = !SoundVisualizerConfig.showBlocks; this.method_41843(); }).method_46434(leftColX, colYStart + 66, toggleWidth, 18).method_46431());
        }

        // Sets only the three slider fields back to 1.0. The toggles and Simple Dots keep their
        // values. The rebuild then recreates the sliders from the new values: size slider at
        // 0.333, opacity at 1.0, offset at 0.5.
        this.method_37063(class_4185.method_46430(class_2561.method_43470(jp ? "リセット" : "Reset"), button -> {
            SoundVisualizerConfig.sizeScale = 1.0f; SoundVisualizerConfig.maxOpacity = 1.0f; SoundVisualizerConfig.centerOffset = 1.0f; this.method_41843();
        }).method_46434(this.field_22789 / 2 + 100, this.field_22790 - 40, 80, 20).method_46431());   
        // Sits at the left column's x, 40 px above the bottom edge. Nothing happens when
        // field_22787 is null.
        this.method_37063(class_4185.method_46430(class_2561.method_43470(jp ? "完了" : "Done"), button -> { if(this.field_22787 != null) this.field_22787.method_1507(parent); }).method_46434(this.field_22789 / 2 - 180, this.field_22790 - 40, 80, 20).method_46431());   
    }

    /**
     * Drawing order matters: backdrop first, then the box, then icons and labels, then super, so
     * anything super draws lands on top of the painted layers.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Covers the whole screen with a mostly opaque dark fill (alpha 0xD0) before anything else
        // is drawn.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xD0101010);
        // Title text centred horizontally at y = 15, above the tab row at y = 32.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFFFF);
        
        // The 380 px box is 20 px wider than the two columns (360 px) and so overhangs them by 10
        // px on each side. Its top must stay equal to boxY in method_25426.
        int boxWidth = 380, boxHeight = 124, boxX = this.field_22789 / 2 - boxWidth / 2, boxY = 56;
        context.method_25294(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xE0050505);
        // Top and bottom border lines, each 1 px tall and the full box width.
        context.method_25294(boxX, boxY, boxX + boxWidth, boxY + 1, 0xFF444444); context.method_25294(boxX, boxY + boxHeight - 1, boxX + boxWidth, boxY + boxHeight, 0xFF444444);
        // Left and right border lines run from boxY + 1 to boxY + boxHeight − 1, so they meet the
        // top and bottom lines without drawing the corners twice.
        context.method_25294(boxX, boxY + 1, boxX + 1, boxY + boxHeight - 1, 0xFF444444); context.method_25294(boxX + boxWidth - 1, boxY + 1, boxX + boxWidth, boxY + boxHeight - 1, 0xFF444444);

        // Repeats the column positions from method_25426; both places must change together.
        int colYStart = boxY + 9, leftColX = this.field_22789 / 2 - 180, rightColX = this.field_22789 / 2 + 10;
        
        // Tab 0 has no branch here because its sliders and button carry their own text. The other
        // tabs draw one icon and label per toggle, using the key that picks the icon.
        if (currentTab == 1) {
            drawRow(context, leftColX, colYStart, "zombie", rowLabel(jp ? "ゾンビの声" : "Zombie Voice", SoundVisualizerConfig.showZombieVoice));
            drawRow(context, leftColX, colYStart + 18, "zombie", rowLabel(jp ? "ゾンビの足音" : "Zombie Steps", SoundVisualizerConfig.showZombieStep));
            drawRow(context, leftColX, colYStart + 36, "skeleton", rowLabel(jp ? "スケの声" : "Skeleton Voice", SoundVisualizerConfig.showSkeletonVoice));
            drawRow(context, leftColX, colYStart + 54, "skeleton", rowLabel(jp ? "スケの足音" : "Skeleton Steps", SoundVisualizerConfig.showSkeletonStep));
            drawRow(context, leftColX, colYStart + 72, "stray", rowLabel(jp ? "ストレイ表示" : "Stray Display", SoundVisualizerConfig.showStray));
            drawRow(context, leftColX, colYStart + 90, "piglin", rowLabel(jp ? "ピグリン表示" : "Piglin Display", SoundVisualizerConfig.showPiglin));

            drawRow(context, rightColX, colYStart, "creeper", rowLabel(jp ? "クリーパー声" : "Creeper Voice", SoundVisualizerConfig.showCreeperVoice));
            drawRow(context, rightColX, colYStart + 18, "creeper", rowLabel(jp ? "クリーパー足音" : "Creeper Steps", SoundVisualizerConfig.showCreeperStep));
            drawRow(context, rightColX, colYStart + 36, "spider", rowLabel(jp ? "クモの声" : "Spider Voice", SoundVisualizerConfig.showSpiderVoice));
            drawRow(context, rightColX, colYStart + 54, "spider", rowLabel(jp ? "クモの足音" : "Spider Steps", SoundVisualizerConfig.showSpiderStep));
            drawRow(context, rightColX, colYStart + 72, "enderman", rowLabel(jp ? "エンダーマン" : "Enderman", SoundVisualizerConfig.showEndermanVoice));
            drawRow(context, rightColX, colYStart + 90, "witch", rowLabel(jp ? "ウィッチ" : "Witch", SoundVisualizerConfig.showWitchVoice));
        } 
        else if (currentTab == 2) {
            drawRow(context, leftColX, colYStart, "cow", rowLabel(jp ? "牛表示" : "Cow Display", SoundVisualizerConfig.showCow));
            drawRow(context, leftColX, colYStart + 16, "sheep", rowLabel(jp ? "羊表示" : "Sheep Display", SoundVisualizerConfig.showSheep));
            drawRow(context, leftColX, colYStart + 32, "pig", rowLabel(jp ? "豚表示" : "Pig Display", SoundVisualizerConfig.showPig));
            drawRow(context, leftColX, colYStart + 48, "fox", rowLabel(jp ? "キツネ表示" : "Fox Display", SoundVisualizerConfig.showFox));
            drawRow(context, leftColX, colYStart + 64, "dolphin", rowLabel(jp ? "イルカ表示" : "Dolphin Display", SoundVisualizerConfig.showDolphin));
            drawRow(context, leftColX, colYStart + 80, "wolf", rowLabel(jp ? "オオカミ表示" : "Wolf Display", SoundVisualizerConfig.showWolf));
            drawRow(context, leftColX, colYStart + 96, "bee", rowLabel(jp ? "ハチ表示" : "Bee Display", SoundVisualizerConfig.showBee));

            drawRow(context, rightColX, colYStart, "chicken", rowLabel(jp ? "ニワトリ表示" : "Chicken Display", SoundVisualizerConfig.showChicken));
            drawRow(context, rightColX, colYStart + 16, "villager", rowLabel(jp ? "村人表示" : "Villager Display", SoundVisualizerConfig.showVillager));
            drawRow(context, rightColX, colYStart + 32, "iron_golem", rowLabel(jp ? "ゴーレム表示" : "Golem Display", SoundVisualizerConfig.showGolem));
            drawRow(context, rightColX, colYStart + 48, "snow_golem", rowLabel(jp ? "スノゴレ表示" : "Snow Golem", SoundVisualizerConfig.showSnowGolem));
            drawRow(context, rightColX, colYStart + 64, "strider", rowLabel(jp ? "ストライダー" : "Strider", SoundVisualizerConfig.showStrider));
            drawRow(context, rightColX, colYStart + 80, "cat", rowLabel(jp ? "猫表示" : "Cat Display", SoundVisualizerConfig.showCat));
        }
        else if (currentTab == 3) {
            drawRow(context, leftColX, colYStart, "minecart", rowLabel(jp ? "トロッコ表示" : "Minecart Display", SoundVisualizerConfig.showMinecart));
            drawRow(context, leftColX, colYStart + 22, "fire", rowLabel(jp ? "炎の音" : "Fire Sound", SoundVisualizerConfig.showFire));
            drawRow(context, leftColX, colYStart + 44, "music", rowLabel(jp ? "音符・音楽" : "Notes / Music", SoundVisualizerConfig.showMusic));

            drawRow(context, rightColX, colYStart, "weather", rowLabel(jp ? "雷・嵐" : "Weather / Storm", SoundVisualizerConfig.showWeather));
            drawRow(context, rightColX, colYStart + 22, "projectiles", rowLabel(jp ? "投射物(矢・槍)" : "Projectiles", SoundVisualizerConfig.showProjectiles));
            drawRow(context, rightColX, colYStart + 44, "damage", rowLabel(jp ? "被弾アーク" : "Damage Arc", SoundVisualizerConfig.showDamage));

            // Drawn at the same left-column offset (+66) as its toggle in method_25426.
            drawRow(context, leftColX, colYStart + 66, "blocks", rowLabel(jp ? "他ブロック音" : "Other Blocks", SoundVisualizerConfig.showBlocks));
        }

        // Called after the custom layers, so whatever super draws ends up over the backdrop, box
        // and rows.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Collects all six geometry values from the per-key switches for one key, so an icon's sheet,
     * cut-out and sheet size always come from the same key.
     */
    private void drawRow(class_332 context, int colX, int y, String mobKey, String label) {
        class_2960 texture = getTexture(mobKey);
        float u = getU(mobKey); float v = getV(mobKey); int uw = getUW(mobKey); int vh = getVH(mobKey); int tw = getTW(mobKey); int th = getTH(mobKey);
        
        // The icon is fixed at 12×12 on screen, 2 px below the row top. The uw × vh region sampled
        // at (u, v) comes from a tw × th sheet. For cow that is an 8×8 region at (6, 6) on a 64×64
        // sheet.
        context.method_25302(class_10799.field_56883, texture, colX + 36, y + 2, u, v, 12, 12, uw, vh, tw, th);
        // Label goes 16 px right of the icon's left edge and 4 px below the row top, in opaque
        // white; false is passed as the last argument.
        context.method_51433(this.field_22793, label, colX + 52, y + 4, 0xFFFFFFFF, false);
    }

    /**
     * Maps a key to a path in the "minecraft" namespace. Any key without a case, such as "blocks",
     * falls to the default icon path.
     */
    private class_2960 getTexture(String mobKey) {
        String path = switch (mobKey) {
            case "zombie" -> "textures/entity/zombie/zombie.png";
            case "skeleton" -> "textures/entity/skeleton/skeleton.png";
            case "creeper" -> "textures/entity/creeper/creeper.png";
            case "spider" -> "textures/entity/spider/spider.png";
            case "enderman" -> "textures/entity/enderman/enderman.png";
            case "witch" -> "textures/entity/witch.png";
            case "slime" -> "textures/entity/slime/slime.png";
            case "warden" -> "textures/entity/warden/warden.png";
            case "stray" -> "textures/entity/skeleton/stray.png";
            case "piglin" -> "textures/entity/piglin/piglin.png";
            
            case "cow" -> "textures/entity/cow/temperate_cow.png";
            case "sheep" -> "textures/entity/sheep/sheep.png";
            case "pig" -> "textures/entity/pig/temperate_pig.png";
            case "chicken" -> "textures/entity/chicken/temperate_chicken.png";
            case "frog" -> "textures/entity/frog/temperate_frog.png";
            case "villager" -> "textures/entity/villager/villager.png";
            case "iron_golem" -> "textures/entity/iron_golem/iron_golem.png";
            
            case "fox" -> "textures/entity/fox/fox.png";
            // Starts from a fallback path and switches only if the client and its resource manager
            // exist and method_14486 reports the alternative resource present. If the client is
            // not available, the fallback is used unchanged.
            case "dolphin" -> {
                String texPath = "textures/entity/dolphin.png";
                class_310 client = class_310.method_1551();
                if (client != null && client.method_1478() != null) {
                    class_2960 opt = class_2960.method_60655("minecraft", "textures/entity/dolphin/dolphin.png");
                    if (client.method_1478().method_14486(opt).isPresent()) {
                        texPath = "textures/entity/dolphin/dolphin.png";
                    }
                }
                yield texPath;
            }
            // Probes two alternatives in order. "snowman.png" wins if present, then
            // "snow_golem/snow_golem.png", and otherwise the initial "snow_golem.png" path is
            // kept.
            case "snow_golem" -> {
                String texPath = "textures/entity/snow_golem.png";
                class_310 client = class_310.method_1551();
                if (client != null && client.method_1478() != null) {
                    class_2960 opt1 = class_2960.method_60655("minecraft", "textures/entity/snowman.png");
                    class_2960 opt2 = class_2960.method_60655("minecraft", "textures/entity/snow_golem/snow_golem.png");
                    if (client.method_1478().method_14486(opt1).isPresent()) {
                        texPath = "textures/entity/snowman.png";
                    } else if (client.method_1478().method_14486(opt2).isPresent()) {
                        texPath = "textures/entity/snow_golem/snow_golem.png";
                    }
                }
                yield texPath;
            }
            case "strider" -> "textures/entity/strider/strider.png";
            // Uses the pale wolf sheet when it is present and otherwise the plain one. Both share
            // the same geometry in the switches below, for example u = v = 4 and a 6×6 region on a
            // 64×64 sheet.
            case "wolf" -> {
                String texPath = "textures/entity/wolf/wolf.png";
                class_310 client = class_310.method_1551();
                if (client != null && client.method_1478() != null) {
                    class_2960 opt = class_2960.method_60655("minecraft", "textures/entity/wolf/wolf_pale.png");
                    if (client.method_1478().method_14486(opt).isPresent()) {
                        texPath = "textures/entity/wolf/wolf_pale.png";
                    }
                }
                yield texPath;
            }
            case "cat" -> "textures/entity/cat/all_black.png";
            case "bee" -> "textures/entity/bee/bee.png";

            case "minecart" -> "textures/item/minecart.png";
            case "fire" -> "textures/item/campfire.png";
            case "music" -> "textures/particle/note.png";
            case "weather" -> "textures/mob_effect/conduit_power.png";
            case "projectiles" -> "textures/item/arrow.png";
            case "damage" -> "textures/item/barrier.png";

            // The fallback for any unlisted key; the Others tab's "blocks" row gets this icon.
            default -> "textures/item/iron_pickaxe.png";
        };
        // Every path, including the probed ones, is resolved in the "minecraft" namespace.
        return class_2960.method_60655("minecraft", path);
    }

    // --- 頭部（Head）の切り出し位置とサイズの設定 ---
    private float getU(String mobKey) {
        // A key missing from a switch takes that switch's default, so a new key should be checked
        // in all six methods. Zombie, for example, falls to u = 8 and v = 8 here and gets an 8×8
        // region on a 64×64 sheet. Others-tab keys start at u = 0, so their whole icon is sampled.
        return switch (mobKey) { 
            case "cow" -> 6;
            case "sheep" -> 8; 
            case "wolf" -> 4; 
            case "bee" -> 10; 
            case "piglin" -> 8; 
            case "chicken" -> 3; 
            case "villager", "iron_golem", "wandering_trader" -> 8; 
            case "fox" -> 7; 
            case "dolphin" -> 0;
            case "spider" -> 40;
            case "frog" -> 22;
            case "strider" -> 16; 
            case "cat" -> 5; 
            case "pig", "slime" -> 8; 
            case "minecart", "fire", "music", "weather", "projectiles", "damage", "blocks" -> 0;
            default -> 8; 
        };
    }
    
    /**
     * Vertical start of the region. The keys are listed in a different order from getU, so lining
     * up a mob's values means searching by key, not by position.
     */
    private float getV(String mobKey) {
        return switch (mobKey) { 
            case "cow" -> 6; 
            case "sheep" -> 8; 
            case "pig", "slime" -> 8; 
            case "wandering_trader" -> 8; 
            case "fox" -> 6; 
            case "spider" -> 12; 
            case "strider" -> 16; 
            case "wolf" -> 4; 
            case "piglin" -> 8; 
            case "cat" -> 5; 
            case "chicken" -> 3; 
            case "bee" -> 10; 
            case "frog" -> 13;
            case "dolphin" -> 6; 
            case "minecart", "fire", "music", "weather", "projectiles", "damage", "blocks" -> 0;
            default -> 8; 
        };
    }

    /**
     * Region width. Item-style keys sample 16 px, which is their whole 16×16 sheet, and music
     * samples all of its 8×8 sheet. Either way the icon is shrunk or kept to the 12 px drawn size.
     */
    private int getUW(String mobKey) {
        return switch (mobKey) { 
            case "cow" -> 8;
            case "sheep" -> 6; 
            case "wolf" -> 6; 
            case "bee" -> 7; 
            case "piglin" -> 10; 
            case "chicken" -> 4; 
            case "villager", "iron_golem", "wandering_trader" -> 8; 
            case "frog" -> 8; 
            case "fox" -> 8; 
            case "dolphin" -> 6;
            case "strider" -> 16; 
            case "cat" -> 5; 
            case "pig", "slime" -> 8; 
            case "minecart", "fire", "weather", "projectiles", "damage", "blocks" -> 16;
            case "music" -> 8; 
            default -> 8; 
        };
    }

    /**
     * Region height, paired with getUW. Villager and iron_golem take a 10-tall by 8-wide region,
     * so their icon is stretched to the square 12×12 drawn size.
     */
    private int getVH(String mobKey) {
        return switch (mobKey) { 
            case "cow" -> 8; 
            case "sheep" -> 6; 
            case "pig", "slime" -> 8; 
            case "villager", "iron_golem", "wandering_trader" -> 10; 
            case "fox" -> 6; 
            case "wolf" -> 6; 
            case "piglin" -> 8; 
            case "strider" -> 14; 
            case "cat" -> 4; 
            case "frog" -> 8; 
            case "chicken" -> 6; 
            case "bee" -> 7; 
            case "dolphin" -> 6; 
            case "minecart", "fire", "weather", "projectiles", "damage", "blocks" -> 16; 
            case "music" -> 8; 
            default -> 8; 
        };
    }

    private int getTW(String mobKey) {
        // iron_golem and piglin use 128-wide sheets and frog a 48-wide one. The Others tab's icons
        // are single-icon sheets: 16 for items, 18 for weather's effect and 8 for music; all other
        // keys use 64.
        if (mobKey.equals("iron_golem") || mobKey.equals("piglin")) return 128;
        if (mobKey.equals("frog")) return 48; 
        if (mobKey.equals("projectiles") || mobKey.equals("minecart") || mobKey.equals("fire") || mobKey.equals("damage") || mobKey.equals("blocks")) return 16; 
        if (mobKey.equals("weather")) return 18;
        if (mobKey.equals("music")) return 8; 
        return 64;
    }
    
    /**
     * Sheet height, paired with getTW. The default of 32 with getTW's default of 64 covers
     * skeleton, creeper, spider, enderman and similar keys. Spider, for example, samples an 8×8
     * region at (40, 12) on a 64×32 sheet.
     */
    private int getTH(String mobKey) {
        return switch (mobKey) { 
            // These keys keep the 64 width from getTW except piglin, which gets 128, so piglin is
            // treated as a 128×64 sheet.
            case "zombie", "villager", "wandering_trader", "cow", "pig", "dolphin", "snow_golem", "wolf", "piglin", "bee" -> 64; 
            case "iron_golem", "witch" -> 128; 
            case "frog" -> 48; 
            case "strider" -> 128; 
            case "minecart", "fire", "damage", "blocks" -> 16; 
            case "projectiles" -> 16; 
            case "music" -> 8; 
            // Weather's sheet is treated as 18×18. With u = v = 0 and a 16×16 region, only its
            // top-left 16×16 part is drawn.
            case "weather" -> 18;
            default -> 32; 
        };
    }
}
