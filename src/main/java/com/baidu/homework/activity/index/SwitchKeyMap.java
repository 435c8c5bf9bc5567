/*
 * Holds a fixed table from three switch names to LiveSwitchPreference keys. The table is built
 * once at class load by an instance initializer of an anonymous ArrayMap subclass.
 */
package com.baidu.homework.activity.index;

import androidx.collection.ArrayMap;

import com.baidu.homework.livecommon.preference.LiveSwitchPreference;
import com.meituan.robust.ChangeQuickRedirect;

public class SwitchKeyMap {
   public static ChangeQuickRedirect changeQuickRedirect;
   // Maps remote switch names to local preference keys
   private static ArrayMap<String, Enum> switchKeyMap = new ArrayMap<String, Enum>() {
       {
           put("zbk_Discover", LiveSwitchPreference.KEY_DISCOVER_TAB_SWITCH);
           put("silenceLogin", LiveSwitchPreference.KEY_INDEX_AUTO_LOGIN);
           put("YKRLogEnabled", LiveSwitchPreference.KEY_RLOG_ENABLED);
       }
   };
}
