// Stand-in for the game's class_2374 (a position in the world). Not the game's code.
package net.minecraft;

public interface class_2374 {
    double method_10216();
    double method_10214();
    double method_10215();
}
