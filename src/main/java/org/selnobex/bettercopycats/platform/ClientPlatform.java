package org.selnobex.bettercopycats.platform;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * LocalPlayer exists only on the client, so this class must not be loaded from server-side code.
 */
public final class ClientPlatform {

    private ClientPlatform() {}

    /**
     * The player's current block reach, read from the live block interaction range attribute.
     */
    public static double blockReach(LocalPlayer player) {
        return player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE);
    }
}
