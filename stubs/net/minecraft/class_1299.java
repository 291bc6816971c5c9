// Stand-in for the game's class_1299 (entity types), with the types the example and tests use. Not the game's code.
package net.minecraft;

public class class_1299 {
    public static final class_1299 field_6097 = new class_1299("player");
    public static final class_1299 field_6051 = new class_1299("zombie");
    public static final class_1299 field_6137 = new class_1299("skeleton");
    public static final class_1299 field_6096 = new class_1299("minecart");

    private final String name;

    private class_1299(String name) { this.name = name; }

    public String method_5882() { return "entity.minecraft." + name; }
}
