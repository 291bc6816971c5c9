// Stand-in for the game's class_1676 (a projectile). Not the game's code.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    protected class_1676(class_1299 type) { super(type); }
}
