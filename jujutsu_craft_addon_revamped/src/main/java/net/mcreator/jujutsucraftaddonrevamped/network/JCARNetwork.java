/*
 * Builds the addon's single Forge `SimpleChannel` and registers its eight message types with their
 * encoders, decoders and handlers. `CHANNEL` stays null until `register` runs, so any send before
 * that dereferences null. The `REGISTERED` flag makes later calls return at once, so the channel
 * is created only once.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class JCARNetwork {
    private JCARNetwork() {}

    /**
     * Both version checks use `equals`, so a client and server with different strings here reject
     * each other's connection.
     */
    public static final String PROTOCOL_VERSION = "1";
    public static SimpleChannel CHANNEL = null;

    /**
     * Set only after every message is registered, so it guards against a second registration.
     */
    private static boolean REGISTERED = false;

    public static void register() {
        if (REGISTERED)
            return;
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("jujutsu_craft_addon_revamped", "jcar"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
        );

        // Ids follow registration order, from SkillPrefsMessage as 0 to PlayerVisualsSyncS2C
        // as 7. Both sides must register in the same order, so add new messages at the end.
        int id = 0;
        CHANNEL.registerMessage(id++, SkillPrefsMessage.class, SkillPrefsMessage::buffer, SkillPrefsMessage::new, SkillPrefsMessage::handler);
        CHANNEL.registerMessage(id++, SkillPrefsRequest.class, SkillPrefsRequest::buffer, SkillPrefsRequest::new, SkillPrefsRequest::handler);
        CHANNEL.registerMessage(id++, SkillLayoutMessage.class, SkillLayoutMessage::buffer, SkillLayoutMessage::new, SkillLayoutMessage::handler);
        CHANNEL.registerMessage(id++, SkillLocksMessage.class, SkillLocksMessage::buffer, SkillLocksMessage::new, SkillLocksMessage::handler);
        // The direction argument limits this message to server-to-client. The click message below
        // is limited to client-to-server, and the first four entries carry no such limit.
        CHANNEL.registerMessage(id++, CosmeticChestSyncS2C.class, CosmeticChestSyncS2C::buffer, CosmeticChestSyncS2C::new, CosmeticChestSyncS2C::handler, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, ClickCosmeticChestSlotC2S.class, ClickCosmeticChestSlotC2S::buffer, ClickCosmeticChestSlotC2S::new, ClickCosmeticChestSlotC2S::handler, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, PlayerVisualsRequestC2S.class, PlayerVisualsRequestC2S::buffer, PlayerVisualsRequestC2S::new, PlayerVisualsRequestC2S::handler, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, PlayerVisualsSyncS2C.class, PlayerVisualsSyncS2C::buffer, PlayerVisualsSyncS2C::new, PlayerVisualsSyncS2C::handler, Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        REGISTERED = true;
    }
}
