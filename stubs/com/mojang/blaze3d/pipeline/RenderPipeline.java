// Stand-in for the game's RenderPipeline (how a GUI element is drawn); the mod only passes it on. Not the game's code.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}
