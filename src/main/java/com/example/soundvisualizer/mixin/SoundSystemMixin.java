/*
 * Watches class_1140 at the start of its play and stop methods and mirrors sounds as
 * SoundIndicator entries in SoundManagerHolder.ACTIVE_INDICATORS. onPlay runs a chain of filters
 * on path substrings, position, player distance and category, rewrites step ids to the type of a
 * nearby walker, and picks an entity to track. It then refreshes a matching marker (jukebox, fire,
 * or same id nearby) or adds a new one. onStop removes markers tied to the stopping sound by
 * instance, or by id and position. Neither hook cancels the game's own method.
 */
package com.example.soundvisualizer.mixin;

import com.example.soundvisualizer.SoundIndicator;
import com.example.soundvisualizer.SoundManagerHolder;

import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1140.class)
public class SoundSystemMixin {

    /**
     * Injected at HEAD and never cancelling through cir, so the game's play logic always runs
     * unchanged after this.
     */
    @Inject(method = "method_4854(Lnet/minecraft/class_1113;)Lnet/minecraft/class_1140$class_11518;", at = @At("HEAD"))
    private void onPlay(class_1113 sound, CallbackInfoReturnable<class_1140.class_11518> cir) {
        // Every step sits in this try; any exception is swallowed at the end, which only means no
        // marker for that sound.
        try {
            if (sound == null) return;
            String path = sound.method_4775().method_12832();

            // Filter out unwanted sounds
            if (path.contains("trident") && (path.contains("throw") || path.contains("thunder"))) return;
            if (path.contains("item.pickup")) return;
            if (sound.method_4787()) return;

            // Water/Lava Filter: only keep about 20% of them
            boolean isWaterOrLava = path.contains("water") || path.contains("lava");
            // Math.random returns a value in [0, 1), so each water or lava play is dropped with
            // probability 0.8, independently per call.
            if (isWaterOrLava && Math.random() >= 0.2) return;

            class_310 client = class_310.method_1551();
            class_243 position = new class_243(sound.method_4784(), sound.method_4779(), sound.method_4778());

            // Exactly zero coordinates are treated as having no position, the same rule onStop
            // uses, so a sound truly at the origin is also dropped.
            if (position.field_1352 == 0d && position.field_1351 == 0d && position.field_1350 == 0d) return;

            // With no player loaded the 24-block limit is skipped and every remaining sound is
            // kept.
            if (client != null && client.field_1724 != null) {
                class_243 playerPos = new class_243(client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321());
                double distSq = position.method_1025(playerPos);

                // Hard range limit: 24 blocks squared is 576
                if (distSq > 576) return;
            }

            // Block sounds: only keep interactions
            if (sound.method_4774() == class_3419.field_15245) {
                // Substring whitelist: a path such as "block.wood.place" passes, while a block
                // path containing none of these words returns here.
                if (!path.contains("break") && !path.contains("place") && !path.contains("hit") &&
                        !path.contains("open") && !path.contains("close") && !path.contains("toggle") &&
                        !path.contains("click") && !path.contains("press") && !path.contains("use") &&
                        !path.contains("extinguish") && !path.contains("ignite")) {
                    return;
                }
            }

            if (client != null && client.field_1724 != null) {
                class_243 playerPos = new class_243(client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321());
                double distSq = position.method_1025(playerPos);

                // Ignore minecart sounds while the player rides a minecart
                if (path.contains("minecart")) {
                    // Riding is judged by method_5854 being non-null and its type key containing
                    // "minecart"; only minecart sounds within 3 blocks are dropped while riding.
                    boolean isRiding = client.field_1724.method_5854() != null && client.field_1724.method_5854().method_5864().method_5882().contains("minecart");
                    if (isRiding && distSq < 9.0) { // 3 blocks
                        return;
                    }
                }

                // Ignore sounds too close to the player
                if (distSq < 2.25 && sound.method_4774() != class_3419.field_15247) {
                    if (!path.contains("fire") && !path.contains("camp_fire") && !path.contains("crackle") &&
                        !path.contains("trident") && !path.contains("firework")) {
                        return;
                    }
                }
            }

            // Only keep minecart rolling/riding sounds
            if (path.contains("minecart") && !path.contains("rolling") && !path.contains("riding") && !path.contains("inside")) {
                return;
            }

            // soundId may be rewritten below, but the later filters keep testing the original
            // path.
            class_2960 soundId = sound.method_4775();

            // Attribute step sounds to the nearest non-player entity, as entity.<type>.step
            if (path.contains("step") && client != null && client.field_1687 != null) {
                double closestDist = Double.MAX_VALUE;
                class_1297 walker = null;
                for (class_1297 entity : client.field_1687.method_18112()) {
                    if (entity == client.field_1724) continue;
                    double dist = position.method_1028(entity.method_23317(), entity.method_23318(), entity.method_23321());
                    if (dist < 2.25 && dist < closestDist) { // 1.5 blocks squared
                        closestDist = dist;
                        walker = entity;
                    }
                }
                // With no entity within 1.5 blocks the sound keeps its own id.
                if (walker != null) {
                    String walkerType = walker.method_5864().method_5882().replace("entity.minecraft.", "");
                    soundId = class_2960.method_60655("minecraft", "entity." + walkerType + ".step");
                }
            }

            // Weather sounds: only keep thunder and lightning
            if (sound.method_4774() == class_3419.field_15252) {
                if (!path.contains("thunder") && !path.contains("lightning")) {
                    return;
                }
            }

            float volume = 1.0f;
            try {
                // If method_4781 throws NullPointerException, volume stays 1.0 and the sound is
                // still shown.
                volume = sound.method_4781();
            } catch (NullPointerException ignored) {
                // Fall back to full volume
            }

            // At 0.01 or below nothing is added or refreshed.
            if (volume > 0.01f) {
                int trackingEntityId = -1;

                // Track the nearest entity within 3 blocks
                if (client != null && client.field_1687 != null &&
                    sound.method_4774() != class_3419.field_15245 &&
                    sound.method_4774() != class_3419.field_15247 &&
                    sound.method_4774() != class_3419.field_15252) {

                    // Starting at 9.0 means only entities strictly within 3 blocks win, ties keep
                    // the first one seen, and trackingEntityId stays -1 if none is close enough.
                    double closestDist = 3.0 * 3.0;
                    for (class_1297 entity : client.field_1687.method_18112()) {
                        if (entity == client.field_1724) continue;
                        double dist = position.method_1025(new class_243(entity.method_23317(), entity.method_23318(), entity.method_23321()));
                        if (dist < closestDist) {
                            closestDist = dist;
                            trackingEntityId = entity.method_5628();
                        }
                    }
                }

                // A jukebox-type sound within 2 blocks (4.0 squared) of an existing jukebox-type
                // marker only restarts that marker's clock and returns before the fire merge; the
                // new instance is not stored.
                if (path.contains("jukebox") || path.contains("music_disc") || path.contains("record")) {
                    for (SoundIndicator existing : SoundManagerHolder.ACTIVE_INDICATORS) {
                        String exPath = existing.getSoundId().method_12832();
                        if (exPath.contains("jukebox") || exPath.contains("music_disc") || exPath.contains("record")) {
                            if (existing.getPosition().method_1025(position) < 4.0) {
                                existing.resetStartTime();
                                return;
                            }
                        }
                    }
                }

                // Extinguish sounds are excluded on both sides, so a burning sound and an
                // extinguish indicator never merge. A fire sound within 3 blocks (9.0 squared)
                // merges regardless of id and moves the existing indicator to the new position.
                boolean isFire = (path.contains("fire") || path.contains("camp_fire") || path.contains("crackle")) && !path.contains("extinguish");
                boolean updated = false;
                for (SoundIndicator existing : SoundManagerHolder.ACTIVE_INDICATORS) {
                    boolean isExistingFire = (existing.getSoundId().method_12832().contains("fire") ||
                                             existing.getSoundId().method_12832().contains("camp_fire") ||
                                             existing.getSoundId().method_12832().contains("crackle")) &&
                                             !existing.getSoundId().method_12832().contains("extinguish");
                    // The break after a match means only the first matching marker in list order
                    // is refreshed.
                    if (isFire && isExistingFire && existing.getPosition().method_1025(position) < 9.0) {
                        existing.resetStartTime();
                        existing.setPosition(position); // Snap to current position to keep it stuck to torch
                        // The new instance is attached only when it reports method_4786 true and
                        // the marker has none yet, which lets getAlpha and isExpired keep a fire
                        // marker alive.
                        if (sound.method_4786() && existing.getSoundInstance() == null) {
                            existing.setSoundInstance(sound);
                        }
                        updated = true;
                        break;
                    } else if (existing.getSoundId().equals(soundId) && existing.getPosition().method_1025(position) < 4.0) {
                        existing.resetStartTime();
                        updated = true;
                        break;
                    }
                }

                if (!updated) {
                    // Storing the sound instance lets onStop later remove this marker by
                    // reference.
                    SoundIndicator indicator = new SoundIndicator(position, sound.method_4774(), soundId, volume, sound, trackingEntityId);
                    SoundManagerHolder.ACTIVE_INDICATORS.add(indicator);
                }
            }
        } catch (Exception ignored) {}
    }

    @Inject(method = "method_19753(Lnet/minecraft/class_1113;)V", at = @At("HEAD"))
    private void onStop(class_1113 sound, CallbackInfo ci) {
        if (sound == null) return;
        // The reference check comes first; the id test uses the stopping sound's own id, so
        // markers whose step id was rewritten are removed only by reference.
        SoundManagerHolder.ACTIVE_INDICATORS.removeIf(ind -> {
            if (ind.getSoundInstance() == sound) return true;
            if (ind.getSoundId().equals(sound.method_4775())) {
                // Sounds without a position are matched by id alone
                if (sound.method_4784() == 0.0 && sound.method_4779() == 0.0 && sound.method_4778() == 0.0) {
                    return true;
                }
                // Otherwise only remove indicators within 1.5 blocks
                return ind.getPosition().method_1028(sound.method_4784(), sound.method_4779(), sound.method_4778()) < 2.25;
            }
            return false;
        });
    }
}
