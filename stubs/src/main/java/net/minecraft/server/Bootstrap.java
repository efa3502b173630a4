// Stand-in for Minecraft's bootstrap: fills the vanilla registries before any mod loads.
package net.minecraft.server;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class Bootstrap {
	/** bootStrap */
	public static void m_135870_() {
		MobEffects.f_19600_.toString();
		Items.f_41852_.toString();
		ForgeRegistries.SOUND_EVENTS.register(new ResourceLocation("entity.generic.explode"), SoundEvent.m_262824_(new ResourceLocation("entity.generic.explode")));
	}
}
