/*
 * Turns OkHttp's raw callback into two abstract hooks for subclasses. A network error becomes code
 * -1 and an empty body becomes -2. A body that is neither the literal "success" nor a JSON object
 * becomes -3. Otherwise the body text goes to onSuccess.
 */
package com.dradenor.yike.dot.net;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpCallback implements Callback {

    private static final String SUCCESS = "success";

    public abstract void onFailure(int errorno, String errormsg);

    public abstract void onSuccess(String remsg);

    @Override
    public void onFailure(Call call, IOException e) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null.
        onFailure(-1, "" + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String responseBody;
        // The body can be read only once, so it is kept in a local for every check below.
        responseBody = response.body().string();

        if (!TextUtils.isEmpty(responseBody)) {
            if (SUCCESS.equals(responseBody)) {
                onSuccess(responseBody);
            } else {
                try {
                    // Only a JSON object parses here; a body such as "[1]" or "ok" throws and is
                    // reported as -3. toString() re-serializes it in compact form.
                    JSONObject responseObj = new JSONObject(responseBody);
                    String responseStr = responseObj.toString();
                    onSuccess(responseStr);
                } catch (Exception e) {
                    onFailure(-3, "数据解析错误，稍后重试!:" + responseBody);
                }
            }
        } else {
            onFailure(-2, "服务器数据错误，稍后重试!");
        }
    }
}
