// Stand-in for NeoForge 21.1 and FML (not served here): only the members that mut_ats and the start call.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
