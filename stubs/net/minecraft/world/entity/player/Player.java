// Stand-in for Minecraft 1.21.1 (not served here): only the members that mut_ats and the start call.
package net.minecraft.world.entity.player;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /** The skin parts the player's options show; all of them unless a caller takes some away. */
    public final Set<PlayerModelPart> shownModelParts = EnumSet.allOf(PlayerModelPart.class);
    /** Ticks until the player may pick up the next experience orb. */
    public int takeXpDelay;
    public int totalExperience;

    public Player(Level level) {
        super(level);
    }

    public void giveExperiencePoints(int points) {
        totalExperience += points;
    }

    public boolean isModelPartShown(PlayerModelPart part) {
        return shownModelParts.contains(part);
    }
}
