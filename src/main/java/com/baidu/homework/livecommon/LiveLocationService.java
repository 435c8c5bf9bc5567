package com.baidu.homework.livecommon;

import com.syronix.spi.service.location.LocationService;

/**
 * Stand-in for the device's region lookup (no geocoder on this host): the region is unknown, so
 * each part is empty and the common URL parameters carry it empty.
 */
public class LiveLocationService implements LocationService {

    @Override
    public String getProvince() {
        return "";
    }

    @Override
    public String getCity() {
        return "";
    }

    @Override
    public String getArea() {
        return "";
    }
}
