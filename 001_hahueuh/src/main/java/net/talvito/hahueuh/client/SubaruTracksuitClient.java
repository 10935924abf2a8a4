package net.talvito.hahueuh.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.talvito.hahueuh.client.model.SubaruTracksuitModel;

/**
 * Bakes and owns the tracksuit model shared by every armour slot. A failed layer
 * bake disables the model instead of crashing rendering.
 */
public final class SubaruTracksuitClient {
    private static SubaruTracksuitModel suit;
    private static boolean bakeFailed;

    private SubaruTracksuitClient() {
    }

    /** The tracksuit model primed for {@code slot}, or {@code original} if it could not be baked. */
    public static HumanoidModel<?> model(EquipmentSlot slot, HumanoidModel<?> original) {
        SubaruTracksuitModel model = baked();
        if (model == null) {
            return original;
        }
        // One instance serves every slot, so the original is applied and the slot chosen again on
        // every call.
        original.m_102872_(model);
        model.applySlot(slot);
        return model;
    }

    private static SubaruTracksuitModel baked() {
        if (bakeFailed) {
            return null;
        }
        if (suit != null) {
            return suit;
        }
        try {
            suit = new SubaruTracksuitModel(Minecraft.m_91087_().m_167973_()
                    .m_171103_(SubaruTracksuitModel.LAYER));
            return suit;
        } catch (Exception error) {
            bakeFailed = true;
            return null;
        }
    }
}
