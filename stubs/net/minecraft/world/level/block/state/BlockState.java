// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.Block;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner, Map<String, Object> values) { super(owner, values); }

    /**
     * New object per call; Minecraft reuses shared states.
     */
    public BlockState setValue(String property, Object value) {
        Map<String, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(owner, changed);
    }
}
