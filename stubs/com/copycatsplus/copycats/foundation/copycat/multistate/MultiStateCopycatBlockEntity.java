// Stand-in for Copycats+'s MultiStateCopycatBlockEntity.
package com.copycatsplus.copycats.foundation.copycat.multistate;

import java.util.*;

import com.simibubi.create.AllBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MultiStateCopycatBlockEntity extends BlockEntity {
    private final Map<String, BlockState> materials = new HashMap<>();

    public MultiStateCopycatBlockEntity(BlockPos pos) { super(pos); }
    public BlockState getMaterial(String part) { return materials.getOrDefault(part, AllBlocks.COPYCAT_BASE.getDefaultState()); }

    public void setMaterial(String part, BlockState material) {
        materials.put(part, material);
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }
}
