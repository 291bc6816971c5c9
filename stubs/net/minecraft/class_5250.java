// Stand-in for the game's class_5250 (a text built from a plain string). Not the game's code.
package net.minecraft;

public final class class_5250 implements class_2561 {
    private final String text;

    class_5250(String text) { this.text = text; }

    @Override public String method_4662() { return text; }
}
