/*
 * Adds a sliding cosmetic chest slot beside the player inventory screen, driven only by Forge
 * client screen events. Init builds a CosmeticPanel anchored to the inventory background and
 * Closing drops it; the static CURRENT is the single panel all the input and render handlers read.
 * A press on the small tab toggles the panel, and a press on the slot sends a left-click packet to
 * the server once the slot has mostly slid out. Either press sets CONSUME_UNTIL_RELEASE, so the
 * drag and release that follow are cancelled as well. Each post-render call advances the slide and
 * draws the tab, the slot and the cached chest stack.
 */
package net.mcreator.jujutsucraftaddonrevamped.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.jujutsucraftaddonrevamped.network.ClickCosmeticChestSlotC2S;
import net.mcreator.jujutsucraftaddonrevamped.network.JCARNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class InventoryCosmeticSlotOverlay {
    /**
     * The 18×18 frame drawn under the cosmetic slot is copied from this texture, starting at (7,
     * 83).
     */
    private static final ResourceLocation INV_TEX = new ResourceLocation("minecraft", "textures/gui/container/inventory.png");
    private static final ResourceLocation CHEST_HINT = new ResourceLocation("jujutsu_craft_addon_revamped", "textures/screens/chestslot.png");

    /**
     * Share of the remaining distance covered per render call, so the speed follows frame rate:
     * opening from 0 gives 0.25, 0.44, 0.58… and first passes the 0.9 click threshold on the ninth
     * frame (0.925).
     */
    private static final float LERP_SPEED = 0.25f;
    private static final int TAB_W = 7, TAB_H = 16;

    /**
     * Null when no inventory screen has been initialised since the last close; the input and
     * render handlers return early on null.
     */
    private static CosmeticPanel CURRENT = null;
    /**
     * Set by a press the overlay handled and cleared on the next release, so that drag and release
     * do not reach the inventory underneath.
     */
    private static boolean CONSUME_UNTIL_RELEASE = false;

    @SubscribeEvent
    public static void onScreenInitPost(ScreenEvent.Init.Post e) {
        Screen screen = e.getScreen();
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        if (screen instanceof InventoryScreen inventory) {
            // The 176×166 vanilla inventory background, where the screen laid it out: centred, so
            // that a width of 427 gives left = 125, or pushed right by an open recipe book.
            int left = inventory.getGuiLeft();
            int top = inventory.getGuiTop();

            // With top = 40 the slot spans y 66–83 and the tab y 67–82.
            int chestY = top + 26;

            // Each init makes a new panel, closed with slide 0, at the current left edge.
            CURRENT = new CosmeticPanel(left, chestY);
            CONSUME_UNTIL_RELEASE = false;
        }
    }

    @SubscribeEvent
    public static void onScreenClose(ScreenEvent.Closing e) {
        if (e.getScreen() instanceof InventoryScreen) {
            // Dropping the panel turns the other handlers into no-ops until the next inventory
            // init.
            CURRENT = null;
            CONSUME_UNTIL_RELEASE = false;
        }
    }

    // === INPUT ===

    @SubscribeEvent
    public static void onMousePressedPre(ScreenEvent.MouseButtonPressed.Pre e) {
        if (!(e.getScreen() instanceof InventoryScreen)) return;
        if (CURRENT == null) return;

        double mx = e.getMouseX();
        double my = e.getMouseY();

        // The open slot is drawn over the tab's left part, so a click there goes to the slot.
        if (CURRENT.isInTab(mx, my) && !CURRENT.isInSlot(mx, my)) {
            CURRENT.open = !CURRENT.open;
            CONSUME_UNTIL_RELEASE = true;
            e.setCanceled(true);
            return;
        }

        // The click is consumed even while the slot is still sliding, but the packet goes out only
        // once slide is above 0.9, so a half-open slot swallows it.
        if (CURRENT.isInSlot(mx, my)) {
            if (CURRENT.slide > 0.9f) {
                JCARNetwork.CHANNEL.sendToServer(
                        new ClickCosmeticChestSlotC2S(ClickCosmeticChestSlotC2S.Action.LEFT_CLICK)
                );
            }
            CONSUME_UNTIL_RELEASE = true;
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onMouseDraggedPre(ScreenEvent.MouseDragged.Pre e) {
        if (!(e.getScreen() instanceof InventoryScreen)) return;
        if (CURRENT == null) return;

        if (CONSUME_UNTIL_RELEASE) {
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onMouseReleasedPre(ScreenEvent.MouseButtonReleased.Pre e) {
        if (!(e.getScreen() instanceof InventoryScreen)) return;
        if (CURRENT == null) return;

        if (CONSUME_UNTIL_RELEASE) {
            e.setCanceled(true);
            CONSUME_UNTIL_RELEASE = false;
        }
    }

    // === RENDER ===

    @SubscribeEvent
    public static void onScreenRenderPost(ScreenEvent.Render.Post e) {
        if (!(e.getScreen() instanceof InventoryScreen)) return;
        if (CURRENT == null) return;

        // Runs after the screen has drawn, so the tab and slot sit on top; this call is also what
        // advances the slide.
        CURRENT.render(e.getGuiGraphics(), e.getMouseX(), e.getMouseY());
    }

    // === PANEL ===

    private static final class CosmeticPanel {
        boolean open = false;

        final int panelLeftEdge;
        final int chestRowY;
        /**
         * 0 is closed and 1 is open; it sets the slot's x and gates clicks and drawing.
         */
        float slide = 0f;

        CosmeticPanel(int panelLeftEdge, int chestRowY) {
            this.panelLeftEdge = panelLeftEdge;
            this.chestRowY = chestRowY;
        }

        /**
         * With left = 125 the tab covers x 118–124, just outside the background.
         */
        int tabX() { return panelLeftEdge - TAB_W; }
        int tabY() { return chestRowY + 1; }

        /**
         * Slot x moves from left+2 to left−20; with left = 125 and slide 0.5, 127 + (105 − 127) ×
         * 0.5 = 116. Fully open, it spans x 105–122, over the tab's left five columns.
         */
        int slotX() {
            int xClosed = panelLeftEdge + 2;
            int xOpen = (panelLeftEdge - 18) - 2;
            return Math.round(xClosed + (xOpen - xClosed) * slide);
        }

        int slotY() { return chestRowY; }

        boolean isInTab(double mx, double my) {
            int x = tabX(), y = tabY();
            return mx >= x && mx < x + TAB_W && my >= y && my < y + TAB_H;
        }

        boolean isInSlot(double mx, double my) {
            // Under 0.02 the slot counts as hidden, neither clickable nor drawn.
            if (slide < 0.02f) return false;
            int x = slotX(), y = slotY();
            return mx >= x && mx < x + 18 && my >= y && my < y + 18;
        }

        /**
         * Each call moves slide a quarter of the way to its target, so in exact arithmetic it
         * never reaches 0; the 0.02 cut-off is what hides a closing slot.
         */
        void tickSlide() {
            float target = open ? 1f : 0f;
            slide += (target - slide) * LERP_SPEED;
            if (slide < 0f) slide = 0f;
            if (slide > 1f) slide = 1f;
        }

        void render(GuiGraphics gfx, int mouseX, int mouseY) {
            tickSlide();

            int tx = tabX(), ty = tabY();
            boolean hoverTab = mouseX >= tx && mouseX < tx + TAB_W && mouseY >= ty && mouseY < ty + TAB_H;

            int base = open ? 0xFFB6E3FF : 0xFF6E6E6E;
            int fill = hoverTab ? 0xFFDDF4FF : base;

            gfx.m_280509_(tx, ty, tx + TAB_W, ty + TAB_H, fill);
            // Dark lines on the top, bottom and left edges; the right edge is left open against
            // the background.
            gfx.m_280509_(tx, ty, tx + TAB_W, ty + 1, 0x66000000);
            gfx.m_280509_(tx, ty + TAB_H - 1, tx + TAB_W, ty + TAB_H, 0x66000000);
            gfx.m_280509_(tx, ty, tx + 1, ty + TAB_H, 0x66000000);

            int gx = tx + TAB_W - 3;
            gfx.m_280509_(gx, ty + 4, gx + 1, ty + TAB_H - 4, 0x66000000);
            gfx.m_280509_(gx + 1, ty + 5, gx + 2, ty + TAB_H - 5, 0x33FFFFFF);

            if (slide < 0.02f) return;

            int sx = slotX(), sy = slotY();

            RenderSystem.enableBlend();
            gfx.m_280218_(INV_TEX, sx, sy, 7, 83, 18, 18);

            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;

            // Looked up under the local player's m_19879_; an id with nothing cached gives
            // f_41583_.
            ItemStack stack = ClientCosmeticCache.getChest(mc.f_91074_.m_19879_());

            // When m_41619_ holds, a hint icon fills the 16×16 item area instead of a stack.
            if (stack.m_41619_()) {
                gfx.m_280163_(CHEST_HINT, sx + 1, sy + 1, 0, 0, 16, 16, 16, 16);
            } else {
                gfx.m_280480_(stack, sx + 1, sy + 1);
                gfx.m_280370_(mc.f_91062_, stack, sx + 1, sy + 1);
            }

            boolean hoverSlot = mouseX >= sx && mouseX < sx + 18 && mouseY >= sy && mouseY < sy + 18;
            if (hoverSlot) {
                // Drawn last so the translucent highlight covers the item too.
                gfx.m_280509_(sx, sy, sx + 18, sy + 18, 0x55FFFFFF);
            }
        }
    }
}
