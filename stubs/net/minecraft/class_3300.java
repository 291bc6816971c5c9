// Stand-in for the game's class_3300 (the resource manager). A resource is found when the class
// path holds assets/<namespace>/<path>, as a resource pack would. Not the game's code.
package net.minecraft;

import java.util.Optional;

public interface class_3300 {
    default Optional<class_3298> method_14486(class_2960 id) {
        String name = "assets/" + id.method_12836() + "/" + id.method_12832();
        return Optional.ofNullable(class_3300.class.getClassLoader().getResource(name)).map(url -> new class_3298());
    }
}
