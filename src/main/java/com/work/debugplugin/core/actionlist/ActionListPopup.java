/*
 * Builds a popup page that offers test, edit, delete and cancel buttons for one ActionData entry.
 * The MessageDispatcher is looked up once in the constructor, and each button's handler sends
 * events through it, then closes the popup through onDestroy. The test button also hands the
 * action name and params to the PairListener from the plugin config before dispatching. createView
 * must run before any click or onDestroy, because it inflates rootView and wires every listener.
 */
package com.work.debugplugin.core.actionlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.work.debugplugin.DebugPlugin;
import com.work.debugplugin.R;
import com.work.debugplugin.config.listener.PairListener;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.core.dispatcher.DispatcherRegistry;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.dispatcher.event.entry.RequestEntry;
import com.work.debugplugin.core.dispatcher.impl.MessageDispatcher;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionData;

/**
 * A page built for a single ActionData, so each ActionData needs its own popup instance.
 */
public class ActionListPopup extends BasePage{
    /**
     * Re-read from the plugin config on every test click, so a listener installed after the popup
     * opened is still used.
     */
    private PairListener actionHandler;
    private ActionData actionData;
    /**
     * May be null if the registry holds no MessageDispatcher; the edit and delete handlers check
     * for that.
     */
    private MessageDispatcher messageSender;


    public ActionListPopup(Activity activity, ActionData actionData) {
        super(activity);
        // The registry is keyed by class and returns a base type, hence the cast.
        messageSender = (MessageDispatcher) DispatcherRegistry.getInstance().get(MessageDispatcher.class);
        this.actionData = actionData;
    }

    @Override
    public void createView() {
        // Inflated without a parent, so the root layout params from the XML only take effect once
        // the page host attaches rootView.
        rootView = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.debug_plugin_page_action_list_popwindow, null);
        // Final because every anonymous listener below uses this button's Context for its toast.
        final Button test = rootView.findViewById(R.id.debug_plugin_message_web_list_item_test);
        Button del = rootView.findViewById(R.id.debug_plugin_message_web_list_item_del);
        Button edit = rootView.findViewById(R.id.debug_plugin_message_web_list_item_edit);
        View cancel = rootView.findViewById(R.id.debug_plugin_message_web_list_item_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDestroy();
            }
        });
        // Delete and edit follow the flags on actionData, while test and cancel are always shown.
        if (actionData.isShowDel()) {
            del.setVisibility(View.VISIBLE);
        }else {
            del.setVisibility(View.GONE);
        }
        if (actionData.isShowEdit()) {
            edit.setVisibility(View.VISIBLE);
        }else {
            edit.setVisibility(View.GONE);
        }

        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionHandler = DebugPlugin.getInstance().getConfig().getPairListener();
                if(actionHandler != null){
                    actionHandler.onKeyValue(actionData.getActionName(), actionData.getActionParams());
                    // Dispatched only when a PairListener exists, with event code 17 and an empty
                    // third RequestEntry argument.
                    messageSender.dispatch(new DispatchEvent(new RequestEntry(actionData.getActionName(), actionData.getActionParams(),""), 17));
                    Toast.makeText(test.getContext(), "", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(test.getContext(), "", Toast.LENGTH_SHORT).show();
                }
                // Every button path ends here, so the popup closes whether or not the action went
                // through.
                onDestroy();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageSender != null) {
                    // Two events go out in fixed order, 15 then 16, each with its own RequestEntry
                    // built from the same name and params.
                    messageSender.dispatch(new DispatchEvent(new RequestEntry(actionData.getActionName(), actionData.getActionParams(),""), 15));
                    messageSender.dispatch(new DispatchEvent(new RequestEntry(actionData.getActionName(), actionData.getActionParams(),""), 16));
                }else {
                    Toast.makeText(test.getContext(), "", Toast.LENGTH_SHORT).show();
                }
                onDestroy();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageSender != null) {
                    // Delete sends the ActionData itself as the payload rather than wrapping it in
                    // a RequestEntry.
                    messageSender.dispatch(new DispatchEvent(actionData, 14));
                    Toast.makeText(test.getContext(), "", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(test.getContext(), "", Toast.LENGTH_SHORT).show();
                }
                onDestroy();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Hides first, then detaches; this requires getView() to currently have a ViewGroup
        // parent.
        rootView.setVisibility(View.GONE);
        ((ViewGroup) getView().getParent()).removeView(rootView);
    }
}
