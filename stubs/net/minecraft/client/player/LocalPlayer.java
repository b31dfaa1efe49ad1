// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/**
 * Vectors ignore partialTicks; Minecraft's player interpolates them.
 */
public record LocalPlayer(Vec3 eyePosition, Vec3 viewVector) implements Entity {
    public Vec3 getEyePosition(float partialTicks) { return eyePosition; }
    public Vec3 getViewVector(float partialTicks) { return viewVector; }
    public double getAttributeValue(String attribute) { return attribute.equals(Attributes.BLOCK_INTERACTION_RANGE) ? 4.5 : 0; }
}
