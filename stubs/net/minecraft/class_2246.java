// Stand-in for the game's class_2246 (the blocks), with air and fire. Not the game's code.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248();
    public static final class_2248 field_10036 = new class_2358();

    private class_2246() {}
}
