// Stand-in for the game's class_6862 (a tag of registry entries, by id). Not the game's code.
package net.minecraft;

public record class_6862<T>(class_2960 id) {
}
