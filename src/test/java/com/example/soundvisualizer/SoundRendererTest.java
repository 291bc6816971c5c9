/*
 * Checks what one HUD frame draws for active indicators, through TestGame's frame, which runs the
 * registered HUD listeners on a fresh recording context. Each test starts from reset: the player
 * at (0.5, 64, 0.5) facing north in first person, no screen, default settings and no indicators.
 * The assertions take (240, 135) as the centre of the frame.
 */
package com.example.soundvisualizer;

import static com.example.soundvisualizer.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import net.minecraft.class_408;
import net.minecraft.class_437;
import net.minecraft.class_5498;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SoundRendererTest {
    private static final class_3419 HOSTILE = class_3419.field_15251;
    /**
     * Matched after the minecraft: prefix by TestGame.textures.
     */
    private static final String ZOMBIE = "textures/entity/zombie/zombie.png";

    @BeforeEach
    void setUp() throws Exception {
        reset();
    }

    @Test
    void theHudPointsAtEachSoundFromTheCamerasYaw() {
        // A zombie 8 blocks east of a player facing north is 90 degrees to the right, so the arrow
        // sits at the right, level with the centre.
        play("entity.zombie.ambient", HOSTILE, 8.5, 64, 0.5);
        List<class_332.Drawn> drawn = frame();
        class_332.Drawn arrow = arrows(drawn).get(0), icon = textures(drawn, ZOMBIE).get(0);
        assertTrue(drawn.stream().anyMatch(d -> d.what().startsWith("※"))); // the texture warning line shows
        // 240 + 240 * 0.88 = 451.2, with 3 px of slack.
        assertEquals(240 + 240 * 0.88, arrow.x(), 3); // on the right edge of the rectangle
        assertEquals(135, arrow.y(), 1);
        // The icon lies further out than the arrow, on the same line.
        assertTrue(icon.x() > arrow.x());
        assertEquals(135, icon.y(), 1);

        // With this perspective option the same zombie is drawn on the circle instead of the
        // rectangle edge, at 240 + 55 = 295 within 10 px.
        CLIENT.field_1690.method_31043(class_5498.field_26665);
        arrow = arrows(frame()).get(0);
        assertEquals(240 + 55, arrow.x(), 10); // on the 55 px circle
        assertEquals(135, arrow.y(), 1);

        // Cleared so the zombie to the side gives no second arrow and get(0) below is the sound
        // played next.
        SoundManagerHolder.ACTIVE_INDICATORS.clear();
        CLIENT.field_1690.method_31043(class_5498.field_26664);
        // 8 blocks north, straight ahead: the arrow sits at the centre x and above it, at 135 -
        // 135 * 0.85 = 20.25 within 3 px.
        play("entity.zombie.ambient", HOSTILE, 0.5, 64, -8.5);
        arrow = arrows(frame()).get(0);
        assertEquals(240, arrow.x(), 1);
        assertEquals(135 - 135 * 0.85, arrow.y(), 3);
    }

    @Test
    void beingHurtDrawsARedArcAndTheBarrierTowardTheNearestHostile() {
        // A zombie 6 blocks west and a skeleton 15 blocks east; the zombie is nearer, so the
        // barrier lands left of centre.
        spawn(new class_1588(class_1299.field_6051), -5.5, 64, 0.5);
        spawn(new class_1588(class_1299.field_6137), 15.5, 64, 0.5);
        // With field_6235 at 10 this frame draws the red arc; reset already drew one frame with
        // the player unhurt.
        CLIENT.field_1724.field_6235 = 10;
        List<class_332.Drawn> drawn = frame();

        List<class_332.Drawn> dots = drawn.stream().filter(d -> d.kind().equals("fill")).toList();
        // The arc is 15 fill dots, each more than 40 px left of centre and each 0xFF1111 whatever
        // its alpha.
        assertEquals(15, dots.size());
        assertTrue(dots.stream().allMatch(d -> d.x() < 240 - 40 && (d.color() & 0xFFFFFF) == 0xFF1111));
        assertTrue(textures(drawn, "textures/item/barrier.png").get(0).x() < 240);
    }

    @Test
    void togglesTheHiddenHudAndScreensOtherThanChatHideIndicators() {
        play("entity.zombie.ambient", HOSTILE, 8.5, 64, 0.5);
        // The chat screen keeps the indicator, while the anonymous screen opened next hides every
        // draw.
        CLIENT.method_1507(new class_408(""));
        assertEquals(1, textures(frame(), ZOMBIE).size());
        CLIENT.method_1507(new class_437(class_2561.method_43470("Inventory")) {});
        assertTrue(frame().isEmpty());
        CLIENT.method_1507(null);
        // With field_1842 true the frame draws nothing at all; it is set back before the next
        // check.
        CLIENT.field_1690.field_1842 = true;
        assertTrue(frame().isEmpty());
        CLIENT.field_1690.field_1842 = false;
        // Turning one config flag off drops that mob's icon for a sound that is already active.
        SoundVisualizerConfig.showZombieVoice = false;
        assertTrue(textures(frame(), ZOMBIE).isEmpty());

        // The pig flag does not catch the piglin's ambient sound, though its id starts with pig.
        SoundVisualizerConfig.showPig = false;
        SoundVisualizerConfig.showCat = false;
        play("entity.pig.ambient", class_3419.field_15254, -7.5, 64, 0.5);
        play("entity.piglin.ambient", HOSTILE, -7.5, 64, 4.5);
        play("entity.vindicator.ambient", HOSTILE, 0.5, 64, 8.5);
        assertEquals(2, arrows(frame()).size()); // the piglin's and the vindicator's, not the pig's
    }

    @Test
    void anIndicatorEndsWithItsLifetimeButFireLastsWhileItsBlockBurns() throws InterruptedException {
        // The fire block is at (0, 64, 8), right under the fire charge sound at (0.5, 64, 8.5).
        class_2338 firePos = new class_2338(0, 64, 8);
        CLIENT.field_1687.method_8501(firePos, class_2246.field_10036.method_9564());
        play("entity.zombie.ambient", HOSTILE, 8.5, 64, 0.5);
        play("item.firecharge.use", class_3419.field_15245, 0.5, 64, 8.5);
        // 1.9 s of real time: the zombie's indicator runs out, but fire's stays because its block
        // still burns.
        Thread.sleep(1900);

        List<class_332.Drawn> drawn = frame();
        assertTrue(textures(drawn, ZOMBIE).isEmpty());
        assertEquals(1, textures(drawn, "textures/item/campfire.png").size());
        // Once the fire block is replaced, the next frame has no arrow left.
        CLIENT.field_1687.method_8501(firePos, class_2246.field_10124.method_9564());
        assertTrue(arrows(frame()).isEmpty());
    }

    @Test
    void cartsShowOnlyWhileMovingAndNotRiddenAndNearbyMusicShowsOnceFadingWithDistance() {
        class_1297 cart = spawn(new class_1297(class_1299.field_6096), 5.5, 64, 0.5);
        // With a speed of 0.3 along x the cart counts as moving, so its riding sound shows the
        // minecart icon.
        cart.method_18800(0.3, 0, 0);
        play("entity.minecart.riding", HOSTILE, 5.5, 64, 0.5);
        assertEquals(1, textures(frame(), "textures/item/minecart.png").size());
        // Standing still, the cart draws nothing with minecart in it.
        cart.method_18800(0, 0, 0);
        assertTrue(frame().stream().noneMatch(d -> d.what().contains("minecart")));
        cart.method_18800(0.3, 0, 0);
        // Once the player rides it, it draws nothing even while moving.
        CLIENT.field_1724.method_5804(cart);
        assertTrue(frame().stream().noneMatch(d -> d.what().contains("minecart")));

        SoundManagerHolder.ACTIVE_INDICATORS.clear();
        // 12 blocks north; the bass 1 block further east merges into it, so only one arrow is
        // drawn.
        play("block.note_block.harp", class_3419.field_15247, 0.5, 64, -11.5);
        play("block.note_block.bass", class_3419.field_15247, 1.5, 64, -11.5);
        List<class_332.Drawn> notes = arrows(frame());
        assertEquals(1, notes.size());
        assertEquals(0x7F, notes.get(0).color() >>> 24, 2); // 12 blocks of 24 away: half opacity
    }
}
