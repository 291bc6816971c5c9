// Stand-in for Fabric Loader. On first use it loads every fabric.mod.json on the class path, as
// Fabric does: it keeps the entrypoints that each names and applies the mixin configs it lists
// through MixinHost. Entrypoint instances are created from the class names given there.
// Not Fabric's code.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.loader.impl.MixinHost;

public final class FabricLoader {
    private static FabricLoader instance;

    private final ClassLoader classLoader = FabricLoader.class.getClassLoader();
    private final Map<String, List<String>> entrypoints = new HashMap<>();

    public static synchronized FabricLoader getInstance() {
        if (instance == null) instance = new FabricLoader();
        return instance;
    }

    private FabricLoader() {
        try {
            for (URL url : Collections.list(classLoader.getResources("fabric.mod.json"))) {
                JsonObject mod = read(url.openStream());
                if (mod.has("entrypoints")) {
                    for (Map.Entry<String, JsonElement> e : mod.getAsJsonObject("entrypoints").entrySet()) {
                        for (JsonElement name : e.getValue().getAsJsonArray()) {
                            // Each entry is read as a plain class name; Fabric also accepts an
                            // object with adapter and value, which getAsString throws on in this
                            // stub.
                            entrypoints.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(name.getAsString());
                        }
                    }
                }
                if (mod.has("mixins")) {
                    for (JsonElement config : mod.getAsJsonArray("mixins")) {
                        applyMixinConfig(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
    }

    private void applyMixinConfig(String name) throws IOException, ReflectiveOperationException {
        InputStream in = classLoader.getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("Mixin config " + name + " is not on the class path");
        JsonObject config = read(in);
        String pkg = config.get("package").getAsString();
        for (String side : List.of("mixins", "client")) {
            if (!config.has(side)) continue;
            for (JsonElement mixin : config.getAsJsonArray(side)) {
                MixinHost.apply(Class.forName(pkg + "." + mixin.getAsString(), false, classLoader));
            }
        }
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** A new instance of each class named under the key, in the order given. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (String name : entrypoints.getOrDefault(key, List.of())) {
            try {
                // A new instance is made on every call, where Fabric creates each entrypoint once
                // and hands that same instance to later calls.
                result.add(Class.forName(name, true, classLoader).asSubclass(type).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create the " + key + " entrypoint " + name, e);
            }
        }
        return result;
    }
}
