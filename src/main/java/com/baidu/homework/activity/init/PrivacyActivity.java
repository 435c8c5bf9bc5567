/*
 * Shows a web page full-screen under a heading that the caller supplies. createIntent packs the
 * URL and heading into the "url" and "title" extras. onCreate reads them back, removes the window
 * title bar and inflates the layout. setupWebView then writes the heading into the title view and
 * loads the URL with JavaScript on and caching off. Each method first asks the Robust PatchProxy
 * whether a replacement handled the call, and returns at once if it did.
 */
package com.baidu.homework.activity.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;

/**
 * 隐私政策
 */
public class PrivacyActivity extends Activity {
	/**
	 * Redirect hook passed to every PatchProxy.proxy call in this class; the numeric argument next
	 * to it differs for each method.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private String url;
	private String title;


	public static Intent createIntent(Context context, String url, String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, title}, null, changeQuickRedirect, true, 635, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        } else {
			Intent intent = new Intent(context, PrivacyActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			// With CLEAR_TOP, if this activity is already in the task, the activities above it are
			// closed rather than another copy being stacked on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			return intent;
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 636, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
		super.onCreate(savedInstanceState);
		// url and title are null when the intent lacks these extras, for example when it was not
		// built by createIntent.
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		// requestWindowFeature must run before setContentView; calling it after content is set
		// throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_rivacy);
		setupWebView();
	}

	private void setupWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 637, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
			((TextView) findViewById(com.dradenor.api.R.id.title_name)).setText(title);
			WebView webView = findViewById(R.id.web_root);
			WebSettings settings = webView.getSettings();
			webView.requestFocusFromTouch();
			settings.setJavaScriptEnabled(true);
			// LOAD_NO_CACHE fetches the page from the network on every load instead of reusing a
			// stored copy.
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
				}

				@Override
				public void onPageFinished(WebView view, String url) {
				}

				@Override
				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				}
			});
			// Because a WebViewClient is set and it does not override URL handling, links followed
			// from this page load inside this WebView instead of being handed to an external
			// browser.
			webView.loadUrl(url);
		}
	}
	public void onLeftButtonClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 638, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        } else {
			// Closing this activity returns to whichever screen launched it.
			finish();
		}
	}
}
