// Stand-in for the game's class_4068 (something a screen draws). Not the game's code.
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
