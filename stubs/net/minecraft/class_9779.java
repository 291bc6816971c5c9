// Stand-in for the game's class_9779 (the frame's tick counter); the mod only passes it on. Not the game's code.
package net.minecraft;

public interface class_9779 {
}
