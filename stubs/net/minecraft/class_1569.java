// Stand-in for the game's class_1569 (marks hostile mobs). Not the game's code.
package net.minecraft;

public interface class_1569 {
}
