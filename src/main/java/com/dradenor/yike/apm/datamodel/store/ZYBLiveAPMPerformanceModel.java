package com.dradenor.yike.apm.datamodel.store;

import androidx.core.util.Pools;

/**
 * 性能数据存储模型.
 */
public class ZYBLiveAPMPerformanceModel extends ZYBLiveAPMStoreModel {

    /**
     * The pool holds at most five idle instances, and SynchronizedPool makes acquire and release
     * safe across threads. Fields are not reset here, so a reused instance keeps the values from
     * its last use until each one is overwritten.
     */
    private static final Pools.SynchronizedPool<ZYBLiveAPMPerformanceModel> sPool =
            new Pools.SynchronizedPool<>(5);

    /**
     * Field names are short wire keys and are written out as they stand. Renaming any of them
     * changes the serialized key, so whatever reads these records would no longer find the field.
     */
    public String v; // 版本
    public String t; // 数据生成时间戳
    public String uid; //用户id
    public String co; // 教室id
    public String n; // 星座
    public String an; // 学科年级
    public String sv; // 会话id sessionId
    public String ip; // 用户ID|星座|学科id|教室id|资源id  互动大课RoomId；fs无；互动习题Sid;流pro的recordId,流mini的classid
    public int lb; // 是否初始化System.
    public String ld; // 是否初始化Logger.
    public int ds; // 是否初始化Device.
    public String cd; // 是否初始化CpuDev.
    public String si; // 是否初始化SharedInitializer.
    public String i; // 是否初始化Initializer手动标注.
    public int uts; // 是否初始化UpgradeSdk.
    public int tst; // 是否初始化Trtc
    public String sp; // 信令通道
    public String li; // 是否登录
    public int fp; // 第一个帧
    public int bwt; // bw标准0，bw标准0的时间戳
    public int gfc; // 黄金帧
    public int cot; // bw累计到达2500的帧数
    public int thc; // bw累计到达1000的帧数
    public int hot; // bw累计到达500的帧数
    public int fd; // 帧率
    public int lps; // 丢包率
    public int kr; // 网络评价优良中差
    public int wk; // 航班模式
    public int lag; // 网络类型
    public int mut; // 麦克风静音开关0、静音1
    /**
     * Timestamps here are long because an int would overflow when holding epoch milliseconds.
     */
    public long met; // 麦克风采集时间戳
    public int cc; // 摄像头采集 0 正常 | 全屏 | 1 拒绝|2无摄像头|3|占用｜屏幕分享
    public int crt; // 连接状态
    public int crcl; // 连接耗时统计
    public int cp; // 上次自动拉流结果
    public int mer; // 麦克风回收
    public int cr; // 摄像头回收
    public int jc; // 教师剔除或者断开
    public int mes; // 收音模式
    public int kg; // 后台是否被kick
    public long kj; // kickTs退后台到kick的时间
    public long ks; // kickTs退后台到进后台的时间
    public int mfps; // mFPS
    public int bjc; // 被剔除
    public int qlr; // 自动重试cdn即时失败率
    public int mlt; // 麦克风检测
    public int crs; // 老师连接还是重连
    public int hi; // hiwork
    public int utc; // userTcp
    public int mtt; // enterTcp
    public int ht; // 心跳
    public int uz; // 是否有过重启
    public int memt; // 性能监控每次开启会记录一次
    public int memc; // 性能监控每次开启会记录一次自增1
    public int ltc; // 掉线时间
    public int om; // 重启时候实时输出
    public String av; // appVersion
    /**
     * acc, mrt and ny carry no description, so their meaning comes only from the code that writes
     * them.
     */
    public int acc;
    public String mrt;
    public String ny;

}
