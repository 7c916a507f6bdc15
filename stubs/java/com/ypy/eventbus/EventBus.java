// Stand-in for com.ypy.eventbus.EventBus (EventBus 2 under another package name): hands every call on to the served
// EventBus 2.4.0 (de.greenrobot.event), which delivers posted events to the subscribers' onEvent* methods.
package com.ypy.eventbus;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();
    private final de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
