// Stand-in for the game's class_339 (a widget with a place, a size and a label). It draws its
// label centred; a left click inside it calls method_25348. Not the game's code.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_6379 {
    private final int x;
    private final int y;
    protected final int field_22758;
    protected final int field_22759;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return field_22758; }
    public int method_25364() { return field_22759; }
    public class_2561 method_25369() { return message; }
    public void method_25355(class_2561 message) { this.message = message; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(class_310.method_1551().field_1772, message, x + field_22758 / 2, y + (field_22759 - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || mouseX < x || mouseY < y || mouseX >= x + field_22758 || mouseY >= y + field_22759) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) {}
}
