/*
 * Holds no state and cannot be constructed; getInstance returns whatever
 * ServiceManager.getInstance returns.
 */
package com.syronix.airclass.services;

/**
 * The services' older entry name: the same registry as ServiceManager.
 */
public class AirClassServices {

    private AirClassServices() {
    }

    public static ServiceManager getInstance() {
        return ServiceManager.getInstance();
    }
}
