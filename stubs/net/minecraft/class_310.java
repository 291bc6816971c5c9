// Stand-in for the game's class_310 (the client): one instance holding the world, the player, the
// options, the open screen and the parts the mod reads. The example or a test fills the world in.
// Not the game's code.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final class_757 field_1773 = new class_757();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(480, 270);
    private final class_3300 resourceManager = new class_3300() {};
    private final class_1076 languageManager = new class_1076();

    public static class_310 method_1551() { return INSTANCE; }

    public class_1041 method_22683() { return window; }
    public class_3300 method_1478() { return resourceManager; }
    public class_1076 method_1526() { return languageManager; }

    /** Opens the screen, sized to the window, or closes the open one when given null. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }
}
