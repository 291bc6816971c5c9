// Stand-in for the game's class_10799 (the render pipelines), with the one for textured GUI elements. Not the game's code.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_10799 {
    public static final RenderPipeline field_56883 = new RenderPipeline();

    private class_10799() {}
}
