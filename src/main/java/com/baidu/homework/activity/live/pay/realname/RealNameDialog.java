package com.baidu.homework.activity.live.pay.realname;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.Courseapiupdateuserinfo;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RealNameDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    Activity activity;
    Dialog dialog;

    public RealNameDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces any dialog that is still showing, then builds a new one unless the activity is
     * finishing. Every way the dialog closes ends in the dismiss listener, so actionListener is
     * called once per shown dialog with an empty JSON object.
     */
    public void showNameDialog(final HybridWebView.ActionListener actionListener) {
        if (PatchProxy.proxy(new Object[]{actionListener}, this, changeQuickRedirect, false, 560, new Class[]{HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Dialog dialog2 = this.dialog;
        if (dialog2 != null && dialog2.isShowing()) {
            this.dialog.dismiss();
        }
        // Creating or showing a dialog on a finishing activity is skipped; in that case nothing is
        // shown and actionListener is never called.
        if (!this.activity.isFinishing()) {
            this.dialog = new Dialog(this.activity, R.style.common_grade_choose_dialog);
            View inflate = this.activity.getLayoutInflater().inflate(R.layout.pay_name_dialog, null);
            final EditText editText = (EditText) inflate.findViewById(R.id.dialog_edit);
            final TextView textView = (TextView) inflate.findViewById(R.id.pay_name_commit);
            inflate.findViewById(R.id.pay_name_close).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 565, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NlogStatistics.log("LIVE_REAL_NAME_CANCLE");
                    RealNameDialog.this.dialog.dismiss();
                }
            });
            inflate.findViewById(R.id.pay_name_commit).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    // Input that fails validation leaves the dialog open; validateName shows the
                    // toast that explains why.
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 566, new Class[]{View.class}, Void.TYPE).isSupported || !validateName(editText.getText().toString())) {
                        return;
                    }
                    // The request runs in the background, and the dialog is dismissed straight
                    // away without waiting for its result. Network errors are ignored, and the
                    // submit event is logged only on success.
                    FileDownloader.request(RealNameDialog.this.activity, Courseapiupdateuserinfo.Input.buildInput(editText.getText().toString()), new FileDownloader.DownloadSuccessListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void handleResponse(Courseapiupdateuserinfo courseapiupdateuserinfo) {
                            if (PatchProxy.proxy(new Object[]{courseapiupdateuserinfo}, this, changeQuickRedirect, false, 567, new Class[]{Courseapiupdateuserinfo.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NlogStatistics.log("LIVE_REAL_NAME_SUBMIT");
                        }

                        @Override
                        public void onResponse(Object response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 568, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            handleResponse((Courseapiupdateuserinfo) response);
                        }
                    }, new FileDownloader.ErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onErrorResponse(NetError netError) {
                        }
                    });
                    RealNameDialog.this.dialog.dismiss();
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (PatchProxy.proxy(new Object[]{charSequence, new Integer(i), new Integer(i2), new Integer(i3)}, this, changeQuickRedirect, false, 569, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // This changes only the button's background; the click is still handled below
                    // two characters, and validateName rejects the text then.
                    if (charSequence.length() < 2) {
                        textView.setBackgroundResource(R.drawable.pay_name_commit_btn_enable);
                    } else {
                        textView.setBackgroundResource(R.drawable.pay_name_commit_btn_selector);
                    }
                }
            });
            this.dialog.setContentView(inflate);
            // With both cancel paths turned off, the close and commit buttons are the only ways
            // out, and each is handled in code here.
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setCancelable(false);
            this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 570, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    actionListener.call(new JSONObject());
                }
            });
            this.dialog.show();
            // Logged only once the dialog is actually shown.
            NlogStatistics.log("LIVE_REAL_NAME_SHOW");
        }
    }

    // A valid name has at least two characters, all Chinese, and at most five of them.
    private boolean validateName(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 561, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The checks run in order and stop at the first failure, so only one toast appears. For
        // example, "a" gets the length message even though it is also not Chinese.
        if (str.length() < 2) {
            DialogButtonListener.showToast(this.activity.getResources().getString(R.string.pay_name_enable));
            return false;
        } else if (!isAllChinese(str)) {
            DialogButtonListener.showToast(this.activity.getResources().getString(R.string.pay_name_notchina));
            return false;
        } else if (countChinese(str) > 5) {
            DialogButtonListener.showToast(this.activity.getResources().getString(R.string.pay_name_overcount));
            return false;
        } else {
            return true;
        }
    }

    private boolean isAllChinese(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 562, new Class[]{String.class}, Boolean.TYPE);
        // Compares the ideograph count with the number of UTF-16 units, so any character outside
        // the pattern range makes this false. An empty string gives 0 == 0 and counts as all
        // Chinese.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : str.length() == countChinese(str);
    }

    // Counts the CJK unified ideographs in the string.
    private int countChinese(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 563, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The class covers U+4E00 to U+9FA5 and is checked one UTF-16 unit at a time.
        // Supplementary ideographs therefore do not match.
        Matcher matcher = Pattern.compile("[一-鿥]").matcher(str);
        int i = 0;
        while (matcher.find()) {
            i++;
        }
        return i;
    }
}
