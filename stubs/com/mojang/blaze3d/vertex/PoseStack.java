// Stand-in for blaze3d of Minecraft 1.21.1 (not served here): only the members that mut_ats and the start call.
package com.mojang.blaze3d.vertex;

/** Keeps only how deep the pushed poses go. */
public class PoseStack {
    private int depth;

    public void pushPose() {
        depth++;
    }

    public void popPose() {
        if (depth == 0) throw new IllegalStateException("popPose without pushPose");
        depth--;
    }

    public void translate(float x, float y, float z) {
    }
}
