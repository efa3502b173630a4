/*
 * A beneficial mob effect with no overridden behaviour, so only its presence on an entity can
 * matter.
 */
package net.mcreator.jujutsucraftaddonrevamped.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class HidingInShadowMobEffect extends MobEffect {
	public HidingInShadowMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -16777216);
	}
}
