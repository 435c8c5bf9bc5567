/*
 * Declares three string getters without arguments: province, city and area.
 */
package com.syronix.spi.service.location;

/**
 * The user's region for LiveCommonManager. No implementation is registered yet.
 */
public interface LocationService {
    String getProvince();

    String getCity();

    String getArea();
}
