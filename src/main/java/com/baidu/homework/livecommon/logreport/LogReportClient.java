/*
 * Turns a list of log models into a multipart form and posts it asynchronously. It then reports
 * the outcome through notifyRequestResult and, for a nonzero errNo, through checkAntispam; both
 * come from LogReportUtils. buildRequest and sendRequest are overrides, so the base class decides
 * when each runs and supplies the URL as extInfo. Each method first asks PatchProxy whether it
 * returns a supported result under changeQuickRedirect; when it does, that result is used and the
 * body below is skipped.
 */
package com.baidu.homework.livecommon.logreport;

import com.baidu.homework.common.utils.DateRangeUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.net.AsyncCallEnqueuer;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogReportClient extends LogReportUtils
{
    /**
     * Shared by every PatchProxy.proxy call in this class, including the calls inside the
     * anonymous callback, which declares no field of its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LogReportClient(LogReportConfig logReportConfig)
    {
        super(logReportConfig);
    }

    @Override
    public RequestBody buildRequest(List<LogCatModel> logs)
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{logs}, this, changeQuickRedirect, false, 7232, new Class[]{List.class}, RequestBody.class);

        if (proxyResult.isSupported)
        {
            return (RequestBody) proxyResult.result;
        }
        // serializeLogs is inherited, and its string becomes the extData part. The current time
        // and the user id are turned into text by string concatenation before they are added as
        // parts.
        String logsContent = serializeLogs(logs);
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("extData", logsContent)
                .addFormDataPart("requestTime", DateRangeUtils.getCurrentTime() + "")
                .addFormDataPart("uid", LiveCommonManager.getInstance().getUserId() + "")
                .build();
    }

    @Override
    public void sendRequest(RequestBody request, String extInfo)
    {
        if (PatchProxy.proxy(new Object[]{request, extInfo}, this, changeQuickRedirect, false, 7233, new Class[]{RequestBody.class, String.class}, Void.TYPE).isSupported)
        {
            return;
        }

        // extInfo is the target URL. onResponse never checks the HTTP status, so only the errNo in
        // the body decides success or failure.
        AsyncCallEnqueuer.enqueue(new Request.Builder().url(extInfo).post(request), 10, 10, new AsyncCallEnqueuer.ResponseCallback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 7234, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported)
                {
                    return;
                }

                try
                {
                    // The failure is reported before the retry. A retry that throws therefore
                    // reports a second, more specific failure from one of the catch blocks below.
                    notifyRequestResult(false, "call fail");
                    // 这里尝试再拿一次数据，看能否拿到errNo; the failed call has run, so a clone sends
                    // the request once more.
                    String response = call.clone().execute().body().string();
                    // The retried body is logged raw before parsing, so a body that is not JSON
                    // still shows up in the log before the JSONException branch runs.
                    LogcatHelper.logError("logreport LogReportUtils.call onFailure=[" + response + "]");
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt yields 0 when errNo is missing. The false flag marks an errNo reached
                    // through the failure path, while onResponse passes true.
                    int errNo = jsonObject.optInt("errNo");
                    checkAntispam(jsonObject, errNo, false);
                } catch (IOException ioException)
                {
                    notifyRequestResult(false, "call fail IOException");
                    LogcatHelper.logError("logreport LogReportUtils.call IOException error:\n" + ioException.getMessage());
                } catch (JSONException jsonException)
                {
                    notifyRequestResult(false, "call fail JSONException");
                    LogcatHelper.logError("logreport LogReportUtils.call JSONException error:\n" + jsonException.getMessage());
                } catch (IllegalStateException stateException)
                {
                    notifyRequestResult(false, "call fail IllegalStateException");
                    LogcatHelper.logError("logreport LogReportUtils.call IllegalStateException error:\n" + stateException.getMessage());
                } catch (Exception exception)
                {
                    notifyRequestResult(false, "call fail Exception");
                    LogcatHelper.logError("logreport LogReportUtils.call Exception1 error:\n" + exception.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 7235, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported)
                {
                    return;
                }
                try
                {
                    // The Date header is handed over before the body is read. It is null when the
                    // server sends no Date header.
                    String serverDate = response.header("Date");
                    extractServerDate(serverDate);
                    String result = response.body().string();
                    LogcatHelper.logError("logreport LogReportUtils.call onResponse=[" + result + "] serverDate = [" + serverDate + "]");
                    JSONObject jsonObject = new JSONObject(result);
                    // A body without an errNo field parses as 0 and counts as success. For
                    // example, an empty JSON object yields errNo 0, so success is reported.
                    int errNo = jsonObject.optInt("errNo");
                    if (errNo == 0)
                    {
                        notifyRequestResult(true, "call success errNo=0");
                    } else
                    {
                        notifyRequestResult(false, "call success errNo!=0");
                        checkAntispam(jsonObject, errNo, true);
                    }
                } catch (JSONException e)
                {
                    notifyRequestResult(false, "call success JSONException");
                    LogcatHelper.logError("logreport LogReportUtils.call JSONException error:\n" + e.getMessage());
                } catch (IllegalStateException stateException)
                {
                    notifyRequestResult(false, "call success IllegalStateException");
                    LogcatHelper.logError("logreport LogReportUtils.call IllegalStateException error:\n" + stateException.getMessage());
                } catch (Exception exception)
                {
                    notifyRequestResult(false, "call success Exception2");
                    LogcatHelper.logError("logreport LogReportUtils.call Exception2 error:\n" + exception.getMessage());
                }
            }
        }, "");
    }

}
