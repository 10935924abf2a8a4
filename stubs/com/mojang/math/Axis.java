// Stand-in for Mojang's com.mojang.math.Axis (1.20.1): a rotation axis that makes JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** XP: rotation about +X */
    Axis f_252529_ = radians -> new Quaternionf().rotationX(radians);

    /** rotation(radians) */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) { return m_252961_((float) Math.toRadians(degrees)); }
}
