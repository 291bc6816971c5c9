// Stand-in for the game's class_3298 (a resource that was found). Not the game's code.
package net.minecraft;

public class class_3298 {
}
