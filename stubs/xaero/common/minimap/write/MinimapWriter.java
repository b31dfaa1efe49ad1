// Stand-in for Xaero's Minimap MinimapWriter; findBlock's unpack flag is in local slot 21.
package xaero.common.minimap.write;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class MinimapWriter {
    public BlockState findBlock(Level level, int x, int z, int highY, int lowY, double playerX, double playerY,
                                double playerZ, double cameraX, double cameraY, double cameraZ, double zoom,
                                boolean cave, boolean unpackFramedBlocks) {
        BlockPos pos = new BlockPos(x, highY, z);
        BlockState state = level.getBlockState(pos);
        return unpackFramedBlocks ? unpackFramedBlocks(state, level, pos) : state;
    }

    /**
     * Passes the state through; Xaero's may substitute another for framed blocks.
     */
    public BlockState unpackFramedBlocks(BlockState state, Level level, BlockPos pos) { return state; }
}
