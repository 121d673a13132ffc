// Stand-in for blaze3d of Minecraft 1.21.1 (not served here): only the members that mut_ats and the start call.
package com.mojang.blaze3d.vertex;

/** Nothing is drawn on the stand-in host: a buffer takes no vertices. */
public interface VertexConsumer {
}
