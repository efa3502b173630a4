// Stand-in for the base mod's effects that the add-on names.
package net.mcreator.jujutsucraft.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "jujutsucraft");
	public static final RegistryObject<MobEffect> CANCEL_CURSED_TECHNIQUE = effect("cancel_cursed_technique");
	public static final RegistryObject<MobEffect> COOLDOWN_TIME = effect("cooldown_time");
	public static final RegistryObject<MobEffect> CURSED_TECHNIQUE = effect("cursed_technique");
	public static final RegistryObject<MobEffect> DEATH_PAINTING_BLOOD = effect("death_painting_blood");
	public static final RegistryObject<MobEffect> DOMAIN_EXPANSION = effect("domain_expansion");
	public static final RegistryObject<MobEffect> MYTHICAL_BEAST_AMBER_EFFECT = effect("mythical_beast_amber_effect");
	public static final RegistryObject<MobEffect> SIMPLE_DOMAIN = effect("simple_domain");
	public static final RegistryObject<MobEffect> SUKUNA_EFFECT = effect("sukuna_effect");
	public static final RegistryObject<MobEffect> ZONE = effect("zone");

	/**
	 * Every effect here is a bare neutral MobEffect with colour 0, unlike the base mod's effects,
	 * each of which is its own MobEffect subclass.
	 */
	private static RegistryObject<MobEffect> effect(String name) {
		return REGISTRY.register(name, () -> new MobEffect(MobEffectCategory.NEUTRAL, 0));
	}
}
