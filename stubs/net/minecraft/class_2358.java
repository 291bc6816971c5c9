// Stand-in for the game's class_2358 (the fire block). Not the game's code.
package net.minecraft;

public class class_2358 extends class_2248 {
}
