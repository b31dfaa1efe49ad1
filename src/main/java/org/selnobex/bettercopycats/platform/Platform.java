package org.selnobex.bettercopycats.platform;

import net.neoforged.fml.ModList;

public final class Platform {

    private Platform() {}

    /** @return whether platform mod-list state can currently be queried. */
    public static boolean isModListReady() {
        return ModList.get() != null;
    }

    /**
     * @param modId mod ID to check.
     * @return whether a mod is loaded.
     */
    public static boolean isModLoaded(String modId) {
        // ModList.get() may be null before the mod list is ready. Check isModListReady first, or
        // this throws NullPointerException.
        return ModList.get().isLoaded(modId);
    }
}
