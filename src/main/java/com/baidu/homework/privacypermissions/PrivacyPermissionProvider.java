/*
 * Builds the list of runtime permissions the app explains to users, each with a description, the
 * permission strings it covers and a page to route to, and marks which of them are granted. The
 * constructor keeps the application context and resolves the app label once. getPermissions
 * rebuilds the shared list and then calls refreshEntries, which can also be called alone later to
 * update only the granted flags on that same list. Each method first defers to the patch hook and
 * returns the hook's result when it reports the call as supported.
 */
package com.baidu.homework.privacypermissions;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPermissionProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One list instance is shared by getPermissions and refreshEntries and handed to callers, so a
     * later getPermissions call clears and refills a list a caller already holds.
     */
    private final List<PermissionInfo> permissionList = new ArrayList<>();
    private Context appContext;
    private String appName;

    public PrivacyPermissionProvider(Context context){
        // Keeps the application context rather than the one passed in, so this object does not
        // keep an Activity alive.
        this.appContext = context.getApplicationContext();
        // Resolved once here; it is null if the label lookup throws, and that null is then passed
        // to every formatAccessText call.
        this.appName = getAppName(context);
    }

    public List<PermissionInfo> getPermissions(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8448, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Clearing first stops repeated calls from duplicating entries; each guard below tests a
        // non-empty literal, so every call yields the same five entries in this order: location,
        // camera, calendar, audio, storage.
        permissionList.clear();
        if (!TextUtils.isEmpty("https://www.studyapp.example/fengniao/act/display?stayApp=false&actId=6602085397382037504&groupId=0")) {
            permissionList.add(new PermissionInfo(
                    PermissionInfo.formatAccessText(appName,""),
                    "用于学生填写学校信息时定位所在位置。",
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}).setLinkText("").setRouteTarget("https://www.studyapp.example/fengniao/act/display?stayApp=false&actId=6602085397382037504&groupId=0"));
        }
        if (!TextUtils.isEmpty("https://www.studyapp.example/fengniao/act/display?stayApp=false&actId=6602087771995639808&groupId=0")) {
            permissionList.add(new PermissionInfo(
                    PermissionInfo.formatAccessText(appName,""),
                    "用于拍照上传作业，课堂师生视频互动。",
                    new String[]{Manifest.permission.CAMERA}).setLinkText("").setRouteTarget("https://www.studyapp.example/fengniao/act/display?stayApp=false&actId=6602087771995639808&groupId=0"));
        }
        if (!TextUtils.isEmpty("https://www.studyapp.example/fengniao/act/display?stayApp=false&actId=6602088347991019520&groupId=0")) {
            // Only the calendar entry gets a non-empty link text; the others set it to empty.
            permissionList.add(new PermissionInfo(PermissionInfo.formatAccessText(appName,""),
                    "用于购课添加日历提醒。",
                    new String[]{Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR}).setLinkText("《日历权限》").setRouteTarget("https://www.studyapp.example/fengniao/act/display?stayApp=false&actId=6602088347991019520&groupId=0"));
        }
        if (!TextUtils.isEmpty("https://www.studyapp.example/fengniao/act/display?stayApp=false&actId=6602088661024509952&groupId=0")) {
            permissionList.add(new PermissionInfo(
                    PermissionInfo.formatAccessText(appName,""),
                    "用于师生课堂连麦，做跟读题上传录音。",
                    new String[]{Manifest.permission.RECORD_AUDIO}).setLinkText("").setRouteTarget("https://www.studyapp.example/fengniao/act/display?stayApp=false&actId=6602088661024509952&groupId=0"));
        }
        if (!TextUtils.isEmpty("https://www.studyapp.example/fengniao/act/display?stayApp=false&actId=6602088943905148928&groupId=0")) {
            permissionList.add(new PermissionInfo(
                    PermissionInfo.formatAccessText(appName,""),
                    "用于存储回放视频方便用户看视频。",
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}).setLinkText("").setRouteTarget("https://www.studyapp.example/fengniao/act/display?stayApp=false&actId=6602088943905148928&groupId=0"));
        }
        // Sets each new entry's granted flag before the list is returned; its return value is not
        // needed because it is the same list.
        refreshEntries();
        return permissionList;
    }

    private String getAppName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8449, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // Reads the label resource id from this package's own PackageInfo and resolves it
            // through the context's resources; a failed lookup throws and ends in the catch.
            return context.getResources().getString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Updates flags in place on the list last built by getPermissions; before any such call the
     * list is empty and nothing changes.
     */
    public List<PermissionInfo> refreshEntries(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8450, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<PermissionInfo> list = this.permissionList;
        for (PermissionInfo permissionInfo : list) {
            // One flag covers the entry's whole permission array, so the calendar and storage
            // entries each get a single combined result for their two permissions.
            permissionInfo.granted = PermissionNavigator.hasPermissions(this.appContext, permissionInfo.permissions);
        }
        return list;
    }

}
