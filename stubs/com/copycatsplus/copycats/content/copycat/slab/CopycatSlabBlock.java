// Stand-in for Copycats+'s CopycatSlabBlock.
package com.copycatsplus.copycats.content.copycat.slab;

import com.copycatsplus.copycats.foundation.copycat.multistate.IMultiStateCopycatBlock;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.material.MapColor;

public class CopycatSlabBlock extends Block implements IMultiStateCopycatBlock {
    public static final String AXIS = "axis";
    public static final String SLAB_TYPE = "type";

    public CopycatSlabBlock() {
        // The shape stays a bottom half box whatever the type, unlike the real slab.
        super(new Properties(MapColor.NONE, box(0, 0, 0, 16, 8, 16), true, false));
        registerDefaultState(defaultBlockState().setValue(AXIS, Direction.Axis.Y).setValue(SLAB_TYPE, SlabType.BOTTOM));
    }
}
