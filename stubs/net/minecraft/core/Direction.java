// Stand-in for Minecraft's net.minecraft.core.Direction (1.20.1): the six block faces with their unit steps.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    /** getStepX */
    public int m_122429_() { return stepX; }

    /** getStepY */
    public int m_122430_() { return stepY; }

    /** getStepZ */
    public int m_122431_() { return stepZ; }

    /** getNearest: the face whose step points most along (x, y, z) */
    public static Direction m_122366_(double x, double y, double z) {
        Direction best = NORTH;
        double bestDot = -Double.MAX_VALUE;
        for (Direction d : values()) {
            double dot = x * d.stepX + y * d.stepY + z * d.stepZ;
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    public enum Axis { X, Y, Z }
}
