/*
 * Process-wide singleton that fans every posted EventCenter out to all registered subscribers, one
 * subscriber per owner key. register and unregister change a map under the instance lock. post
 * hops to the main looper, copies the map under the same lock, and calls each subscriber in
 * registration order outside it.
 */
package com.jalvelia.say.messagebus;

import android.os.Handler;
import android.os.Looper;

import com.jalvelia.say.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's message bus: screens register while they live and get every posted message on the UI
 * thread.
 */
public class MessageBus {

    public interface Subscriber {
        void onEvent(EventCenter eventCenter);
    }

    private static final MessageBus INSTANCE = new MessageBus();
    /**
     * Keyed by owner, so registering the same owner again replaces its subscriber but keeps its
     * first insertion position, and LinkedHashMap keeps delivery in registration order.
     */
    private final Map<Object, Subscriber> subscribers = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MessageBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object owner, Subscriber subscriber) {
        subscribers.put(owner, subscriber);
    }

    public synchronized void unregister(Object owner) {
        subscribers.remove(owner);
    }

    public void post(EventCenter eventCenter) {
        handler.post(() -> {
            List<Subscriber> receivers;
            synchronized (this) {
                // Copying under the lock lets a subscriber register or unregister from inside
                // onEvent without a ConcurrentModificationException; such a change takes effect
                // from the next message.
                receivers = new ArrayList<>(subscribers.values());
            }
            for (Subscriber subscriber : receivers) {
                subscriber.onEvent(eventCenter);
            }
        });
    }

    public void postMsgToUIModel(int code) {
        post(new EventCenter(code));
    }
}
