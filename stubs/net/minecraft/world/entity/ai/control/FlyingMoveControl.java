// Stand-in for Minecraft's net.minecraft.world.entity.ai.control.FlyingMoveControl (1.20.1): flies a mob straight towards the place it wants to be.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.hoversInPlace = hoversInPlace;
    }

    /** tick: turns by at most maxTurn a tick and moves along all three axes at the flying speed (walking speed on the ground); hovers when done. */
    @Override
    public void m_8126_() {
        if (f_24981_ != Operation.MOVE_TO) {
            if (!hoversInPlace) f_24974_.m_20242_(false);
            f_24974_.m_7910_(0.0F);
            f_24974_.m_20334_(0.0, hoversInPlace ? 0.0 : f_24974_.m_20184_().f_82480_, 0.0);
            return;
        }
        f_24981_ = Operation.WAIT;
        f_24974_.m_20242_(true);
        double dx = f_24975_ - f_24974_.m_20185_();
        double dy = f_24976_ - f_24974_.m_20186_();
        double dz = f_24977_ - f_24974_.m_20189_();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (dist < 2.5E-7) {
            f_24974_.m_7910_(0.0F);
            f_24974_.m_20334_(0.0, 0.0, 0.0);
            return;
        }
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F;
        f_24974_.m_146922_(m_24991_(f_24974_.m_146908_(), yaw, maxTurn));
        double base = f_24974_.m_20096_() || f_24974_.m_21051_(Attributes.f_22280_) == null
                ? f_24974_.m_21133_(Attributes.f_22279_) : f_24974_.m_21133_(Attributes.f_22280_);
        float speed = (float) (f_24978_ * base);
        f_24974_.m_7910_(speed);
        double step = Math.min(speed, dist);
        f_24974_.m_20334_(dx / dist * step, dy / dist * step, dz / dist * step);
    }
}
