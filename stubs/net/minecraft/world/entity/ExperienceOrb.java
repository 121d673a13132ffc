// Stand-in for Minecraft 1.21.1 (not served here): only the members that mut_ats and the start call.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    public int value;
    /** Orbs of the same value merge into one that stands for them all. */
    private int count = 1;

    public ExperienceOrb(Level level, int value) {
        super(level);
        this.value = value;
    }

    /** The game's own pickup (levels, other Mending items) is not part of the stand-in. */
    public void playerTouch(Player player) {
    }
}
