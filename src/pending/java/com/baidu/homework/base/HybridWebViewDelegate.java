/*
 * Customizes a hybrid WebView. File chooser requests open the camera screen, and downloads go
 * through DownloadUtil.downloadWithWifiCheck. Resource requests are intercepted to launch app
 * scheme links, close netpay pages and block blacklisted or foreign URLs, and resources loaded
 * from unlisted hosts are reported when domain monitoring is on. Every method first offers the
 * call to Robust's PatchProxy; when isSupported is true it returns the patched result, or returns
 * early if it is void. In shouldInterceptRequest a non-null response replaces the network load,
 * while null lets the WebView fetch the URL itself.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.homework.common.camera.CameraActivity;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DownloadUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebResourceResponse;
import com.syronix.common.web.WebView;
import com.syronix.hybrid.DefaultWebViewCommonDelegate;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class HybridWebViewDelegate extends DefaultWebViewCommonDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean showWebChooseDialog(HybridWebView webView, String acceptType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, acceptType}, this, changeQuickRedirect, false, 1297, new Class[]{HybridWebView.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Opens the camera screen for a result with request code REQUEST_CODE_OPENFILECHOOSER. The
        // cast on the next line needs the WebView's context to be an Activity, and returning true
        // tells the caller the chooser is handled.
        Intent intent = CameraActivity.createIntentWithCropRatio(webView.getContext(), PhotoUtils.PhotoId.WEBVIEW, false, -1.0f);
        ((Activity) webView.getContext()).startActivityForResult(intent, HybridWebView.REQUEST_CODE_OPENFILECHOOSER);
        return true;
    }

    @Override
    public void onWebDownloadStart(HybridWebView webView, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (PatchProxy.proxy(new Object[]{webView, url, userAgent, contentDisposition, mimetype, new Long(contentLength)}, this, changeQuickRedirect, false, 1298, new Class[]{HybridWebView.class, String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Context context = webView.getContext();
        // A non-Activity context falls back to the top Activity; when there is none, the download
        // is silently skipped.
        Activity activity = null;
        if ((context instanceof Activity)) {
            activity = (Activity) context;
        } else {
            activity = BaseApplication.getTopActivity();
        }
        if (activity != null) {
            DownloadUtil.downloadWithWifiCheck(activity, 0, null, url, Environment.DIRECTORY_DOWNLOADS);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(HybridWebView view, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 1299, new Class[]{HybridWebView.class, String.class}, WebResourceResponse.class);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("file") && (url.toLowerCase().startsWith("fudao://") || url.toLowerCase().startsWith("homework://") || url.toLowerCase().startsWith("airclass://"))) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.addCategory("android.intent.category.DEFAULT");
            // The link goes to the system as a VIEW intent, and on success the hosting Activity
            // finishes with no transition; a launch failure is swallowed.
            try {
                view.getContext().startActivity(intent);
                if ((view.getContext() instanceof Activity)) {
                    ((Activity) view.getContext()).finish();
                    ((Activity) view.getContext()).overridePendingTransition(0, 0);
                }
            } catch (Exception e) {
            }
            // Returned even when launching failed, so the WebView never tries to fetch the custom
            // scheme itself.
            return createEmptyResponse();
        }
        // Any URL containing the netpay path just closes the hosting Activity and loads nothing.
        if (!TextUtils.isEmpty(url) && url.contains("www.studyhelp.example/netpay")) {
            try {
                if ((view.getContext() instanceof Activity)) {
                    ((Activity) view.getContext()).finish();
                    ((Activity) view.getContext()).overridePendingTransition(0, 0);
                }
            } catch (Exception e2) {
            }
            return createEmptyResponse();
        }
        // Blacklist entries are regular expressions that must match the whole URL
        // (String.matches). An invalid pattern throws and is caught, so only that entry is skipped
        // and later entries are still tried.
        List<String> blackList = view.getBlackList();
        if (blackList != null && !blackList.isEmpty()) {
            int size = blackList.size();
            for (int i = 0; i < size; i++) {
                try {
                    if (!TextUtils.isEmpty(url) && url.matches(blackList.get(i))) {
                        return new WebResourceResponse("", "", null);
                    }
                } catch (Exception e3) {
                }
            }
        }
        // Pages first opened on leleketang.com: foreign image requests get a fixed GIF, other foreign requests an empty body
        String firstUrl = view.getFirstUrl();
        // Returning null lets the WebView load normally. That happens when there is no first URL,
        // when it is not on leleketang.com, or when the request is the first page itself. It also
        // happens when the request URL contains leleketang.com or one of the three listed
        // baidu.com host names.
        if (firstUrl == null || !firstUrl.contains("leleketang.com") || firstUrl.equals(url) || url.contains("leleketang.com") || url.contains("hm.baidu.com") || url.contains("bpc.baidu.com") || url.contains("searchbox.baidu.com")) {
            return null;
        }
        try {
            String path = new URL(url).getPath();
            if (path.endsWith(".png") || path.endsWith(".gif") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".webp")) {
                InputStream input = new ByteArrayInputStream(Base64.decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7", 0));
                return new WebResourceResponse("image/gif", "UTF-8", input);
            }
            InputStream input2 = new ByteArrayInputStream(new byte[0]);
            return new WebResourceResponse("", "", input2);
        } catch (MalformedURLException e4) {
            e4.printStackTrace();
            return null;
        }
    }

    WebResourceResponse createEmptyResponse() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1300, new Class[0], WebResourceResponse.class);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        // A zero-length text/plain body, so the intercepted page renders blank.
        InputStream input = new ByteArrayInputStream("".getBytes());
        return new WebResourceResponse("text/plain", "UTF-8", input);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 1301, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onLoadResource(webView, url);
        if ((webView instanceof HybridWebView)) {
            HybridWebView mWebView = (HybridWebView) webView;
            if (mWebView.getDomainMontorEnabled()) {
                try {
                    String host = new URL(url).getHost();
                    if (!host.endsWith(".tutorbase.example") && !host.endsWith(".baidu.com") && !host.endsWith(".studyhelp-alt.example") && !host.endsWith(".mathhelp.example") && !host.endsWith(".studyhelp.example") && !host.endsWith(".tingyun.com")) {
                        mWebView.setHasUnknownRequest(true);
                        // Event parameters alternate key then value: tag holds the resource URL,
                        // and from holds the Activity class name, or an empty string when there is
                        // no context.
                        String[] strArr = new String[4];
                        strArr[0] = "tag";
                        strArr[1] = url;
                        strArr[2] = "from";
                        strArr[3] = mWebView.getContext() != null ? mWebView.getContext().getClass().getSimpleName() : "";
                        NlogStatistics.onEventWithParams("UNKNOWN_DOMAIN", strArr);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
