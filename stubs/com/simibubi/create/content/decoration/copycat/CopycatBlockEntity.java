// Stand-in for Create's CopycatBlockEntity.
package com.simibubi.create.content.decoration.copycat;

import com.simibubi.create.AllBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CopycatBlockEntity extends BlockEntity {
    private BlockState material = AllBlocks.COPYCAT_BASE.getDefaultState();

    public CopycatBlockEntity(BlockPos pos) { super(pos); }
    public BlockState getMaterial() { return material; }

    public void setMaterial(BlockState material) {
        this.material = material;
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }
}
