/*
 * Lets bush plants survive on copycat blocks by judging the copycat's material as the soil instead
 * of the copycat block. The check runs at HEAD and can only force a true result. Every early
 * return and every unsupported case falls through to the vanilla canSurvive.
 */
package org.selnobex.bettercopycats.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.util.TriState;

import org.selnobex.bettercopycats.CopycatSupport;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BushBlock.class)
public abstract class BushBlockMixin {

    /**
     * The bush's own soil rule, used when the material's canSustainPlant gives no answer.
     */
    @Shadow
    protected abstract boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos);

    @Inject(method = "canSurvive", at = @At("HEAD"), cancellable = true)
    private void bettercopycats$surviveOnCopycat(
            BlockState state, LevelReader level, BlockPos pos,
            CallbackInfoReturnable<Boolean> cir) {
        BlockPos soilPos = pos.below();
        CopycatSupport.Surface surface = CopycatSupport.topSurface(level, soilPos);
        if (surface == null) {
            // No copycat surface below: vanilla survival logic is unchanged.
            return;
        }
        // Plants that CopycatSupport.isPlantAllowed rejects keep vanilla behaviour.
        if (!CopycatSupport.isPlantAllowed(state)) {
            return;
        }
        // A lowered surface, such as a bottom slab, also needs CopycatSupport.canBeLowered to
        // accept the plant.
        if (surface.yOffset() != 0.0 && !CopycatSupport.canBeLowered(state)) {
            return;
        }

        BlockState soil = surface.material();
        TriState decision = soil.canSustainPlant(level, soilPos, Direction.UP, state);

        // A default TriState defers to mayPlaceOn on the material. An explicit true or false from
        // canSustainPlant is used as it is.
        boolean supported = decision.isDefault()
                ? this.mayPlaceOn(soil, level, soilPos)
                : decision.isTrue();
        // An unsupported material does not return false here, so vanilla can still accept the
        // plant by its own rules.
        if (supported) {
            cir.setReturnValue(true);
        }
    }
}
