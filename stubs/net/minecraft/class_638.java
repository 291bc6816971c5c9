// Stand-in for the game's class_638 (the world on this client): its entities by id and its block
// states by position, air where none was set. Not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_638 {
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    public void method_53875(class_1297 entity) { entities.put(entity.method_5628(), entity); }
    public Iterable<class_1297> method_18112() { return entities.values(); }
    public class_1297 method_8469(int id) { return entities.get(id); }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }
}
