// Stand-in for NeoForge 21.1 and FML (not served here): only the members that mut_ats and the start call.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public class NeoForge {
    /** The game bus; it refuses listeners for mod-bus events. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder()
        .classChecker(eventClass -> {
            if (IModBusEvent.class.isAssignableFrom(eventClass)) {
                throw new IllegalArgumentException(eventClass.getSimpleName() + " is a mod-bus event and is not allowed on the game bus");
            }
        })
        .build();
}
