// Stand-in for Minecraft's pose stack: a stack of transformation matrices (JOML), pushed and popped
// around each part that a renderer draws.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
	private final Deque<Matrix4f> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Matrix4f());
	}

	/** pushPose */
	public void m_85836_() {
		poses.push(new Matrix4f(poses.peek()));
	}

	/** popPose */
	public void m_85849_() {
		if (poses.size() == 1)
			throw new IllegalStateException("Pose stack popped more often than pushed");
		poses.pop();
	}

	/** translate */
	public void m_252880_(float x, float y, float z) {
		poses.peek().translate(x, y, z);
	}

	/** translate */
	public void m_85837_(double x, double y, double z) {
		m_252880_((float) x, (float) y, (float) z);
	}

	/** mulPose */
	public void m_252781_(Quaternionf rotation) {
		poses.peek().rotate(rotation);
	}

	/** scale */
	public void m_85841_(float x, float y, float z) {
		poses.peek().scale(x, y, z);
	}
}
