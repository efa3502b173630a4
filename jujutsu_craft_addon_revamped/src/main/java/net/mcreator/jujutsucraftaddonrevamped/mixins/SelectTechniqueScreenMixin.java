/*
 * Declares an empty mixin on the technique-selection screen, with no members or injections.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = SelectTechniqueScreen.class, remap = false)
public abstract class SelectTechniqueScreenMixin {
}
