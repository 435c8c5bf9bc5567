/*
 * Loads a hybrid page into a CacheHybridWebView. A sourceUrl without a host is first made absolute
 * through LiveCommonManager. When postFunction is 1 the decorated URL is POSTed with postParam as
 * the body. Otherwise a URL on the live host is resolved, decorated and loaded with a Referer
 * header. With no sourceUrl, inputHtml is rendered against the app base URL, and any exception is
 * printed and leaves the page unloaded.
 */
package com.baidu.homework.activity.live.web;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.export.AppContext;
import com.syronix.page.DefaultPageLoader;
import com.syronix.page.model.BaseHybridParamsInfo;
import com.syronix.url.UrlBuilder;
import com.syronix.widget.CacheHybridWebView;

import java.util.HashMap;
import java.util.Map;

public class LiveHybridUrlLoader extends DefaultPageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void load(BaseHybridParamsInfo hybridParamsInfo, CacheHybridWebView pageView) {
        String postData;
        if (PatchProxy.proxy(new Object[]{hybridParamsInfo, pageView}, this, changeQuickRedirect, false, 669, new Class[]{BaseHybridParamsInfo.class, CacheHybridWebView.class}, Void.TYPE).isSupported)
            return;
        try {
            if (!TextUtils.isEmpty(hybridParamsInfo.sourceUrl)) {
                // A relative path such as "/live/x" parses with a null host, so it is rebuilt
                // through getHostUrl before either branch uses it.
                if (Uri.parse(hybridParamsInfo.sourceUrl).getHost() == null) {
                    hybridParamsInfo.sourceUrl = LiveCommonManager.getHostUrl(hybridParamsInfo.sourceUrl);
                }
                // postFunction 1 selects POST; postParam must be non-null, or getBytes throws and
                // the catch below leaves the page blank.
                if (hybridParamsInfo.postFunction == 1) {
                    hybridParamsInfo.sourceUrl = UrlBuilder.decorateUrl(hybridParamsInfo.sourceUrl);
                    postData = hybridParamsInfo.postParam;
                    pageView.postUrl(hybridParamsInfo.sourceUrl, postData.getBytes());
                } else {
                    String parseHost = Uri.parse(hybridParamsInfo.sourceUrl).getHost();
                    String paramHost = Uri.parse(LiveCommonManager.getHost()).getHost();
                    // Resolution applies only when both hosts are non-empty and equal, so URLs on
                    // other hosts go to decorateUrl unchanged.
                    if (!TextUtils.isEmpty(parseHost) && !TextUtils.isEmpty(paramHost) && parseHost.equals(paramHost))
                        hybridParamsInfo.sourceUrl = LiveCommonManager.resolveUrl(hybridParamsInfo.sourceUrl);
                    // Capacity 1 because only the Referer header is added.
                    Map<String, String> extraHeaders = new HashMap<>(1);
                    // Decoration comes after resolution, so the query it adds is applied to the
                    // final URL.
                    hybridParamsInfo.sourceUrl = UrlBuilder.decorateUrl(hybridParamsInfo.sourceUrl);
                    extraHeaders.put("Referer", "https://www.studyapp.example/" + AppContext.getAppPath());
                    pageView.loadUrl(hybridParamsInfo.sourceUrl, extraHeaders);
                }
            } else {// 加载html页面
                // An empty inputHtml together with an empty sourceUrl loads nothing.
                if (!TextUtils.isEmpty(hybridParamsInfo.inputHtml))
                    pageView.loadDataWithBaseURL(AppContext.getBaseUrl(), hybridParamsInfo.inputHtml, "text/html", "utf-8", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
