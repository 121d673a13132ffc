// Stand-in for Minecraft 1.21.1 (not served here): only the members that mut_ats and the start call.
package net.minecraft.world.item;

/** The stand-in's materials carry nothing that the mod reads. */
public record ArmorMaterial(String name) {
}
