/*
 * Holds one NetworkMonitor, built when this class is first initialized.
 */
package com.dradenor.net;

public class InstanceHolder {
    static final NetworkMonitor instance = new NetworkMonitor();

    InstanceHolder() {
    }
}
