// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour {
    private BlockState defaultState = new BlockState(this, Map.of());

    public Block(Properties properties) { super(properties); }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(new Vec3(x1 / 16, y1 / 16, z1 / 16), new Vec3(x2 / 16, y2 / 16, z2 / 16));
    }

    public static boolean isFaceFull(VoxelShape shape, Direction face) {
        for (Direction.Axis axis : Direction.Axis.values()) {
            boolean across = axis != face.axis;
            if ((across || face.step > 0) && shape.max(axis) < 1 || (across || face.step < 0) && shape.min(axis) > 0) {
                return false;
            }
        }
        return !shape.isEmpty();
    }

    protected final void registerDefaultState(BlockState state) { defaultState = state; }
    public final BlockState defaultBlockState() { return defaultState; }
}
