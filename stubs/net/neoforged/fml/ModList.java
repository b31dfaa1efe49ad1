// Stand-in for FML's ModList.
package net.neoforged.fml;

import java.util.Set;

public record ModList(Set<String> mods) {
    private static ModList instance;

    public ModList { instance = this; }
    public static ModList get() { return instance; }
    public boolean isLoaded(String modId) { return mods.contains(modId); }
}
