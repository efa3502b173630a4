/*
 * Declares an empty mixin on the technique-selection button message, with no members or
 * injections.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import net.mcreator.jujutsucraft.network.SelectTechniqueButtonMessage;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = SelectTechniqueButtonMessage.class, remap = false)
public class SelectTechniqueButtonMessageMixin {
}
