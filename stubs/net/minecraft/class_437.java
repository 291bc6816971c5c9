// Stand-in for the game's class_437 (a screen): its size, its children, which it draws and hands
// clicks to, and its init when opened or rebuilt. Not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_4068, class_364 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** Called when the screen is opened: takes the client and the window's size, then builds it. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    protected void method_25426() {}

    protected void method_41843() {
        children.clear();
        method_25426();
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public List<? extends class_364> method_25396() { return children; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : children) ((class_4068) child).method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : List.copyOf(children)) {
            if (child.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }
}
