/*
 * Whenever the server level sends a block change out to clients, CopycatSupport rechecks the plant
 * above that position and is passed the new state.
 */
package org.selnobex.bettercopycats.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

import org.selnobex.bettercopycats.CopycatSupport;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerLevel.class)
public abstract class ServerLevelMixin {

    /** Copycats sync a material change through here, with no block update. */
    @Inject(method = "sendBlockUpdated", at = @At("TAIL"))
    private void bettercopycats$recheckPlantAbove(
            BlockPos pos, BlockState oldState, BlockState newState, int flags, CallbackInfo ci) {
        // The cast through Object compiles because the mixin class is not a ServerLevel subtype;
        // at runtime this is the level being updated.
        CopycatSupport.recheckPlantAbove((ServerLevel) (Object) this, pos, newState);
    }
}
