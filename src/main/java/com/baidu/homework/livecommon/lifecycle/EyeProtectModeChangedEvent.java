/*
 * Posted as a signal to re-apply eye protection; it carries no data.
 */
package com.baidu.homework.livecommon.lifecycle;

public class EyeProtectModeChangedEvent {
}
