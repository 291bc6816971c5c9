// Stand-in for the game's class_757 (the game renderer), which holds the camera. Not the game's code.
package net.minecraft;

public class class_757 {
    private final class_4184 camera = new class_4184();

    public class_4184 method_19418() { return camera; }
}
