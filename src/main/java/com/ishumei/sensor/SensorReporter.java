/*
 * Builds a sensor report by taking the device profile map for a collector id, marking it with
 * rtype "sensor", and adding readings from each supplied SensorCollector for one data key. One
 * shared SensorReporter is reached through getInstance, which is backed by a holder class.
 */
package com.ishumei.sensor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ishumei.collector.sensor.SensorCollector;

public class SensorReporter implements SensorSource {

    private SensorReporter() {
    }

    /**
     * The JVM initializes Holder once, on first use, so every call returns the same instance.
     */
    public static SensorReporter getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public Map<String, Object> collectSensorData(int collectorId) {
        return null;
    }

    /**
     * 构建传感器报告数据
     */
    public Map<String, Object> buildSensorReport(int collectorId, List<SensorCollector> collectors, String dataKey) {
        Map<String, Object> report = DeviceStore.getInstance().getProfile(collectorId);
        report.put("rtype", "sensor");

        // When collectors is null or empty, only rtype is added; the report has neither "sensor"
        // nor "t".
        if (collectors != null && collectors.size() != 0) {
            List<Map<String, Object>> sensorList = new ArrayList<>();

            for (SensorCollector collector : collectors) {
                Map<String, Object> sensorData = new HashMap<>();
                Map<Long, Object> dataMap = collector.getSensorData(dataKey);
                // A collector with no data for dataKey is left out. One that returns an empty map
                // still appears, with an empty value list.
                if (dataMap == null) {
                    continue;
                }

                sensorData.put("stype", collector.getSensorType());

                List<Map<String, Object>> valueList = new ArrayList<>();
                // Each reading becomes {v, t}. For example, entries 1000→a and 1010→b give
                // [{v:a,t:1000},{v:b,t:1010}], in the map's iteration order.
                for (Map.Entry<Long, Object> entry : dataMap.entrySet()) {
                    Long timestamp = entry.getKey();
                    Object value = entry.getValue();

                    Map<String, Object> valueObj = new HashMap<>();
                    valueObj.put("v", value);
                    valueObj.put("t", timestamp);
                    valueList.add(valueObj);
                }

                sensorData.put("value", valueList);
                sensorList.add(sensorData);
            }

            report.put("sensor", sensorList);
            // The report time is stamped even when every collector was skipped and the sensor list
            // is empty.
            report.put("t", System.currentTimeMillis());
        }

        return report;
    }

    /**
     * 静态内部类实现单例
     */
    public static class Holder {
        private static final SensorReporter INSTANCE = new SensorReporter();
    }
}
