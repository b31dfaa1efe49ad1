// Stand-in for Minecraft's BlockGetter.
package net.minecraft.world.level;

import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    BlockState getBlockState(BlockPos pos);

    BlockEntity getBlockEntity(BlockPos pos);

    static <T, C> T traverseBlocks(Vec3 from, Vec3 to, C context, BiFunction<C, BlockPos, T> visitor,
            Function<C, T> miss) {
        Vec3 delta = to.subtract(from);
        T result = null;
        // When from equals to, this visits the start block once, where the game returns the miss
        // result straight away.
        for (double t = 0; result == null && t <= 1; ) {
            Vec3 at = from.add(delta.scale(t + 1.0E-9));
            result = visitor.apply(context, new BlockPos((int) Math.floor(at.x), (int) Math.floor(at.y), (int) Math.floor(at.z)));
            t = 2;
            for (Direction.Axis axis : Direction.Axis.values()) {
                double step = delta.get(axis);
                t = step == 0 ? t : Math.min(t, (Math.floor(at.get(axis)) + (step > 0 ? 1 : 0) - from.get(axis)) / step);
            }
        }
        return result != null ? result : miss.apply(context);
    }
}
