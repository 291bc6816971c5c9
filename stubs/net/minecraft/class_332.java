// Stand-in for the game's class_332 (the GUI draw context). The renderer is not rebuilt: it draws no
// pixels but keeps, in `drawn`, what each call drew and where on screen, after the transform of the
// matrix stack that method_51448 returns. Not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    /**
     * One call: fill, text or texture; the text or the texture id; the centre of what it drew on
     * screen; its size before the transform; for a texture, the region taken from its sheet; and
     * its ARGB colour.
     */
    public record Drawn(String kind, String what, float x, float y, int width, int height,
                        float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        @Override
        public String toString() {
            String region = kind.equals("texture") ? String.format(" [%.0f,%.0f %dx%d of %dx%d]", u, v, regionWidth, regionHeight, textureWidth, textureHeight) : "";
            return String.format("%-7s %s at (%.1f, %.1f) %dx%d%s #%08X", kind, what, x, y, width, height, region, color);
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() { return matrices; }

    private void record(String kind, String what, int x, int y, int width, int height, float u, float v, int rw, int rh, int tw, int th, int color) {
        Vector2f centre = matrices.transformPosition(x + width / 2f, y + height / 2f, new Vector2f());
        drawn.add(new Drawn(kind, what, centre.x, centre.y, width, height, u, v, rw, rh, tw, th, color));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        record("fill", "", Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), 0, 0, 0, 0, 0, 0, color);
    }

    /** As in the game, text whose colour has an alpha of 0 is not drawn. */
    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 == 0) return;
        record("text", text, x, y, textRenderer.method_1727(text), 9, 0, 0, 0, 0, 0, 0, color);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String s = text.method_4662();
        method_51433(textRenderer, s, centerX - textRenderer.method_1727(s) / 2, y, color, true);
    }

    public void method_25302(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        method_25293(pipeline, texture, x, y, u, v, width, height, regionWidth, regionHeight, textureWidth, textureHeight, 0xFFFFFFFF);
    }

    public void method_25293(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        record("texture", texture.toString(), x, y, width, height, u, v, regionWidth, regionHeight, textureWidth, textureHeight, color);
    }
}
