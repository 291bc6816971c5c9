// Stand-in for the game's class_2338 (a block position). Not the game's code.
package net.minecraft;

public class class_2338 {
    private final int x;
    private final int y;
    private final int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The block that holds the given point. */
    public static class_2338 method_49638(class_2374 pos) {
        return new class_2338((int) Math.floor(pos.method_10216()), (int) Math.floor(pos.method_10214()), (int) Math.floor(pos.method_10215()));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 other && x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() { return (x * 31 + y) * 31 + z; }
}
