// Stand-in for the game's class_1140 (the sound system). It plays no audio: it runs the handlers
// that mixins inject at the head of its methods, as the game's class would after weaving.
package net.minecraft;

import net.fabricmc.loader.impl.MixinHost;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class class_1140 {
    public class_11518 method_4854(class_1113 sound) {
        MixinHost.head(this, "method_4854", new CallbackInfoReturnable<class_11518>("method_4854", false), sound);
        return class_11518.STARTED_SILENTLY;
    }

    public void method_19753(class_1113 sound) {
        MixinHost.head(this, "method_19753", new CallbackInfo("method_19753", false), sound);
    }

    /** What playing gave: here always started, heard by no one. */
    public enum class_11518 { STARTED_SILENTLY }
}
