/*
 * Hooks the minimap writer by class name and with require = 0, so a missing target or method does
 * not fail loading. The unpack flag passed to findBlock is forced to true, so unpackFramedBlocks
 * is given a chance to swap copycats for their material.
 */
package org.selnobex.bettercopycats.mixin.xaero;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.selnobex.bettercopycats.CopycatSupport;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "xaero.common.minimap.write.MinimapWriter")
public abstract class XaeroMinimapWriterMixin {

    /**
     * Overwrites the boolean argument at local index 21 at the method head; the index must match
     * findBlock's signature.
     */
    @ModifyVariable(
            method = "findBlock",
            at = @At("HEAD"),
            argsOnly = true,
            index = 21,
            require = 0)
    private boolean bettercopycats$alwaysUnpackBlocks(boolean unpackFramedBlocks) {
        return true;
    }

    @Inject(method = "unpackFramedBlocks", at = @At("HEAD"), cancellable = true, require = 0)
    private void bettercopycats$unpackCopycats(
            BlockState state, Level level, BlockPos pos,
            CallbackInfoReturnable<BlockState> cir) {
        // When there is no copycat material and FramedBlocks is not loaded, the state is returned
        // unchanged and the original body is skipped. With FramedBlocks loaded, the original body
        // handles non-copycat blocks.
        BlockState material = CopycatSupport.mapMaterial(level, pos, state);
        if (material != null) {
            cir.setReturnValue(material);
        } else if (!CopycatSupport.isFramedBlocksLoaded()) {
            cir.setReturnValue(state);
        }
    }
}
