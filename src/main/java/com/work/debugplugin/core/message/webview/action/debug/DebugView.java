/*
 * Provides a form for sending a hand-built action: a name field and rows of key and value inputs,
 * sent as a JSON object string to the PairListener from the plugin config. The first row, made by
 * bindViews, is held in paramKeyInput and paramValueInput. Rows from the add button or from
 * ActionStore data are tracked in paramPairs. The store listener refills the form with the latest
 * captured action, and onDestroy removes that listener.
 */
package com.work.debugplugin.core.message.webview.action.debug;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.homework.common.utils.StringUtils;
import com.work.debugplugin.DebugPlugin;
import com.work.debugplugin.R;
import com.work.debugplugin.config.listener.PairListener;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.base.DataSubscriber;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * [FORM PAGE] Action手动测试页
 */
public class DebugView extends BasePage implements View.OnClickListener{

    private EditText nameInput;
    private EditText paramKeyInput;
    private EditText paramValueInput;
    private Button goButton;
    private Button resetButton;
    private Button addButton;
    private LinearLayout paramsRoot;
    /**
     * Maps each tracked row's key field to its value field; the row made by bindViews is not in it
     * and is read separately.
     */
    final HashMap<EditText, EditText> paramPairs = new HashMap<>();
    private PairListener actionRequest;

    public DebugView(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        rootView = (ViewGroup)LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_web_debug, null);

        nameInput = rootView.findViewById(R.id.debug_plugin_action_test_item_name);
        paramsRoot = rootView.findViewById(R.id.debug_plugin_action_test_item_params_root);
        goButton = rootView.findViewById(R.id.debug_plugin_action_test_item_go);
        resetButton = rootView.findViewById(R.id.debug_plugin_action_test_item_reset);
        addButton = rootView.findViewById(R.id.debug_plugin_action_test_item_add);

        bindViews();

        // 注册Store数据
        ActionStore.getInstance().setListener(new DataSubscriber.NoOpListener<ActionData>() {

            @Override
            public void onData(ArrayList<ActionData> data) {
                // ActionStore sends a list of exactly one action, so index 0 is the latest.
                ActionData firstData = data.get(0);
                String actionName = firstData.getActionName();
                HashMap<String,String> params = firstData.getRequestParams();

                // Removes every row and forgets all pairs before adding one tracked row per
                // parameter.
                paramsRoot.removeAllViews();
                paramPairs.clear();
                paramKeyInput.setText("");
                paramValueInput.setText("");
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    View item = addParamRow();
                    EditText keyET = item.findViewById(R.id.debug_plugin_action_test_item_params);
                    EditText valueET = item.findViewById(R.id.debug_plugin_action_test_item_value);
                    keyET.setText(entry.getKey() + "");
                    // Appending an empty string turns a null value into the text null.
                    valueET.setText(entry.getValue() + "");
                    paramPairs.put(keyET, valueET);
                }
                nameInput.setText(actionName + "");
            }

            @Override
            public boolean isReady() {
                // The page counts as ready only while it is visible.
                return DebugView.this.isVisible();
            }
        });

        goButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

    }

    private void bindViews(){
        // Adds the first parameter row and keeps its two fields; reset calls this again to make a
        // fresh row.
        View item = addParamRow() ;
        paramKeyInput = item.findViewById(R.id.debug_plugin_action_test_item_params);
        paramValueInput = item.findViewById(R.id.debug_plugin_action_test_item_value);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.debug_plugin_action_test_item_go) {
            // 初始化数据
            JSONObject requestParams = new JSONObject();
            // 读取 paramsRoot 中的动态参数Item，读取其中的数据
            for (Map.Entry<EditText, EditText> entry : paramPairs.entrySet()) {
                EditText keyET = entry.getKey();
                EditText valueET = entry.getValue();
                String keyStr = keyET.getText().toString();
                String valueStr = valueET.getText().toString();
                try {
                    if (StringUtils.isEmpty(keyStr) && StringUtils.isEmpty(valueStr)) {
                        continue;
                    }
                    requestParams.put(keyStr, valueStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String actionNameStr = nameInput.getText().toString().trim();
            String paramKey = paramKeyInput.getText().toString().trim();
            String paramValue = paramValueInput.getText().toString().trim();
            // An empty trimmed name stops here with a toast, and nothing is sent.
            if (StringUtils.isEmpty(actionNameStr)) {
                Toast.makeText(resetButton.getContext(), "action 名称为空", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // The first row's trimmed pair is put last, so it overrides a tracked row with the
                // same key; for example, tracked a=1 and first row a=2 send {"a":"2"}.
                if (StringUtils.isEmpty(paramKey) && StringUtils.isEmpty(paramValue)) {
                } else {
                    requestParams.put(paramKey, paramValue);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The listener is fetched on every send, so one set in the config after this page was
            // built is still picked up.
            actionRequest = DebugPlugin.getInstance().getConfig().getPairListener();
            if(null != actionRequest){
                // Every value is sent as a string inside the JSON text, even numbers typed into
                // the form.
                actionRequest.onKeyValue(actionNameStr, requestParams.toString());
                Toast.makeText(paramValueInput.getContext(), "调试成功", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(paramValueInput.getContext(), "请初始化 ActionRequest", Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == R.id.debug_plugin_action_test_item_reset) {
            // Reset empties the fields, drops every row and pair, then makes a fresh first row.
            paramKeyInput.setText("");
            nameInput.setText("");
            paramValueInput.setText("");
            paramsRoot.removeAllViews();
            paramPairs.clear();
            bindViews();
        } else if (v.getId() == R.id.debug_plugin_action_test_item_add) {
            // Each added row is tracked so the go button reads it.
            View item = addParamRow();
            EditText keyET = item.findViewById(R.id.debug_plugin_action_test_item_params);
            EditText valueET = item.findViewById(R.id.debug_plugin_action_test_item_value);
            paramPairs.put(keyET, valueET);
        }
    }

    private View addParamRow() {
        // Inflated with paramsRoot for layout params, then attached explicitly; callers find the
        // row's fields in the returned view.
        View paramItem = LayoutInflater.from(rootView.getContext()).inflate(R.layout.debug_plugin_page_message_web_debug_item, paramsRoot, false);
        paramsRoot.addView(paramItem);
        return paramItem;
    }


    @Override
    public void onDestroy() {
        // Clears the store's listener so the store stops holding this page's views.
        ActionStore.getInstance().setListener(null);
    }
}
