// Stand-in for Forge's registries that this mod reads.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
	/**
	 * Forge declares these fields as IForgeRegistry; this stub declares the concrete
	 * ForgeRegistry.
	 */
	public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>("item");
	public static final ForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>("mob_effect");
	public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>("entity_type");
	public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>("sound_event");
	public static final ForgeRegistry<Attribute> ATTRIBUTES = new ForgeRegistry<>("attribute");

	/** The order in which the host posts RegisterEvent. */
	public static List<ForgeRegistry<?>> all() {
		return List.of(SOUND_EVENTS, MOB_EFFECTS, ITEMS, ENTITY_TYPES, ATTRIBUTES);
	}
}
