/*
 * Base for the network detail pages, which list one text row per result. It reads the target host
 * and a log flag from its arguments. When the view is torn down, it turns the list into a text
 * report written through NetLogWriter. onDestroyView derives the category from key_page_title,
 * buildReport formats the rows, and saveLog writes only when the flag is on and the report is
 * non-empty. DnsFragment fills the list from readArguments; AllCheckFragment reuses buildReport to
 * gather its children's reports into one log.
 */
package com.baidu.homework.livecommon.activity.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.livecommon.activity.net.log.NetLogWriter;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Detail详情页面基类。
 */
public class AbsDetailFragment extends AbsNetFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target host from key_host, null when the key is missing; subclasses use it once
     * readArguments has run.
     */
    protected String host;
    /**
     * Defaults to true. AllCheckFragment sets key_enableRecordLogWhenDestroy to false for its
     * children, so only the parent writes a combined log.
     */
    protected boolean enableRecordLogWhenDestroy = true;

    @Override
    public int getLayoutId() {
        return R.layout.live_common_layout_recyclerview;
    }

    @Override
    public void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6194, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super sets the title first. This runs from createContent after the adapter field is
        // filled.
        super.readArguments();
        if (getArguments() != null) {
            host = getArguments().getString("key_host", null);
            enableRecordLogWhenDestroy = getArguments().getBoolean("key_enableRecordLogWhenDestroy", true);
        }
    }

    @Override
    public void setupAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6195, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // createContent reads whatever adapter this leaves on recyclerView into the adapter field.
        NetListHelper.setupList(recyclerView, null, R.layout.live_common_item_net_detail);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();

        Bundle arguments = getArguments();
        String category = null;
        if (arguments != null) {
            category = arguments.getString("key_page_title", null);
        }
        // A missing or empty title falls back to category-none. For example, with no
        // key_page_title at all the report header becomes category-none【--】.
        if (TextUtils.isEmpty(category)) {
            category = "category-none";
        }

        String report = buildReport(category);
        saveLog(category, report);
    }

    /**
     * Returns null when there is no adapter, when adapter.isEmpty() is true, or when no item has a
     * non-empty title. Output example: "cat【title】\nrow1\nrow2\n".
     */
    public String buildReport(String category) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 6197, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (adapter != null) {
            List<NetListHelper.NetMenuItem> items = adapter.getData();
            if (items != null && !adapter.isEmpty()) {
                Bundle arguments = getArguments();
                StringBuilder builder = new StringBuilder();
                for (NetListHelper.NetMenuItem item : items) {
                    // Null items, and items with a null or empty title, are skipped one by one, so
                    // a list of only those yields null.
                    if (item == null || TextUtils.isEmpty(item.title)) {
                        continue;
                    }
                    builder.append(item.title).append("\n");
                }

                if (builder.length() > 0) {
                    // 组装记录 log 内容
                    // category【title】
                    // 检查内容
                    return category + "【" + (arguments != null ? arguments.getString("key_page_title", "--") : "--") + "】\n"
                            + builder;
                }
            }
        }
        return null;
    }

    public void saveLog(String category, String report) {
        if (PatchProxy.proxy(new Object[]{category, report}, this, changeQuickRedirect, false, 6198, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null and empty reports are both dropped, and so is every report while the flag is off.
        if (!enableRecordLogWhenDestroy || TextUtils.isEmpty(report)) {
            return;
        }
        NetLogWriter.write(category, report);
    }

}
