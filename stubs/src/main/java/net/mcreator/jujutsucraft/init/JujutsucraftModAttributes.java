// Stand-in for the base mod's attributes that the add-on names.
package net.mcreator.jujutsucraft.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModAttributes {
	public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "jujutsucraft");
	public static final RegistryObject<Attribute> ANIMATION_1 = REGISTRY.register("animation_1", () -> new Attribute("attribute.jujutsucraft.animation_1", 0));
	public static final RegistryObject<Attribute> ANIMATION_2 = REGISTRY.register("animation_2", () -> new Attribute("attribute.jujutsucraft.animation_2", 0));
}
