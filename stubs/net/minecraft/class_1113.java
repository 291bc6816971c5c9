// Stand-in for the game's class_1113 (a sound to be played). Not the game's code.
package net.minecraft;

public interface class_1113 {
    class_2960 method_4775();
    class_3419 method_4774();
    boolean method_4786();
    boolean method_4787();
    float method_4781();
    double method_4784();
    double method_4779();
    double method_4778();
}
