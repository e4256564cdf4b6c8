// Stand-in for Fabric API's Event: registered handlers, called in order through one invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> handlers = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(this.handlers);
    }

    public void register(T handler) {
        this.handlers.add(handler);
    }

    public T invoker() {
        return this.invoker;
    }
}
