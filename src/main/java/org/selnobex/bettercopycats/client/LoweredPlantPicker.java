/*
 * On the client, casts the local player's view ray again and swaps the current hit result for a
 * lowered plant when the ray reaches one closer than the existing target. It reads mc.hitResult
 * before writing it, because that hit's squared distance is the limit a plant hit must beat.
 */
package org.selnobex.bettercopycats.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

import org.selnobex.bettercopycats.CopycatSupport;
import org.selnobex.bettercopycats.platform.ClientPlatform;

public final class LoweredPlantPicker {
    private LoweredPlantPicker() {
    }

    /** Replaces the client's hit result with a closer lowered plant, if the ray hits one. */
    public static void pick(float partialTicks) {
        Minecraft mc = Minecraft.getInstance();
        // Stops when the camera is not the local player, for example while spectating another
        // entity, or when no level is loaded.
        if (!(mc.cameraEntity instanceof LocalPlayer player) || mc.level == null) {
            return;
        }
        Vec3 from = player.getEyePosition(partialTicks);
        double range = ClientPlatform.blockReach(player);
        // The ray ends reach blocks along the look direction; with a reach of 4.5 it ends 4.5
        // blocks from the eyes.
        Vec3 to = from.add(player.getViewVector(partialTicks).scale(range));
        HitResult current = mc.hitResult;
        // The value is a squared distance to match pickLoweredPlant; a null or missed target uses
        // Double.MAX_VALUE, so any plant hit can win.
        double currentDistance = current != null && current.getType() != HitResult.Type.MISS
                ? current.getLocation().distanceToSqr(from) : Double.MAX_VALUE;
        BlockHitResult hit = CopycatSupport.pickLoweredPlant(mc.level, from, to, CollisionContext.of(player), currentDistance);
        if (hit == null) {
            return;
        }
        // Keep the hit location within one block of the plant's block center.
        Vec3 center = Vec3.atCenterOf(hit.getBlockPos());
        Vec3 relative = hit.getLocation().subtract(center);
        // Each axis is clamped separately: a relative offset of (0.2, -1.4, 0.0) becomes (0.2,
        // -1.0, 0.0).
        Vec3 clamped = new Vec3(
                Mth.clamp(relative.x, -1.0, 1.0),
                Mth.clamp(relative.y, -1.0, 1.0),
                Mth.clamp(relative.z, -1.0, 1.0));
        // Only the location changes; the direction, block position and inside flag come from the
        // plant hit.
        mc.hitResult = new BlockHitResult(clamped.add(center), hit.getDirection(), hit.getBlockPos(), hit.isInside());
    }
}
