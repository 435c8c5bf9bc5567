package com.baidu.homework.settings;

/**
 * The network settings that an AppConfig may carry (AppConfig.getNetSettings); no caller reads a
 * setting from it yet.
 */
public class NetSettings {
}
