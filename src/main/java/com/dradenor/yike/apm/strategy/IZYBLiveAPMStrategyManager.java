package com.dradenor.yike.apm.strategy;

/**
 * Switch checks used to decide whether APM collection runs; each returns true when its check lets
 * collection proceed.
 */
public interface IZYBLiveAPMStrategyManager {

  /**
   * 系统开关策略
   *
   * @return 系统开关结果
   */
  boolean strategyForSystem();

  /**
   * 设备开关策略
   *
   * @return 设备开关结果
   */
  boolean strategyForDevice();

  /**
   * Apm总开关策略
   *
   * @return Apm总开关结果
   */
  boolean strategyForMainSwitch();

  /**
   * 直播间类型开关策略
   *
   * @param roomType 直播间类型
   * @return 该直播间类型开关结果
   */
  boolean strategyForRoomType(String roomType);

  /**
   * AppId开关策略
   *
   * @return AppId开关结果
   */
  boolean strategyForAppId();


  /**
   * 在课中适用的更新接口
   */
  void updateLectureCommonParameterForLecture();

  /**
   * 在课中适用的开启接口
   */
  boolean startLectureLaggyCollect();

  /**
   * 在课中适用的停止接口
   */
  boolean stopLectureLaggyCollect();

}
