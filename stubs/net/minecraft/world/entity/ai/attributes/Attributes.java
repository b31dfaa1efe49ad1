// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    /**
     * A plain string here; the game's is an attribute holder.
     */
    public static final String BLOCK_INTERACTION_RANGE = "player.block_interaction_range";

    private Attributes() {}
}
