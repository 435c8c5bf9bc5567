/*
 * Answers on/off questions for APM collection by reading the switch config held by the
 * ZYBLiveAPMConfigManager singleton and matching it against the OS release, device model, app id
 * and live-room type. When config is missing, the OS and device checks pass, but the main switch,
 * room type and app id checks fail. Any exception inside a strategyFor check yields false. One
 * shared instance is reached through getInstance. Its only mutable state, the laggy switch, is
 * filled by updateLectureCommonParameterForLecture and read by getFpsState.
 */
package com.dradenor.yike.apm.strategy;

import android.os.Build;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.apm.datamodel.manager.ZYBLiveAPMConfigManager;
import com.dradenor.yike.apm.log.APMDebugLog;

import java.util.HashMap;
import java.util.Map;

public class ZYBLiveAPMStrategyManager implements IZYBLiveAPMStrategyManager {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * INSTANCE is built when this holder class is first touched, which happens inside getInstance,
   * so construction is lazy and runs once under the JVM's class initialization.
   */
  public static class ZYBLiveAPMStrategyManagerImplHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ZYBLiveAPMStrategyManager INSTANCE = new ZYBLiveAPMStrategyManager();

    private ZYBLiveAPMStrategyManagerImplHolder() {}
  }
  public static ZYBLiveAPMStrategyManager getInstance() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 19405, new Class[0], ZYBLiveAPMStrategyManager.class)){
      return (ZYBLiveAPMStrategyManager)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 19405, new Class[0], ZYBLiveAPMStrategyManager.class);
    }
    return ZYBLiveAPMStrategyManagerImplHolder.INSTANCE;
  }

  @Override
  public boolean strategyForSystem() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19406, new Class[0], Boolean.TYPE)){
      return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19406, new Class[0], Boolean.TYPE);
    }else {
      try {
        // With no config or no system_filter, no OS release is blocked, so the check passes.
        if (ZYBLiveAPMConfigManager.getInstance().getSwitchConfig() == null ||
          ZYBLiveAPMConfigManager.getInstance().getSwitchConfig().system_filter == null) {
          return true;
        }
        // Fails when the release string, e.g. "9", is in black_list; a null black_list throws
        // inside the try and also yields false.
        return !ZYBLiveAPMConfigManager.getInstance().getSwitchConfig().system_filter.black_list.contains(Build.VERSION.RELEASE);
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }
  }

  @Override
  public boolean strategyForDevice() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19407, new Class[0], Boolean.TYPE)){
      return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19407, new Class[0], Boolean.TYPE);
    }else {
      try {
        // Same shape as strategyForSystem, but it checks Build.MODEL against device_filter.
        if (ZYBLiveAPMConfigManager.getInstance().getSwitchConfig() == null ||
                ZYBLiveAPMConfigManager.getInstance().getSwitchConfig().device_filter == null) {
          return true;
        }
        return !ZYBLiveAPMConfigManager.getInstance().getSwitchConfig().device_filter.black_list.contains(Build.MODEL);
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }
  }

  @Override
  public boolean strategyForMainSwitch() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19408, new Class[0], Boolean.TYPE)){
      return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19408, new Class[0], Boolean.TYPE);
    }else {
      try {
        // Passes only when total_match equals 1; a null switch config throws NullPointerException,
        // caught below, so missing config turns the main switch off.
        return ZYBLiveAPMConfigManager.getInstance().getSwitchConfig().total_match == 1;
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }
  }

  @Override
  public boolean strategyForRoomType(String roomType) {
    if (PatchProxy.isSupport(new Object[]{roomType}, this, changeQuickRedirect, false, 19409, new Class[]{String.class}, Boolean.TYPE)){
      return (Boolean)PatchProxy.accessDispatch(new Object[]{roomType}, this, changeQuickRedirect, false, 19409, new Class[]{String.class}, Boolean.TYPE);
    }else {
      try {
        // The room code is first turned into a config key: roomType "3" becomes "mvp", and with
        // room_switch_map {"mvp":"1"} the result is true. Any value other than the string "1",
        // including a missing key, gives false.
        String switchValue = ZYBLiveAPMConfigManager.getInstance().getSwitchConfig().room_switch_map.get(stringForVCRoomType(roomType));
        APMDebugLog.e("Grammy_APM", "strategyForRoomType() roomType = " + roomType + ", switchValue = " + switchValue);
        return "1".equals(switchValue);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return false;
    }
  }

  @Override
  public boolean strategyForAppId() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19410, new Class[0], Boolean.TYPE)){
      return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19410, new Class[0], Boolean.TYPE);
    }else {
      try {
        if (ZYBLiveAPMConfigManager.getInstance().getSwitchConfig() == null ||
                ZYBLiveAPMConfigManager.getInstance().getSwitchConfig().app_id == null) {
          return false;
        }
        // Tests whether the current app id is in the configured list, so an empty list always
        // fails.
        return ZYBLiveAPMConfigManager.getInstance().getSwitchConfig().app_id.contains(AppContext.getAppId());
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }
  }

  /**
   * Maps the room type codes "0" to "9" to the key names used in room_switch_map; the table is
   * rebuilt on every call.
   */
  private String stringForVCRoomType(String roomType) {
    if (PatchProxy.isSupport(new Object[]{roomType}, this, changeQuickRedirect, false, 19411, new Class[]{String.class}, String.class)){
      return (String)PatchProxy.accessDispatch(new Object[]{roomType}, this, changeQuickRedirect, false, 19411, new Class[]{String.class}, String.class);
    }else {
      Map<String, String> map = new HashMap<>();
      map.put("0", "type_default");
      map.put("1", "middle");
      map.put("2", "primary");
      map.put("3", "mvp");
      map.put("4", "hxmvp");
      map.put("5", "newmvproom");
      map.put("6", "hxteachermvproom");
      map.put("7", "creationroom");
      map.put("8", "hxcreationroom");
      map.put("9", "studycreationRoom");
      // Unknown or null codes, e.g. "42", fall back to "type_default", so they share the default
      // room's switch.
      if (!map.containsKey(roomType)) {
        return "type_default";
      }
      return map.get(roomType);
    }
  }

  /**
   * Holds the last laggyMonitor.match copied from config; it stays 0 until
   * updateLectureCommonParameterForLecture copies a value in.
   */
  private int mLaggySwitch;

  @Override
  public void updateLectureCommonParameterForLecture() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19412, new Class[0], Void.TYPE)){
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 19412, new Class[0], Void.TYPE);
    }else {
      ZYBLiveAPMConfigManager configManager = ZYBLiveAPMConfigManager.getInstance();
      {//laggy
        // A missing laggyMonitor leaves the previous value in place rather than resetting it.
        if (configManager.getSwitchConfig().laggyMonitor != null) {
          mLaggySwitch = configManager.getSwitchConfig().laggyMonitor.match;
        }
      }
    }
  }

  /**
   * True only when the stored switch is exactly 1, so unless
   * updateLectureCommonParameterForLecture has run first this reports false.
   */
  public boolean getFpsState() {
    return mLaggySwitch == 1;
  }

  @Override
  public boolean startLectureLaggyCollect() {
    return true;
  }

  @Override
  public boolean stopLectureLaggyCollect() {
    return true;
  }

}
