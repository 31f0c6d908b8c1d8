package com.jalvelia.say.eventbus;

/**
 * A message of the app's bus: a code, and in subclasses the data that goes with it.
 */
public class EventCenter {

    private final int eventCode;

    public EventCenter(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
