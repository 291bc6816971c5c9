// Stand-in for the game's class_3532 (math helpers). Not the game's code.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    /** The same angle in degrees, within [-180, 180). */
    public static double method_15338(double degrees) {
        double d = degrees % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int method_15340(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
