/*
 * Detects a system navigation bar by comparing the default display's usable size with its real
 * full size, and reports where the bar sits and how large it is. getNavigationBarInfo calls
 * getDisplaySize and getRealDisplaySize and packs the difference into a NavBarInfo.
 * SoftKeyboardHelper uses that result to add a bottom bar's height back into its usable height.
 */
package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationTargetException;

public class NavigationBarHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Result holder: size is the bar's width and height in pixels, position is 1 for a side bar
     * and 0 for a bottom bar or no bar, and visible tells those last two cases apart.
     */
    public static class NavBarInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Point size;
        private int position;
        private boolean visible;

        public Point getSize() {
            return size;
        }

        public void setSize(Point size) {
            this.size = size;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    public static NavBarInfo getNavigationBarInfo(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, NavigationBarHelper.changeQuickRedirect, true, 7729, new Class[]{Context.class}, NavBarInfo.class);
        if (patch.isSupported) {
            return (NavBarInfo) patch.result;
        }
        Point displaySize = getDisplaySize(context);
        Point realSize = getRealDisplaySize(context);
        NavBarInfo info = new NavBarInfo();
        // Width is checked first, so a bar that reduces width is reported as a side bar even if
        // height also differs. For example, real 2340x1080 and usable 2214x1080 give a 126x1080
        // bar at position 1.
        if (displaySize.x < realSize.x) {
            info.setSize(new Point(realSize.x - displaySize.x, displaySize.y));
            info.setPosition(1);
            info.setVisible(true);
        } else if (displaySize.y < realSize.y) {
            info.setSize(new Point(displaySize.x, realSize.y - displaySize.y));
            info.setPosition(0);
            info.setVisible(true);
        } else {
            // Equal sizes, or a real size left at 0x0, are reported as no bar with a zero-sized
            // point.
            info.setSize(new Point());
            info.setPosition(0);
            info.setVisible(false);
        }
        return info;
    }

    public static Point getDisplaySize(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, NavigationBarHelper.changeQuickRedirect, true, 7730, new Class[]{Context.class}, Point.class);
        if (patch.isSupported) {
            return (Point) patch.result;
        }
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // getSize excludes system decorations such as the navigation bar, which is what makes
        // comparing it with the real size meaningful.
        defaultDisplay.getSize(point);
        return point;
    }

    public static Point getRealDisplaySize(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, NavigationBarHelper.changeQuickRedirect, true, 7731, new Class[]{Context.class}, Point.class);
        if (patch.isSupported) {
            return (Point) patch.result;
        }
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // getRealSize exists from API 17. On API 14 to 16 the raw width and height are read
        // through reflection, and below API 14 the point stays at 0x0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultDisplay.getRealSize(point);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // A reflection failure leaves any coordinate not yet read at 0, so
            // getNavigationBarInfo then finds no shortfall on that axis.
            try {
                point.x = ((Integer) Display.class.getMethod("getRawWidth", new Class[0]).invoke(defaultDisplay, new Object[0])).intValue();
                point.y = ((Integer) Display.class.getMethod("getRawHeight", new Class[0]).invoke(defaultDisplay, new Object[0])).intValue();
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ignored) {
            }
        }
        return point;
    }
}
