package net.talvito.hahueuh.client;

import java.util.UUID;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.talvito.hahueuh.network.ClientTrisectionGlowState;

/**
 * On-screen tracker for the Trisection selection-glow members.
 * For each tracked player the client level has no player entity for (so
 * invisible to every other overlay), draws a small icon with their
 * player-head face at the nearest on-screen point to their projected
 * position, plus a distance label and a vertical arrow when their height
 * differs by more than {@link #HEIGHT_DEADZONE}.
 */
@Mod.EventBusSubscriber(modid = "hahueuh", value = Dist.CLIENT)
public final class TrisectionWaypointHud {

    private TrisectionWaypointHud() {}

    private static final int ICON = 16;
    /** Padding between the icon and the screen edge when clamping a far target. */
    private static final int MARGIN = 18;
    /** Colour of the labels, the arrow and the placeholder icon. */
    private static final int LINK_COLOR = 0xFFBE78FF;
    /** Vertical-gap slack (blocks) before the arrow shows. */
    private static final double HEIGHT_DEADZONE = 3.0;

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (ClientTrisectionGlowState.isEmpty()) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        // Vanilla F1 hides HUD overlays; respect it.
        if (mc.f_91066_.f_92062_) return;

        Camera camera = mc.f_91063_.m_109153_();
        Vec3 eye = camera.m_90583_();
        // Camera-aligned basis built straight from the view angles.
        double yawRad = Math.toRadians(camera.m_90590_());
        double pitchRad = Math.toRadians(camera.m_90589_());
        double sy = Math.sin(yawRad);
        double cy = Math.cos(yawRad);
        double sp = Math.sin(pitchRad);
        double cp = Math.cos(pitchRad);
        // Forward vector from yaw and pitch in degrees. At yaw 0 and pitch 0 it is (0, 0, 1), and
        // positive pitch tilts it toward negative Y.
        Vec3 fwd = new Vec3(-sy * cp, -sp, cy * cp);
        // Right never has a Y part, so it stays unit length at any pitch. At yaw 0 it is (-1, 0,
        // 0).
        Vec3 right = new Vec3(-cy, 0.0, -sy);
        Vec3 up = right.m_82537_(fwd);

        GuiGraphics g = event.getGuiGraphics();
        int sw = g.m_280182_();
        int sh = g.m_280206_();
        double fov = mc.f_91066_.m_231837_().m_231551_();
        // Focal length in pixels, taking fov as the vertical angle. With sh = 240 and fov = 70:
        // focal = 120 / tan(35°) ≈ 171.
        double focal = (sh / 2.0) / Math.tan(Math.toRadians(fov / 2.0));

        for (ClientTrisectionGlowState.Member m : ClientTrisectionGlowState.members()) {
            if (mc.f_91073_.m_46003_(m.id()) != null) continue; // rendered normally

            Vec3 to = m.pos().m_82546_(eye);
            double depth = to.m_82526_(fwd);
            double sx, sy2;
            // The 0.05 floor keeps the divide below away from zero. Targets at or behind that
            // depth take the edge branch.
            if (depth > 0.05) {
                // Offsets scale by focal/depth. A target 1 block right at depth 10, with focal
                // 171, lands about 17 px right of centre.
                sx = sw / 2.0 + (to.m_82526_(right) / depth) * focal;
                sy2 = sh / 2.0 - (to.m_82526_(up) / depth) * focal;
            } else {
                // Behind or point-blank: pin to the corresponding edge.
                double side = to.m_82526_(right);
                // A full screen width pushes the point off screen, so the clamp below pins it to
                // the left or right margin. A target exactly on the centre line goes right.
                sx = sw / 2.0 + (side >= 0 ? sw : -sw);
                sy2 = sh / 2.0;
            }
            // Keeps the icon centre MARGIN px inside every edge, so targets far off screen stay
            // visible.
            sx = Mth.m_14008_(sx, MARGIN, sw - MARGIN);
            sy2 = Mth.m_14008_(sy2, MARGIN, sh - MARGIN);
            // Turns the centre point into the icon's top-left corner.
            int x = (int) Math.round(sx) - ICON / 2;
            int y = (int) Math.round(sy2) - ICON / 2;

            drawFace(g, mc, m.id(), x, y);

            // Vertical cue: up/down arrow only once the gap is meaningful.
            double dy = m.pos().f_82480_ - mc.f_91074_.m_20186_();
            if (Math.abs(dy) > HEIGHT_DEADZONE) {
                String arrow = dy > 0 ? "▲" : "▼";
                int ax = x + ICON / 2 - mc.f_91062_.m_92895_(arrow) / 2;
                // The up arrow sits 9 px above the icon and the down arrow 1 px below it. The
                // distance label at y + ICON + 10 leaves room for the down arrow.
                int ay = dy > 0 ? y - 9 : y + ICON + 1;
                g.m_280056_(mc.f_91062_, arrow, ax, ay, LINK_COLOR, true);
            }

            // Distance under the icon.
            String dist = (int) Math.round(to.m_82553_()) + "m";
            g.m_280056_(mc.f_91062_, dist,
                    x + ICON / 2 - mc.f_91062_.m_92895_(dist) / 2, y + ICON + 10,
                    LINK_COLOR, true);
        }
    }

    private static void drawFace(GuiGraphics g, Minecraft mc, UUID id, int x, int y) {
        PlayerInfo info = mc.m_91403_() == null ? null
                : mc.m_91403_().m_104949_(id);
        if (info != null) {
            PlayerFaceRenderer.m_280354_(g, info.m_105337_(), x, y, ICON);
        } else {
            // Tab-list entry not received yet: plain coloured placeholder.
            g.m_280509_(x, y, x + ICON, y + ICON, LINK_COLOR);
        }
    }
}
