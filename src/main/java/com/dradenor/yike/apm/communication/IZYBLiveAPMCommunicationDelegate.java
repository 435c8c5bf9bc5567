/*
 * Callback contract that a protocol request reports back through: one method for success, one for
 * an exception that also carries a data model, and one for failure.
 */
package com.dradenor.yike.apm.communication;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

public interface IZYBLiveAPMCommunicationDelegate {
    /**
     * 请求一个成功
     */
    void responseSuccessWithDataModel(ZYBLiveAPMBaseProtocol request);

    /**
     * 请求出现异常
     *
     * @param dataModel
     * @param request
     */
    void responseExceptionWithDataModel(ZYBLiveAPMBaseModel dataModel, ZYBLiveAPMBaseProtocol request);

    /**
     * 请求一个失败
     *
     * @param request
     */
    void responseErrorWithDataModel(ZYBLiveAPMBaseProtocol request);
}
