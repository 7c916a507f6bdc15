/*
 * Routes posting and subscriber registration through the process-wide default greenrobot EventBus.
 * Each register or unregister call checks isRegistered first, so calling either one twice does
 * nothing, rather than letting a second register throw for an object that is already registered.
 */
package com.talnodor.martian.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    private static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public static void post(Object event) {
        getEventBus().post(event);
    }

    public static void registerIfNotRegistered(Object event) {
        if (getEventBus().isRegistered(event)) {
            return;
        }
        getEventBus().register(event);
    }

    public static void unregisterIfRegistered(Object event) {
        if (!getEventBus().isRegistered(event)) {
            return;
        }
        getEventBus().unregister(event);
    }
}
