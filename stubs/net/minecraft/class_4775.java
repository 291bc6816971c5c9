// Stand-in for the game's class_4775 (the soul fire block). Not the game's code.
package net.minecraft;

public class class_4775 extends class_2248 {
}
