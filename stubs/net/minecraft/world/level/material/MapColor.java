// Stand-in for Minecraft's MapColor.
package net.minecraft.world.level.material;

public record MapColor(int id) {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor GRASS = new MapColor(1);
    public static final MapColor PLANT = new MapColor(7);
    public static final MapColor DIRT = new MapColor(10);
    public static final MapColor STONE = new MapColor(11);
}
