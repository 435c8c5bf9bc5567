/*
 * Decides which statistics events from the separate live process may be forwarded to the main
 * process. A static set starts with four names from ProcessEvents. loadWhiteList adds any names
 * found in the "whiteList" JSON array inside the value of the androidPointToMainProcess switch.
 * isEnabled reports whether that switch's match field equals 1, loading the switch on first use,
 * and isWhiteListed checks an event name against the set by prefix. All state is static and shared
 * by every caller in the process.
 */
package com.baidu.homework.livecommon.event.process;

import android.text.TextUtils;

import com.baidu.homework.common.net.model.v1.AppSwitchItem;
import com.baidu.homework.livecommon.config.SwitchConfig;
import com.baidu.homework.livecommon.config.item.SwitchKeyType;
import com.baidu.homework.livecommon.util.GsonHolder;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * 功    能：独立进程在线直播业务打点白名单
 */

public class PointWhiteList {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The set only grows: the static block and each loadWhiteList call add names, and a repeated
     * name is stored once.
     */
    private static Set<String> whiteList = new HashSet<>();
    /**
     * Stays null until a switch item has been fetched; isEnabled uses that null to trigger a load.
     */
    private static AppSwitchItem switchItem;

    // 默认白名单
    static {
        whiteList.add(ProcessEvents.pushSuccessRate.name);
        whiteList.add(ProcessEvents.playSuccessRate.name);
        whiteList.add(ProcessEvents.cocosContainerReceived.name);
        whiteList.add(ProcessEvents.cocosSdkBackground.name);
    }

    /**
     * @return 开关是否开启（match == 1）
     */
    public static boolean isEnabled(){
        // If a hot patch for this method is installed, PatchProxy returns its result and the body
        // below is skipped; each method in this document opens with the same guard.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6975, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null switchItem means the switch has not been fetched or came back null, so the fetch
        // is tried again on the next call.
        if(switchItem == null){
            loadWhiteList();
        }
        return (switchItem != null && switchItem.match == 1L);
    }

    public static void loadWhiteList(){
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6976, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any failure, such as a missing switch or a value that is not valid JSON, is printed and
        // swallowed, which leaves the default names in place.
        try{
            switchItem = SwitchConfig.getSwitchItem(SwitchKeyType.androidPointToMainProcess);
            if(!TextUtils.isEmpty(switchItem.val)){

                JSONObject jsonObject = new JSONObject(switchItem.val);
                // A missing "whiteList" array makes optJSONArray return null, which String.valueOf
                // turns into the text "null"; Gson parses that to null, so the check below skips
                // the merge.
                Set<String> list  = GsonHolder.getGson().fromJson(String.valueOf(jsonObject.optJSONArray("whiteList")),
                        new TypeToken<HashSet<String>>() {}.getType());
                if(list != null){
                    whiteList.addAll(list);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static boolean isWhiteListed(String eventName){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{eventName}, null, changeQuickRedirect, true, 6977, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if(whiteList == null){
            loadWhiteList();
        }
        if(whiteList != null){
            for (String eventWhiteListed : whiteList) {
                // Matching is by prefix, so a listed name "abc" accepts both "abc" and "abcMAIN".
                if(eventName.startsWith(eventWhiteListed)){
                    return true;
                }
            }
        }
        return false;

    }
}
