/*
 * A process-wide publish/subscribe hub whose state is all static. register walks a subscriber's
 * class chain for @Subscribe methods and inserts one Subscription per method into a single list
 * kept sorted by priority, highest first. post copies the matching entries while holding the
 * list's lock, then delivers after releasing it, so a handler can register or unregister during
 * delivery without disturbing the iteration. deliver picks a thread from the ThreadMode, and
 * invoke calls the method reflectively. Subscribers are held by strong reference until unregister
 * removes them.
 */
package com.baidu.homework.eventbus.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus. Objects register their {@link Subscribe} methods; post hands an event to
 * each method whose argument type accepts it, in priority order. post(int), postEvent, postType
 * and sendEvent post an {@link EventMessage} of that type.
 */
public class EventBus {
    /**
     * Every read and write holds this list's monitor. Order is by priority, highest first; equal
     * priorities stay in registration order.
     */
    private static final List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Runs MAIN deliveries that were posted from other threads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs ASYNC deliveries, and BACKGROUND ones posted from the main thread; it creates threads
     * as needed and reuses idle ones.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private static class Subscription {
        final Object subscriber;
        final Method method;
        final Subscribe subscribe;
        final Class<?> eventClass;

        Subscription(Object subscriber, Method method, Subscribe subscribe) {
            this.subscriber = subscriber;
            this.method = method;
            this.subscribe = subscribe;
            // Depends on register having kept only methods with exactly one parameter.
            this.eventClass = method.getParameterTypes()[0];
        }

        boolean accepts(Object event) {
            if (!eventClass.isInstance(event)) {
                return false;
            }
            int type = subscribe.eventType();
            // Example: a filter of 3 accepts EventMessage(3) and rejects EventMessage(4). An event
            // of a matching class that is not an EventMessage passes whatever the filter.
            return type == -1 || !(event instanceof EventMessage) || ((EventMessage) event).getType() == type;
        }
    }

    public static void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                // Checked by identity: a subscriber that is already present is not scanned again,
                // so registering twice never doubles its deliveries.
                if (s.subscriber == subscriber) {
                    return;
                }
            }
            // Stops before Object, so annotated methods declared in superclasses are included.
            // getDeclaredMethods also returns private methods, which is why setAccessible follows.
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscribe subscribe = m.getAnnotation(Subscribe.class);
                    if (subscribe == null || m.getParameterTypes().length != 1) {
                        continue;
                    }
                    m.setAccessible(true);
                    Subscription added = new Subscription(subscriber, m, subscribe);
                    int i = 0;
                    // Finds the first entry with strictly lower priority. With priorities [5, 0,
                    // 0], a new 0 goes in at index 3 and a new 5 at index 1, after the existing 5.
                    while (i < subscriptions.size() && subscriptions.get(i).subscribe.priority() >= subscribe.priority()) {
                        i++;
                    }
                    subscriptions.add(i, added);
                }
            }
        }
    }

    public static void unregister(Object subscriber) {
        synchronized (subscriptions) {
            // Counts down so that a removal does not shift entries still to be checked; every
            // method of the subscriber is removed. A subscriber that was never registered matches
            // nothing.
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                if (subscriptions.get(i).subscriber == subscriber) {
                    subscriptions.remove(i);
                }
            }
        }
    }

    public static boolean isRegistered(Object subscriber) {
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.subscriber == subscriber) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void post(Object event) {
        // A null event is dropped without any delivery.
        if (event == null) {
            return;
        }
        // A snapshot taken under the lock, so delivery runs unlocked and sees the list as it stood
        // when post was called.
        List<Subscription> targets = new ArrayList<>();
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.accepts(event)) {
                    targets.add(s);
                }
            }
        }
        // Inline deliveries run in priority order. Deliveries handed to the main handler or the
        // pool are only queued in that order.
        for (final Subscription s : targets) {
            deliver(s, event);
        }
    }

    public static void post(int type) {
        // The message's data is null.
        post(new EventMessage<>(type));
    }

    public static void postEvent(int type) {
        // postEvent, postType and sendEvent all forward to post(int) and behave identically.
        post(type);
    }

    public static void postType(int type) {
        post(type);
    }

    public static void sendEvent(int type) {
        post(type);
    }

    private static void deliver(final Subscription s, final Object event) {
        // Compares loopers to tell whether the caller is on the main thread.
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        ThreadMode mode = s.subscribe.threadMode();
        // A MAIN subscription is queued to the main looper only from a worker thread; on the main
        // thread it runs inline.
        if (mode == ThreadMode.MAIN && !onMain) {
            mainHandler.post(() -> invoke(s, event));
        } else if (mode == ThreadMode.ASYNC || (mode == ThreadMode.BACKGROUND && onMain)) {
            // ASYNC always goes to the pool, even from a worker thread. BACKGROUND leaves the
            // thread only when posted from main; otherwise it runs inline like POSTING.
            executor.execute(() -> invoke(s, event));
        } else {
            invoke(s, event);
        }
    }

    private static void invoke(Subscription s, Object event) {
        try {
            // When the handler throws, its cause is rethrown wrapped in a RuntimeException on the
            // thread that ran the delivery. For an inline delivery this ends the post loop, so the
            // remaining targets are skipped.
            s.method.invoke(s.subscriber, event);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
