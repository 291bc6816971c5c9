/*
 * Draws on-screen direction markers for the sounds held in SoundManagerHolder.ACTIVE_INDICATORS,
 * as a HUD render callback. Each frame, onHudRender first adds a damage marker when the player's
 * hurt counter starts, then drops expired indicators. Each remaining indicator passes through the
 * SoundVisualizerConfig toggles, has its position refreshed from a tracked entity, and has its
 * angle taken from the camera yaw. A marker is then drawn at that angle on a screen-edge rectangle
 * in first person, or on a fixed circle otherwise. getMobInfo picks the icon texture from the
 * sound path, and the category helpers supply a fallback.
 */
package com.example.soundvisualizer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_10799;
import net.minecraft.class_1297;
import net.minecraft.class_1569;
import net.minecraft.class_1676;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_408;
import net.minecraft.class_4184;
import net.minecraft.class_5498;
import net.minecraft.class_9779;

import org.joml.Matrix3x2fStack;

/**
 * One instance keeps lastHurtTime between frames, so the same instance must receive every HUD
 * callback for the damage edge detection to work.
 */
public class SoundRenderer implements HudRenderCallback {

    // ダメージ方向演出のための状態管理
    private int lastHurtTime = 0;

    /**
     * Cached reflective handles shared by all instances; each stays null when no candidate name
     * was found, and the getters then use their fallbacks.
     */
    private static Method cameraGetPosMethod = null;
    private static Method cameraGetYawMethod = null;
    private static Method tickProgressMethod = null;
    /**
     * Set true before any lookup is tried, so a failed lookup is never retried on later frames.
     */
    private static boolean reflectionInitialized = false;

    /**
     * Tries method names in a fixed order and keeps the first that exists. The tick-progress
     * search ends with a scan by name only, so the handle found there may take no arguments;
     * getTickProgress checks the parameter count before invoking it.
     */
    private static void initReflection(class_4184 camera, class_9779 counter) {
        if (reflectionInitialized) return;
        reflectionInitialized = true;
        // If both getPos and getPosition are missing, the exception is swallowed and getCameraPos
        // falls back to the player instead.
        try { cameraGetPosMethod = camera.getClass().getMethod("getPos"); }
        catch (Exception e1) { try { cameraGetPosMethod = camera.getClass().getMethod("getPosition"); } catch (Exception e2) { } }
        try { cameraGetYawMethod = camera.getClass().getMethod("getYaw"); }
        catch (Exception e1) { try { cameraGetYawMethod = camera.getClass().getMethod("getYRot"); } catch (Exception e2) { } }
        // Both named candidates are looked up with a single boolean parameter; only the
        // last-resort scan accepts any signature.
        try { tickProgressMethod = counter.getClass().getMethod("getTickProgress", boolean.class); }
        catch (Exception e1) { try { tickProgressMethod = counter.getClass().getMethod("getTickDelta", boolean.class); }
            catch (Exception e2) { for (Method m : counter.getClass().getMethods()) { if (m.getName().equals("getGameTimeDeltaTicks") || m.getName().equals("getGameTimeDelta")) { tickProgressMethod = m; break; } } } }
    }

    /**
     * Uses the reflective camera position when possible. A null handle or a failed invoke falls
     * back to the player's method_33571, and with no player to class_243.field_1353.
     */
    private class_243 getCameraPos(class_4184 camera) {
        if (cameraGetPosMethod != null) { try { return (class_243) cameraGetPosMethod.invoke(camera); } catch (Exception e) {} }
        class_310 client = class_310.method_1551();
        return client.field_1724 != null ? client.field_1724.method_33571() : class_243.field_1353;
    }

    /**
     * Same pattern as getCameraPos. The result is unboxed from Float, and with no handle and no
     * player the yaw is 0.
     */
    private float getCameraYaw(class_4184 camera) {
        if (cameraGetYawMethod != null) { try { return (Float) cameraGetYawMethod.invoke(camera); } catch (Exception e) {} }
        class_310 client = class_310.method_1551();
        return client.field_1724 != null ? client.field_1724.method_36454() : 0;
    }

    /**
     * Returns 1.0f when no handle was found or the invoke throws. One-parameter handles are called
     * with true and others with no arguments.
     */
    private float getTickProgress(class_9779 counter) {
        if (tickProgressMethod != null) {
            // A handle from the name scan with more than one parameter makes the no-argument
            // invoke throw, which lands in the 1.0f fallback.
            try { if (tickProgressMethod.getParameterCount() == 1) return (Float) tickProgressMethod.invoke(counter, true);
                return (Float) tickProgressMethod.invoke(counter); } catch (Exception e) { return 1.0f; }
        }
        return 1.0f;
    }

    /**
     * Texture id in the minecraft namespace plus the tint and UV rectangle. The last six values
     * are passed in this order to method_25293 when the icon is drawn.
     */
    private static class MobInfo {
        public final class_2960 texture;
        public final int color;
        public final float u, v;
        public final int uWidth, vHeight;
        public final int texWidth, texHeight;

        /**
         * Only path is converted; all other arguments are stored as given, with no checks.
         */
        public MobInfo(String path, int color, float u, float v, int uWidth, int vHeight, int texWidth, int texHeight) {
            this.texture = class_2960.method_60655("minecraft", path);
            this.color = color;
            this.u = u;
            this.v = v;
            this.uWidth = uWidth;
            this.vHeight = vHeight;
            this.texWidth = texWidth;
            this.texHeight = texHeight;
        }
    }

    /**
     * Checks substrings of the sound path in order, and the first match wins, so order matters.
     * goat_horn must come before goat, firework before fire, wither_skeleton before skeleton, and
     * piglin before pig, since each later key is contained in the earlier one. Returns null when
     * nothing matches, and the caller then uses the category fallback.
     */
    private MobInfo getMobInfo(String path) {
        if (path.contains("arrow.hit") || path.contains("arrow")) return new MobInfo("textures/item/arrow.png", 0xFFFFFF, 0, 0, 16, 16, 16, 16);
        if (path.contains("trident")) return new MobInfo("textures/item/trident.png", 0x55FFFF, 0, 0, 16, 16, 16, 16);
        if (path.contains("firework_rocket") || path.contains("firework")) return new MobInfo("textures/item/firework_rocket.png", 0xFF55FF, 0, 0, 16, 16, 16, 16);
        // The same four music substrings are checked again in onHudRender for the showMusic
        // toggle, the duplicate check and isProjectileOrBlock, so all of these lists must be kept
        // in step.
        if (path.contains("note_block") || path.contains("music_disc") || path.contains("record") || path.contains("jukebox")) return new MobInfo("textures/particle/note.png", 0xFFFF55, 0, 0, 8, 8, 8, 8);
        if (path.contains("fire") || path.contains("camp_fire") || path.contains("crackle")) return new MobInfo("textures/item/campfire.png", 0xFF5500, 0, 0, 16, 16, 16, 16);
        if (path.contains("experience_orb")) return new MobInfo("textures/item/splash_potion.png", 0x385CFF, 0, 0, 16, 16, 16, 16);
        if (path.contains("generic.drink") || path.contains("potion")) return new MobInfo("textures/item/potion.png", 0x385CFF, 0, 0, 16, 16, 16, 16);
        if (path.contains("water")) return new MobInfo("textures/item/water_bucket.png", 0x385CFF, 0, 0, 16, 16, 16, 16);
        if (path.contains("lava")) return new MobInfo("textures/item/lava_bucket.png", 0xFF5500, 0, 0, 16, 16, 16, 16);
        if (path.contains("bell")) return new MobInfo("textures/item/bell.png", 0xFFFF55, 0, 0, 16, 16, 16, 16);
        if (path.contains("goat_horn")) return new MobInfo("textures/item/goat_horn.png", 0xDFDFDF, 0, 0, 16, 16, 16, 16);

        // Hostile mobs share the red tint 0xFF3333 and a UV rectangle picked per texture layout.
        if (path.contains("husk")) return new MobInfo("textures/entity/zombie/husk.png", 0xFF3333, 8, 8, 8, 8, 64, 64); 
        if (path.contains("drowned")) return new MobInfo("textures/entity/zombie/drowned.png", 0xFF3333, 8, 8, 8, 8, 64, 64); 
        if (path.contains("wither_skeleton")) return new MobInfo("textures/entity/skeleton/wither_skeleton.png", 0xFF3333, 8, 8, 8, 8, 64, 32);
        if (path.contains("stray")) return new MobInfo("textures/entity/skeleton/stray.png", 0xFF3333, 8, 8, 8, 8, 64, 64);
        if (path.contains("zombie")) return new MobInfo("textures/entity/zombie/zombie.png", 0xFF3333, 8, 8, 8, 8, 64, 64);
        if (path.contains("skeleton")) return new MobInfo("textures/entity/skeleton/skeleton.png", 0xFF3333, 8, 8, 8, 8, 64, 32);
        if (path.contains("creeper")) return new MobInfo("textures/entity/creeper/creeper.png", 0xFF3333, 8, 8, 8, 8, 64, 32);
        if (path.contains("spider")) return new MobInfo("textures/entity/spider/spider.png", 0xFF3333, 40, 12, 8, 8, 64, 32);
        if (path.contains("enderman")) return new MobInfo("textures/entity/enderman/enderman.png", 0xFF3333, 8, 8, 8, 8, 64, 32);
        if (path.contains("witch")) return new MobInfo("textures/entity/witch.png", 0xFF3333, 8, 8, 8, 10, 64, 128); 
        if (path.contains("slime")) return new MobInfo("textures/entity/slime/slime.png", 0xFF3333, 8, 8, 8, 8, 64, 32);
        if (path.contains("warden")) return new MobInfo("textures/entity/warden/warden.png", 0xFF3333, 8, 8, 8, 8, 128, 64); 
        if (path.contains("shulker")) return new MobInfo("textures/item/shulker_shell.png", 0xFF3333, 0, 0, 16, 16, 16, 16);
        // zombified is checked inside the piglin branch, so any path with piglin gets the piglin
        // UV region, with only the texture swapped.
        if (path.contains("piglin")) {
            String tex = path.contains("zombified") ? "textures/entity/piglin/zombified_piglin.png" : "textures/entity/piglin/piglin.png";
            return new MobInfo(tex, 0xFF3333, 8, 8, 10, 8, 128, 64); 
        }

        // Passive mobs share the green tint 0x55FF55.
        if (path.contains("cow")) return new MobInfo("textures/entity/cow/temperate_cow.png", 0x55FF55, 6, 6, 8, 8, 64, 64);
        if (path.contains("sheep")) return new MobInfo("textures/entity/sheep/sheep.png", 0x55FF55, 8, 8, 6, 6, 64, 32);
        if (path.contains("pig")) return new MobInfo("textures/entity/pig/temperate_pig.png", 0x55FF55, 8, 8, 8, 8, 64, 64);
        if (path.contains("chicken")) return new MobInfo("textures/entity/chicken/temperate_chicken.png", 0x55FF55, 3, 3, 4, 6, 64, 32);
        if (path.contains("goat")) return new MobInfo("textures/entity/goat/goat.png", 0x55FF55, 10, 10, 5, 6, 64, 64);
        if (path.contains("wandering_trader")) return new MobInfo("textures/entity/wandering_trader.png", 0x55FF55, 8, 8, 8, 10, 64, 64); 
        if (path.contains("villager")) return new MobInfo("textures/entity/villager/villager.png", 0x55FF55, 8, 8, 8, 10, 64, 64);
        if (path.contains("iron_golem")) return new MobInfo("textures/entity/iron_golem/iron_golem.png", 0x55FF55, 8, 8, 8, 10, 128, 128); 
        
        // Uses wolf.png unless the resource manager reports wolf_pale.png as present. With no
        // client or no resource manager, the default stays.
        if (path.contains("wolf")) {
            String texPath = "textures/entity/wolf/wolf.png"; 
            class_310 client = class_310.method_1551();
            if (client != null && client.method_1478() != null) {
                class_2960 opt = class_2960.method_60655("minecraft", "textures/entity/wolf/wolf_pale.png");
                if (client.method_1478().method_14486(opt).isPresent()) { texPath = "textures/entity/wolf/wolf_pale.png"; }
            }
            return new MobInfo(texPath, 0x55FF55, 4, 4, 6, 6, 64, 64); 
        }
        
        if (path.contains("cat")) return new MobInfo("textures/entity/cat/all_black.png", 0x55FF55, 5, 5, 5, 4, 64, 32); 
        if (path.contains("fox")) return new MobInfo("textures/entity/fox/fox.png", 0x55FF55, 7, 6, 8, 6, 64, 32);
        
        // The folder variant dolphin/dolphin.png is preferred when it exists; otherwise the flat
        // dolphin.png path is used without checking.
        if (path.contains("dolphin")) {
            String texPath = "textures/entity/dolphin.png";
            class_310 client = class_310.method_1551();
            if (client != null && client.method_1478() != null) {
                class_2960 opt = class_2960.method_60655("minecraft", "textures/entity/dolphin/dolphin.png");
                if (client.method_1478().method_14486(opt).isPresent()) { texPath = "textures/entity/dolphin/dolphin.png"; }
            }
            return new MobInfo(texPath, 0x55FF55, 0, 6, 6, 6, 64, 64); 
        }
        
        // Two candidates are checked in order, snowman.png then snow_golem/snow_golem.png. If
        // neither is present, the unchecked snow_golem.png path is used.
        if (path.contains("snow_golem")) {
            String texPath = "textures/entity/snow_golem.png"; 
            class_310 client = class_310.method_1551();
            if (client != null && client.method_1478() != null) {
                class_2960 opt1 = class_2960.method_60655("minecraft", "textures/entity/snowman.png");
                class_2960 opt2 = class_2960.method_60655("minecraft", "textures/entity/snow_golem/snow_golem.png");
                if (client.method_1478().method_14486(opt1).isPresent()) { texPath = "textures/entity/snowman.png"; } 
                else if (client.method_1478().method_14486(opt2).isPresent()) { texPath = "textures/entity/snow_golem/snow_golem.png"; }
            }
            return new MobInfo(texPath, 0x55FF55, 8, 8, 8, 8, 64, 64); 
        }
        
        if (path.contains("strider")) return new MobInfo("textures/entity/strider/strider.png", 0x55FF55, 16, 16, 16, 14, 64, 128);
        if (path.contains("frog")) return new MobInfo("textures/entity/frog/temperate_frog.png", 0x55FF55, 22, 13, 8, 8, 48, 48);
        // Any bee path containing angry gets the angry texture. Both bee textures share one UV
        // region.
        if (path.contains("bee")) {
            String tex = path.contains("angry") ? "textures/entity/bee/bee_angry.png" : "textures/entity/bee/bee.png";
            return new MobInfo(tex, 0x55FF55, 10, 10, 7, 7, 64, 64);
        }

        if (path.contains("minecart")) return new MobInfo("textures/item/minecart.png", 0xFFFFFF, 0, 0, 16, 16, 16, 16);

        // Generic fallback for paths with entity. The second dot-separated piece is taken as the
        // mob name, so entity.blaze.ambient gives blaze. Three texture locations are then tried,
        // and null is returned if none exists or the client or resource manager is missing.
        if (path.contains("entity.")) {
            // split takes a regex, so the dot is escaped. A path with no dot yields one part, and
            // the length check then skips it.
            String[] parts = path.split("\\.");
            if (parts.length >= 2) {
                String mobName = parts[1];
                
                // Green unless the path contains monster or the name is one of the listed hostile
                // ones.
                int color = 0x55FF55; 
                if (path.contains("monster") || mobName.equals("husk") || mobName.equals("stray") || mobName.equals("piglin") || mobName.equals("shulker")) {
                    color = 0xFF3333; 
                }

                // 3段階検索：1. {mob}/{mob}.png -> 2. {mob}/temperate_{mob}.png -> 3. {mob}.png
                class_310 client = class_310.method_1551();
                // All three lookups need the resource manager; without it this branch falls
                // through to the final null.
                if (client != null && client.method_1478() != null) {
                    // The first candidate is the folder layout, for example
                    // textures/entity/blaze/blaze.png.
                    class_2960 folderTex = class_2960.method_60655("minecraft", "textures/entity/" + mobName + "/" + mobName + ".png");
                    if (client.method_1478().method_14486(folderTex).isPresent()) {
                        // ghast・blaze・skeletonはテクスチャの高さが32
                        int th = (mobName.equals("ghast") || mobName.equals("blaze") || mobName.equals("skeleton")) ? 32 : 64;
                        return new MobInfo("textures/entity/" + mobName + "/" + mobName + ".png", color, 8, 8, 8, 8, 64, th);
                    }
                    // The second candidate is the temperate_ prefixed variant in the same folder,
                    // with a fixed 64x64 texture size.
                    class_2960 temperateTex = class_2960.method_60655("minecraft", "textures/entity/" + mobName + "/temperate_" + mobName + ".png");
                    if (client.method_1478().method_14486(temperateTex).isPresent()) {
                        return new MobInfo("textures/entity/" + mobName + "/temperate_" + mobName + ".png", color, 8, 8, 8, 8, 64, 64);
                    }
                    // The last candidate is a flat file directly under textures/entity, assumed to
                    // be 64x32.
                    class_2960 directTex = class_2960.method_60655("minecraft", "textures/entity/" + mobName + ".png");
                    if (client.method_1478().method_14486(directTex).isPresent()) {
                        return new MobInfo("textures/entity/" + mobName + ".png", color, 8, 8, 8, 8, 64, 32);
                    }
                }
            }
        }
        return null; 
    }

    /**
     * Early returns skip the whole frame, including the lastHurtTime update, when there is no
     * player or world, when the HUD is hidden, or when a non-chat screen is open.
     */
    @Override
    public void onHudRender(class_332 drawContext, class_9779 renderTickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        // F1（UI非表示）時は描画しない
        if (client.field_1690.field_1842) return;

        // 画面が開いている場合はチャット画面 (ChatScreen) のときのみ表示
        if (client.field_1755 != null && !(client.field_1755 instanceof class_408)) return;

        // ダメージ方向演出ロジック
        int currentHurtTime = client.field_1724.field_6235;
        // Fires only on the frame where the hurt counter goes from 0 to positive, so one hit makes
        // one damage marker, not one per frame.
        if (currentHurtTime > 0 && this.lastHurtTime == 0) {
            class_243 damageSourcePos = null;
            double closestDist = Double.MAX_VALUE;
            
            // Picks the nearest class_1569 or class_1676 entity. method_5858 is compared with
            // 24*24 = 576, so it is used as a squared distance and the search radius is 24.
            for (class_1297 e : client.field_1687.method_18112()) {
                // Other entity types are ignored, so damage from anything else uses the yaw-based
                // fallback below.
                if (e instanceof class_1569 || e instanceof class_1676) {
                    double dist = e.method_5858(client.field_1724);
                    if (dist < 24.0 * 24.0) { 
                        if (dist < closestDist) {
                            closestDist = dist;
                            damageSourcePos = new class_243(e.method_23317(), e.method_23318(), e.method_23321());
                        }
                    }
                }
            }
            // No candidate found: a point 5 units along a direction built from the camera yaw is
            // used. For yaw 0, fallbackDir is (0, 0, -1), and for yaw 90, it is (1, 0, 0).
            if (damageSourcePos == null) {
                float cameraYawRad = (float) Math.toRadians(client.field_1773.method_19418().method_19330());
                class_243 fallbackDir = new class_243(Math.sin(cameraYawRad), 0, -Math.cos(cameraYawRad));
                damageSourcePos = client.field_1724.method_33571().method_1020(fallbackDir.method_1021(5.0));
            }
            // A null category is what marks this indicator as damage: the isDamage check, getCategoryRGB and
            // getCategoryMobInfo all test for null. Any other indicator must keep a non-null
            // category.
            SoundIndicator damageIndicator = new SoundIndicator(damageSourcePos, null, class_2960.method_60655("soundvisualizer", "damage"), 3.5f);
            // Added straight to the shared list, so it is filtered and drawn in this same frame's
            // loop below.
            SoundManagerHolder.ACTIVE_INDICATORS.add(damageIndicator);
        }
        // Updated after the check on every frame that gets this far, so the next frame compares
        // against this frame's value.
        this.lastHurtTime = currentHurtTime;

        // cx and cy are the scaled screen center, the pivot for every marker layout.
        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();
        float cx = width / 2.0f;
        float cy = height / 2.0f;

        // The warning is drawn before the empty-list return, so it shows even when there are no
        // active sounds.
        if (!SoundVisualizerConfig.useSimpleCircles) {
            String warning = "※一部のモブのテクスチャが反映されていない可能性があります";
            int warnWidth = client.field_1772.method_1727(warning);
            drawContext.method_51433(client.field_1772, warning, (int)(cx - warnWidth / 2.0f), 10, 0xFFFFFF55, true);
        }

        // Expired entries are removed before the empty check and the loop, so they are never
        // drawn.
        SoundManagerHolder.ACTIVE_INDICATORS.removeIf(SoundIndicator::isExpired);
        if (SoundManagerHolder.ACTIVE_INDICATORS.isEmpty()) return;

        class_5498 perspective = client.field_1690.method_31044();
        boolean isFirstPerson = perspective.method_31034();

        class_4184 camera = client.field_1773.method_19418();
        // Only the first call does any lookups. Later frames reuse the cached handles.
        initReflection(camera, renderTickCounter);
        float tickDelta = getTickProgress(renderTickCounter);
        class_243 cameraPos = getCameraPos(camera);
        float cameraYaw = getCameraYaw(camera);

        // Built fresh each frame. Only the first music indicator near a given spot is drawn; later
        // ones within range are skipped.
        List<class_243> renderedMusicPositions = new ArrayList<>();

        for (SoundIndicator indicator : SoundManagerHolder.ACTIVE_INDICATORS) {
            String path = indicator.getSoundId().method_12832();

            // A null category marks the damage marker; the existing note below the damage
            // indicator depends on this.
            boolean isDamage = (indicator.getCategory() == null);
            if (isDamage && !SoundVisualizerConfig.showDamage) continue;

            // Minecart sounds from the vehicle the player is riding are skipped, by comparing its
            // method_5628 id with the indicator's tracked entity id.
            if (path.contains("minecart") && client.field_1724 != null) {
                class_1297 vehicle = client.field_1724.method_5854();
                if (vehicle != null && vehicle.method_5628() == indicator.getTrackingEntityId()) continue;
            }

            // Each of these hostile mobs has separate toggles: paths containing step use the step
            // flag, and all others use the voice flag.
            if (path.contains("zombie") && ((path.contains("step") && !SoundVisualizerConfig.showZombieStep) || (!path.contains("step") && !SoundVisualizerConfig.showZombieVoice))) continue;
            if (path.contains("skeleton") && ((path.contains("step") && !SoundVisualizerConfig.showSkeletonStep) || (!path.contains("step") && !SoundVisualizerConfig.showSkeletonVoice))) continue;
            if (path.contains("creeper") && ((path.contains("step") && !SoundVisualizerConfig.showCreeperStep) || (!path.contains("step") && !SoundVisualizerConfig.showCreeperVoice))) continue;
            if (path.contains("spider") && ((path.contains("step") && !SoundVisualizerConfig.showSpiderStep) || (!path.contains("step") && !SoundVisualizerConfig.showSpiderVoice))) continue;
            if (path.contains("enderman") && ((path.contains("step") && !SoundVisualizerConfig.showEndermanStep) || (!path.contains("step") && !SoundVisualizerConfig.showEndermanVoice))) continue;
            if (path.contains("witch") && ((path.contains("step") && !SoundVisualizerConfig.showWitchStep) || (!path.contains("step") && !SoundVisualizerConfig.showWitchVoice))) continue;
            if (path.contains("slime") && ((path.contains("step") && !SoundVisualizerConfig.showSlimeStep) || (!path.contains("step") && !SoundVisualizerConfig.showSlimeVoice))) continue;
            if (path.contains("warden") && ((path.contains("step") && !SoundVisualizerConfig.showWardenStep) || (!path.contains("step") && !SoundVisualizerConfig.showWardenVoice))) continue;
            
            if (path.contains("cow") && !SoundVisualizerConfig.showCow) continue;
            if (path.contains("sheep") && !SoundVisualizerConfig.showSheep) continue;
            // piglin contains pig, so it is excluded here and governed by showPiglin instead.
            if (path.contains("pig") && !path.contains("piglin") && !SoundVisualizerConfig.showPig) continue;
            if (path.contains("chicken") && !SoundVisualizerConfig.showChicken) continue;
            if (path.contains("villager") && !SoundVisualizerConfig.showVillager) continue;
            if (path.contains("iron_golem") && !SoundVisualizerConfig.showGolem) continue;
            if (path.contains("fox") && !SoundVisualizerConfig.showFox) continue;
            if (path.contains("dolphin") && !SoundVisualizerConfig.showDolphin) continue;
            if (path.contains("snow_golem") && !SoundVisualizerConfig.showSnowGolem) continue;
            if (path.contains("strider") && !SoundVisualizerConfig.showStrider) continue;
            if (path.contains("wolf") && !SoundVisualizerConfig.showWolf) continue;
            // vindicator and catalyst contain cat, so they are excluded from the cat toggle.
            if (path.contains("cat") && !path.contains("vindicator") && !path.contains("catalyst") && !SoundVisualizerConfig.showCat) continue;
            if (path.contains("stray") && !SoundVisualizerConfig.showStray) continue;
            if (path.contains("bee") && !SoundVisualizerConfig.showBee) continue;
            if ((path.contains("piglin") || path.contains("zombified_piglin")) && !SoundVisualizerConfig.showPiglin) continue;
            
            if (path.contains("minecart") && !SoundVisualizerConfig.showMinecart) continue;
            if ((path.contains("fire") || path.contains("camp_fire") || path.contains("crackle")) && !SoundVisualizerConfig.showFire) continue;
            
            if ((path.contains("note_block") || path.contains("music_disc") || path.contains("record") || path.contains("jukebox")) && !SoundVisualizerConfig.showMusic) continue;
            if ((path.contains("arrow") || path.contains("trident") || path.contains("bell") || path.contains("goat_horn") || path.contains("firework")) && !SoundVisualizerConfig.showProjectiles) continue;

            // For the category the switch below labels BLOCKS, music and fire sounds are excluded
            // because showMusic and showFire already govern them.
            if (indicator.getCategory() == class_3419.field_15245 && !path.contains("note_block") && !path.contains("music_disc") && !path.contains("record") && !path.contains("jukebox") && !path.contains("fire") && !path.contains("camp_fire") && !path.contains("crackle") && !SoundVisualizerConfig.showBlocks) continue;
            if (indicator.getCategory() == class_3419.field_15252 && !SoundVisualizerConfig.showWeather) continue;

            class_243 soundPos = indicator.getPosition();

            // -1 means the indicator does not follow an entity. If the entity can't be found, the
            // stored position is kept.
            if (indicator.getTrackingEntityId() != -1 && client.field_1687 != null) {
                class_1297 entity = client.field_1687.method_8469(indicator.getTrackingEntityId());
                if (entity != null) {
                    if (path.contains("minecart")) {
                        double speedSq = entity.method_18798().method_1027();
                        // A tracked minecart with a method_1027 value below 0.005 on its
                        // method_18798 is skipped for this frame.
                        if (speedSq < 0.005) continue;
                    }
                    // Called with tickDelta so the marker follows the entity between ticks rather
                    // than jumping once per tick.
                    soundPos = entity.method_30950(tickDelta);
                }
            }

            boolean isMusic = path.contains("jukebox") || path.contains("music_disc") || path.contains("record") || path.contains("note_block");
            if (isMusic) {
                boolean duplicate = false;
                for (class_243 pos : renderedMusicPositions) {
                    // Any earlier drawn music position whose method_1025 value against this one is
                    // below 4.0 counts as the same source.
                    if (pos.method_1025(soundPos) < 4.0) { duplicate = true; break; }
                }
                if (duplicate) continue; 
                renderedMusicPositions.add(soundPos);
            }

            class_243 toSound = soundPos.method_1020(cameraPos);
            double distanceSq = toSound.method_1027();
            
            // distanceSq is later square-rooted, so 0.25 means sounds within 0.5 of the camera get
            // no marker.
            if (distanceSq < 0.25) continue;

            // Counts consecutive frames where the tracked minecart moved less than 0.0001, and
            // hides it after more than 10. Any movement resets the count.
            if (path.contains("minecart") && client.field_1724 != null) {
                class_243 lastPos = indicator.getLastTrackedPos();
                if (lastPos != null) {
                    double moved = soundPos.method_1025(lastPos);
                    if (moved < 0.0001) indicator.incrementStationaryFrames();
                    else indicator.resetStationaryFrames();
                }
                // Stored after the comparison, so the first frame only records a position and
                // never counts as stationary.
                indicator.setLastTrackedPos(soundPos);
                if (indicator.getStationaryFrames() > 10) continue; 
            }

            float distanceDecay = 1.0f;
            // Minecarts, the category labeled RECORDS, and disc or jukebox paths fade linearly to
            // zero at distance 24. At distance 12 the decay is 1 - 12/24 = 0.5.
            if (path.contains("minecart") || indicator.getCategory() == class_3419.field_15247 || path.contains("music_disc") || path.contains("record") || path.contains("jukebox")) {
                double distance = Math.sqrt(distanceSq);
                distanceDecay = (float) (1.0 - (distance / 24.0));
                if (distanceDecay < 0) distanceDecay = 0;
            }

            // For example, indicator alpha 0.8, maxOpacity 1.0 and decay 0.5 give 0.4.
            float alpha = indicator.getAlpha() * SoundVisualizerConfig.maxOpacity * distanceDecay;
            
            // Also drops every faded entry from the decay above, since a decay of 0 gives alpha 0.
            if (alpha <= 0.01f) continue; 

            // Yaw of the sound as negated atan2 of field_1352 over field_1350, in degrees. With
            // field_1352 = 1 and field_1350 = 0 it is -90.
            double absoluteYawOfSound = -Math.toDegrees(Math.atan2(toSound.field_1352, toSound.field_1350));
            // Subtracting the camera yaw makes 0 mean straight ahead, which the layouts below draw
            // at the top.
            double relativeAngle = absoluteYawOfSound - cameraYaw;
            relativeAngle = class_3532.method_15338(relativeAngle); 

            double drawX, drawY;

            if (isFirstPerson) {
                // カーソル(アイコンの基準点)が存在しうる画面領域を矩形として計算
                double hWidth = cx * 0.88 * SoundVisualizerConfig.centerOffset;
                double hHeight = cy * 0.85 * SoundVisualizerConfig.centerOffset;

                double angleRad = Math.toRadians(relativeAngle);
                double vx = Math.sin(angleRad);
                double vy = -Math.cos(angleRad); // Y軸下向きが正なので、上方向を負にする

                // 中心からの向きに対して、矩形の端にスナップする
                double tx = vx == 0 ? Double.MAX_VALUE : Math.abs(hWidth / vx);
                double ty = vy == 0 ? Double.MAX_VALUE : Math.abs(hHeight / vy);
                double t = Math.min(tx, ty);

                drawX = cx + vx * t;
                drawY = cy + vy * t;

            } else {
                // Outside first person the marker sits on a circle of radius 55*centerOffset. At
                // an angle of 90 that is cx+55, cy.
                double radius = 55.0 * SoundVisualizerConfig.centerOffset;
                double angleRad = Math.toRadians(relativeAngle);
                drawX = cx + Math.sin(angleRad) * radius;
                drawY = cy - Math.cos(angleRad) * radius;
            }

            double distance = Math.sqrt(distanceSq);
            // Closer, louder and more opaque sounds get bigger markers. Distance 3, volume 1 and
            // alpha 1 give 1 + 4/4 = 2.0. The result is then passed with 1.0 and 2.2 to
            // method_15363 and multiplied by the config size times 0.8.
            float sizeScale = (float) (1.0 + (4.0 / (distance + 1.0)) * indicator.getVolume() * alpha); 
            sizeScale = class_3532.method_15363(sizeScale, 1.0f, 2.2f); 
            sizeScale *= SoundVisualizerConfig.sizeScale * 0.8f;

            // ダメージは別格で大きくする
            if (isDamage) sizeScale *= 1.4f;

            MobInfo mob;
            int rgbColor; // 統一したRGBカラー
            // Damage always uses the barrier icon in red; getMobInfo is not consulted.
            if (isDamage) {
                rgbColor = 0xFF1111;
                mob = new MobInfo("textures/item/barrier.png", rgbColor, 0, 0, 16, 16, 16, 16);
            } else {
                mob = getMobInfo(indicator.getSoundId().method_12832());
                // No path match: both the colour and the icon come from the sound category.
                if (mob == null) {
                    rgbColor = getCategoryRGB(indicator.getCategory());
                    mob = getCategoryMobInfo(indicator.getCategory(), rgbColor);
                } else {
                    rgbColor = mob.color;
                }
            }
            
            // 矢印・ドット・弧の色を統一
            int arrowColor = (class_3532.method_15340((int)(alpha * 255.0f), 0, 255) << 24) | rgbColor;

            Matrix3x2fStack matrices = drawContext.method_51448();

            // 一番外側 (弧 - 背面)
            if (isDamage) {
                matrices.pushMatrix();
                matrices.translate(cx, cy);
                matrices.rotate((float) Math.toRadians(relativeAngle));
                for (int a = -35; a <= 35; a += 5) {
                    double rad = Math.toRadians(a - 90); 
                    float r = 65.0f;
                    float rx = (float) (Math.cos(rad) * r);
                    float ry = (float) (Math.sin(rad) * r);
                    // Integer division shrinks the squares toward the ends: a = 0 gives half-size
                    // 5, and |a| = 35 gives 5 - 4 = 1. The floor of 1 keeps every square visible.
                    int s = 5 - Math.abs(a) / 8;
                    if (s < 1) s = 1;
                    drawContext.method_25294((int)rx - s, (int)ry - s, (int)rx + s, (int)ry + s, arrowColor);
                }
                // Pops the arc transform before the icon transform is pushed, so the two do not
                // combine.
                matrices.popMatrix();
            }

            // アイコン (矢印とテクスチャ) の描画位置
            matrices.pushMatrix();
            matrices.translate((float)drawX, (float)drawY);
            matrices.rotate((float)Math.toRadians(relativeAngle));

            matrices.scale(sizeScale, sizeScale);

            // 最前面 (矢印 - 前面)
            String arrow = "▲";
            int arrowWidth = client.field_1772.method_1727(arrow);
            // The arrow is centered horizontally. Its vertical offset differs by view so it lines
            // up with iconY below.
            drawContext.method_51433(client.field_1772, arrow, (int)(-arrowWidth / 2.0f), isFirstPerson ? -3 : -10, arrowColor, false);
            
            int textureColor;
            // Only mob_effect and barrier textures take the category or damage colour as tint.
            // Other textures are drawn white so their own colours show, with only the alpha
            // applied.
            if (mob.texture.method_12832().contains("mob_effect") || mob.texture.method_12832().contains("barrier")) {
                textureColor = (class_3532.method_15340((int)(alpha * 255.0f), 0, 255) << 24) | rgbColor;
            } else {
                textureColor = (class_3532.method_15340((int)(alpha * 255.0f), 0, 255) << 24) | 0xFFFFFF;
            }
            
            // テクスチャ/アイコン
            int iconSize = 12;
            // The icon sits just above the arrow. The offsets match the arrow's -3 and -10.
            int iconY = isFirstPerson ? -iconSize - 4 : -iconSize - 11;

            // Object and block sounds are excluded first, so a path such as entity.minecart never
            // counts as a mob even though it contains entity.
            boolean isProjectileOrBlock = path.contains("arrow") || path.contains("trident") || path.contains("potion") || path.contains("experience_orb") || path.contains("minecart") || path.contains("boat") || path.contains("fire") || path.contains("camp_fire") || path.contains("crackle") || path.contains("note_block") || path.contains("music_disc") || path.contains("bell") || path.contains("goat_horn") || path.contains("record") || path.contains("jukebox") || path.contains("firework");
            boolean isMob = !isProjectileOrBlock && (path.contains("zombie") || path.contains("skeleton") || path.contains("creeper") || path.contains("spider") || path.contains("enderman") || path.contains("witch") || path.contains("slime") || path.contains("warden") || path.contains("cow") || path.contains("sheep") || path.contains("pig") || path.contains("chicken") || path.contains("frog") || path.contains("villager") || path.contains("iron_golem") || path.contains("wolf") || path.contains("cat") || path.contains("fox") || path.contains("dolphin") || path.contains("snow_golem") || path.contains("strider") || path.contains("stray") || path.contains("piglin") || path.contains("bee") || path.contains("entity."));

            // Simple-circle mode replaces only mob icons with a 6-pixel square in the arrow
            // colour. Damage and non-mob sounds keep their textures.
            if (SoundVisualizerConfig.useSimpleCircles && isMob && !isDamage) {
                int dotSize = 6;
                drawContext.method_25294(-dotSize / 2, iconY + 3, dotSize / 2, iconY + 3 + dotSize, arrowColor);
            } else {
                drawContext.method_25293(class_10799.field_56883, mob.texture, -iconSize / 2, iconY, mob.u, mob.v, iconSize, iconSize, mob.uWidth, mob.vHeight, mob.texWidth, mob.texHeight, textureColor);
            }

            // Balances the push for this marker, so the next indicator starts from an untouched
            // matrix stack.
            matrices.popMatrix();
        }
    }

    // カテゴリごとのRGBカラー
    private int getCategoryRGB(class_3419 category) {
        // null gives the same red as the damage marker.
        if (category == null) return 0xFF1111;
        return switch (category) {
            case field_15248 -> 0xFFFFFF; // PLAYERS
            case field_15251 -> 0xFF3333;  // HOSTILE
            case field_15254 -> 0x55FF55;  // NEUTRAL
            case field_15245 -> 0xFFAA00;  // BLOCKS
            case field_15252 -> 0x55FFFF;  // WEATHER
            case field_15247 -> 0xFFFF55;  // RECORDS
            default -> 0xFFFFFF;
        };
    }

    // カテゴリフォールバック用のテクスチャ指定
    private MobInfo getCategoryMobInfo(class_3419 category, int rgbColor) {
        // null returns the damage barrier icon, matching the null case in getCategoryRGB.
        if (category == null) return new MobInfo("textures/item/barrier.png", 0xFF1111, 0, 0, 16, 16, 16, 16);
        return switch (category) {
            case field_15248 -> new MobInfo("textures/mob_effect/speed.png", rgbColor, 0, 0, 18, 18, 18, 18); 
            // The HOSTILE fallback ignores rgbColor and uses a fixed red, equal to the switch
            // value in getCategoryRGB.
            case field_15251 -> new MobInfo("textures/entity/skeleton/skeleton.png", 0xFF3333, 8, 8, 8, 8, 64, 32); 
            case field_15254 -> new MobInfo("textures/mob_effect/resistance.png", rgbColor, 0, 0, 18, 18, 18, 18); 
            case field_15245 -> new MobInfo("textures/item/iron_pickaxe.png", rgbColor, 0, 0, 16, 16, 16, 16); 
            case field_15252 -> new MobInfo("textures/mob_effect/conduit_power.png", rgbColor, 0, 0, 18, 18, 18, 18); 
            // The note texture is 8x8, unlike the 16 and 18 pixel sources above. Each entry must
            // give its own UV size and texture size.
            case field_15247 -> new MobInfo("textures/particle/note.png", rgbColor, 0, 0, 8, 8, 8, 8); 
            default -> new MobInfo("textures/mob_effect/haste.png", rgbColor, 0, 0, 18, 18, 18, 18); 
        };
    }
}
