// Stand-in for the base mod's entity types that the add-on names.
package net.mcreator.jujutsucraft.init;

import net.mcreator.jujutsucraft.entity.DivineDogBlackEntity;
import net.mcreator.jujutsucraft.entity.ProjectileSlashEntity;
import net.mcreator.jujutsucraft.entity.SukunaFushiguroEntity;
import net.mcreator.jujutsucraft.entity.EightHandledSwrodDivergentSilaDivineGeneralMahoragaEntity;
import net.mcreator.jujutsucraft.entity.JogoEntity;
import net.mcreator.jujutsucraft.entity.RozetsuEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "jujutsucraft");
	/**
	 * Each type is built from just a factory and a width and height, unlike the base mod's, which
	 * uses EntityType.Builder to also set category, tracking range, update interval and client
	 * factory.
	 */
	public static final RegistryObject<EntityType<SukunaFushiguroEntity>> SUKUNA_FUSHIGURO = REGISTRY.register("sukuna_fushiguro", () -> new EntityType<>(SukunaFushiguroEntity::new, 0.6F, 1.8F));
	public static final RegistryObject<EntityType<ProjectileSlashEntity>> PROJECTILE_SLASH = REGISTRY.register("projectile_slash", () -> new EntityType<>(ProjectileSlashEntity::new, 0.5F, 0.5F));
	public static final RegistryObject<EntityType<DivineDogBlackEntity>> DIVINE_DOG_BLACK = REGISTRY.register("divine_dog_black", () -> new EntityType<>(DivineDogBlackEntity::new, 0.8F, 1.2F));
	public static final RegistryObject<EntityType<JogoEntity>> JOGO = REGISTRY.register("jogo", () -> new EntityType<>(JogoEntity::new, 0.6F, 1.8F));
	public static final RegistryObject<EntityType<RozetsuEntity>> ROZETSU = REGISTRY.register("rozetsu", () -> new EntityType<>(RozetsuEntity::new, 0.6F, 1.8F));
	public static final RegistryObject<EntityType<EightHandledSwrodDivergentSilaDivineGeneralMahoragaEntity>> EIGHT_HANDLED_SWROD_DIVERGENT_SILA_DIVINE_GENERAL_MAHORAGA = REGISTRY.register("eight_handled_swrod_divergent_sila_divine_general_mahoraga",
			() -> new EntityType<>(EightHandledSwrodDivergentSilaDivineGeneralMahoragaEntity::new, 1.4F, 4.0F));
}
