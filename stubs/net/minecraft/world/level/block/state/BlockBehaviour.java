// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.*;
import net.neoforged.neoforge.common.util.TriState;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }

    public record Properties(MapColor mapColor, VoxelShape shape, boolean hasCollision, boolean hasOffset) {}

    public abstract static class BlockStateBase {
        protected final Block owner;
        /**
         * Keyed by property name here, not by Minecraft's Property objects.
         */
        protected final Map<String, Object> values;

        protected BlockStateBase(Block owner, Map<String, Object> values) { this.owner = owner; this.values = values; }
        public Block getBlock() { return owner; }
        /**
         * Only Blocks.AIR counts here; Minecraft also counts cave and void air.
         */
        public boolean isAir() { return owner == Blocks.AIR; }
        public boolean hasProperty(String property) { return values.containsKey(property); }
        public <T> T getValue(String property) { return (T) values.get(property); }

        public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
            Vec3 offset = getOffset(level, pos);
            return hasOffsetFunction() ? owner.properties.shape().move(offset.x, offset.y, offset.z) : owner.properties.shape();
        }

        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
            return owner.properties.hasCollision() ? owner.properties.shape() : VoxelShape.EMPTY;
        }

        /**
         * Always zero here; Minecraft derives a per-position offset for offset blocks.
         */
        public Vec3 getOffset(BlockGetter level, BlockPos pos) { return Vec3.ZERO; }
        public boolean hasOffsetFunction() { return owner.properties.hasOffset(); }
        public MapColor getMapColor(BlockGetter level, BlockPos pos) { return owner.properties.mapColor(); }
        public boolean canSurvive(LevelReader level, BlockPos pos) { return owner.canSurvive((BlockState) this, level, pos); }

        public TriState canSustainPlant(BlockGetter level, BlockPos soilPos, Direction facing, BlockState plant) {
            return TriState.DEFAULT;
        }
    }
}
