// Stand-in for Minecraft 1.21.1 (not served here): only the members that mut_ats and the start call.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;

public class GameEvent {
    public static final Holder.Reference<GameEvent> ELYTRA_GLIDE = new Holder.Reference<>(new GameEvent());
}
