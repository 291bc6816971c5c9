/*
 * Global settings held as plain static fields with their defaults: appearance values and
 * per-source visibility toggles. Nothing here loads, saves, validates or bounds them, so any code
 * that writes a value is responsible for keeping it in a usable range, and every reader sees the
 * same shared state. All visibility toggles start true and useSimpleCircles starts false, so every
 * sound kind shows until a user turns it off.
 */
package com.example.soundvisualizer;

public class SoundVisualizerConfig {
    public static float sizeScale = 1.0f;
    public static float maxOpacity = 1.0f;
    public static float centerOffset = 1.0f;
    public static boolean useSimpleCircles = false;

    // Mob Visibility
    public static boolean showZombieVoice = true;
    /**
     * Each mob below has a separate voice toggle and step toggle.
     */
    public static boolean showZombieStep = true;
    public static boolean showSkeletonVoice = true;
    public static boolean showSkeletonStep = true;
    public static boolean showCreeperVoice = true;
    public static boolean showCreeperStep = true;
    public static boolean showSpiderVoice = true;
    public static boolean showSpiderStep = true;
    public static boolean showEndermanVoice = true;
    public static boolean showEndermanStep = true;
    public static boolean showWitchVoice = true;
    public static boolean showWitchStep = true;
    public static boolean showSlimeVoice = true;
    public static boolean showSlimeStep = true;
    public static boolean showWardenVoice = true;
    public static boolean showWardenStep = true;

    /**
     * Sources from here on have a single toggle each, with no voice and step split.
     */
    public static boolean showCow = true;
    public static boolean showSheep = true;
    public static boolean showPig = true;
    public static boolean showChicken = true;
    public static boolean showVillager = true;
    public static boolean showGolem = true;
    public static boolean showFox = true;
    public static boolean showDolphin = true;
    public static boolean showSnowGolem = true;
    public static boolean showStrider = true;
    public static boolean showWolf = true;
    public static boolean showCat = true;
    public static boolean showStray = true;
    public static boolean showPiglin = true;
    public static boolean showBee = true;
    public static boolean showMinecart = true;

    // General Categories
    public static boolean showFire = true;
    public static boolean showMusic = true;
    public static boolean showWeather = true;
    public static boolean showProjectiles = true;
    public static boolean showDamage = true;
    public static boolean showBlocks = true;
}
