// Stand-in for the game's class_1076 (the language manager): the chosen language code, en_us until set. Not the game's code.
package net.minecraft;

public class class_1076 {
    private String language = "en_us";

    public String method_4669() { return language; }
    public void method_4667(String language) { this.language = language; }
}
