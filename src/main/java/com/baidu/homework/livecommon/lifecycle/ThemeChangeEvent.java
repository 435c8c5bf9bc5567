package com.baidu.homework.livecommon.lifecycle;

/**
 * Posted when the user changes the page look (the eye protection switch); as an
 * EyeProtectModeChangedEvent it makes eye protection reapply to every tracked activity.
 */
public class ThemeChangeEvent extends EyeProtectModeChangedEvent {
}
