/*
 * Shows the vConsole page in a full-screen WebView added to the given layout, and feeds it log
 * messages as JavaScript. The constructor measures the screen height, adds the WebView, and loads
 * vConsole.html either from app assets or from a file read off disk. DebugConsoleModule drives it
 * through the listener callbacks: show slides the view up from below the screen, hide removes it
 * from layout and parks it below, and message pulls logs from native code. A message request that
 * arrives before the page loads is flagged and replayed from onPageFinished. A global-layout
 * listener shrinks the WebView while the soft keyboard covers part of the window.
 */
package com.cocos.game;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * vConsole WebView 渲染
 */
public class VConsoleView implements DebugConsoleModule.VConsoleListener {

    public final DebugConsoleModule console;

    public WebView webView; // 输出 WebView
    // vConsole 状态
    public boolean shown = false;
    /**
     * Set by onPageFinished. Until then onVConsoleMessage only records that messages are waiting.
     */
    public boolean pageLoaded = false;
    public boolean pendingMessage = false;
    /**
     * Full display height in pixels, used as the off-screen Y offset for showing and hiding. It
     * stays -1 until the constructor measures it.
     */
    public int screenHeight = -1;

    public VConsoleView(DebugConsoleModule debugConsoleModule, RelativeLayout layout) {
        console = debugConsoleModule;

        // 获取屏幕高度
        WindowManager wm = (WindowManager) console.gameSystem.context.getSystemService(Context.WINDOW_SERVICE);

        Display display;
        // Context.getDisplay exists from API 30. Older versions use the WindowManager's default
        // display.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            display = console.gameSystem.context.getDisplay();
        } else {
            display = wm.getDefaultDisplay();
        }
        DisplayMetrics dm = new DisplayMetrics();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // getRealMetrics includes areas taken by system bars, so the offset clears the whole
            // physical screen. Before API 17 only getMetrics is available.
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }
        screenHeight = dm.heightPixels;

        // 初始化 vConsole WebView
        webView = new WebView(console.gameSystem.context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.addView(webView, params);

        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.WHITE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Replays the deferred message request now that the page can run JavaScript.
                pageLoaded = true;
                if (pendingMessage) onVConsoleMessage();
            }
        });

        webView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);

        // Kept so _resizeContent can change the height in place. addView attached the params
        // created above to the view.
        webLayoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();

        String vConsolePath = console.gameSystem.getOptionString("rt_core_assets_path");
        if (vConsolePath.startsWith("rt-assets:/")) {
            webView.getSettings().setAllowFileAccess(false);
            vConsolePath = vConsolePath.replace("rt-assets:/", "android_asset");
            String targetUrl = "file:///" + vConsolePath + "/vConsole.html";
            webView.loadUrl(targetUrl);
        } else {
            // A filesystem path is read into memory and loaded with that directory as the base
            // URL, so relative script and style references in the HTML resolve beside the file.
            webView.getSettings().setAllowFileAccess(true);
            File file = new File(vConsolePath, "vConsole.html");
            byte[] bytes = new byte[1024];
            StringBuilder content = new StringBuilder();
            try {
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
                int len;
                while ((len = bis.read(bytes)) > 0) {
                    content.append(new String(bytes, 0, len));
                }
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            webView.loadDataWithBaseURL("file:///" + vConsolePath + "/", content.toString(), "text/html; charset=utf-8", "utf-8", null);
        }

    }

    @Override
    public void onUnregisterListener() {
        if (webView == null) return;
        // Removes the keyboard listener registered in the constructor, so layout passes stop
        // calling back into this object.
        webView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onVConsoleShow() {

        shown = true;
        webView.setVisibility(View.VISIBLE);
        webView.bringToFront();
        // Animates a fraction from 1 down to 0. Multiplied by screenHeight, it moves the view from
        // one screen height below up to its laid-out place. For example, with a 2000-pixel screen,
        // a fraction of 0.25 gives translationY 500.
        final ValueAnimator va = ValueAnimator.ofFloat(1, 0);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                float ty = value * screenHeight;
                webView.setTranslationY(ty);
                webView.requestLayout();
            }
        });
        va.start();

    }

    @Override
    public void onVConsoleHide() {
        shown = false;
        // GONE takes the view out of layout. The translation then parks it one screen height
        // below, matching the start of the show animation.
        webView.setVisibility(View.GONE);
        webView.bringToFront();
        webView.setTranslationY(screenHeight);
    }

    @Override
    public void onVConsoleMessage() {
        // Before onPageFinished the vConsole scripts cannot run yet, so the request is only
        // flagged.
        if (!pageLoaded) {
            pendingMessage = true;
            return;
        }
        String[] messages = null;
        // A zero messageHandle means there is no native log source, so nothing is fetched and the
        // method returns at the next check.
        if (console.messageHandle != 0L) {
            messages = console.nativeGetLogs(console.gameSystem.getJNIPtr(), console.messageHandle);
        }
        if (messages == null || messages.length < 1) return;
        for (String message : messages) {
            // Each raw newline becomes the two characters backslash and n, so a message that holds
            // a string literal still parses as one line of script.
            message = message.replace("\n", "\\n"); // 转义换行符

            // evaluateJavascript exists from API 19. Older versions run the script through a
            // javascript: URL.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                webView.loadUrl("javascript:" + message);
            } else {
                webView.evaluateJavascript(message, null);
            }
        }
    }

    /**
     * 软键盘高度变化监听
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Layout passes while the console is hidden are ignored, so the height only changes
            // while it is visible.
            if (!shown) {
                return;
            }

            _resizeContent();
        }
    };

    private void _resizeContent() {
        Rect r = new Rect();
        webView.getRootView().getWindowVisibleDisplayFrame(r);
        // Height of the window area not covered by system bars or the soft keyboard.
        int nowContentHeight = r.bottom - r.top;
        if (nowContentHeight != this.lastContentHeight) {
            int fullContentHeight = webView.getRootView().getHeight();
            int heightDifference = fullContentHeight - nowContentHeight;
            // A gap of more than a quarter of the root height counts as an open keyboard. With
            // root 2000 and visible 1200, the difference is 800, which exceeds 500, so the WebView
            // gets 1200. A 100-pixel gap from bars keeps the full 2000.
            if (heightDifference > (fullContentHeight / 4)) {
                webLayoutParams.height = fullContentHeight - heightDifference;
            } else {
                webLayoutParams.height = fullContentHeight;
            }
            webView.requestLayout();
            // Remembering the measured visible height stops requestLayout from re-triggering a resize loop
            // on the next global layout pass.
            this.lastContentHeight = nowContentHeight;
        }
    }

    /**
     * Visible height at the last resize. It starts at -1 so the first layout pass while shown
     * always resizes.
     */
    public int lastContentHeight = -1;
    public RelativeLayout.LayoutParams webLayoutParams;

}
