/*
 * Puts a draggable float button over the activity's content view and uses it to open and close a
 * debug tools panel that is built on first use. Clicking the button creates the panel if needed,
 * toggles it, and hides the button while the panel is shown. The panel's callback brings the
 * button back when the panel closes itself. onDestroy detaches the button layout and destroys the
 * panel.
 */
package com.work.debugplugin.page;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.base.ResultCallback;
import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.page.tools.DebugToolsPage;
import com.work.debugplugin.util.DragFloatActionButton;

/**
 * 悬浮窗口
 */
public class DebugFloatPage extends BasePage {

    private DragFloatActionButton floatButton;
    private ViewGroup activityContent;
    private DebugPanelPage panel;
    private ViewGroup floatRoot;

    public DebugFloatPage(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        activityContent = activity.findViewById(android.R.id.content);
        // Inflated with attachToRoot false so the layout gets params for the content view; it is
        // added explicitly further down.
        floatRoot = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_layout, activityContent, false);
        floatButton = floatRoot.findViewById(R.id.debug_plugin_switch_bt);
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensurePanel();
                // togglePanel returns true when the panel has just been shown, so the button is
                // hidden exactly while the panel is on screen.
                boolean enable =  panel.togglePanel();
                if(enable){
                    floatButton.setVisibility(View.GONE);
                }else{
                    floatButton.setVisibility(View.VISIBLE);
                }
            }
        });
        activityContent.addView(floatRoot);
        floatRoot.setVisibility(View.VISIBLE);
    }

    private void ensurePanel(){
        if(panel == null){
            panel = new DebugToolsPage(activity);
            // The panel calls this from its cancel and hide buttons, where it closes itself
            // without going through this float button.
            panel.setCallback(new ResultCallback() {
                @Override
                public void callback(Object result) {
                    floatButton.setVisibility(View.VISIBLE);
                }
            });
            // Builds the panel hidden and detached; the togglePanel call in the click handler
            // attaches and shows it.
            panel.createView();
        }
    }


    @Override
    public View getView() {
        return panel.getView();
    }

    @Override
    public void onDestroy() {
        if (floatRoot != null) {
            ViewGroup parent = (ViewGroup) floatRoot.getParent();
            if (parent != null) {
                parent.removeView(floatRoot);
            }
            floatRoot.removeAllViews();
            floatRoot = null;
        }
        if (panel != null) {
            Log.e("debug_page","release debugPage");
            panel.onDestroy();
        }
    }
}
