// Stand-in for the base mod's items that the add-on names; the worn pieces are armor of the base
// mod's own materials.
package net.mcreator.jujutsucraft.init;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "jujutsucraft");
	public static final RegistryObject<Item> BLINDFOLD_BANDAGE_HELMET = armor("blindfold_bandage", ArmorItem.Type.HELMET);
	public static final RegistryObject<Item> SUNGLASSES_HELMET = armor("sunglasses", ArmorItem.Type.HELMET);
	public static final RegistryObject<Item> UNIFORM_GOJO_HELMET = armor("uniform_gojo", ArmorItem.Type.HELMET);
	public static final RegistryObject<Item> MAHORAGA_BODY_HELMET = armor("mahoraga_body", ArmorItem.Type.HELMET);
	public static final RegistryObject<Item> MAHORAGA_WHEEL_HELMET = armor("mahoraga_wheel", ArmorItem.Type.HELMET);
	public static final RegistryObject<Item> SUKUNA_BODY_CHESTPLATE = armor("sukuna_body", ArmorItem.Type.CHESTPLATE);
	public static final RegistryObject<Item> BLAZING_COURAGE = item("blazing_courage");
	public static final RegistryObject<Item> DEATH_PAINTING = item("death_painting");
	public static final RegistryObject<Item> GARUDA_ITEM = item("garuda_item");
	public static final RegistryObject<Item> GARUDA_ITEM_BALL = item("garuda_item_ball");
	public static final RegistryObject<Item> G_STAFF = item("g_staff");
	public static final RegistryObject<Item> HANAMI_HAND = item("hanami_hand");
	public static final RegistryObject<Item> ITEM_MASTER_PHYSICAL_GIFTED = item("item_master_physical_gifted");
	public static final RegistryObject<Item> SWORD_OGI = item("sword_ogi");
	public static final RegistryObject<Item> SWORD_OPTION = item("sword_option");

	private static RegistryObject<Item> item(String name) {
		return REGISTRY.register(name, () -> new Item(new Item.Properties()));
	}

	private static RegistryObject<Item> armor(String name, ArmorItem.Type type) {
		// The material is a lambda, so ArmorMaterial here has one abstract method, and these
		// pieces get only a name from it. Minecraft's ArmorMaterial also declares durability,
		// defense, toughness and other values, none with a default.
		ArmorMaterial material = () -> name;
		return REGISTRY.register(name + "_" + type.name().toLowerCase(java.util.Locale.ROOT), () -> new ArmorItem(material, type, new Item.Properties()));
	}
}
