/*
 * One on-screen sound marker: where a sound played, its category, id, volume, optional playing
 * instance and nearby entity id, plus a start time that drives fading and expiry. getAlpha and
 * isExpired both measure elapsed time from startTime, and resetStartTime restarts that clock when
 * a repeated sound is merged into an existing marker. Some sounds are held at full opacity or kept
 * alive by their instance, their category, their id text or the block still at their position. The
 * last tracked position and stationary frame count are mutable state kept for callers; nothing in
 * this class reads them.
 */
package com.example.soundvisualizer;

import net.minecraft.class_1113;
import net.minecraft.class_2338;
import net.minecraft.class_2358;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3922;
import net.minecraft.class_4775;

public class SoundIndicator {
    /**
     * Not final: merged fire sounds move an existing marker to the newest position through
     * setPosition.
     */
    private class_243 position;
    private final class_3419 category;
    private final class_2960 soundId;
    private long startTime;
    private final float volume;
    /**
     * May be null; when set and its method_4786 reports true the marker stays fully opaque, and a
     * stop event finds the marker by comparing this reference.
     */
    private class_1113 soundInstance;
    /**
     * -1 means no entity; both shorter constructors pass -1.
     */
    private final int trackingEntityId;
    private static final long LIFETIME_MS = 1800; // 1.8 seconds

    // Entity tracking state
    private class_243 lastTrackedPos = null;
    private int stationaryFrames = 0;

    /**
     * The start time is taken here, so fading begins at construction unless resetStartTime is
     * called later.
     */
    public SoundIndicator(class_243 position, class_3419 category, class_2960 soundId, float volume, class_1113 soundInstance, int trackingEntityId) {
        this.position = position;
        this.category = category;
        this.soundId = soundId;
        this.startTime = System.currentTimeMillis();
        this.volume = volume;
        this.soundInstance = soundInstance;
        this.trackingEntityId = trackingEntityId;
    }

    public SoundIndicator(class_243 position, class_3419 category, class_2960 soundId, float volume, class_1113 soundInstance) {
        this(position, category, soundId, volume, soundInstance, -1);
    }

    public SoundIndicator(class_243 position, class_3419 category, class_2960 soundId, float volume) {
        this(position, category, soundId, volume, null, -1);
    }

    public class_243 getPosition() { return position; }
    public void setPosition(class_243 position) { this.position = position; }
    public class_3419 getCategory() { return category; }
    public class_2960 getSoundId() { return soundId; }
    public float getVolume() { return volume; }
    public class_1113 getSoundInstance() { return soundInstance; }
    public void setSoundInstance(class_1113 soundInstance) { this.soundInstance = soundInstance; }
    public int getTrackingEntityId() { return trackingEntityId; }

    public void resetStartTime() {
        this.startTime = System.currentTimeMillis();
    }

    public class_243 getLastTrackedPos() { return lastTrackedPos; }
    public void setLastTrackedPos(class_243 pos) { this.lastTrackedPos = pos; }
    public int getStationaryFrames() { return stationaryFrames; }
    public void incrementStationaryFrames() { this.stationaryFrames++; }
    public void resetStationaryFrames() { this.stationaryFrames = 0; }

    /**
     * Calculates alpha based on lifetime progress or music state.
     * Returns 1.0f for persistent sounds (Music, Continuous Fire).
     * Returns fading value for transient sounds.
     */
    public float getAlpha() {
        // This instance check runs before the category and id checks, so it overrides them for
        // opacity.
        if (this.soundInstance != null && this.soundInstance.method_4786()) {
            return 1.0f;
        }
        if (this.category == class_3419.field_15247 || this.soundId.method_12832().contains("music_disc") || this.soundId.method_12832().contains("record")) {
            return 1.0f;
        }
        // Matches are plain substrings of the id path, so any path containing "fire" qualifies and
        // the "camp_fire" test adds no new cases.
        if (this.soundId.method_12832().contains("fire") || this.soundId.method_12832().contains("camp_fire") || this.soundId.method_12832().contains("crackle")) {
            return 1.0f;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed >= LIFETIME_MS) return 0.0f;
        // Worked example: 900 ms elapsed gives progress 0.5, fade 0.5 and alpha 0.25; squaring
        // makes the marker dim fastest early on and reach 0 at 1800 ms.
        float progress = (float) elapsed / LIFETIME_MS;
        float fade = 1.0f - progress;
        return fade * fade;
    }

    /**
     * The music check comes before the instance check, so a music marker expires 180000 ms after
     * its last reset even while its instance still reports method_4786 true.
     */
    public boolean isExpired() {
        if (this.category == class_3419.field_15247 || this.soundId.method_12832().contains("music_disc") || this.soundId.method_12832().contains("record")) {
            return System.currentTimeMillis() - startTime >= 180000; // 3 mins
        }
        if (this.soundInstance != null && this.soundInstance.method_4786()) {
            return false;
        }
        // Check if fire is still in the world to prevent expiration
        if (this.soundId.method_12832().contains("fire") || this.soundId.method_12832().contains("camp_fire") || this.soundId.method_12832().contains("crackle")) {
            // With no world loaded (field_1687 null) the fire check is skipped and the normal
            // lifetime rule applies.
            class_310 client = class_310.method_1551();
            if (client.field_1687 != null) {
                class_2338 bp = class_2338.method_49638(this.position);
                class_2680 bs = client.field_1687.method_8320(bp);
                // Check if the block at the position is still fire-related
                boolean isStillFire = bs.method_26204() instanceof class_2358 ||
                                      bs.method_26204() instanceof class_3922 ||
                                      bs.method_26164(class_3481.field_23799) ||
                                      bs.method_26204() instanceof class_4775;
                // While one of these blocks remains, the marker never expires; once it is gone the
                // 1.8 s lifetime counts from the last reset, so an old fire marker expires at
                // once.
                if (isStillFire) return false;
            }
        }
        return System.currentTimeMillis() - startTime >= LIFETIME_MS;
    }
}
