// Stand-in for the game's class_3922 (the campfire block). Not the game's code.
package net.minecraft;

public class class_3922 extends class_2248 {
}
