// Stand-in for the game's class_4184 (the camera). It turns with the player, as the game's camera
// follows it each frame. Not the game's code.
package net.minecraft;

public class class_4184 {
    public float method_19330() {
        class_746 player = class_310.method_1551().field_1724;
        return player == null ? 0 : player.method_36454();
    }
}
