package org.selnobex.bettercopycats;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.decoration.copycat.CopycatBlock;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

import org.selnobex.bettercopycats.compat.CopycatsPlusCompat;
import org.selnobex.bettercopycats.platform.Platform;

public final class CopycatSupport {
    private static final String COPYCATS_PLUS_ID = "copycats";
    private static final String FRAMED_BLOCKS_ID = "framedblocks";

    /**
     * These stay null until the mod list is ready. Earlier queries answer false without caching,
     * so a later query can still detect the mod.
     */
    private static Boolean copycatsPlusLoaded;
    private static Boolean framedBlocksLoaded;

    private CopycatSupport() {
    }

    /**
     * The top surface of a copycat block: the material it imitates and its vertical offset.
     */
    public record Surface(BlockState material, double yOffset) {
    }

    @Nullable
    public static Surface topSurface(BlockGetter level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        Surface surface = null;
        if (state.getBlock() instanceof CopycatBlock) {
            // A plain Create copycat is never lowered: it has a surface at offset 0 only when its
            // top face is full.
            surface = fullTopSurface(level, pos, state, CopycatBlock.getMaterial(level, pos));
        } else if (isCopycatsPlusLoaded()) {
            surface = CopycatsPlusCompat.topSurface(level, pos, state);
        }
        // With lowering turned off, offset surfaces are treated as no copycat surface at all.
        if (surface != null && surface.yOffset() != 0 && !Config.lowerOnBottomSlabs()) {
            return null;
        }
        return surface;
    }

    /**
     * The surface offset of the copycat at this position, in blocks.
     *
     * <p>This method returns 0 when Copycats+ is not loaded or {@link Config#lowerOnBottomSlabs()} is off.
     */
    public static double surfaceOffset(BlockGetter level, BlockPos pos) {
        // Offsets come only from Copycats+ shapes. Plain copycats always report 0 here.
        if (isCopycatsPlusLoaded() && Config.lowerOnBottomSlabs()) {
            return CopycatsPlusCompat.surfaceOffset(level, pos);
        }
        return 0;
    }

    public static boolean hasNoCollision(BlockBehaviour.BlockStateBase state) {
        // An empty getter at the origin makes the result depend on the state alone. Shapes that
        // consult neighbours see only air.
        return state.getCollisionShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO).isEmpty();
    }

    /**
     * Whether the plant may be lowered together with the copycat below it: only bushes that
     * have an offset function or no collision.
     */
    public static boolean canBeLowered(BlockBehaviour.BlockStateBase state) {
        return state.getBlock() instanceof BushBlock && (state.hasOffsetFunction() || hasNoCollision(state));
    }

    /**
     * How far a bush at this position has to be lowered to follow the copycat below it,
     * in blocks. Zero anywhere but on bushes standing on offset copycats.
     */
    public static double plantOffset(BlockGetter level, BlockPos pos, BlockBehaviour.BlockStateBase state) {
        if (!(state.getBlock() instanceof BushBlock)) {
            return 0;
        }
        BlockPos soilPos = pos.below();
        // The upper half of a tall plant stands two blocks above its soil.
        if (state.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)
                && state.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == DoubleBlockHalf.UPPER) {
            soilPos = soilPos.below();
        }
        // Even on an offset copycat, a bush is left in place unless canBeLowered accepts it.
        double offset = surfaceOffset(level, soilPos);
        if (offset == 0 || !canBeLowered(state)) {
            return 0;
        }
        return offset;
    }

    /**
     * A plant must pass all three rules: the sapling toggle, the crop toggle and the blacklist.
     */
    public static boolean isPlantAllowed(BlockState plant) {
        Block block = plant.getBlock();
        if (block instanceof SaplingBlock && !Config.allowSaplings()) {
            return false;
        }
        boolean crop = block instanceof CropBlock || block instanceof StemBlock || block instanceof NetherWartBlock;
        if (crop && !Config.allowCrops()) {
            return false;
        }
        return !Config.isBlacklisted(block);
    }

    /**
     * Re-tests the ray against the shapes of lowered plants above the traversed blocks.
     * Returns null when Copycats+ is not loaded or when no lowered plant is hit closer than
     * {@code maxDistanceSqr} (squared distance from {@code start}).
     */
    @Nullable
    public static BlockHitResult pickLoweredPlant(BlockGetter level, Vec3 start, Vec3 end,
                                                  CollisionContext context, double maxDistanceSqr) {
        if (!isCopycatsPlusLoaded()) {
            return null;
        }
        // Single-element arrays let the lambda keep the best hit. Starting at maxDistanceSqr means
        // only hits strictly closer than that are kept.
        BlockHitResult[] best = new BlockHitResult[1];
        double[] bestDistance = { maxDistanceSqr };
        // Every callback returns null so traversal never stops early, and the closest hit along
        // the whole ray is found.
        BlockGetter.traverseBlocks(start, end, level, (getter, cell) -> {
            // A lowered plant's shape reaches into the cell below it, so each traversed cell is
            // treated as soil for the block above. The copy is immutable because the hit result
            // stores this position.
            BlockPos plantPos = cell.above().immutable();
            BlockState plant = getter.getBlockState(plantPos);
            if (plantOffset(getter, plantPos, plant) == 0) {
                return null;
            }
            BlockHitResult hit = plant.getShape(getter, plantPos, context).clip(start, end, plantPos);
            if (hit != null) {
                double distance = hit.getLocation().distanceToSqr(start);
                if (distance < bestDistance[0]) {
                    bestDistance[0] = distance;
                    best[0] = hit;
                }
            }
            return null;
        }, getter -> null);
        return best[0];
    }

    /**
     * Destroys the bush above a copycat when it can no longer survive there.
     */
    public static void recheckPlantAbove(ServerLevel level, BlockPos pos, BlockState state) {
        if (!isCopycat(state.getBlock())) {
            return;
        }
        BlockPos above = pos.above();
        // Neighbours in unloaded chunks are skipped so this check does not force a chunk to load.
        if (!level.isLoaded(above)) {
            return;
        }
        BlockState plant = level.getBlockState(above);
        if (plant.getBlock() instanceof BushBlock && !plant.canSurvive(level, above)) {
            // Passing true drops the plant's items.
            level.destroyBlock(above, true);
        }
    }

    /**
     * The material a copycat shows on the map, or null when map support is off, the state is
     * not a copycat, or its material is missing, air or the copycat base.
     */
    @Nullable
    public static BlockState mapMaterial(BlockGetter level, BlockPos pos, BlockState state) {
        if (!Config.mapSupport()) {
            return null;
        }
        BlockState material;
        if (state.getBlock() instanceof CopycatBlock) {
            material = CopycatBlock.getMaterial(level, pos);
        } else if (isCopycatsPlusLoaded()) {
            material = CopycatsPlusCompat.mapMaterial(level, pos, state);
        } else {
            return null;
        }
        // An empty or base material means the copycat shows no imitated block, so callers fall
        // back to its own appearance.
        if (material == null || material.isAir() || AllBlocks.COPYCAT_BASE.has(material)) {
            return null;
        }
        return material;
    }

    /**
     * The map color of a copycat's material, or null when there is no material.
     */
    @Nullable
    public static MapColor mapColor(BlockGetter level, BlockPos pos, BlockState state) {
        BlockState material = mapMaterial(level, pos, state);
        // The color is taken at the copycat's position, so materials whose map color depends on
        // position use this spot.
        return material == null ? null : material.getMapColor(level, pos);
    }

    public static boolean isFramedBlocksLoaded() {
        if (framedBlocksLoaded == null) {
            if (!Platform.isModListReady()) {
                return false;
            }
            framedBlocksLoaded = Platform.isModLoaded(FRAMED_BLOCKS_ID);
        }
        return framedBlocksLoaded;
    }

    @Nullable
    public static Surface fullTopSurface(BlockGetter level, BlockPos pos, BlockState state, BlockState material) {
        // Only a full upward collision face counts as a top surface. Partial copycats report none.
        if (!Block.isFaceFull(state.getCollisionShape(level, pos), Direction.UP)) {
            return null;
        }
        return new Surface(material, 0);
    }

    private static boolean isCopycat(Block block) {
        if (block instanceof CopycatBlock) {
            return true;
        }
        return isCopycatsPlusLoaded() && CopycatsPlusCompat.isCopycat(block);
    }

    private static boolean isCopycatsPlusLoaded() {
        if (copycatsPlusLoaded == null) {
            if (!Platform.isModListReady()) {
                return false;
            }
            copycatsPlusLoaded = Platform.isModLoaded(COPYCATS_PLUS_ID);
        }
        return copycatsPlusLoaded;
    }
}
