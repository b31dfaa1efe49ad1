// Stand-in for Create's AllBlocks; the panel faces down.
package com.simibubi.create;

import com.simibubi.create.content.decoration.copycat.CopycatBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public final class AllBlocks {
    public static final Entry COPYCAT_BASE = new Entry(new Block(new Properties(MapColor.NONE, Block.box(0, 0, 0, 16, 16, 16), true, false)));
    /**
     * A fixed top three-pixel box, where Create's panel shape follows its facing.
     */
    public static final Entry COPYCAT_PANEL = new Entry(new CopycatBlock(new Properties(MapColor.NONE, Block.box(0, 13, 0, 16, 16, 16), true, false)));

    private AllBlocks() {}

    public record Entry(Block get) {
        public boolean has(BlockState state) { return state.getBlock() == get; }
        public BlockState getDefaultState() { return get.defaultBlockState(); }
    }
}
