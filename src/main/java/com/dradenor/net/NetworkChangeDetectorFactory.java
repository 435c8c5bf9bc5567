/*
 * Builds a NetworkChangeDetector that reports to the given observer.
 */
package com.dradenor.net;

import android.content.Context;

public interface NetworkChangeDetectorFactory {
    NetworkChangeDetector create(NetworkChangeDetector.Observer observer, Context context);
}
