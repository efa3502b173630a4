// Stand-in for the base mod's technique selection screen, the target of one of the mod's empty
// mixins.
package net.mcreator.jujutsucraft.client.gui;

public class SelectTechniqueScreen {
}
