// Stand-in for Minecraft 1.21.1 (not served here): only the members that mut_ats and the start call. Nothing is drawn.
package net.minecraft.client.player;

import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbstractClientPlayer extends Player {
    private final PlayerSkin skin;

    public AbstractClientPlayer(Level level, PlayerSkin skin) {
        super(level);
        this.skin = skin;
    }

    public PlayerSkin getSkin() {
        return skin;
    }
}
