package com.dradenor.yike.apm.datamodel.store;

import com.google.gson.annotations.SerializedName;

/**
 * 信令数据模型
 */
public class ZYBLiveAPMSignalingModel extends ZYBLiveAPMStoreModel {

    public String av; // SDK Version (Appversion)
    public String uid; // uid
    public String cd; // Caller Destination 邀请/加入的目标uid，对方的uid
    public String sp; // Signaling Plugin ModuleName
    public String si; // Signaling struct 信令结构体类型
    public String no; // Sequence Code
    public String nu; // Sequence Number
    public String ld; // Live Distance 直播的距离
    public String li; // Login Identifier
    public String mg; // 服务质量码流：如“360p@1800kbps”如果为json则打印第一个码流
    public String coid; // classId
    public String pn; //nodeName
    public String mid; //mediaId
    public String pl; //playUrl
    public String smt; //webrtc安卓的信令时间;
    /**
     * Both the -1 error code and 0 for normal fit the int type without a separate flag.
     */
    public int crt; // 连接状态:Connect Response Type: -1 错误;0 正常;1 超时;2 eof|中断;3,其它|不稳定；4:切流中
    public int crs; // crsType ：0连接1重连
    public int crcl; // crdl:ConnectResponseCostLength
    public String t; // trace;
    public String xt;// x-trace-id
    public String cuid; // cuid;
    /**
     * Gson writes the field as "trd" and, when reading, also accepts "traceId" as the same field.
     * If the input has both keys, the value that appears last is the one kept.
     */
    @SerializedName(value = "trd", alternate = {"traceId"})
    public String trd; // trd;
    public String ro; //网络类型

}
