/*
 * Patches every block state's offset, shape, offset-function and map-colour queries at RETURN, so
 * each works on the vanilla result. getOffset and getShape both shift down by
 * CopycatSupport.plantOffset, which keeps a plant's render position and its outline together above
 * a lowered copycat surface. hasOffsetFunction is forced true for collision-free bushes, so they
 * report an offset function even when their block defines none. getMapColor is replaced whenever
 * CopycatSupport.mapColor returns a colour.
 */
package org.selnobex.bettercopycats.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.selnobex.bettercopycats.CopycatSupport;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class BlockStateBaseMixin {

    @Inject(method = "getOffset", at = @At("RETURN"), cancellable = true)
    private void bettercopycats$lowerOntoBottomSlab(
            BlockGetter level, BlockPos pos, CallbackInfoReturnable<Vec3> cir) {
        BlockBehaviour.BlockStateBase self = (BlockBehaviour.BlockStateBase) (Object) this;
        double offset = CopycatSupport.plantOffset(level, pos, self);
        if (offset != 0.0) {
            // The drop is added to the vanilla vector, which keeps any x/z offset vanilla already
            // computed.
            cir.setReturnValue(cir.getReturnValue().add(0.0, offset, 0.0));
        }
    }

    @Inject(method = "hasOffsetFunction", at = @At("RETURN"), cancellable = true)
    private void bettercopycats$plantsHaveOffset(CallbackInfoReturnable<Boolean> cir) {
        BlockBehaviour.BlockStateBase self = (BlockBehaviour.BlockStateBase) (Object) this;
        // Only overrides a false result, and only for bushes that CopycatSupport.hasNoCollision
        // accepts.
        if (!cir.getReturnValue()
                && self.getBlock() instanceof BushBlock
                && CopycatSupport.hasNoCollision(self)) {
            cir.setReturnValue(true);
        }
    }
    @Inject(method = "getShape(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/phys/shapes/CollisionContext;)Lnet/minecraft/world/phys/shapes/VoxelShape;", at = @At("RETURN"), cancellable = true)
    private void bettercopycats$lowerShape(
            BlockGetter level, BlockPos pos, CollisionContext context,
            CallbackInfoReturnable<VoxelShape> cir) {
        BlockBehaviour.BlockStateBase self = (BlockBehaviour.BlockStateBase) (Object) this;
        // Only bushes are moved, so other blocks above a slab keep their vanilla shape.
        if (!(self.getBlock() instanceof BushBlock)) {
            return;
        }
        double offset = CopycatSupport.plantOffset(level, pos, self);
        if (offset == 0.0) {
            return;
        }
        VoxelShape shape = cir.getReturnValue();
        // Empty shapes are left alone. So is a shape whose bottom already reaches the offset,
        // within 1e-4. Example: with offset -0.5, a shape starting at y 0.0 is moved to -0.5, but
        // one already starting at -0.5 is not moved again.
        if (shape.isEmpty() || shape.min(Direction.Axis.Y) <= offset + 1.0E-4) {
            return;
        }
        cir.setReturnValue(shape.move(0.0, offset, 0.0));
    }

    @Inject(method = "getMapColor", at = @At("RETURN"), cancellable = true)
    private void bettercopycats$useSkinMapColor(
            BlockGetter level, BlockPos pos, CallbackInfoReturnable<MapColor> cir) {
        BlockState self = (BlockState) (Object) this;
        MapColor color = CopycatSupport.mapColor(level, pos, self);
        if (color != null) {
            cir.setReturnValue(color);
        }
    }

}
