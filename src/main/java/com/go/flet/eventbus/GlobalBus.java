/*
 * Returns EventBus's default instance, caching it in a static field on the first call.
 */
package com.go.flet.eventbus;

import org.greenrobot.eventbus.EventBus;

public class GlobalBus {
    public static EventBus bus;

    public static EventBus getBus() {
        if (bus == null) {
            bus = EventBus.getDefault();
        }
        return bus;
    }
}
