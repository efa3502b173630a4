/*
 * Base class for first-person arm renderers that draw a GeckoLib dummy entity with only one bone
 * shown. renderMaskedArm drops null or unsuitable entities, stores the requested bone, and hands
 * drawing to the subclass's doRender. beginMask and endMask are a pair for subclasses to call
 * around model drawing. The first saves bone visibility on a per-thread stack and masks to
 * targetBone, and the second restores the newest saved state. Each beginMask needs one matching
 * endMask on the same thread, or later restores will use the wrong snapshot.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.disguise.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

import net.mcreator.jujutsucraftaddonrevamped.client.disguise.IDisguiseArmRenderer;
import net.mcreator.jujutsucraftaddonrevamped.client.render.GeoBoneMaskUtil;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.cache.object.BakedGeoModel;

public abstract class AbstractMaskedGeoArmRenderer<E extends Entity> implements IDisguiseArmRenderer {

    // Bone visibility snapshots, stacked so nested calls restore in order.
    private static final ThreadLocal<Deque<Map<Object, Boolean>>> SNAP_STACK =
            ThreadLocal.withInitial(ArrayDeque::new);

    // Set on each render call; the target bone can change between calls (e.g. left_arm -> right_arm).
    protected volatile String targetBone = "";

    /**
     * The snapshot is taken before applyMask so endMask can bring back the visibility the model
     * had beforehand.
     */
    protected final void beginMask(BakedGeoModel model) {
        SNAP_STACK.get().push(GeoBoneMaskUtil.snapshot(model));
        GeoBoneMaskUtil.applyMask(model, targetBone);
    }

    protected final void endMask(BakedGeoModel model) {
        Deque<Map<Object, Boolean>> stack = SNAP_STACK.get();
        // An endMask with no saved snapshot does nothing, leaving the model as it is.
        if (!stack.isEmpty()) GeoBoneMaskUtil.restore(model, stack.pop());
    }

    protected abstract boolean isRightEntity(Entity e);

    /** Renders the dummy entity for the current target bone. */
    protected abstract void doRender(Entity dummy, PoseStack poseStack, MultiBufferSource buffers,
                                     int light, float partialTick);

    @Override
    public final void renderMaskedArm(Entity dummy, PoseStack poseStack, MultiBufferSource buffers,
                                      int light, float partialTick, String targetBone) {
        // Returns before targetBone is updated, so a rejected entity leaves the previous bone in
        // place.
        if (dummy == null || !isRightEntity(dummy)) return;
        // A null bone is stored as an empty string, so beginMask never passes null to applyMask.
        this.targetBone = (targetBone == null) ? "" : targetBone;
        doRender(dummy, poseStack, buffers, light, partialTick);
    }
}
