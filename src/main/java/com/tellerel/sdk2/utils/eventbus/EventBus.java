package com.tellerel.sdk2.utils.eventbus;

import com.tellerel.sdk2.utils.log.LogU;

/** The SDK's event bus; nothing subscribes, so a posted event is logged. */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(String event) {
        LogU.getInstance("KyzhEvent").i(event);
    }
}
