package com.dradenor.highschool.aisdk.util.settings.constant;

/**
 * Constant Value which paired with the brightness of system and app only.
 */
public interface Brightness {

	/**
	 * System brightness runs from MINI to MAX, so a system value of 255 corresponds to a window
	 * brightness of 1.0f.
	 */
	public static final int MAX = 255;

	public static final int MINI = 0;

	public static final int DEFAULT = 125;

}
