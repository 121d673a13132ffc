// Stand-in for Minecraft 1.21.1 (not served here): only the members that mut_ats and the start call.
package net.minecraft.core.dispenser;

/** No dispenser runs on the stand-in host: a behaviour is only kept, by item. */
public interface DispenseItemBehavior {
}
