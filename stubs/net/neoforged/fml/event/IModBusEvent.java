// Stand-in for NeoForge 21.1 and FML (not served here): only the members that mut_ats and the start call.
package net.neoforged.fml.event;

/** Marks the events that belong on a mod's own bus. */
public interface IModBusEvent {
}
