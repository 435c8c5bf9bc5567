/*
 * Models a three-level region tree: a JsonBean's cityList holds CityBean entries, and each
 * CityBean's list holds AreaBean leaves. Each level implements MenuItem, so menu code can read
 * display text and children the same way at every depth. getItemText returns the level's name, and
 * getIItemData returns the next level down, ending in null at AreaBean. Selection is not stored
 * anywhere: getItemSelected returns false and setItemSelected ignores its argument at all three
 * levels.
 */
package com.syronix.design.picker.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.api.MenuItem;

import java.io.Serializable;
import java.util.List;

public class JsonBean implements MenuItem, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A fixed serialVersionUID keeps serialized objects readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -4329375836462246468L;
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String getItemText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11524, new Class[0], String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : getName();
    }

    @Override
    public List<? extends MenuItem> getIItemData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11525, new Class[0], List.class);
        // The patched result arrives as Object, so it is cast back to a list of MenuItem.
        return proxyResult.isSupported ? (List<? extends MenuItem>) proxyResult.result : getCityList();
    }

    @Override
    public boolean getItemSelected() {
        // This level does not track selection; setItemSelected below discards its value.
        return false;
    }

    @Override
    public void setItemSelected(boolean selected) {

    }

    @Override
    public int getItemId() {
        // Every JsonBean reports id 0, so the id cannot tell two entries apart.
        return 0;
    }

    public static class CityBean implements MenuItem, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final long serialVersionUID = 6359010643089249909L;
        private String name;
        /**
         * The field holds AreaBean entries and is returned by getArea.
         */
        private List<AreaBean> cityList;

        public String getName() {
            return name;
        }

        public List<AreaBean> getArea() {
            return cityList;
        }

        @Override
        public String getItemText() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11528, new Class[0], String.class);
            return proxyResult.isSupported ? (String) proxyResult.result : getName();
        }

        @Override
        public List<? extends MenuItem> getIItemData() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11529, new Class[0], List.class);
            // A city's children are its AreaBean list, so walking MenuItem children goes JsonBean,
            // then CityBean, then AreaBean.
            return proxyResult.isSupported ? (List<? extends MenuItem>) proxyResult.result : getArea();
        }

        @Override
        public int getItemId() {
            // Every CityBean reports id 0; only the leaf level carries a real id.
            return 0;
        }

        @Override
        public boolean getItemSelected() {
            return false;
        }

        @Override
        public void setItemSelected(boolean selected) {

        }
    }

    /**
     * Leaf level with no children. Like JsonBean and CityBean it is Serializable, so a tree
     * containing AreaBean objects can be serialized whole.
     */
    public static class AreaBean implements MenuItem, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * areaId is also the MenuItem id through getItemId.
         */
        private int areaId;
        private String areaName;

        public int getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        @Override
        public int getItemId() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11526, new Class[0], int.class);
            // Casting Object to int unboxes the patched result, which must be an Integer or the
            // cast throws.
            return proxyResult.isSupported ? (int) proxyResult.result : getAreaId();
        }

        @Override
        public String getItemText() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11527, new Class[0], String.class);
            return proxyResult.isSupported ? (String) proxyResult.result : getAreaName();
        }

        @Override
        public List<? extends MenuItem> getIItemData() {
            // Null, not an empty list, marks the leaf, so code walking children has to check for
            // null.
            return null;
        }

        @Override
        public boolean getItemSelected() {
            return false;
        }

        @Override
        public void setItemSelected(boolean selected) {

        }
    }
}
