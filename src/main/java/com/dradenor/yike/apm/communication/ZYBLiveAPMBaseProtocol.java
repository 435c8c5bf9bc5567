/*
 * Base for APM network requests. Each subclass names its action through getActID and may override
 * getURL and getRequestBody, which default to empty strings. A response delegate can be attached
 * to receive the outcome callbacks for the request.
 */
package com.dradenor.yike.apm.communication;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ZYBLiveAPMBaseProtocol {
    public static ChangeQuickRedirect changeQuickRedirect;


    public IZYBLiveAPMCommunicationDelegate mZYBLiveAPMCommunicationDelegate;

    protected int mArcID = 0;


    /**
     * String values naming the HTTP method; they are retained only in source, so nothing enforces
     * them at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestMode {
        String GET = "get";
        String POST = "post";
    }



    /**
     * Action IDs returned by getActID; NONE is -1 and the others run from 0 to 3.
     */
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface ActID {
        int NONE = -1;

        int TOCLOUD = 1; // 上报日志
        int CONFIG = 0; // 获取配置
        int TOCLOUD_PERFORMANCE = 2; // 上报性能日志到中台
        int TOCLOUD_SIGNAL = 3; // 上报信令日志到中台

    }
    public void setResponseDelegate(IZYBLiveAPMCommunicationDelegate responseDelegate) {
        mZYBLiveAPMCommunicationDelegate = responseDelegate;
    }

    public IZYBLiveAPMCommunicationDelegate getResponseDelegate() {
        return mZYBLiveAPMCommunicationDelegate;
    }

    /**
     * 请求url对应的actID
     */
    @ActID
    public abstract int getActID();


    /**
     * 请求的URL
     */
    public String getURL() {

        return "";
    };


    /**
     * 请求的requestBody
     */
    public String getRequestBody() {
        return "";
    };
}
