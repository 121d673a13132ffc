// Stand-in for NeoForge 21.1 and FML (not served here): only the members that mut_ats and the start call.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface IItemExtension {
    /** Whether the entity wearing this stack in the chest slot may glide. */
    default boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        return false;
    }

    /** Called each tick of a glide with the ticks flown so far; false ends the glide. */
    default boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        return false;
    }
}
