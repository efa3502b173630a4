// Stand-in for Minecraft's bootstrap: fills the vanilla registries before any mod loads.
package net.minecraft.server;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;

public class Bootstrap {
	/** bootStrap */
	public static void m_135870_() {
		MobEffects.f_19600_.toString();
		Items.f_41852_.toString();
	}
}
