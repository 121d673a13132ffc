// Stand-in for Minecraft 1.21.1 (not served here): only the members that mut_ats and the start call. Nothing is drawn.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {
}
