// Stand-in for Minecraft's GameRenderer; vanilla's pick is not rebuilt.
package net.minecraft.client.renderer;

public class GameRenderer {
    public void pick(float partialTicks) {}
}
