// Stand-in for Create's CopycatBlock.
package com.simibubi.create.content.decoration.copycat;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Concrete here; Create's CopycatBlock is abstract.
 */
public class CopycatBlock extends Block {
    public CopycatBlock(Properties properties) { super(properties); }

    public static BlockState getMaterial(BlockGetter level, BlockPos pos) {
        return level.getBlockEntity(pos) instanceof CopycatBlockEntity copycat
                ? copycat.getMaterial() : Blocks.AIR.defaultBlockState();
    }
}
