/*
 * Builds a debug settings screen as a RecyclerView of DebugItem rows, each tagged with an integer
 * type. onCreate fills the shared items list once and hands that same list to DebugAdapter. Taps
 * come back through onItemClick, which dispatches on the row type to handlers that write a
 * preference, open a page or dialog, or call a network or plugin API. Text entry goes through
 * showInputDialog, which refreshes a preview on each keystroke and passes the text and preview to
 * an InputCallback on confirm. Host switching runs from showHostList through onHostItemClick to
 * applyHostChange, which buildHostUrl later reads back.
 */
package com.baidu.homework.debug.debug;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.live.base.SingleFragmentContainerActivity;
import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.json.HybridHttpStack;
import com.baidu.homework.common.net.model.v1.GoodsGetskucate;
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton;
import com.baidu.homework.common.utils.FileUriHelper;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.debug.debug.host.DebugHostAdapter;
import com.baidu.homework.debug.playback.DebugPlaybackFragment;
import com.baidu.homework.eventbus.core.EventBus;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.permission.PermissionHelper;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.thread.Task;
import com.baidu.homework.livecommon.thread.ThreadUtils;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.widget.SwitchButton;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.work.debugplugin.DebugPlugin;
import com.work.debugplugin.util.SimpleTextWatcher;
import com.syronix.airclass.R;
import com.syronix.airclass.push.NotificationHelper;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.IQrCodeService;
import com.syronix.cache.WebCacheManager;
import com.syronix.common.H5PluginPreference;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.common.datastorage.KeyValueStore;
import com.syronix.design.dialog.DialogFactory;
import com.syronix.hotfix.HotfixUtil;
import com.syronix.page.activity.debug.DebugHybridActivity;
import com.syronix.preference.PreferenceUtil;
import com.dradenor.doraemon.tracker.ZybTracker;
import com.dradenor.lib.LibPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class DebugNewActivity extends LiveBaseActivity implements DebugBaseHolder.OnItemClickListener {
    /**
     * Static redirect slot passed to every PatchProxy.proxy call made by this class's own methods.
     * When the proxy result reports isSupported, the method skips its body; nested callback
     * classes declare their own slot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Backing list for the main screen. The adapter receives this same list object, so an index
     * into it is also an adapter position, and handlers update rows by writing through it.
     */
    private final List<DebugItem> items = new ArrayList();
    /**
     * Constructed with this activity; its click listener and items are set later in initListView,
     * which must run before any row can be tapped.
     */
    private final DebugAdapter adapter = new DebugAdapter(this);
    /**
     * One DialogFactory shared by the input dialogs and the host bottom sheet. dismissDialog and
     * dismissViewDialog therefore act on whichever dialog this instance is holding.
     */
    private final DialogFactory dialog = new DialogFactory();
    /**
     * Maps a short code to a domain suffix; filled lazily on first use by getDomainSuffixMap and
     * only read afterwards.
     */
    private final HashMap<String, String> domainSuffixes = new HashMap<>();

    /**
     * Hook object for showInputDialog. Both methods default to doing nothing, so a subclass
     * overrides only the event it cares about; the handlers in this class override onConfirmed.
     */
    public abstract static class InputCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Called from the dialog's text watcher after every edit, with the text normalized so an
         * empty field arrives as an empty string rather than null.
         */
        void onInputChanged(String inputText) {
        }

        /**
         * Called once, after the dialog has been dismissed, only when the field is non-empty.
         * previewText is the text of the preview line, or an empty string when that line is empty.
         */
        void onConfirmed(String inputText, String previewText, DialogFactory dialogFactory) {
        }
    }

    /**
     * Ends the current process by killing its own pid. Nothing in this method starts it again;
     * switchX5CoreAndRestart schedules it after saving the new core choice.
     */
    private static void restartProcess() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5143, new Class[0], Void.TYPE).isSupported) {
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onItemClick(View view, int position, boolean checked) {
        // Dispatches on the tapped row's type. Types 16 and 17 are checked before the switch; 1 to
        // 15 go to the outer switch, and anything else falls to the inner switch in the default
        // branch. For example, a type 0 section header misses 16 and 17, reaches the outer
        // default, then the inner default, and returns with no effect.
        if (!PatchProxy.proxy(new Object[]{view, new Integer(position), new Byte(checked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5110, new Class[]{View.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // The adapter position also indexes this.items. This holds only because
            // initListView hands the same list to the adapter.
            int type = this.items.get(position).type;
            // Type 16 opens the QR scanner after a camera permission request; type 17 refreshes
            // the SKU category data in the final else branch.
            if (type == 16) {
                openQrScanner();
            } else if (type != 17) {
                switch (type) {
                    case 1:
                        // The tapped row's position is passed on as hostRow so that the host
                        // chosen later can be written back into this row.
                        showHostList(view, position);
                        return;
                    case 2:
                        // Type 2 is the read-only note row, so tapping it does nothing.
                        return;
                    case 3:
                        // The key written here is the one createDebugItems reads with a default of
                        // true, so the switch state survives a reopen of the screen.
                        DataStorage.putUserBoolean("debugview_key_double_cloud", checked);
                        // Keeping switchOn in step with the tap means the row shows the chosen
                        // state when the adapter rebinds it.
                        this.items.get(position).switchOn = checked;
                        return;
                    case 4:
                        // Types 4, 5 and 12 hand the position and the switch state to a setter
                        // that also updates the row model.
                        setHttpsEnabled(position, checked);
                        return;
                    case 5:
                        setGrayTrafficEnabled(type, view, position, checked);
                        return;
                    case 6:
                        toggleTracker(position);
                        return;
                    case 7:
                        startActivity(DebugHybridActivity.createIntent(this));
                        return;
                    case 8:
                        // Types 8 through 11 each open a hint-only input dialog that stores a
                        // single address under its own global key.
                        inputSignalPullAddress(type, position);
                        return;
                    case 9:
                        inputSignalScheduleAddress(type, position);
                        return;
                    case 10:
                        inputSignalUploadAddress(type, position);
                        return;
                    case 11:
                        inputPerformanceUploadAddress(type, position);
                        return;
                    case 12:
                        setMultiProgressEnabled(position, checked);
                        return;
                    case 13:
                        toggleTrtcKey(position);
                        return;
                    case 14:
                        // Type 14 starts the jar picker; its result arrives in onActivityResult
                        // under request code 1001.
                        pickJarFile();
                        return;
                    case 15:
                        // checked is passed as the use-system-core flag, matching the inverted row
                        // state that createDebugItems builds for type 15.
                        switchX5CoreAndRestart(view, checked);
                        return;
                    default:
                        // Second switch for the higher row types, 19 to 26; an unknown type
                        // returns silently here.
                        switch (type) {
                            case 19:
                                // Type 19 opens a fixed test page inside LiveCacheHybridActivity,
                                // built with its IntentBuilder.
                                startActivity(new LiveCacheHybridActivity.IntentBuilder(this).withUrl("https://www.learnapp.example/action.html").getIntent());
                                return;
                            case 20:
                                // Types 20 and 21 open input dialogs whose confirmed text is used
                                // at once and is not stored.
                                testRouteJump(type, position);
                                return;
                            case 21:
                                testPushMessage(type, position);
                                return;
                            case 22:
                                // Stored as an int flag; this row's switchOn is not updated here,
                                // unlike in the neighbouring cases.
                                setHybridDebugEnabled(checked);
                                return;
                            case 23:
                                SingleFragmentContainerActivity.start(this, DebugPlaybackFragment.class, null);
                                return;
                            case 24:
                                // Clears the web preload cache synchronously, then shows a
                                // completion toast.
                                WebCacheManager.getInstance().clearCache();
                                DialogFactory.showToast("清理完成");
                                return;
                            case 25:
                                // Same persistence pattern as case 3, under the multi-process key,
                                // read back with a default of true.
                                DataStorage.putUserBoolean("debugview_key_multi_progress", checked);
                                this.items.get(position).switchOn = checked;
                                return;
                            case 26:
                                // Enabling sets the plugin flag first and then calls
                                // initDebugPlugin with this activity; disabling only clears the
                                // flag.
                                if (checked) {
                                    DebugPlugin.getInstance().setEnabled(true);
                                    DebugPlugin.getInstance().initDebugPlugin(this);
                                } else {
                                    DebugPlugin.getInstance().setEnabled(false);
                                }
                                this.items.get(position).switchOn = checked;
                                return;
                            default:
                                return;
                        }
                }
            } else {
                // Type 17 requests fresh SKU category data and stores it on success.
                updateSkuCategory();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate must run before setContentView, and the layout must be set before
        // initListView, because the list view is found by id in that layout.
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 5107, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.baidu.homework.debug.debug.DebugNewActivity", "onCreate", true);
            super.onCreate(bundle);
            setContentView(R.layout.activity_new_debug);
            setTitleText("柠咖相机调试页");
            initListView();
            ActivityAgent.onTrace("com.baidu.homework.debug.debug.DebugNewActivity", "onCreate", false);
        }
    }

    /**
     * Connects the adapter, its item list and a vertical LinearLayoutManager to the
     * debug_list_view RecyclerView.
     */
    private void initListView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5108, new Class[0], Void.TYPE).isSupported) {
            RecyclerView recyclerView = findViewById(R.id.debug_list_view);
            // Registering this activity as the listener routes every row tap to onItemClick.
            this.adapter.setOnItemClickListener(this);
            // createDebugItems returns this.items itself, which is what lets positions reported by
            // the adapter index this.items.
            this.adapter.setItems(createDebugItems());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(this.adapter);
        }
    }

    /**
     * Appends rows to this.items without clearing it first, so it must run only once per activity;
     * a second call would add the rows again. Row order fixes the positions: for example, the host
     * row is always index 2, after one header and the note.
     */
    private List<DebugItem> createDebugItems() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5109, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Type 0 rows are section headers with a title only; onItemClick takes no action for them.
        this.items.add(new DebugItem(0, "环境设置"));
        this.items.add(new DebugItem(2, "", "注：切换环境后请手动杀死APP并重启，使新环境生效！"));
        // The content shows the current host; applyHostChange later rewrites this content in
        // place.
        this.items.add(new DebugItem(1, "切换服务器环境", Config.getHost()));
        // Initial switch states are read from the same stores their handlers write, so the list
        // reflects the saved settings when the screen opens.
        this.items.add(new DebugItem(4, "启用https", true, PreferenceUtils.getBoolean(LibPreference.HTTPS)));
        this.items.add(new DebugItem(5, "启用小流量tips", true, HybridHttpStack.isTipsEnabled()));
        this.items.add(new DebugItem(3, "使用双云规则", true, DataStorage.getBooleanWithDefault("debugview_key_double_cloud", true)));
        this.items.add(new DebugItem(0, "其他开关"));
        this.items.add(new DebugItem(26, "调试入口", true, DebugPlugin.getInstance().isEnabled()));
        this.items.add(new DebugItem(25, "启用多进程", true, DataStorage.getBooleanWithDefault("debugview_key_multi_progress", true)));
        this.items.add(new DebugItem(6, "启用Nolog测试开关", true, isTrackerTestEnabled()));
        // The row reads "use system core", so its state is the inverse of the stored X5 flag.
        this.items.add(new DebugItem(15, "切换为系统内核", true, !LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_USE_X5_CORE_WEB)));
        // The hybrid debugging preference is stored as an int, so only a stored value of exactly 1
        // shows this switch as on.
        this.items.add(new DebugItem(22, "Chrome调试开关", "release模式是否可以使用调试模式[sdk>19]", true, PreferenceUtil.getInt(H5PluginPreference.HYBRID_USE_DEBUGGING_ENABLED) == 1));
        this.items.add(new DebugItem(0, "其他"));
        this.items.add(new DebugItem(16, "扫一扫"));
        this.items.add(new DebugItem(20, "路由跳转", "可跳转小程序、网页、本地页面"));
        this.items.add(new DebugItem(7, "hybrid调试页"));
        this.items.add(new DebugItem(19, "Action Test", "测试页：https://www.learnapp.example/action.html"));
        this.items.add(new DebugItem(24, "清除WEB预加载资源"));
        return this.items;
    }

    private String resolveHostByType(int type, String input) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), input}, this, changeQuickRedirect, false, 5114, new Class[]{Integer.TYPE, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return type != 103 ? input : buildHostUrl(Config.getHost(), input);
    }

    /**
     * type is the row type and selects how the preview line is computed. When prefill is true,
     * initialText is the starting text and its preview is filled in at once. When prefill is false,
     * initialText is only a hint and the preview stays empty until the user types.
     */
    private void showInputDialog(final int type, String title, String description, String initialText, final boolean prefill, final InputCallback inputCallback) {
        // Inflates debug_input_dialog, fills the title and description, wires cancel and confirm,
        // sets up the text, attaches a watcher that refreshes the preview, then shows the view
        // through the shared DialogFactory.
        if (!PatchProxy.proxy(new Object[]{new Integer(type), title, description, initialText, new Byte(prefill ? (byte) 1 : 0), inputCallback}, this, changeQuickRedirect, false, 5113, new Class[]{Integer.TYPE, String.class, String.class, String.class, Boolean.TYPE, InputCallback.class}, Void.TYPE).isSupported) {
            View dialogView = View.inflate(this, R.layout.debug_input_dialog, null);
            TextView titleView = dialogView.findViewById(R.id.debug_input_dialog_title);
            TextView descriptionView = dialogView.findViewById(R.id.debug_input_dialog_content);
            final TextView previewView = dialogView.findViewById(R.id.debug_input_dialog_result);
            final EditText editText = dialogView.findViewById(R.id.debug_input_dialog_edit);
            CustomDialogButton cancelButton = dialogView.findViewById(R.id.debug_input_dialog_cancel);
            CustomDialogButton confirmButton = dialogView.findViewById(R.id.debug_input_dialog_confirm);
            // The title falls back to a generic prompt when empty. An empty description hides its
            // view.
            titleView.setText(TextUtils.isEmpty(title) ? "请输入设置内容" : title);
            if (TextUtils.isEmpty(description)) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(description);
            }
            // Cancel dismisses the dialog without calling the callback.
            cancelButton.setOnClickListener(view -> onDialogCancel(view));
            // Confirm validates and reports through onInputConfirmed, which reads the edit text
            // and the preview line as they are at the moment of the click.
            confirmButton.setOnClickListener(view -> onInputConfirmed(editText, inputCallback, previewView, view));
            // The text is set before the watcher is attached, so the watcher does not fire for it;
            // the preview is filled explicitly here instead, or it would stay blank until the
            // first edit.
            if (prefill) {
                editText.setText(initialText);
                previewView.setText(resolveHostByType(type, initialText));
            } else {
                // As a hint, initialText is never returned as input; an untouched field counts as
                // empty and confirm is refused.
                editText.setHint(initialText);
            }
            editText.setFocusable(true);
            // Places the cursor after any prefilled text so typing appends to it.
            editText.setSelection(editText.getText().length());
            editText.addTextChangedListener(new SimpleTextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (!PatchProxy.proxy(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 5154, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        // Reads the field once more so the preview and the callback both see the
                        // full current text, normalized to an empty string.
                        String inputText = TextUtils.isEmpty(editText.getText().toString()) ? "" : editText.getText().toString();
                        // For type 103 this runs buildHostUrl on every keystroke, so its error
                        // toasts can appear while the user is still typing.
                        previewView.setText(DebugNewActivity.this.resolveHostByType(type, inputText));
                        // The callback is copied to a local and null-checked because callers may
                        // pass none.
                        InputCallback callback = inputCallback;
                        if (callback != null) {
                            callback.onInputChanged(inputText);
                        }
                    }
                }
            });
            // viewDialog wraps dialogView with the shared factory; dismissDialog is the call that
            // closes it from onDialogCancel and onInputConfirmed.
            this.dialog.viewDialog(this).setCustomView(dialogView).show();
        }
    }

    private void onDialogCancel(View view) {
        // Closes whatever dialog the shared DialogFactory currently holds, without reading the
        // input.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5147, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.dialog.dismissDialog();
        }
    }

    /**
     * An empty field shows a toast and leaves the dialog open. Otherwise the dialog is dismissed
     * first, and the callback then receives the text, the preview, or an empty string when the
     * preview is blank, and the factory.
     */
    private void onInputConfirmed(EditText editText, InputCallback inputCallback, TextView textView, View view) {
        if (!PatchProxy.proxy(new Object[]{editText, inputCallback, textView, view}, this, changeQuickRedirect, false, 5146, new Class[]{EditText.class, InputCallback.class, TextView.class, View.class}, Void.TYPE).isSupported) {
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                this.dialog.dismissDialog();
                if (inputCallback != null) {
                    // The emptiness checks make both strings non-null; the input check is always
                    // passed here because an empty field was already refused above.
                    inputCallback.onConfirmed(TextUtils.isEmpty(editText.getText().toString()) ? "" : editText.getText().toString(), !TextUtils.isEmpty(textView.getText().toString()) ? textView.getText().toString() : "", this.dialog);
                    return;
                }
                return;
            }
            DialogFactory.showToast("请先输入内容");
        }
    }

    /**
     * hostRow is the position of the host row on the main list. It is carried through so the
     * chosen host can be written back into that row. Type codes above 100 belong to this bottom
     * sheet only: 101 is the current host, 102 manual input, 103 ship environment, 104 a preset.
     */
    private void showHostList(View view, final int hostRow) {
        // Builds a local list for the bottom sheet: the current host, manual input, the ship
        // environment, then one preset row per Config.Env except QATEST26 and CURRENT.
        if (!PatchProxy.proxy(new Object[]{view, new Integer(hostRow)}, this, changeQuickRedirect, false, 5115, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            final List hostItems = new ArrayList();
            DebugItem currentHostItem = new DebugItem();
            currentHostItem.title = "当前环境 ";
            currentHostItem.content = Config.getHost();
            // The current-host row is always marked on, whatever the preset rows show.
            currentHostItem.switchOn = true;
            currentHostItem.type = 101;
            hostItems.add(currentHostItem);
            DebugItem inputHostItem = new DebugItem();
            inputHostItem.title = "手动输入测试环境";
            inputHostItem.type = 102;
            hostItems.add(inputHostItem);
            DebugItem shipHostItem = new DebugItem();
            shipHostItem.title = "切到 {业务前缀}-{域名标识}-{编码}.shipenv.example";
            shipHostItem.type = 103;
            hostItems.add(shipHostItem);
            // Walks the Env values in declaration order, so the preset rows appear in that same
            // order below the three fixed rows.
            for (int i = 0; i < Config.Env.values().length; i++) {
                Config.Env env = Config.Env.values()[i];
                // Excluded entries are matched by enum name, not by host, so another entry with
                // the same host is still listed.
                if (!Config.Env.QATEST26.name().equals(env.name()) && !Config.Env.CURRENT.name().equals(env.name())) {
                    DebugItem presetHostItem = new DebugItem();
                    presetHostItem.type = 104;
                    // A preset whose host equals the current host is marked on and gets the
                    // current prefix; any other preset gets the switch-to prefix.
                    if (env.host.equals(Config.getHost())) {
                        presetHostItem.switchOn = true;
                        // The entry whose host equals ONLINE's host shows a fixed label instead of
                        // its enum name.
                        presetHostItem.title = "当前 " + (!Config.Env.ONLINE.host.equals(env.host) ? env.name() : "线上环境");
                    } else {
                        presetHostItem.switchOn = false;
                        presetHostItem.title = "切到 " + (!Config.Env.ONLINE.host.equals(env.host) ? env.name() : "线上环境");
                    }
                    // An empty env host leaves content null, and onHostItemClick then passes that
                    // null on to updateHostIdentifier.
                    if (!TextUtils.isEmpty(env.host)) {
                        presetHostItem.content = env.host;
                    }
                    hostItems.add(presetHostItem);
                }
            }
            View sheetView = View.inflate(this, R.layout.view_new_debug_host, null);
            // This cancel button closes the sheet through dismissViewDialog instead of
            // dismissDialog.
            sheetView.findViewById(R.id.debug_btn_cancel).setOnClickListener(v -> dismissHostDialog(v));
            RecyclerView recyclerView = sheetView.findViewById(R.id.debug_list_view);
            DebugHostAdapter debugHostAdapter = new DebugHostAdapter(this);
            // position indexes the local hostItems for this sheet, not this.items.
            debugHostAdapter.setItemClickListener((itemView, position, checked) -> onHostItemClick(hostItems, hostRow, itemView, position, checked));
            debugHostAdapter.setItems(hostItems);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(debugHostAdapter);
            // The sheet can be cancelled by back press or by a touch outside, in which case no
            // host row is chosen.
            this.dialog.createBottomSheetDialog(this).setPadding(20, 10, 20, 0).setContentView(sheetView).setCancelable(true).setCanceledOnTouchOutside(true).show();
        }
    }

    private void dismissHostDialog(View view) {
        // Closes the bottom sheet through the shared DialogFactory without changing the host.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5145, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.dialog.dismissViewDialog();
        }
    }

    /**
     * position indexes the sheet list, and hostRow is the main-list row to update. Type 101, the
     * current host, is dismissed without changing anything.
     */
    private void onHostItemClick(List hostItems, int hostRow, View view, int position, boolean checked) {
        // Reads the tapped sheet row's type from hostItems and routes 102, 103 and 104; 101 and
        // any other type only dismiss.
        if (!PatchProxy.proxy(new Object[]{hostItems, new Integer(hostRow), view, new Integer(position), new Byte(checked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5144, new Class[]{List.class, Integer.TYPE, View.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // The sheet is dismissed before any follow-up input dialog is opened on the same
            // DialogFactory.
            this.dialog.dismissDialog();
            int type = ((DebugItem) hostItems.get(position)).type;
            if (type == 102) {
                inputCustomEnv(type, hostRow);
            } else if (type == 103) {
                switchToShipEnv(type, hostRow);
            } else if (type == 104) {
                // The preset's host comes from the content field set in showHostList.
                updateHostIdentifier(type, ((DebugItem) hostItems.get(position)).content, hostRow);
            }
        }
    }

    /**
     * Prefills the current host so the user edits it instead of typing it from scratch; the
     * preview for type 102 mirrors the input exactly.
     */
    private void inputCustomEnv(final int type, final int hostRow) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type), new Integer(hostRow)}, this, changeQuickRedirect, false, 5116, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            showInputDialog(type, "手动输入环境", "注：输入新的环境，三峡将使用线上域名规则", Config.getHost(), true, new InputCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                void onConfirmed(String inputText, String previewText, DialogFactory dialogFactory) {
                    // The change applies only when the input is non-empty and differs from the
                    // current host. Because the preview equals the input for this type,
                    // previewText carries the same text.
                    if (!PatchProxy.proxy(new Object[]{inputText, previewText, dialogFactory}, this, changeQuickRedirect, false, 5166, new Class[]{String.class, String.class, DialogFactory.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(inputText) && !Config.getHost().equals(inputText)) {
                        // An empty identifier clears the saved ship identifier, since a hand-typed
                        // host has none.
                        DebugNewActivity.this.applyHostChange(type, previewText, hostRow, "");
                    }
                }
            });
        }
    }

    /**
     * Asks for a ship identifier and derives the new host from it through the type 103 preview in
     * showInputDialog.
     */
    private void switchToShipEnv(final int type, final int hostRow) {
        String title;
        String description;
        if (!PatchProxy.proxy(new Object[]{new Integer(type), new Integer(hostRow)}, this, changeQuickRedirect, false, 5117, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Only the dialog wording depends on whether the current host is already a ship host;
            // the derivation itself is chosen inside buildHostUrl.
            if (Config.isShipHost()) {
                title = "更换ship环境域名标识";
                description = "当前已经是ship环境了,是否更换域名标识？";
            } else {
                title = "切到ship环境";
                description = "将根据当前环境和输入的域名标识生成ship环境";
            }
            // Prefilling "base" computes a preview at once. When buildHostUrl cannot derive a
            // host, it returns the current host unchanged, so the equality check below blocks the
            // switch.
            showInputDialog(type, title, description + "\n示例:{业务前缀}-{域名标识}-{编码}.learnapp.example\n\n请输入域名标识：", "base", true, new InputCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                void onConfirmed(String inputText, String previewText, DialogFactory dialogFactory) {
                    if (!PatchProxy.proxy(new Object[]{inputText, previewText, dialogFactory}, this, changeQuickRedirect, false, 5167, new Class[]{String.class, String.class, DialogFactory.class}, Void.TYPE).isSupported) {
                        // The base onConfirmed is empty, so this call has no effect.
                        super.onConfirmed(inputText, previewText, dialogFactory);
                        // The derived host in previewText, not the raw identifier, becomes the new
                        // host. The raw identifier in inputText is saved so a later switch can find
                        // and replace it.
                        if (!TextUtils.isEmpty(previewText) && !Config.getHost().equals(previewText)) {
                            DebugNewActivity.this.applyHostChange(type, previewText, hostRow, inputText);
                        }
                    }
                }
            });
        }
    }

    /**
     * A preset host is applied as is, together with the identifier that Config.getHostIdentifier
     * extracts from it.
     */
    private void updateHostIdentifier(int type, String host, int hostRow) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type), host, new Integer(hostRow)}, this, changeQuickRedirect, false, 5118, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            applyHostChange(type, host, hostRow, Config.getHostIdentifier(host));
        }
    }

    /**
     * Stores the identifier that buildHostUrl reads back when the current host is already a ship
     * host.
     */
    private void saveShipHostIdentifier(String identifier) {
        if (!PatchProxy.proxy(new Object[]{identifier}, this, changeQuickRedirect, false, 5119, new Class[]{String.class}, Void.TYPE).isSupported) {
            LivePreferenceUtils.setString(LiveCommonPreference.KEY_SHIP_HOST_IDENTIFIER, identifier);
        }
    }

    public String buildHostUrl(String host, String identifier) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host, identifier}, this, changeQuickRedirect, false, 5120, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!TextUtils.isEmpty(host) && (host.startsWith("http://") || host.startsWith("https://"))) {
            if (Config.isShipHost()) {
                String savedIdentifier = LivePreferenceUtils.getString(LiveCommonPreference.KEY_SHIP_HOST_IDENTIFIER);
                // replace the last occurrence of the saved identifier with the new one
                host = host.replaceFirst("(?s)" + savedIdentifier + "(?!.*?" + savedIdentifier + ")", identifier);
            } else {
                // Holds the code of a suffix found in the host. When several suffixes match, the
                // last one seen wins, and HashMap iteration order is unspecified.
                final AtomicReference matchedCode = new AtomicReference();
                for (Map.Entry<String, String> entry : getDomainSuffixMap().entrySet()) {
                    if (host.contains(entry.getValue())) {
                        matchedCode.set(entry.getKey());
                    }
                }
                // With no suffix matched, the host is returned untouched, without the HTTPS
                // rewrite, after the toast.
                if (TextUtils.isEmpty((CharSequence) matchedCode.get())) {
                    DialogFactory.showToast("不支持的域名后缀，请联系研发添加当前域名编码规则,你也可以去手动输入环境");
                    return host;
                }
                host = String.format("%s-%s-%s%s", host.split("\\.")[0], identifier, matchedCode.get(), ".shipenv.example");
            }
            if (PreferenceUtils.getBoolean(LibPreference.HTTPS)) {
                host = host.replace("http://", "https://");
            }
            return host;
        }
        DialogFactory.showToast("请先输入正确的域名");
        return host;
    }

    /**
     * Fills the code-to-suffix map on first use and returns the same instance afterwards; callers
     * read it but do not modify it.
     */
    private HashMap<String, String> getDomainSuffixMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5121, new Class[0], HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        if (this.domainSuffixes.isEmpty()) {
            this.domainSuffixes.put("e", ".studyapp.example");
            this.domainSuffixes.put("z", ".learnapp.example");
            this.domainSuffixes.put("dd", ".studyapp.dd.example");
            this.domainSuffixes.put("cc", ".studyapp.cc.example");
            this.domainSuffixes.put("lbt", ".greenlabs.example");
        }
        return this.domainSuffixes;
    }

    /**
     * Persists the host and the identifier together, so the identifier always matches the host it
     * came from. An empty identifier clears it. Then the main-list row at hostRow is refreshed.
     */
    private void applyHostChange(int type, String host, int hostRow, String identifier) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type), host, new Integer(hostRow), identifier}, this, changeQuickRedirect, false, 5122, new Class[]{Integer.TYPE, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Config.setHost(host);
            saveShipHostIdentifier(identifier);
            // The row at hostRow is updated in place, which assumes hostRow came from this.items
            // through showHostList.
            this.items.get(hostRow).content = host;
            // Only the host row is redrawn, to show the new content.
            this.adapter.notifyItemChanged(hostRow);
        }
    }

    /**
     * Writes the HTTPS flag that buildHostUrl checks and that createDebugItems reads for this
     * row's initial state, then mirrors it in the row model.
     */
    private void setHttpsEnabled(int position, boolean enabled) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position), new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5123, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            PreferenceUtils.setBoolean(LibPreference.HTTPS, enabled);
            this.items.get(position).switchOn = enabled;
            DialogFactory.showToast(enabled ? "已启用" : "已关闭");
        }
    }

    /**
     * Sets the tips flag first. When the tapped view is a SwitchButton that is now checked, it
     * also asks for a tipsno value in a hint-only dialog.
     */
    private void setGrayTrafficEnabled(int type, View view, int position, boolean enabled) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type), view, new Integer(position), new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5124, new Class[]{Integer.TYPE, View.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            HybridHttpStack.setTipsEnabled(enabled);
            // Turning the switch off, or a tap from any other view type, skips the prompt.
            if ((view instanceof SwitchButton) && ((SwitchButton) view).isChecked()) {
                showInputDialog(type, "请根据需要输入tipsno参数", "", "请输入tipsno", false, new InputCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    void onConfirmed(String inputText, String previewText, DialogFactory dialogFactory) {
                        if (!PatchProxy.proxy(new Object[]{inputText, previewText, dialogFactory}, this, changeQuickRedirect, false, 5168, new Class[]{String.class, String.class, DialogFactory.class}, Void.TYPE).isSupported) {
                            // The tipsno value is saved only when the dialog is confirmed with
                            // non-empty text; cancelling keeps the previous value.
                            PreferenceUtils.setString(CommonPreference.TIPSNO, inputText);
                        }
                    }
                });
            }
            this.items.get(position).switchOn = enabled;
            // The toast reflects the flag as read back from HybridHttpStack, not the enabled
            // argument.
            DialogFactory.showToast(HybridHttpStack.isTipsEnabled() ? "已开启" : "已关闭");
        }
    }

    /**
     * True only when the tracker's test-state string is non-empty and contains "true"; a null or
     * empty state counts as off.
     */
    private boolean isTrackerTestEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5125, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String testState = ZybTracker.INSTANCE.getTestState();
        return !TextUtils.isEmpty(testState) && testState.contains("true");
    }

    /**
     * Asks the tracker to flip its test mode to the opposite of the current state and reports the
     * outcome asynchronously through the two listeners.
     */
    private void toggleTracker(final int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5126, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            ZybTracker.INSTANCE.enableTest(!isTrackerTestEnabled(), new FileDownloader.DownloadSuccessListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5170, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        // The success response is cast to Boolean and taken as the new state.
                        handleResponse((Boolean) response);
                    }
                }

                public void handleResponse(Boolean bool) {
                    if (!PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 5169, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        ZybTracker.INSTANCE.getTestState();
                        DialogFactory.showToast(bool.booleanValue() ? "已开启" : "已关闭");
                        // The success path updates only the row model, without notifyItemChanged.
                        DebugNewActivity.this.items.get(position).switchOn = bool.booleanValue();
                    }
                }
            }, new FileDownloader.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetError netError) {
                    if (!PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 5171, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                        DialogFactory.showToast(DebugNewActivity.this.isTrackerTestEnabled() ? "关闭失败" : "开启失败" + netError);
                        // On failure the row is reset to the tracker's actual state and redrawn,
                        // so the switch drops the user's toggle.
                        DebugNewActivity.this.items.get(position).switchOn = DebugNewActivity.this.isTrackerTestEnabled();
                        DebugNewActivity.this.adapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * Records the state in the row model and shows a toast; no preference is written here.
     */
    private void setMultiProgressEnabled(int position, boolean enabled) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position), new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5127, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            DialogFactory.showToast(enabled ? "已开启" : "已关闭");
            this.items.get(position).switchOn = enabled;
        }
    }

    /**
     * Saves the inverse of useSystemCore as the X5 flag, then ends the process after a delay so
     * the saved choice is in effect on the next launch.
     */
    private void switchX5CoreAndRestart(View view, boolean useSystemCore) {
        if (!PatchProxy.proxy(new Object[]{view, new Byte(useSystemCore ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5128, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LivePreferenceUtils.setBoolean(LiveCommonPreference.KEY_LIVE_USE_X5_CORE_WEB, !useSystemCore);
            DialogFactory.showToast("重启生效中...");
            // The kill is posted to the view's message queue and runs 1500 ms later, after this
            // click handler has returned.
            view.postDelayed(() -> restartProcess(), 1500L);
        }
    }

    /**
     * Hint-only dialog: nothing is prefilled, and the confirmed text is stored verbatim under its
     * global key, with no format check.
     */
    private void inputSignalPullAddress(final int type, final int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type), new Integer(position)}, this, changeQuickRedirect, false, 5129, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            showInputDialog(type, "更换流媒体SDK信令拉取域名", "注：开头不用加http://最后不加/", "请输入", false, new InputCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                void onConfirmed(String inputText, String previewText, DialogFactory dialogFactory) {
                    if (!PatchProxy.proxy(new Object[]{inputText, previewText, dialogFactory}, this, changeQuickRedirect, false, 5172, new Class[]{String.class, String.class, DialogFactory.class}, Void.TYPE).isSupported) {
                        KeyValueStore.putGlobalString("sdk_signal_pull_address", inputText);
                        DialogFactory.showToast("切换信令拉取地址到：" + inputText);
                        // The row content gets a fixed prefix plus the stored address and is
                        // redrawn so the new value shows at once.
                        DebugNewActivity.this.items.get(position).content = "当前：" + inputText;
                        DebugNewActivity.this.adapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * Same pattern as inputSignalPullAddress, storing under the schedule-address key.
     */
    private void inputSignalScheduleAddress(final int type, final int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type), new Integer(position)}, this, changeQuickRedirect, false, 5130, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            showInputDialog(type, "更换流媒体SDK调度域名", "注：开头不用加http://最后不加/", "请输入", false, new InputCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                void onConfirmed(String inputText, String previewText, DialogFactory dialogFactory) {
                    if (!PatchProxy.proxy(new Object[]{inputText, previewText, dialogFactory}, this, changeQuickRedirect, false, 5173, new Class[]{String.class, String.class, DialogFactory.class}, Void.TYPE).isSupported) {
                        KeyValueStore.putGlobalString("sdk_signal_schedule_address", inputText);
                        DialogFactory.showToast("切换调度地址到：" + inputText);
                        DebugNewActivity.this.items.get(position).content = "当前：" + inputText;
                        DebugNewActivity.this.adapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * Same pattern, storing the signal upload address under its own global key.
     */
    private void inputSignalUploadAddress(final int type, final int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type), new Integer(position)}, this, changeQuickRedirect, false, 5131, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            showInputDialog(type, "更换信令上报地址", "注：开头加http最后不加/", "请输入", false, new InputCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                void onConfirmed(String inputText, String previewText, DialogFactory dialogFactory) {
                    if (!PatchProxy.proxy(new Object[]{inputText, previewText, dialogFactory}, this, changeQuickRedirect, false, 5174, new Class[]{String.class, String.class, DialogFactory.class}, Void.TYPE).isSupported) {
                        KeyValueStore.putGlobalString("dot_signal_upload_address", inputText);
                        DialogFactory.showToast("切换信令上报地址到：" + inputText);
                        DebugNewActivity.this.items.get(position).content = "当前：" + inputText;
                        DebugNewActivity.this.adapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * Same pattern, storing the performance upload address under its own global key.
     */
    private void inputPerformanceUploadAddress(final int type, final int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type), new Integer(position)}, this, changeQuickRedirect, false, 5132, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            showInputDialog(type, "输入性能上报测试环境", "注：开头加http最后不加/", "请输入", false, new InputCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                void onConfirmed(String inputText, String previewText, DialogFactory dialogFactory) {
                    if (!PatchProxy.proxy(new Object[]{inputText, previewText, dialogFactory}, this, changeQuickRedirect, false, 5155, new Class[]{String.class, String.class, DialogFactory.class}, Void.TYPE).isSupported) {
                        KeyValueStore.putGlobalString("dot_performance_upload_address", inputText);
                        DialogFactory.showToast("切换性能上报地址到：" + inputText);
                        DebugNewActivity.this.items.get(position).content = "当前：" + inputText;
                        DebugNewActivity.this.adapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * Requests the camera permission with a rationale; once it is granted, the QR code page is
     * opened through the registered IQrCodeService.
     */
    private void openQrScanner() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5133, new Class[0], Void.TYPE).isSupported) {
            PermissionHelper.requestWithRationale(this, new String[]{"android.permission.CAMERA"}, "请打开相机权限", new PermissionHelper.PermissionCallbackAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void hasPermissions() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5156, new Class[0], Void.TYPE).isSupported) {
                        super.hasPermissions();
                        // An already-granted permission goes through confirm, so both routes share
                        // the same page launch.
                        confirm();
                    }
                }

                @Override
                public void confirm() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5157, new Class[0], Void.TYPE).isSupported) {
                        super.confirm();
                        ServiceManager.getInstance().getService(IQrCodeService.class).toQrCodePage(DebugNewActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Requests the storage permission, then opens a system content picker for any file type.
     */
    private void pickJarFile() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5134, new Class[0], Void.TYPE).isSupported) {
            PermissionHelper.requestWithRationale(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, getString(R.string.permission_storage), new PermissionHelper.PermissionCallbackAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void hasPermissions() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5158, new Class[0], Void.TYPE).isSupported) {
                        super.hasPermissions();
                        confirm();
                    }
                }

                @Override
                public void confirm() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5159, new Class[0], Void.TYPE).isSupported) {
                        super.confirm();
                        Intent intent = new Intent("android.intent.action.GET_CONTENT");
                        intent.setType("*/*");
                        if (intent.resolveActivity(DebugNewActivity.this.getPackageManager()) != null) {
                            // Request code 1001 is the one onActivityResult checks to handle the
                            // picked file.
                            DebugNewActivity.this.startActivityForResult(intent, 1001);
                        } else {
                            // Shown when no installed app can handle the GET_CONTENT intent.
                            DialogFactory.showToast("没有可处理程序");
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests SKU category data with fixed input values and, on success, stores the result and
     * broadcasts an event.
     */
    private void updateSkuCategory() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5135, new Class[0], Void.TYPE).isSupported) {
            FileDownloader.request(this, GoodsGetskucate.Input.buildInput(1, 0), new FileDownloader.DownloadSuccessListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5161, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        handleResponse((GoodsGetskucate) response);
                    }
                }

                public void handleResponse(GoodsGetskucate getskucate) {
                    if (!PatchProxy.proxy(new Object[]{getskucate}, this, changeQuickRedirect, false, 5160, new Class[]{GoodsGetskucate.class}, Void.TYPE).isSupported) {
                        // The whole response object is stored first, then the web-case flag is
                        // derived from webSwitch; only a value of exactly 1 turns it on.
                        LivePreferenceUtils.setObject(LiveCommonPreference.KEY_GET_SKU_CATE, getskucate);
                        LivePreferenceUtils.setBoolean(LiveCommonPreference.KEY_LIVE_SELL_USE_WEB_CASE, getskucate.webSwitch == 1);
                        DialogFactory.showToast("更新成功");
                        // Sends event 45 after both values are saved, so a listener reading the
                        // preferences sees the new data.
                        EventBus.sendEvent(45);
                    }
                }
            }, new FileDownloader.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetError netError) {
                    if (!PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 5162, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                        // On error only a toast is shown; stored values stay as they were.
                        DialogFactory.showToast("网络错误");
                    }
                }
            });
        }
    }

    /**
     * Stores 1 or 0, the encoding createDebugItems compares against 1 for this row.
     */
    private void setHybridDebugEnabled(boolean enabled) {
        if (!PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5136, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            PreferenceUtil.putInt(H5PluginPreference.HYBRID_USE_DEBUGGING_ENABLED, enabled ? 1 : 0);
            DialogFactory.showToast(enabled ? "已开启" : "已关闭");
        }
    }

    /**
     * Asks for a URL and posts a test notification that carries it.
     */
    private void testPushMessage(int type, int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type), new Integer(position)}, this, changeQuickRedirect, false, 5137, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            showInputDialog(type, "请输入推送后点击要跳转的URL", "", "", false, new InputCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                void onConfirmed(String inputText, String previewText, DialogFactory dialogFactory) {
                    if (!PatchProxy.proxy(new Object[]{inputText, previewText, dialogFactory}, this, changeQuickRedirect, false, 5163, new Class[]{String.class, String.class, DialogFactory.class}, Void.TYPE).isSupported) {
                        try {
                            // The URL is wrapped as a JSON object under the key "url" before it is
                            // handed to NotificationHelper.
                            NotificationHelper.showUrlNotification(DebugNewActivity.this, "这是推送测试", "Just a test !!", new JSONObject().put("url", inputText), "", "test_url");
                        } catch (Exception e) {
                            // Any exception from building the JSON or posting the notification is
                            // printed, and the sent toast below still shows.
                            e.printStackTrace();
                        }
                        DialogFactory.showToast("消息已发送");
                    }
                }
            });
        }
    }

    /**
     * Passes the confirmed text unchanged to LivePageJumpHelper.jumpPage.
     */
    private void testRouteJump(int type, int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type), new Integer(position)}, this, changeQuickRedirect, false, 5138, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            showInputDialog(type, "请输入跳转路由", "示例：approuter://www.studyapp.example/live/native/debug", "", false, new InputCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                void onConfirmed(String inputText, String previewText, DialogFactory dialogFactory) {
                    if (!PatchProxy.proxy(new Object[]{inputText, previewText, dialogFactory}, this, changeQuickRedirect, false, 5164, new Class[]{String.class, String.class, DialogFactory.class}, Void.TYPE).isSupported) {
                        LivePageJumpHelper.jumpPage(DebugNewActivity.this, inputText);
                    }
                }
            });
        }
    }

    /**
     * Advances the stored TRTC key through 0, 1 and 2 and wraps back to 0, then shows the new
     * label in the row and in a toast.
     */
    private void toggleTrtcKey(int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5140, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Example: a stored "2" parses to 2, (2 + 1) % 3 gives 0, and "0" is stored; a stored
            // "0" becomes "1".
            String trtcKey = "" + ((Integer.parseInt(KeyValueStore.getGlobalString("TRTC_KEY")) + 1) % 3);
            KeyValueStore.putGlobalString("TRTC_KEY", trtcKey);
            this.items.get(position).state = getTrtcKeyLabel(trtcKey);
            this.adapter.notifyItemChanged(position);
            DialogFactory.showToast("修改为 " + getTrtcKeyLabel(trtcKey));
        }
    }

    /**
     * Maps "0", "1" and "2" to three fixed labels; any other string, including null-free text such
     * as "3", maps to the error label.
     */
    private String getTrtcKeyLabel(String trtcKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{trtcKey}, this, changeQuickRedirect, false, 5141, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The char starts at 65535 as a no-match marker; the hash checks narrow the candidates and
        // equals confirms the exact string.
        char c = 65535;
        int hashCode = trtcKey.hashCode();
        if (hashCode != 48) {
            if (hashCode != 49) {
                if (hashCode == 50 && trtcKey.equals("2")) {
                    c = 2;
                }
            } else if (trtcKey.equals("1")) {
                c = 1;
            }
        } else if (trtcKey.equals("0")) {
            c = 0;
        }
        // Nested ternaries: 0 gives the first label, 1 the second, 2 the third, and anything else
        // the error label.
        return c != 0 ? c != 1 ? c != 2 ? "错误" : "强制关" : "强制开" : "忽略";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Calls super first, then handles only a successful result from the jar picker.
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 5142, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, intent);
            // Only the jar picker's request code is handled. The path check looks only for ".jar"
            // in the resolved path. A null path or a path without it shows a toast.
            if (requestCode == 1001 && resultCode == RESULT_OK) {
                // The picked Uri is captured in a final local so the background task can copy from
                // it.
                final Uri data = intent.getData();
                String path = FileUriHelper.getPath(data);
                if (TextUtils.isEmpty(path) || !path.contains(".jar")) {
                    DialogFactory.showToast("文件未选择或文件非jar类型");
                } else {
                    // The copy and execute steps run on a worker thread through ThreadUtils.
                    ThreadUtils.execute(new Task() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void doWork() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5165, new Class[0], Void.TYPE).isSupported) {
                                // A millisecond timestamp gives each picked jar its own name and
                                // so its own hotfix path.
                                String debugName = "debug_" + System.currentTimeMillis();
                                String hotfixPath = HotfixUtil.getHotfixPath(debugName);
                                // The debug name is registered before the file is written and
                                // executed.
                                HotfixUtil.setDebugName(debugName);
                                File file = new File(hotfixPath);
                                // An existing file at the path is deleted before the copy begins.
                                if (file.exists()) {
                                    file.delete();
                                }
                                FileUriHelper.copyToFile(DebugNewActivity.this, data, file);
                                DialogFactory.showToast("文件拷贝完成");
                                // Runs the copied jar from hotfixPath with the flag true and the
                                // tag "debug".
                                HotfixUtil.executeRobust(hotfixPath, true, "debug");
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5152, new Class[0], Void.TYPE).isSupported) {
            // Each lifecycle override brackets its super call with start and end traces under this
            // class's name.
            ActivityAgent.onTrace("com.baidu.homework.debug.debug.DebugNewActivity", "onRestart", true);
            super.onRestart();
            ActivityAgent.onTrace("com.baidu.homework.debug.debug.DebugNewActivity", "onRestart", false);
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5151, new Class[0], Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.baidu.homework.debug.debug.DebugNewActivity", "onStart", true);
            super.onStart();
            ActivityAgent.onTrace("com.baidu.homework.debug.debug.DebugNewActivity", "onStart", false);
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5111, new Class[0], Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.baidu.homework.debug.debug.DebugNewActivity", "onResume", true);
            super.onResume();
            ActivityAgent.onTrace("com.baidu.homework.debug.debug.DebugNewActivity", "onResume", false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This override records only the start trace before calling super.
        if (!PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5153, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.baidu.homework.debug.debug.DebugNewActivity", "onWindowFocusChanged", true);
            super.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5112, new Class[0], Void.TYPE).isSupported) {
            // No extra teardown; this override only delegates to super.
            super.onDestroy();
        }
    }
}
