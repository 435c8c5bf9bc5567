/*
 * Uploads log files as multipart POST requests and keeps failed ones around for another attempt.
 * Subclasses supply the upload URL, the cookie and extra form fields. uploadFrom and upload gather
 * the files and pass them one at a time to uploadFile, which builds each request and sends it
 * asynchronously on a client shared by every instance. A reply with errno 0 deletes the file,
 * while a failure renames it with an "_upload" marker before its extension.
 */
package com.syronix.common.logger.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.file.LogFileWriter;
import com.syronix.common.logger.logcat.LoggerException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class LogUploader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once per instance at construction; listPendingFiles passes it to the writer's file
     * listing.
     */
    private Context context = AppContext.getContext();
    /**
     * Shared by all instances.
     */
    private static OkHttpClient client = new OkHttpClient();

    /**
     * 获取上传请求的cookie
     *
     * @param url 请求的url
     * @return 请求的cookie
     */
    public abstract String getCookie(String url);

    /**
     * 获取上传的文件对应的url地址
     *
     * @param file 上传的文件
     * @return url地址
     */
    public abstract String getUploadUrl(File file);

    /**
     * 返回http请求额外参数信息
     *
     * @return 参数信息
     */
    public abstract HashMap<String, String> getExtraParams();

    /**
     * Hands each file to uploadFile in turn. Because uploadFile only enqueues requests, this
     * returns before any upload finishes.
     */
    private void uploadFiles(File ... files) {
        if (PatchProxy.proxy(new Object[]{files}, this, changeQuickRedirect, false, 10581, new Class[]{File[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (files == null) {
            return;
        }
        if (files.length > 0) {
            for (File it : files) {
                uploadFile(it);
            }
        }
    }

    /**
     * Merges the files waiting for upload with the writer's current log files. With no writer,
     * only the waiting files are sent, and nothing happens when the merged list is empty.
     */
    public void uploadFrom(LogFileWriter fileWriter) {
        if (PatchProxy.proxy(new Object[]{fileWriter}, this, changeQuickRedirect, false, 10582, new Class[]{LogFileWriter.class}, Void.TYPE).isSupported) {
            return;
        }
        List pending = listPendingFiles();
        if (fileWriter != null) {
            if (pending == null) {
                pending = fileWriter.getLogFiles();
            } else {
                pending.addAll(fileWriter.getLogFiles());
            }
        }
        if (pending != null && pending.size() > 0) {
            uploadFiles((File[]) pending.toArray(new File[0]));
        }
    }

    /**
     * Copies the arguments into a list, so a null array and a zero-length array both end the call
     * without uploading.
     */
    public void upload(File... fileArr) {
        if (PatchProxy.proxy(new Object[]{fileArr}, this, changeQuickRedirect, false, 10583, new Class[]{File[].class}, Void.TYPE).isSupported) {
            return;
        }
        List ret = new ArrayList();
        if (fileArr != null) {
            Collections.addAll(ret, fileArr);
        }
        if (ret.size() <= 0) {
            return;
        }
        uploadFiles((File[]) ret.toArray(new File[0]));
    }

    public List<File> listPendingFiles() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10584, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return LogFileWriter.listUploadFiles(this.context);
    }

    /**
     * Extracts extra form fields encoded in a file name: the token right after a "netparams" token
     * between underscores is read as Base64 JSON of string pairs. For example,
     * report_netparams_TOKEN_1.log splits into report, netparams, TOKEN and 1.log, which gives
     * TOKEN to decode. Returns null for an empty name, when no such token exists, or when decoding
     * or parsing fails.
     */
    public HashMap<String, String> parseNetParams(String fileName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fileName}, this, changeQuickRedirect, false, 10585, new Class[]{String.class}, HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        String netStr = "";
        if (fileName.contains("netparams")) {
            String[] attach = fileName.split("_");
            for (int i = 0; i < attach.length; i++) {
                // The i < length-1 check guarantees a following token exists, so a trailing
                // "netparams" yields nothing.
                if (i < attach.length - 1 && TextUtils.equals(attach[i], "netparams")) {
                    netStr = attach[i + 1];
                    break;
                }
            }
        }
        Gson gson = new Gson();
        HashMap<String, String> map = null;
        if (!TextUtils.isEmpty(netStr)) {
            try {
                // Any decode or JSON error is printed and leaves map null.
                map = gson.fromJson(new String(Base64.decode(netStr, Base64.NO_WRAP)), new TypeToken<HashMap<String, String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public void uploadFile(final File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 10586, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing or zero-length files are skipped outright: they are neither sent, renamed nor
        // deleted.
        if (file.exists() && file.length() > 0) {
            String url = getUploadUrl(file);
            if (!TextUtils.isEmpty(url)) {
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                String fileName = file.getName();
                // Strips the retry marker, so both the multipart file name and parseNetParams
                // below see the name without "_upload".
                if (fileName.contains("_upload")) {
                    fileName = fileName.replace("_upload", "");
                }
                // Keeps only printable ASCII, codes 32 through 126, in the part's file name; a tab
                // or a Chinese character, for example, is dropped.
                StringBuffer sbfileName = new StringBuffer();
                for (int i = 0; i < fileName.length(); i++) {
                    char fname = fileName.charAt(i);
                    if (fname > 31 && fname < 127) {
                        sbfileName.append(fname);
                    }
                }
                builder.addFormDataPart("upload", sbfileName.toString(), body);
                // Fields from getExtraParams are added before those parsed from the name, so the
                // same key can appear in both sets of parts.
                HashMap<String, String> params = getExtraParams();
                if (params != null) {
                    for (String key : params.keySet()) {
                        builder.addFormDataPart(key, params.get(key));
                    }
                }
                HashMap<String, String> netParams = parseNetParams(fileName);
                if (netParams != null) {
                    for (String key2 : netParams.keySet()) {
                        builder.addFormDataPart(key2, netParams.get(key2));
                    }
                }
                Request.Builder requestBuilder = new Request.Builder().url(url).post(builder.build());
                requestBuilder.addHeader("Cookie", getCookie(url));
                try {
                    // enqueue returns at once, and the callbacks run later on the HTTP client's
                    // worker thread, so the file is deleted or renamed asynchronously. The catch
                    // below handles only an exception thrown while enqueuing.
                    client.newCall(requestBuilder.build()).enqueue(new Callback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 10588, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            LogUploader.this.markForRetry(file);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 10589, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (response.isSuccessful()) {
                                JSONObject json = null;
                                try {
                                    // The body is lowercased before parsing, so a key written as
                                    // ERRNO or Errno is still found as errno.
                                    json = new JSONObject(response.body().string().toLowerCase());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // optInt returns 0 when errno is absent or not a number, so a
                                // parsed reply without it also deletes the file. A body that fails
                                // to parse is marked for retry.
                                if (json != null && json.optInt("errno") == 0) {
                                    file.delete();
                                } else {
                                    LogUploader.this.markForRetry(file);
                                }
                            } else {
                                // The exception is built only to print the status code with a
                                // stack trace; it is never thrown.
                                new IOException("error response code:" + response.code()).printStackTrace();
                                LogUploader.this.markForRetry(file);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    markForRetry(file);
                }
            } else {
                // With no URL the file cannot be sent, so the error is logged under lib_logger and
                // the file is marked for retry.
                try {
                    throw new LoggerException("未设置上传URL");
                } catch (LoggerException e) {
                    Log.e("lib_logger", e.getMessage(), e);
                    markForRetry(file);
                }
            }
        }
    }

    /**
     * Marks a file for retry by inserting "_upload" before its extension: /logs/app.log becomes
     * /logs/app_upload.log. Null files and names that already hold the marker are left alone, so
     * repeated failures never stack markers.
     */
    public void markForRetry(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 10587, new Class[]{File.class}, Void.TYPE).isSupported || file == null || file.getName().contains("_upload")) {
            return;
        }
        String uploadingPath = file.getAbsolutePath();
        String servicePathTmp = uploadingPath.substring(0, uploadingPath.lastIndexOf("."));
        String preStrUp_服务端 = "_upload";
        String endStr = servicePathTmp + preStrUp_服务端 + uploadingPath.substring(uploadingPath.lastIndexOf("."));
        file.renameTo(new File(endStr));
    }
}
