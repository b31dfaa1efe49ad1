// Stand-in for Minecraft's VoxelShape: one box or none.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.*;
import net.minecraft.world.phys.*;

public record VoxelShape(Vec3 from, Vec3 to) {
    public static final VoxelShape EMPTY = new VoxelShape(Vec3.ZERO, Vec3.ZERO);

    public boolean isEmpty() { return from.x >= to.x || from.y >= to.y || from.z >= to.z; }
    public double min(Direction.Axis axis) { return from.get(axis); }
    public double max(Direction.Axis axis) { return to.get(axis); }
    public VoxelShape move(double x, double y, double z) { return new VoxelShape(from.add(x, y, z), to.add(x, y, z)); }

    /**
     * From inside the box this hits at the start point, while the game's clip first steps a
     * thousandth along the ray.
     */
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        Vec3 start = from.subtract(new Vec3(pos.x(), pos.y(), pos.z()));
        Vec3 delta = to.subtract(from);
        double enter = Double.NEGATIVE_INFINITY;
        double leave = 1;
        Direction face = Direction.UP;
        for (Direction.Axis axis : Direction.Axis.values()) {
            double atMin = (min(axis) - start.get(axis)) / delta.get(axis);
            double atMax = (max(axis) - start.get(axis)) / delta.get(axis);
            if (Math.min(atMin, atMax) > enter) {
                enter = Math.min(atMin, atMax);
                face = Direction.values()[axis.ordinal() * 2 + (delta.get(axis) > 0 ? 0 : 1)];
            }
            leave = Math.min(leave, Math.max(atMin, atMax));
        }
        return isEmpty() || enter > leave || leave < 0
                ? null : new BlockHitResult(from.add(delta.scale(Math.max(enter, 0))), face, pos, enter < 0);
    }
}
