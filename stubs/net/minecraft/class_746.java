// Stand-in for the game's class_746 (the player on this client). Not the game's code.
package net.minecraft;

public class class_746 extends class_1297 {
    /** Ticks left of the hurt animation; 0 when not hurt. */
    public int field_6235;

    public class_746() { super(class_1299.field_6097); }

    /** The eyes of a standing player, 1.62 blocks above the feet. */
    public class_243 method_33571() { return new class_243(method_23317(), method_23318() + 1.62, method_23321()); }
}
