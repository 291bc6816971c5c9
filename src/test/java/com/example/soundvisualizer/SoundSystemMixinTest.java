/*
 * Checks which played and stopped sounds become indicators in
 * SoundManagerHolder.ACTIVE_INDICATORS, through the mod's mixin on the sound system as MixinHost
 * hooks it. Sounds go in through TestGame's shared SOUNDS. Each test therefore depends on reset
 * clearing the list, restoring defaults and giving a fresh world with the player at (0.5, 64,
 * 0.5). Most checks read the list itself: count, order, id, position and tracked entity id; only
 * the step test draws a frame.
 */
package com.example.soundvisualizer;

import static com.example.soundvisualizer.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SoundSystemMixinTest {
    private static final class_3419 HOSTILE = class_3419.field_15251, BLOCKS = class_3419.field_15245,
            WEATHER = class_3419.field_15252, RECORDS = class_3419.field_15247;
    /**
     * A reference to the live list, which reset clears in place, so it shows each play at once.
     */
    private static final List<SoundIndicator> ACTIVE = SoundManagerHolder.ACTIVE_INDICATORS;

    @BeforeEach
    void setUp() throws Exception {
        reset();
    }

    @Test
    void aPlayedSoundBecomesOneIndicatorTrackingItsMobAndARepeatRefreshesIt() {
        class_1297 zombie = spawn(new class_1588(class_1299.field_6051), 5.5, 64, 0.5);
        class_1109 first = play("entity.zombie.ambient", HOSTILE, 5.5, 64, 0.5);
        // A repeat 1 block off in x and z merges: one indicator, still at x 5.5 and tracking the
        // zombie, holding the first instance.
        play("entity.zombie.ambient", HOSTILE, 6.5, 64, 1.5);

        assertEquals(1, ACTIVE.size());
        SoundIndicator indicator = ACTIVE.get(0);
        assertEquals(5.5, indicator.getPosition().field_1352);
        assertEquals(zombie.method_5628(), indicator.getTrackingEntityId());
        assertSame(first, indicator.getSoundInstance());
    }

    @Test
    void stoppingASoundRemovesItsIndicator() {
        class_1109 sound = play("entity.zombie.ambient", HOSTILE, 5.5, 64, 0.5);
        SOUNDS.method_19753(sound);
        // Stopping the very instance that was played leaves nothing.
        assertTrue(ACTIVE.isEmpty());
    }

    /**
     * Plays one sound and requires the list still empty, naming the path on failure, so it only
     * holds while nothing else is active.
     */
    private static void assertDropped(String path, class_3419 category, double x, double y, double z) {
        play(path, category, x, y, z);
        assertTrue(ACTIVE.isEmpty(), path);
    }

    @Test
    void filtersDropTheirSounds() {
        // Each call below must leave the list empty: trident throw, item pickup, a sound at the
        // origin, one 25 blocks away (past 24), a stone step in the blocks category, a zombie 1
        // block away, rain and a minecart hit.
        assertDropped("item.trident.throw", HOSTILE, 5, 64, 0);
        assertDropped("entity.item.pickup", HOSTILE, 5, 64, 0);
        assertDropped("entity.zombie.ambient", HOSTILE, 0, 0, 0);
        assertDropped("entity.zombie.ambient", HOSTILE, 25.5, 64, 0.5);
        assertDropped("block.stone.step", BLOCKS, 5, 64, 0);
        assertDropped("entity.zombie.ambient", HOSTILE, 1.5, 64, 0.5);
        assertDropped("weather.rain", WEATHER, 5, 70, 0);
        assertDropped("entity.minecart.hit", HOSTILE, 5, 64, 0);
        // Built as TestGame.sound does but with the second flag true, and then with volume 0.01;
        // both are dropped.
        SOUNDS.method_4854(new class_1109(class_2960.method_60655("minecraft", "ambient.cave"), HOSTILE, 1, false, true, 5, 64, 0));
        SOUNDS.method_4854(new class_1109(class_2960.method_60655("minecraft", "entity.zombie.ambient"), HOSTILE, 0.01f, false, false, 5, 64, 0));
        assertTrue(ACTIVE.isEmpty());

        class_1297 cart = spawn(new class_1297(class_1299.field_6096), 0.5, 64, 0.5);
        // With the player riding this cart, its riding sound about 2.2 blocks away is dropped.
        CLIENT.field_1724.method_5804(cart);
        assertDropped("entity.minecart.riding", HOSTILE, 1.5, 64, 2.5);

        // Four are kept: the lever click, the thunder, the fire charge half a block away, and a
        // riding sound 9.5 blocks off while the player still rides.
        play("block.lever.click", BLOCKS, 5, 64, 0);
        play("entity.lightning_bolt.thunder", WEATHER, 5, 70, 0);
        play("item.firecharge.use", BLOCKS, 1, 64, 0.5); // fire is kept however close
        play("entity.minecart.riding", HOSTILE, 10, 64, 0);
        assertEquals(4, ACTIVE.size());
    }

    @Test
    void repeatsMergeIntoTheIndicatorNearby() {
        play("music_disc.cat", RECORDS, 8, 64, 8);
        play("music_disc.13", RECORDS, 9, 64, 8); // another disc within 2 blocks
        play("item.firecharge.use", BLOCKS, 0, 64, 8);
        play("item.firecharge.use", BLOCKS, 2, 64, 8); // fire within 3 blocks moves the indicator
        play("block.fire.extinguish", BLOCKS, 2, 64, 9); // but an extinguish is not fire
        play("entity.zombie.ambient", HOSTILE, 5, 64, -5);
        play("entity.zombie.ambient", HOSTILE, 8, 64, -5); // the same id 3 blocks away is another source

        // Five of seven remain, in play order; the second disc and the second fire charge merged,
        // and the fire indicator now sits at x 2.0, the later spot.
        assertEquals(List.of("music_disc.cat", "item.firecharge.use", "block.fire.extinguish", "entity.zombie.ambient", "entity.zombie.ambient"),
                ACTIVE.stream().map(i -> i.getSoundId().method_12832()).toList());
        assertEquals(2.0, ACTIVE.get(1).getPosition().field_1352);
    }

    @Test
    void aStepIsGivenToItsWalkerAndFollowsItsStepToggle() {
        // The stone step is about 0.7 blocks from the skeleton at (-4.5, 64, -6.5), so it is
        // credited to the skeleton and renamed entity.skeleton.step.
        class_1297 skeleton = spawn(new class_1588(class_1299.field_6137), -4.5, 64, -6.5);
        play("block.stone.step", HOSTILE, -4, 64, -6);
        play("block.gravel.step", class_3419.field_15254, 8, 64, 8); // nobody walks there
        play("block.lever.click", BLOCKS, -4, 64, -5); // block sounds are not tracked

        assertEquals("entity.skeleton.step", ACTIVE.get(0).getSoundId().method_12832());
        assertEquals(skeleton.method_5628(), ACTIVE.get(0).getTrackingEntityId());
        assertEquals("block.gravel.step", ACTIVE.get(1).getSoundId().method_12832());
        // -1 marks an indicator that tracks no entity.
        assertEquals(-1, ACTIVE.get(1).getTrackingEntityId());
        assertEquals(-1, ACTIVE.get(2).getTrackingEntityId());

        // The voice flag off keeps the skeleton icon, since this indicator is a step; the step
        // flag then removes it.
        SoundVisualizerConfig.showSkeletonVoice = false;
        assertEquals(1, textures(frame(), "textures/entity/skeleton/skeleton.png").size());
        SoundVisualizerConfig.showSkeletonStep = false;
        assertTrue(textures(frame(), "textures/entity/skeleton/skeleton.png").isEmpty());
    }

    @Test
    void stoppingMatchesTheInstanceOrTheIdNearbyOrEverywhereWithoutAPosition() {
        // The played zombie plus zombies at z 10 and x -5, and a creeper at (5, 64, 3).
        class_1109 near = play("entity.zombie.ambient", HOSTILE, 5, 64, 0);
        play("entity.zombie.ambient", HOSTILE, 5, 64, 10);
        play("entity.zombie.ambient", HOSTILE, -5, 64, 0);
        play("entity.creeper.primed", HOSTILE, 5, 64, 3);

        SOUNDS.method_19753(sound("entity.zombie.ambient", HOSTILE, 5, 64, 11)); // another instance, within 1.5 blocks
        // Only the zombie at z 10 went; the other zombies are too far from z 11.
        assertEquals(3, ACTIVE.size());
        SOUNDS.method_19753(near);
        assertEquals(2, ACTIVE.size());
        // A stop at (0, 0, 0) counts as no position and removes every zombie ambient, leaving only
        // the creeper.
        SOUNDS.method_19753(sound("entity.zombie.ambient", HOSTILE, 0, 0, 0));
        assertEquals(List.of("entity.creeper.primed"), ACTIVE.stream().map(i -> i.getSoundId().method_12832()).toList());
    }
}
