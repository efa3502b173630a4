// Stand-in for the base mod's technique selection screen: pressing a button does what the
// screen's buttons do, sending SelectTechniqueButtonMessage to the server and handling it here.
package net.mcreator.jujutsucraft.client.gui;

import net.mcreator.jujutsucraft.JujutsucraftMod;
import net.mcreator.jujutsucraft.network.SelectTechniqueButtonMessage;
import net.minecraft.world.entity.player.Player;

public class SelectTechniqueScreen {
	private final Player entity;
	private final int x, y, z;

	public SelectTechniqueScreen(Player entity, int x, int y, int z) {
		this.entity = entity;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void pressButton(int buttonID) {
		JujutsucraftMod.PACKET_HANDLER.sendToServer(new SelectTechniqueButtonMessage(buttonID, x, y, z));
		SelectTechniqueButtonMessage.handleButtonAction(entity, buttonID, x, y, z);
	}
}
