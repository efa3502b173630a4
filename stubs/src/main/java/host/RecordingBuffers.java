// The host's buffers for one frame: every model part or bone drawn, in order, with its render
// type, texture and colour, for a run or a test to read.
package host;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class RecordingBuffers implements MultiBufferSource {
	public record Draw(String part, String renderType, ResourceLocation texture, float red, float green, float blue, float alpha) {
	}

	public final List<Draw> draws = new ArrayList<>();

	@Override
	public VertexConsumer m_6299_(RenderType type) {
		return (part, r, g, b, a) -> draws.add(new Draw(part, type.name, type.texture, r, g, b, a));
	}

	/** The parts drawn with the given texture, in order. */
	public List<String> parts(ResourceLocation texture) {
		return draws.stream().filter(d -> texture.equals(d.texture())).map(Draw::part).toList();
	}
}
