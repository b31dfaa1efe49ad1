// Stand-in for Minecraft's StemBlock.
package net.minecraft.world.level.block;

/**
 * A CropBlock here, while Minecraft's StemBlock extends BushBlock, not CropBlock.
 */
public class StemBlock extends CropBlock {
    public StemBlock(Properties properties) { super(properties); }
}
