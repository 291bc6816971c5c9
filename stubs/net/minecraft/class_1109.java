// Stand-in for the game's class_1109 (a sound at a place in the world), built from its values. Not the game's code.
package net.minecraft;

/**
 * Keeps no pitch, attenuation or repeat delay, which the game's sound instance also holds.
 */
public class class_1109 implements class_1113 {
    private final class_2960 id;
    private final class_3419 category;
    private final float volume;
    private final boolean repeat;
    private final boolean relative;
    private final double x;
    private final double y;
    private final double z;

    public class_1109(class_2960 id, class_3419 category, float volume, boolean repeat, boolean relative, double x, double y, double z) {
        this.id = id;
        this.category = category;
        this.volume = volume;
        this.repeat = repeat;
        this.relative = relative;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override public class_2960 method_4775() { return id; }
    @Override public class_3419 method_4774() { return category; }
    @Override public boolean method_4786() { return repeat; }
    @Override public boolean method_4787() { return relative; }
    @Override public float method_4781() { return volume; }
    @Override public double method_4784() { return x; }
    @Override public double method_4779() { return y; }
    @Override public double method_4778() { return z; }
}
