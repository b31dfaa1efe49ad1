// Stand-in for Xaero's World Map MapWriter.
package xaero.map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class MapWriter {
    public BlockState unpackFramedBlocks(BlockState state, Level level, BlockPos pos) { return state; }
}
