// Stand-in for Mixin's weaving, which needs the game's launcher. For a mixin class it reads the
// targets of its @Mixin from the class file, checks that each @Inject finds the method it names,
// and keeps the handler; the stand-ins of the game's classes call head() first thing in those
// methods, which runs the handlers as an injection at HEAD would. Not Mixin's or Fabric's code.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class MixinHost {
    private record Handler(Object mixin, Method handler, Method target) {}

    private static final Map<String, List<Handler>> HANDLERS = new HashMap<>();

    private MixinHost() {}

    public static synchronized void apply(Class<?> mixinClass) throws IOException, ReflectiveOperationException {
        Constructor<?> constructor = mixinClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object mixin = constructor.newInstance();
        for (Type targetType : mixinTargets(mixinClass)) {
            Class<?> target = Class.forName(targetType.getClassName(), false, mixinClass.getClassLoader());
            for (Method handler : mixinClass.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null) continue;
                for (At at : inject.at()) {
                    if (!at.value().equals("HEAD")) throw new IllegalStateException(handler + ": only @At(\"HEAD\") is woven here");
                }
                handler.setAccessible(true);
                for (String selector : inject.method()) {
                    Method found = Arrays.stream(target.getDeclaredMethods())
                            .filter(m -> selector.equals(m.getName()) || selector.equals(m.getName() + Type.getMethodDescriptor(m)))
                            .findFirst()
                            .orElseThrow(() -> new IllegalStateException("@Inject on " + handler + " finds no target " + selector + " in " + target.getName()));
                    HANDLERS.computeIfAbsent(target.getName(), k -> new ArrayList<>()).add(new Handler(mixin, handler, found));
                }
            }
        }
    }

    /** @Mixin is kept in the class file only, so it is read from there. */
    @SuppressWarnings("unchecked")
    private static List<Type> mixinTargets(Class<?> mixinClass) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = mixinClass.getClassLoader().getResourceAsStream(mixinClass.getName().replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        String desc = Type.getDescriptor(Mixin.class);
        for (AnnotationNode a : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations) {
            if (!a.desc.equals(desc)) continue;
            for (int i = 0; i + 1 < a.values.size(); i += 2) {
                if (a.values.get(i).equals("value")) return (List<Type>) a.values.get(i + 1);
            }
        }
        throw new IllegalStateException(mixinClass.getName() + " has no @Mixin target");
    }

    /** Runs the handlers injected at the head of the target's method of this name and arguments. */
    public static void head(Object target, String method, CallbackInfo callback, Object... args) {
        List<Handler> handlers;
        synchronized (MixinHost.class) {
            handlers = List.copyOf(HANDLERS.getOrDefault(target.getClass().getName(), List.of()));
        }
        for (Handler h : handlers) {
            if (!h.target().getName().equals(method) || h.target().getParameterCount() != args.length) continue;
            Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
            handlerArgs[args.length] = callback;
            try {
                h.handler().invoke(h.mixin(), handlerArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException re ? re : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
