// Stand-in for the game's class_315 (the options): the hidden HUD (F1) and the camera's perspective. Not the game's code.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
    private class_5498 perspective = class_5498.field_26664;

    public class_5498 method_31044() { return perspective; }
    public void method_31043(class_5498 perspective) { this.perspective = perspective; }
}
