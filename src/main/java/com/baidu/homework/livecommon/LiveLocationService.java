package com.baidu.homework.livecommon;

import com.syronix.spi.service.location.LocationService;

/**
 * Region lookup that reports no region: each part is empty, so the common URL parameters carry
 * it empty.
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
