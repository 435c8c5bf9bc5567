package com.baidu.homework.common.statistics;

/** {@link com.baidu.homework.common.stat.StatisticsManager} under this package's name. */
public class StatisticsManager extends com.baidu.homework.common.stat.StatisticsManager {
}
