// Stand-in for the optional jujutsucrafts mod's effects that the add-on reads by reflection; each
// field holds its effect behind get(), as a registry object does.
package net.mcreator.jujutsucrafts.init;

import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class JujutsucraftsModMobEffects {
	public static final Holder EFFECT_PANDA_GORILLA = new Holder();
	public static final Holder EFFECT_PANDA_TRICECERATOPS = new Holder();

	public static final class Holder implements Supplier<MobEffect> {
		private final MobEffect effect = new MobEffect(MobEffectCategory.NEUTRAL, 0);

		@Override
		public MobEffect get() {
			return effect;
		}
	}
}
