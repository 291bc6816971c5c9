// Stand-in for the game's class_1297 (an entity): its id, type, position, velocity, yaw and
// vehicle. There are no ticks here, so the interpolated position is the current one. Not the game's code.
package net.minecraft;

public class class_1297 {
    private static int nextId = 0;

    private final int id = ++nextId;
    private final class_1299 type;
    private double x;
    private double y;
    private double z;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private class_1297 vehicle;

    public class_1297(class_1299 type) { this.type = type; }

    public int method_5628() { return id; }
    public class_1299 method_5864() { return type; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_30950(float tickDelta) { return new class_243(x, y, z); }
    public class_243 method_18798() { return velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }

    public double method_5858(class_1297 other) { return new class_243(x, y, z).method_1028(other.x, other.y, other.z); }

    public class_1297 method_5854() { return vehicle; }

    public boolean method_5804(class_1297 vehicle) {
        this.vehicle = vehicle;
        return true;
    }
}
