// Stand-in for Minecraft 1.21.1 (not served here): only the members that mut_ats and the start call. Nothing is drawn.
package net.minecraft.client.model.geom;

public class ModelPart {
}
