/*
 * After the client renderer finishes its pick step each frame, LoweredPlantPicker.pick runs with
 * the same partial tick.
 */
package org.selnobex.bettercopycats.mixin;

import net.minecraft.client.renderer.GameRenderer;

import org.selnobex.bettercopycats.client.LoweredPlantPicker;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public abstract class GameRendererMixin {

    /**
     * Injecting at TAIL means the game's own pick result is already set when the picker runs.
     */
    @Inject(method = "pick(F)V", at = @At("TAIL"))
    private void bettercopycats$pickLoweredPlant(float partialTicks, CallbackInfo ci) {
        LoweredPlantPicker.pick(partialTicks);
    }
}
