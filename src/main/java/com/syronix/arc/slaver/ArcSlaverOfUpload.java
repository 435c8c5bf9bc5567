/*
 * Uploads zipped log archives to a server as multipart HTTP posts and retries failed uploads a
 * bounded number of times. A single lazily created instance hands itself to ArcCoreGate.
 * arcUploadImpl checks the archive, then localToCloud picks a URL by upload type and uploadFile
 * builds and enqueues the request. The asynchronous callback deletes the archive on success; on
 * failure it reports and calls uploadFileProcessFail, which bumps a per-file counter in a shared
 * concurrent map and calls uploadFile again. Most methods first ask PatchProxy whether a
 * replacement handles the call and return early if so.
 */
package com.syronix.arc.slaver;

import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.AppInfoUtils;
import com.baidu.homework.common.utils.CookieUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.arc.interceptor.RetryInterceptor;
import com.syronix.arc.log.ArcDebugLog;
import com.syronix.arc.strategy.listener.IArcStrategyToCloudListener;
import com.syronix.arccore.arc_log.ArcCoreGate;
import com.syronix.arccore.arc_log.core_interface.IArcUpload;
import com.syronix.url.UrlUtils;
import com.dradenor.net.OkHttpClientFactory;
import com.dradenor.nlog.statistics.Statistics;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import zyb.okhttp3.cronet.a;

public class ArcSlaverOfUpload implements IArcStrategyToCloudListener, IArcUpload {
	public static ChangeQuickRedirect changeQuickRedirect;


	private static final String DEFALUT_LOG_UPLOAD_URL = "https://upload.example/uploader/v1/upload";
	private static final String DEFAULT_SCS_UPLOAD_URL = "";
	private String mTAG = "";
	private OkHttpClient mHttpClient;
	private String mProcessName = AppInfoUtils.getProcessName(AppContext.getContext());
	/**
	 * Retry counts keyed by the hex digest of the archive's absolute path; a concurrent map
	 * because OkHttp callbacks update it off the caller's thread.
	 */
	private Map<String, Integer> mArcFileRetryMap = new ConcurrentHashMap<>();
	/**
	 * Retry limit: counts of 1 and 2 still trigger a new upload, and a count of 2 ends the
	 * retries, so one file gets at most three attempts.
	 */
	private final int mDefRetryCount = 2;
	/**
	 * Failure messages longer than this many characters are cut to their first 200 before being
	 * reported.
	 */
	private final int ERR_MSG_THRESHOLD = 200;

	/**
	 * Holder idiom: INSTANCE is built when getInstance first touches this class, and class
	 * initialization makes that happen once.
	 */
	public static class ArcSlaverOfUploadHolder {
		static ArcSlaverOfUpload INSTANCE = new ArcSlaverOfUpload();

		private ArcSlaverOfUploadHolder() {
		}
	}

	public static ArcSlaverOfUpload getInstance() {
		return ArcSlaverOfUploadHolder.INSTANCE;
	}

	private ArcSlaverOfUpload() {
		mProcessName = AppInfoUtils.getProcessName(AppContext.getContext());
		initCorNetConfig();
	}

	/**
	 * Hands this instance to ArcCoreGate.log_upload_impl as the IArcUpload implementation.
	 */
	public void setUploadListener() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9615, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		ArcCoreGate.log_upload_impl(this);
	}

	@Override
	public void localToCloud() {

	}

	/**
	 * Builds the shared client only while mHttpClient is null, so repeated calls from uploadFile
	 * reuse it; the 30 second timeouts cover connect and read, and RetryInterceptor sits on every
	 * request.
	 */
	private void initCorNetConfig() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9616, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (mHttpClient == null) {
			mHttpClient = OkHttpClientFactory.getInstance().createClientBuilder()
					.connectTimeout(30, TimeUnit.SECONDS)
					.readTimeout(30, TimeUnit.SECONDS)
					.addInterceptor(new RetryInterceptor())
					.build();
			a.b("");
			a.b("");
		}
	}


	@Override
	public void localToCloud(String uploadType, String zipPath) {
		if (PatchProxy.proxy(new Object[]{uploadType, zipPath}, this, changeQuickRedirect, false, 9617, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		String postUrl;
		// Only the exact type "lcs_record" selects the second URL; any other type goes to the log
		// upload URL.
		if (uploadType.equals("lcs_record")) {
			postUrl = DEFAULT_SCS_UPLOAD_URL;
		} else {
			postUrl = DEFALUT_LOG_UPLOAD_URL;
		}

		try {
			File zipFiles = new File(zipPath);
			uploadFile(uploadType, postUrl, zipFiles);
		} catch (Exception e) {
		}
	}

	@Override
	public void arcUploadImpl(String bizType, String zipPath) {
		if (PatchProxy.proxy(new Object[]{bizType, zipPath}, this, changeQuickRedirect, false, 9618, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		//压缩后的文件必须含有 .zip后缀
		if (!TextUtils.isEmpty(zipPath) && zipPath.endsWith(".zip")) {
			File file = new File(zipPath);
			if (file.length() == 0) {
				Statistics.INSTANCE.onNlogStatEvent("arc_upload_error", "arc_upload_error_filename", zipPath, "arc_upload_error_msg", "");
				return;
			}

			if (!NetworkUtils.isNetworkAvailable()) {
				Statistics.INSTANCE.onNlogStatEvent("arc_upload_error", "arc_upload_error_filename", zipPath, "arc_upload_error_msg", "");
				return;
			}

			// Status "0" marks an attempt started; a success later reports "1", a failure "-1",
			// and a failure to enqueue "-100".
			Statistics.INSTANCE.onNlogStatEvent("arc_upload", "upload_status", "0","upload_filename", zipPath);
			if (zipPath != null) {
				localToCloud(bizType, zipPath);
			}
		} else {
			Statistics.INSTANCE.onNlogStatEvent("arc_upload_error", "arc_upload_error_filename", zipPath, "arc_upload_error_msg", "");
		}
	}

	/**
	 * Every call, including each retry, posts the whole file again; the response is handled on an
	 * OkHttp callback, so this method returns before the upload finishes.
	 */
	public void uploadFile(String bizType, String url, final File logFilesZip) {
		if (PatchProxy.proxy(new Object[]{bizType, url, logFilesZip}, this, changeQuickRedirect, false, 9619, new Class[]{String.class, String.class, File.class}, Void.TYPE).isSupported) {
			return;
		}
		if (!logFilesZip.exists() || logFilesZip.length() <= 0) {
			Statistics.INSTANCE.onNlogStatEvent("arc_upload_error", "arc_upload_error_filename", logFilesZip.getAbsolutePath(), "arc_upload_error_msg", "文件不存在或者大小为0");
			return;
		}
		final MediaType mType = MediaType.parse("application/octet-stream");
		RequestBody requestBody = RequestBody.create(mType, logFilesZip);
		MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
		final String fileName = logFilesZip.getName();
		final String fileAbsoulteName = logFilesZip.getAbsolutePath();

		if (TextUtils.isEmpty(fileAbsoulteName)) return;
		ArcDebugLog.e("", fileAbsoulteName);
		// Needs at least three path segments because the form fields take two directory names from
		// the path.
		String[] split = fileAbsoulteName.split("/");
		if (split == null || split.length < 3) return;

		// 路径形如 .../uid/roomId/文件名
		String roomID = split[split.length - 2];
		// For a path ending in /123/456/log.zip, split gives uid "123", roomId "456", and fileName
		// "log.zip" is sent both as the file part name and as logId.
		String uid = split[split.length - 3];

		multipartBuilder
				.setType(MultipartBody.FORM)
				.addFormDataPart("upload", fileName, requestBody)
				.addFormDataPart("appid", AppContext.getAppId())
				.addFormDataPart("source", "android")
				.addFormDataPart("uid", uid)
				.addFormDataPart("type", bizType)
				.addFormDataPart("logId", fileName)
				.addFormDataPart("roomId", roomID);

		Request.Builder builder = new Request.Builder()
				.url(url)
				.post(multipartBuilder.build());

		// The Cookie header holds the cookies stored for the URL's scheme and host, not its full
		// path.
		builder.addHeader("Cookie", getCookie(url));

		try {
			// Ensures the client exists before newCall, since enqueue uses mHttpClient.
			initCorNetConfig();
			mHttpClient.newCall(builder.build()).enqueue(new Callback() {

				@Override
				public void onFailure(Call call, IOException e) {
					if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 9626, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
						return;
					}
					// The same digest key is used in both callbacks, so every attempt on one path
					// shares a retry counter.
					String fileKey = getMd5(fileAbsoulteName);
					if (e != null) {
						String message = e.getMessage();
						if (!TextUtils.isEmpty(message)) {
							// Example: a 350-character message is cut to its first 200 characters;
							// an empty message sends no error event, but the retry path still
							// runs.
							if (message.length() > ERR_MSG_THRESHOLD) {
								message = message.substring(0, ERR_MSG_THRESHOLD);
							}
							Statistics.INSTANCE.onNlogStatEvent("arc_upload_error","arc_upload_error_filename" , logFilesZip.getAbsolutePath(), "arc_upload_error_msg", message);
						}
					}
					uploadFileProcessFail(bizType, url, logFilesZip, fileKey);
				}

				@Override
				public void onResponse(Call call, Response response) {
					if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 9627, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
						return;
					}
					String fileKey = getMd5(fileAbsoulteName);
					if (response != null && response.isSuccessful()) {
						try {
							// The body is lowercased before parsing, so the key "errno" matches in
							// any letter case; optInt gives 0 when errno is absent, so a reply
							// without errno counts as success.
							JSONObject object = new JSONObject(response.body().string().toLowerCase());
							int errCode = 0;
							boolean result = object.optInt("errno") == errCode ? true : false;
							if (result) {
								Statistics.INSTANCE.onNlogStatEvent("arc_upload","upload_status", "1","upload_filename", logFilesZip.getAbsolutePath());
								long length = logFilesZip.length();
								long btyes;
								// Size in whole kilobytes, rounded down, with a floor of 1: 500
								// bytes gives 1, 3000 bytes gives 2.
								if (length < 1024) {
									btyes = 1;
								} else {
									btyes = (long) (logFilesZip.length() * 1.0 / 1024.0); // 字节转换为k
								}
								// The size is read before delete because the file's length is no
								// longer available once it is removed.
								logFilesZip.delete();
								//上传成功后把已上传成功的arc的大小/名称记录一下
								Statistics.INSTANCE.onNlogStatEvent("arc_remove_arcfile", "remove_filename" , logFilesZip.getAbsolutePath(), "file_size", String.valueOf(btyes));
								// The counter is removed here only when it has already reached the
								// retry limit.
								Integer res = mArcFileRetryMap.get(fileKey);
								if (mArcFileRetryMap.containsKey(fileKey) && res != null && res >= mDefRetryCount) {
									mArcFileRetryMap.remove(fileKey);
								}
							} else {
								int errNum = object.optInt("errno");
								String recMsg = String.valueOf(errNum);
								Statistics.INSTANCE.onNlogStatEvent("arc_upload_error", "arc_upload_error_filename" , logFilesZip.getAbsolutePath(), "arc_upload_error_msg", recMsg);
								uploadFileProcessFail(bizType, url, logFilesZip, fileKey);
							}
						} catch (Throwable e) {
						}
						return;
					}

					String recMsg;
					// A non-success HTTP status is reported by its numeric code and then retried
					// like a network failure.
					if (response == null) {
						recMsg = "response == null";
						Statistics.INSTANCE.onNlogStatEvent("arc_upload_error", "arc_upload_error_filename" , logFilesZip.getAbsolutePath(), "arc_upload_error_msg", recMsg);
					} else {
						int errorCode = response.code();
						recMsg = String.valueOf(errorCode);
						Statistics.INSTANCE.onNlogStatEvent("arc_upload_error", "arc_upload_error_filename" , logFilesZip.getAbsolutePath(), "arc_upload_error_msg", recMsg);
					}
					uploadFileProcessFail(bizType, url, logFilesZip, fileKey);
				}
			});
		} catch (Exception e) {
			Statistics.INSTANCE.onNlogStatEvent("arc_upload", "upload_status", "-100", "upload_filename", logFilesZip.getAbsolutePath());
			e.printStackTrace();
		}
	}

	//上传失败后重新上传;同一文件的重试次数达到上限时不再重试并清除计数,避免死循环
	private void uploadFileProcessFail(String type, String url, File failureFiles, String fileName) {
		if (PatchProxy.proxy(new Object[]{type, url, failureFiles, fileName}, this, changeQuickRedirect, false, 9620, new Class[]{String.class, String.class, File.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		ArcDebugLog.e(mTAG, failureFiles + "");
		Statistics.INSTANCE.onNlogStatEvent("arc_upload", "upload_status", "-1", "upload_filename", failureFiles.getAbsolutePath());
		Integer res = mArcFileRetryMap.get(fileName);
		if (mArcFileRetryMap.containsKey(fileName) && res != null && res >= mDefRetryCount) {
			mArcFileRetryMap.remove(fileName);
		} else {
			if (null == res) {
				res = 0;
			}
			mArcFileRetryMap.put(fileName, res + 1);
			Statistics.INSTANCE.onNlogStatEvent("arc_upload_retry", "reupload_filename" , failureFiles.getAbsolutePath());
			uploadFile(type, url, failureFiles);
		}
	}

	/**
	 * Returns the digest as uppercase hex, two characters per byte, or an empty string if the
	 * digest cannot be created.
	 */
	private static String getMd5(String input) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 9621, new Class[]{String.class}, String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		String md5 = "";
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("");
			messageDigest.update(input.getBytes());
			byte[] digest = messageDigest.digest();
			StringBuilder sb = new StringBuilder();
			for (byte digestByte : digest) {
				// Masking with 255 turns a signed byte into 0 to 255, so -1 becomes "FF", and
				// values up to 15 get a leading zero, so 10 becomes "0A".
				int unsignedByte = digestByte & 255;
				if (unsignedByte <= 15) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(unsignedByte));
			}
			md5 = sb.toString().toUpperCase();
		} catch (Throwable th) {
			th.printStackTrace();
		}
		return md5;
	}

	private String getCookie(String url) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9622, new Class[]{String.class}, String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		String host = UrlUtils.getHost(url);
		String simpleUrl = url.startsWith("https") ?  "https://" + host : "http://" + host;
		return getCookies(simpleUrl);
	}

	private String getCookies(String url) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9623, new Class[]{String.class}, String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		List<String> cookies = CookieUtils.getCookieList(url, String.class);
		// With no stored cookies the list is empty, so join returns an empty header value;
		// otherwise cookies are joined with "; ".
		if (cookies == null) {
			cookies = new ArrayList<>();
		}
		return TextUtils.join("; ", cookies);
	}
}
