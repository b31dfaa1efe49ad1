// Stand-in for Minecraft's Direction.
package net.minecraft.core;

/**
 * Ordinals differ from Minecraft's, which begin DOWN.
 */
public enum Direction {
    WEST(Axis.X, -1), EAST(Axis.X, 1), DOWN(Axis.Y, -1), UP(Axis.Y, 1), NORTH(Axis.Z, -1), SOUTH(Axis.Z, 1);

    public final Axis axis;
    public final int step;

    Direction(Axis axis, int step) { this.axis = axis; this.step = step; }

    public enum Axis { X, Y, Z }
}
