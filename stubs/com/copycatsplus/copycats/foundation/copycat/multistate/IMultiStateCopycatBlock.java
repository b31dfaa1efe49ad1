// Stand-in for Copycats+'s IMultiStateCopycatBlock.
package com.copycatsplus.copycats.foundation.copycat.multistate;

import com.copycatsplus.copycats.foundation.copycat.ICopycatBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public interface IMultiStateCopycatBlock extends ICopycatBlock {
    static BlockState getMaterial(BlockGetter level, BlockPos pos, String part) {
        return level.getBlockEntity(pos) instanceof MultiStateCopycatBlockEntity copycat
                ? copycat.getMaterial(part) : Blocks.AIR.defaultBlockState();
    }
}
