// Stand-in for the game's class_2248 (a block) with its default state and the tags it is in. Not the game's code.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    private final class_2680 defaultState = new class_2680(this);
    final Set<class_6862<class_2248>> tags;

    @SafeVarargs
    public class_2248(class_6862<class_2248>... tags) { this.tags = Set.of(tags); }

    public class_2680 method_9564() { return defaultState; }
}
