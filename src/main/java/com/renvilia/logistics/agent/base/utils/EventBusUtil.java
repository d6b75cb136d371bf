package com.renvilia.logistics.agent.base.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers on the default EventBus at most once. Java and Kotlin callers use
 * INSTANCE.
 */
public class EventBusUtil {

    public static final EventBusUtil INSTANCE = new EventBusUtil();

    private EventBusUtil() {
    }

    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
