// Stand-in for Forge EventBus 7's CancellableEventBus: a listener returning true cancels the event.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class CancellableEventBus<E> {
    private final List<Predicate<E>> listeners = new ArrayList<>();

    public void addListener(Predicate<E> listener) {
        listeners.add(listener);
    }

    /** True when a listener cancelled the event; later listeners are then skipped. */
    public boolean post(E event) {
        for (Predicate<E> l : listeners) {
            if (l.test(event)) return true;
        }
        return false;
    }
}
