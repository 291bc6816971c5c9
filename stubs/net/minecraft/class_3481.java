// Stand-in for the game's class_3481 (block tags), with the one tag the mod reads. Not the game's code.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_23799 = new class_6862<>(class_2960.method_60655("minecraft", "campfires"));

    private class_3481() {}
}
