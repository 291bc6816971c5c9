// Stand-in for the game's class_364 (a GUI element that takes clicks). Not the game's code.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }
}
