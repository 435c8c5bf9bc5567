/*
 * Writes log entries sent from web pages into Arc logging. logFeAction moves all work into a
 * ThreadUtils PriorityTask, parses the JSON with Gson into ArcFeActionModel, and writes the level,
 * tag and message from its data field. parseLevel turns the level text into an Arc numeric level.
 * Each failure path writes a level 4 entry under the caller's tag instead of throwing, and a
 * successful write is followed by a level 2 entry giving the elapsed time.
 */
package com.baidu.homework.action.feaction;

import com.baidu.homework.action.feaction.model.ArcFeActionDataModel;
import com.baidu.homework.action.feaction.model.ArcFeActionModel;
import com.baidu.homework.common.thread.PriorityTask;
import com.baidu.homework.common.thread.ThreadUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.arc.gate.Arc;
import com.dradenor.gson.GsonUtils;

import org.json.JSONObject;

public class ArcFeLogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    //前端日志级别转换为Arc日志级别，无法识别时返回-1
    private static int parseLevel(String level) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{level}, null, changeQuickRedirect, true, 5, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A switch on a null String throws NullPointerException; inside logFeAction that is caught
        // and logged as a receive failure.
        switch (level) {
            case "arc_verbose":
            case "0":
                return 0;
            case "arc_debug":
            case "1":
                return 1;
            case "arc_info":
            case "2":
                return 2;
            case "arc_warning":
            case "3":
                return 3;
            case "arc_error":
            case "4":
                return 4;
            case "arc_fatal":
            case "5":
                return 5;
            default:
                return -1;
        }
    }

    /**
     * tag names the calling action in the diagnostic entries, and eventName is the Arc type of
     * every entry this call writes.
     */
    public static void logFeAction(final String tag, final String eventName, final JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{tag, eventName, jsonObject}, null, changeQuickRedirect, true, 6, new Class[]{String.class, String.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadUtils.execute(new PriorityTask() {
            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The timing covers parsing and the first write on the worker thread, so a start
                // of 1000 and an end of 1003 logs " 写入耗时:3ms".
                long startMillis = System.currentTimeMillis();
                if (jsonObject == null) {
                    // Level 4 matches arc_error in parseLevel, and the 2 used for timing matches
                    // arc_info.
                    Arc.writeLogWithType(eventName, 4, tag, " 接收失败：jsonObject = " + jsonObject, "", "", "");
                    return;
                }
                try {
                    ArcFeActionModel arcFeActionModel = GsonUtils.fromJsonSafe(jsonObject.toString(), ArcFeActionModel.class);
                    if (arcFeActionModel != null) {
                        if (arcFeActionModel.data != null) {
                            ArcFeActionDataModel info = arcFeActionModel.data;
                            // A level parseLevel does not recognise reaches Arc as -1.
                            Arc.writeLogWithType(eventName, ArcFeLogHelper.parseLevel(info.level), info.tag, info.msg, "", "", "");
                            long endMillis = System.currentTimeMillis();
                            Arc.writeLogWithType(eventName, 2, tag, " 写入耗时:" + (endMillis - startMillis) + "ms", "", "", "");
                            return;
                        } else {
                            Arc.writeLogWithType(eventName, 4, tag, " 转换失败：arcFeActionModel.data is null~~", "", "", "");
                        }
                    } else {
                        Arc.writeLogWithType(eventName, 4, tag, " 转换失败：arcFeActionModel is null~~", "", "", "");
                    }
                } catch (Exception e) {
                    Arc.writeLogWithType(eventName, 4, tag, " 接收失败:" + e.getMessage(), "", "", "");
                }

            }
        });
    }


}
