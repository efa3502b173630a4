/*
 * Declares the mod's two mob effects on a deferred register keyed to the mod id. The entries exist
 * only after the mod constructor attaches the register to the mod event bus, and each supplier
 * builds its effect when registration runs.
 */
package net.mcreator.jujutsucraftaddonrevamped.init;

import net.mcreator.jujutsucraftaddonrevamped.JujutsuCraftAddonRevampedMod;
import net.mcreator.jujutsucraftaddonrevamped.potion.HidingInShadowMobEffect;
import net.mcreator.jujutsucraftaddonrevamped.potion.SukunaCooldownMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsuCraftAddonRevampedModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, JujutsuCraftAddonRevampedMod.MODID);
	/**
	 * The RegistryObject holds no effect until registration has run, so it must not be read before
	 * then.
	 */
	public static final RegistryObject<MobEffect> SUKUNA_COOLDOWN = REGISTRY.register("sukuna_cooldown", () -> new SukunaCooldownMobEffect());
	public static final RegistryObject<MobEffect> HIDING_IN_SHADOW = REGISTRY.register("hiding_in_shadow", () -> new HidingInShadowMobEffect());
}
