// Stand-in for the game's class_2561 (a text shown to the player). Not the game's code.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String text) { return new class_5250(text); }

    String method_4662();
}
