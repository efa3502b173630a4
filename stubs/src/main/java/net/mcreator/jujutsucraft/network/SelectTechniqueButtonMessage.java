// Stand-in for the base mod's message sent by a button of the technique selection screen, the
// target of one of the mod's empty mixins.
package net.mcreator.jujutsucraft.network;

public class SelectTechniqueButtonMessage {
}
