// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class Blocks {
    public static final Block AIR = new Block(new Properties(MapColor.NONE, VoxelShape.EMPTY, false, false));
    public static final Block STONE = full("stone", MapColor.STONE);
    public static final Block DIRT = full("dirt", MapColor.DIRT);
    public static final Block GRASS_BLOCK = full("grass_block", MapColor.GRASS);
    /**
     * Full cube here; Minecraft's farmland is 15/16 tall.
     */
    public static final Block FARMLAND = full("farmland", MapColor.DIRT);
    /**
     * Full collision here; Minecraft's soul sand collides 14/16 tall.
     */
    public static final Block SOUL_SAND = full("soul_sand", MapColor.DIRT);
    public static final Block POPPY = register("poppy", new BushBlock(plant(5, 10, true)));
    public static final Block OAK_SAPLING = register("oak_sapling", new SaplingBlock(plant(2, 12, false)));
    /**
     * Fixed age-0 shape; Minecraft's grows with age.
     */
    public static final Block WHEAT = register("wheat", new CropBlock(plant(0, 2, false)));

    private Blocks() {}

    private static Block full(String id, MapColor color) {
        return register(id, new Block(new Properties(color, Block.box(0, 0, 0, 16, 16, 16), true, false)));
    }

    private static Properties plant(int inset, int height, boolean offset) {
        return new Properties(MapColor.PLANT, Block.box(inset, 0, inset, 16 - inset, height, 16 - inset), false, offset);
    }

    private static Block register(String id, Block block) {
        BuiltInRegistries.BLOCK.put(block, ResourceLocation.tryParse(id));
        return block;
    }
}
