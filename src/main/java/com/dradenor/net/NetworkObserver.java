package com.dradenor.net;

/**
 * NetworkMonitor 的观察者
 */
public interface NetworkObserver extends NetworkChangeDetector.Observer {
}
