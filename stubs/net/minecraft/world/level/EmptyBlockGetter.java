// Stand-in for Minecraft's EmptyBlockGetter.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public final class EmptyBlockGetter {
    /**
     * A level here; the game's constant always reads air.
     */
    public static final BlockGetter INSTANCE = new ServerLevel();

    private EmptyBlockGetter() {}
}
