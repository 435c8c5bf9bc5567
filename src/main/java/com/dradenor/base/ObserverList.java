/*
 * Keeps observers under one lock. addObserver returns false for null or for an object equal to one
 * already held. iterator copies the list under that lock, so a loop works on a snapshot that later
 * adds or a clear don't change.
 */
package com.dradenor.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 观察者列表: 同一对象只登记一次, 遍历的是登记时的快照, 遍历中可增删
 */
public class ObserverList<E> implements Iterable<E> {

    private final List<E> mObservers = new ArrayList<>();

    public synchronized boolean addObserver(E observer) {
        if (observer == null || mObservers.contains(observer)) {
            return false;
        }
        return mObservers.add(observer);
    }

    public synchronized void clear() {
        mObservers.clear();
    }

    @Override
    public synchronized Iterator<E> iterator() {
        return new ArrayList<>(mObservers).iterator();
    }
}
