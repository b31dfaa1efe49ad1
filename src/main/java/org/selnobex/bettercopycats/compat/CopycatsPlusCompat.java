/*
 * Adapts Copycats+ blocks for CopycatSupport by reporting which material a copycat shows, the
 * surface a plant above it stands on, and how far that surface sits below the block top.
 * topSurface and surfaceOffset agree on the drop: a Y-axis bottom slab gives -0.5, while top and
 * double slabs give 0. Slabs read their material from the multi-state part named after their slab
 * type. Other multi-state copycats give no surface, though mapMaterial may still resolve them
 * through the single-material lookup.
 */
package org.selnobex.bettercopycats.compat;

import com.copycatsplus.copycats.content.copycat.slab.CopycatSlabBlock;
import com.copycatsplus.copycats.foundation.copycat.ICopycatBlock;
import com.copycatsplus.copycats.foundation.copycat.multistate.IMultiStateCopycatBlock;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;

import org.selnobex.bettercopycats.CopycatSupport;

public final class CopycatsPlusCompat {

    /**
     * A bottom slab's top face is half a block below the top of its block space, so a plant
     * resting on it is shifted down by 0.5.
     */
    private static final double BOTTOM_SLAB_OFFSET = -0.5;

    private CopycatsPlusCompat() {}

    @Nullable
    public static CopycatSupport.Surface topSurface(BlockGetter level, BlockPos pos, BlockState state) {
        Block block = state.getBlock();
        // Slabs are tested first, so they win over the broader interface checks below.
        if (block instanceof CopycatSlabBlock) {
            return slabSurface(level, pos, state);
        }
        if (block instanceof IMultiStateCopycatBlock) {
            // Other multi-state copycats are left untouched.
            return null;
        }
        if (block instanceof ICopycatBlock) {
            return CopycatSupport.fullTopSurface(
                    level, pos, state, ICopycatBlock.getMaterial(level, pos));
        }
        return null;
    }

    @Nullable
    public static BlockState mapMaterial(BlockGetter level, BlockPos pos, BlockState state) {
        Block block = state.getBlock();
        // Slabs on a horizontal axis skip this branch and fall through to the next check.
        if (block instanceof CopycatSlabBlock && state.getValue(CopycatSlabBlock.AXIS) == Direction.Axis.Y) {
            SlabType type = state.getValue(CopycatSlabBlock.SLAB_TYPE);
            // Any type other than BOTTOM, including DOUBLE, reads the TOP part, so a double slab
            // reports its upper half's material.
            String part = type == SlabType.BOTTOM ? SlabType.BOTTOM.getSerializedName() : SlabType.TOP.getSerializedName();
            return IMultiStateCopycatBlock.getMaterial(level, pos, part);
        }
        if (block instanceof ICopycatBlock) {
            return ICopycatBlock.getMaterial(level, pos);
        }
        return null;
    }

    public static boolean isCopycat(Block block) {
        return block instanceof ICopycatBlock;
    }

    /**
     * Reads the state at pos itself and returns 0 for anything but a Y-axis bottom slab, matching
     * the offset slabSurface puts on its Surface.
     */
    public static double surfaceOffset(BlockGetter level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (!(state.getBlock() instanceof CopycatSlabBlock)) {
            return 0.0;
        }
        if (state.getValue(CopycatSlabBlock.AXIS) != Direction.Axis.Y) {
            return 0.0;
        }
        return state.getValue(CopycatSlabBlock.SLAB_TYPE) == SlabType.BOTTOM ? BOTTOM_SLAB_OFFSET : 0.0;
    }

    @Nullable
    private static CopycatSupport.Surface slabSurface(BlockGetter level, BlockPos pos, BlockState state) {
        // Slabs on a horizontal axis have no single top face to plant on, so they give no surface.
        if (state.getValue(CopycatSlabBlock.AXIS) != Direction.Axis.Y) {
            return null;
        }
        boolean bottomOnly = state.getValue(CopycatSlabBlock.SLAB_TYPE) == SlabType.BOTTOM;
        String part = bottomOnly ? SlabType.BOTTOM.getSerializedName() : SlabType.TOP.getSerializedName();
        BlockState material = IMultiStateCopycatBlock.getMaterial(level, pos, part);
        // A top or double slab's surface is flush with the block top, so only bottom slabs carry
        // the -0.5 drop.
        return new CopycatSupport.Surface(material, bottomOnly ? BOTTOM_SLAB_OFFSET : 0.0);
    }
}
