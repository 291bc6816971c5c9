/*
 * Runs the whole path once: a zombie sound played on the shared sound system passes the mixin,
 * becomes an indicator, and the next HUD frame draws exactly one arrow and one zombie icon for it.
 */
package com.example.soundvisualizer;

import static com.example.soundvisualizer.TestGame.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import org.junit.jupiter.api.Test;

class SoundVisualizerClientTest {
    @Test
    void theClientEntrypointDrawsAnArrowAndAnIconForASoundPlayedThroughTheMixin() throws Exception {
        // The first use of TestGame also loads the mod, through its static block.
        reset();
        spawn(new class_1588(class_1299.field_6051), 5.5, 64, 0.5);
        play("entity.zombie.ambient", class_3419.field_15251, 5.5, 64, 0.5);

        List<class_332.Drawn> drawn = frame();
        assertEquals(1, arrows(drawn).size());
        assertEquals(1, textures(drawn, "textures/entity/zombie/zombie.png").size());
    }
}
