// Stand-in for Minecraft's vertex sink. Here a model part or a GeckoLib bone hands over its name
// and tint instead of its vertices, so what was drawn can be read back.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	/** Receives one drawn part (a model part or bone that has cubes) with its colour. */
	void drawPart(String part, float red, float green, float blue, float alpha);
}
