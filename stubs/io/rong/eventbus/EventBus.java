// Stand-in for the RongCloud IM SDK's bundled EventBus (not served by any registry): the app only
// unregisters from it and never registers, so there are no subscribers to keep.
package io.rong.eventbus;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Removes the subscriber; nothing is ever registered here, so there is nothing to remove. */
    public void unregister(Object subscriber) {
    }
}
