// Stand-in for the game's class_6379 (a GUI element that can be selected). Not the game's code.
package net.minecraft;

public interface class_6379 {
}
