// Stand-in for the game's class_1041 (the window), giving its size in GUI pixels. Not the game's code.
package net.minecraft;

public class class_1041 {
    private final int scaledWidth;
    private final int scaledHeight;

    public class_1041(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    public int method_4486() { return scaledWidth; }
    public int method_4502() { return scaledHeight; }
}
