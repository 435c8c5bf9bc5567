/*
 * Stand-in for Shumei's sensor collector (an anti-fraud service, not rebuilt): one sensor's
 * readings by time, for a data key.
 */
package com.ishumei.collector.sensor;

import java.util.Map;

public interface SensorCollector {
    Map<Long, Object> getSensorData(String dataKey);

    int getSensorType();
}
