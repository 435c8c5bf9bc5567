/*
 * Lets a developer type a signal number and content and send them as a SignalData to the
 * SignalListener from the plugin config, the same call the console's test button makes for a
 * recorded row. onClick tells the two buttons apart by view id. The go button checks the content
 * first and then the number, and stops with a toast at the first failure; the reset button empties
 * both fields. Both inputs are trimmed before checking.
 */
package com.work.debugplugin.core.message.signal.debug;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.homework.common.utils.StringUtils;
import com.work.debugplugin.DebugPlugin;
import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.config.listener.SignalListener;
import com.work.debugplugin.core.message.signal.console.SignalData;

public class SignalTestPage extends BasePage implements View.OnClickListener {

    private EditText signInput;
    private EditText contentInput;
    private Button goButton;
    private Button resetButton;

    public SignalTestPage(Activity activity) {
        super(activity);
    }

    /**
     * Read again from the config on each go click, so a listener set after the page was built is
     * still found.
     */
    private SignalListener signRequest;

    @Override
    public void createView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_signal_debug, null);
        signInput = rootView.findViewById(R.id.debug_plugin_sign_test_item_sign);
        contentInput = rootView.findViewById(R.id.debug_plugin_sign_test_item_content);
        goButton = rootView.findViewById(R.id.debug_plugin_sign_test_item_go);
        resetButton = rootView.findViewById(R.id.debug_plugin_sign_test_item_reset);

        goButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.debug_plugin_sign_test_item_go) {
            // Trimming means "  12 " passes as 12 and content made only of spaces counts as empty.
            String signip = signInput.getText().toString().trim();
            String conentip = contentInput.getText().toString().trim();
            signRequest = DebugPlugin.getInstance().getConfig().getSignalListener();
            // The content is checked before the number, so with both fields empty only the content
            // toast appears.
            if (StringUtils.isEmpty(conentip)) {
                Toast.makeText(resetButton.getContext(), "内容为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // isDigitsOnly accepts an empty string, which parseInt cannot handle
            if (TextUtils.isEmpty(signip) || !TextUtils.isDigitsOnly(signip)){
                Toast.makeText(resetButton.getContext(), "请输入数字", Toast.LENGTH_SHORT).show();
                return;
            }
            // Digits only, but a value above Integer.MAX_VALUE, e.g. "99999999999", is no int and
            // is refused like other input that is not a number.
            int sign;
            try {
                sign = Integer.parseInt(signip);
            } catch (NumberFormatException e) {
                Toast.makeText(resetButton.getContext(), "请输入数字", Toast.LENGTH_SHORT).show();
                return;
            }
            // The listener is checked last, after both inputs pass, so bad input is reported even
            // when no listener is set.
            if (signRequest != null) {
                // Uses the two-argument constructor, so packageId stays 0 and the display time is
                // the current time.
                SignalData data = new SignalData(sign, conentip);
                signRequest.onSignal(data);
            } else {
                Toast.makeText(resetButton.getContext(), "请初始化 SignRequest", Toast.LENGTH_SHORT).show();
            }
        }else if (v.getId() == R.id.debug_plugin_sign_test_item_reset){
            // Reset only clears the fields; nothing is sent.
            signInput.setText("");
            contentInput.setText("");
        }
    }
}
