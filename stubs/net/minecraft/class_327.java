// Stand-in for the game's class_327 (the text renderer). It draws no glyphs; every character is
// taken as 6 pixels wide, the width of most of the game's font. Not the game's code.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) { return 6 * text.codePointCount(0, text.length()); }
}
