// Stand-in for Minecraft's model part: a pose, cubes and named children. Drawing hands each
// visible part that has cubes to the vertex sink, in the part's pose, then its children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

public final class ModelPart {
	public final String name;
	/** The cubes as x, y, z, width, height, depth, grow. */
	final List<float[]> cubes;
	final Map<String, ModelPart> children;
	/** x, y, z */
	public float f_104200_, f_104201_, f_104202_;
	/** xRot, yRot, zRot */
	public float f_104203_, f_104204_, f_104205_;
	/** visible */
	public boolean f_104207_ = true;

	public ModelPart(String name, List<float[]> cubes, Map<String, ModelPart> children) {
		this.name = name;
		this.cubes = cubes;
		this.children = children;
	}

	/** getChild */
	public ModelPart m_171324_(String name) {
		ModelPart child = children.get(name);
		if (child == null)
			throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	/** copyFrom: takes the other part's pose. */
	public void m_104315_(ModelPart other) {
		f_104203_ = other.f_104203_;
		f_104204_ = other.f_104204_;
		f_104205_ = other.f_104205_;
		f_104200_ = other.f_104200_;
		f_104201_ = other.f_104201_;
		f_104202_ = other.f_104202_;
	}

	/** render */
	public void m_104301_(PoseStack pose, VertexConsumer consumer, int light, int overlay) {
		m_104306_(pose, consumer, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	/** render */
	public void m_104306_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
		if (!f_104207_ || cubes.isEmpty() && children.isEmpty())
			return;
		pose.m_85836_();
		pose.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
		pose.m_252781_(Axis.f_252403_.m_252961_(f_104205_));
		pose.m_252781_(Axis.f_252436_.m_252961_(f_104204_));
		pose.m_252781_(Axis.f_252529_.m_252961_(f_104203_));
		if (!cubes.isEmpty())
			consumer.drawPart(name, red, green, blue, alpha);
		for (ModelPart child : children.values())
			child.m_104306_(pose, consumer, light, overlay, red, green, blue, alpha);
		pose.m_85849_();
	}
}
