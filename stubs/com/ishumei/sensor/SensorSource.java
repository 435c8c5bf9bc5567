/*
 * Stand-in for Shumei's anti-fraud SDK's SensorSource (an anti-fraud service, not rebuilt): what a
 * sensor report is collected from.
 */
package com.ishumei.sensor;

import java.util.Map;

public interface SensorSource {
    Map<String, Object> collectSensorData(int collectorId);
}
