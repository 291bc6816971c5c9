// Stand-in for the game's class_1588 (a hostile mob). Not the game's code.
package net.minecraft;

public class class_1588 extends class_1297 implements class_1569 {
    public class_1588(class_1299 type) { super(type); }
}
