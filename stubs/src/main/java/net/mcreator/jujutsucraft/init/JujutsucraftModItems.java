// Stand-in for the base mod's items that the add-on names.
package net.mcreator.jujutsucraft.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "jujutsucraft");
	public static final RegistryObject<Item> BLINDFOLD_BANDAGE_HELMET = REGISTRY.register("blindfold_bandage_helmet", () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> SUNGLASSES_HELMET = REGISTRY.register("sunglasses_helmet", () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> UNIFORM_GOJO_HELMET = REGISTRY.register("uniform_gojo_helmet", () -> new Item(new Item.Properties()));
}
