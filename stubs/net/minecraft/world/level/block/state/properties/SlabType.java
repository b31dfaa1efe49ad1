// Stand-in for Minecraft's SlabType.
package net.minecraft.world.level.block.state.properties;

public enum SlabType {
    /**
     * No DOUBLE constant, unlike Minecraft.
     */
    TOP, BOTTOM;

    public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
