/*
 * Holds a static, ordered table of phone makers, each mapped to vendor activities that may show an
 * app's permission settings, with optional string extras. The static block fills the table once at
 * class load using create and chained putExtra calls. PermissionNavigator reads the table through
 * getEntries, matches the lowercased Build.MANUFACTURER against each key, and tries the chosen
 * entry's targets in list order. Each factory and putExtra first lets the Robust PatchProxy supply
 * a patched result.
 */
package com.baidu.homework.privacypermissions;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManufacturerSettings {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Order matters here: PermissionNavigator scans the whole list and keeps the targets of the
     * last entry whose key is a substring of the lowercased manufacturer, so a later matching
     * entry overrides an earlier one.
     */
    private static List<ManufacturerEntry> entries = new ArrayList();

    static {
        entries.add(ManufacturerEntry.createWithTargets("huawei", ManufacturerEntry.ActivityTarget.create(" com.android.packageinstaller", " com.android.packageinstaller.permission.ui.ManagePermissionsActivity"), ManufacturerEntry.ActivityTarget.create("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity")));
        entries.add(ManufacturerEntry.createWithTarget("meizu", ManufacturerEntry.ActivityTarget.create("com.meizu.safe", "com.meizu.safe.security.AppSecActivity")));
        // The xiaomi targets read the application package name while the class initializes, so the
        // first use of ManufacturerSettings must come after LiveCommonManager can return the
        // application; a null there makes getPackageName throw and class initialization fail.
        entries.add(ManufacturerEntry.createWithTargets("xiaomi", ManufacturerEntry.ActivityTarget.create("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity").putExtra("extra_pkgname", LiveCommonManager.getApplication().getPackageName()), ManufacturerEntry.ActivityTarget.create("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity").putExtra("extra_pkgname", LiveCommonManager.getApplication().getPackageName())));
        entries.add(ManufacturerEntry.createWithTarget("sony", ManufacturerEntry.ActivityTarget.create("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity")));
        entries.add(ManufacturerEntry.createWithTargets("oppo", ManufacturerEntry.ActivityTarget.create("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity"), ManufacturerEntry.ActivityTarget.create("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity")));
        entries.add(ManufacturerEntry.createWithTarget("lg", ManufacturerEntry.ActivityTarget.create("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity")));
        entries.add(ManufacturerEntry.createWithTargets("vivo", ManufacturerEntry.ActivityTarget.create("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"), ManufacturerEntry.ActivityTarget.create("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity")));
        entries.add(ManufacturerEntry.createWithTarget("letv", ManufacturerEntry.ActivityTarget.create("com.letv.android.letvsafe", "com.letv.android.letvsafe.PermissionAndApps")));
        entries.add(ManufacturerEntry.createWithTarget("sony", ManufacturerEntry.ActivityTarget.create("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity")));
    }

    /**
     * Returns the shared list itself rather than a copy, so any caller that adds or removes
     * entries changes what every later lookup sees.
     */
    public static List<ManufacturerEntry> getEntries() {
        return entries;
    }

    /**
     * Pairs one maker key with its candidate activities; the key is matched as a lowercase
     * substring of the manufacturer string, not as an exact name.
     */
    public static class ManufacturerEntry {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String manufacturer;
        public List<ActivityTarget> targets;

        /**
         * Always leaves targets non-null: a null or empty array yields an empty list, which the
         * navigator treats like no match and sends to the app details page.
         */
        private ManufacturerEntry(String manufacturer, ActivityTarget[] activityTargets) {
            this.targets = new ArrayList();
            this.manufacturer = manufacturer;
            if (activityTargets == null || activityTargets.length == 0) {
                return;
            }
            this.targets.addAll(Arrays.asList(activityTargets));
        }

        public static ManufacturerEntry createWithTarget(String manufacturer, ActivityTarget activityTarget) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{manufacturer, activityTarget}, null, changeQuickRedirect, true, 8414, new Class[]{String.class, ActivityTarget.class}, ManufacturerEntry.class);
            return proxy.isSupported ? (ManufacturerEntry) proxy.result : new ManufacturerEntry(manufacturer, new ActivityTarget[]{activityTarget});
        }

        /**
         * Keeps the targets in the order the navigator will try them, e.g. for oppo the
         * com.color.safecenter page first and the com.oppo.safe page only if starting the first
         * one throws.
         */
        public static ManufacturerEntry createWithTargets(String manufacturer, ActivityTarget... activityTargets) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{manufacturer, activityTargets}, null, changeQuickRedirect, true, 8415, new Class[]{String.class, ActivityTarget[].class}, ManufacturerEntry.class);
            return proxy.isSupported ? (ManufacturerEntry) proxy.result : new ManufacturerEntry(manufacturer, activityTargets);
        }

        public static class ActivityTarget {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String activityName;
            public Map<String, String> extras;
            public String packageName;

            /**
             * Keeps extras only when non-empty, so an empty or null map leaves the field null and
             * putExtra creates a fresh HashMap on first use.
             */
            private ActivityTarget(String packageName, String activityName, Map<String, String> extras) {
                this.packageName = packageName;
                this.activityName = activityName;
                if (extras == null || extras.isEmpty()) {
                    return;
                }
                this.extras = extras;
            }

            public static ActivityTarget create(String packageName, String activityName) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packageName, activityName}, null, changeQuickRedirect, true, 8416, new Class[]{String.class, String.class}, ActivityTarget.class);
                return proxy.isSupported ? (ActivityTarget) proxy.result : new ActivityTarget(packageName, activityName, null);
            }

            /**
             * Adds one extra and returns this for chaining; a repeated key replaces the earlier
             * value, e.g. putExtra("k","a").putExtra("k","b") leaves k mapped to b.
             */
            public ActivityTarget putExtra(String key, String value) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 8418, new Class[]{String.class, String.class}, ActivityTarget.class);
                if (proxy.isSupported) {
                    return (ActivityTarget) proxy.result;
                }
                if (this.extras == null) {
                    this.extras = new HashMap();
                }
                this.extras.put(key, value);
                return this;
            }
        }
    }
}
