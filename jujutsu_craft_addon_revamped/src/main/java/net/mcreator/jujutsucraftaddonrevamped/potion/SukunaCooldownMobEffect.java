/*
 * A harmful mob effect with no logic of its own; while present, BaseSkillCatalog locks technique
 * 21's slot 19.
 */
package net.mcreator.jujutsucraftaddonrevamped.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class SukunaCooldownMobEffect extends MobEffect {
	public SukunaCooldownMobEffect() {
		super(MobEffectCategory.HARMFUL, -16777216);
	}
}
