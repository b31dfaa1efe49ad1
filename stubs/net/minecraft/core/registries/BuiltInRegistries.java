// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();

    private BuiltInRegistries() {}

    public static final class Registry<T> extends HashMap<T, ResourceLocation> {
        public ResourceLocation getKey(T value) { return getOrDefault(value, ResourceLocation.tryParse("air")); }
    }
}
