/*
 * A demo screen that shows each popup menu style. It builds fixed sample data once, then wires six
 * views so that each click or long click opens a differently configured menu anchored to a view.
 * initMenuData fills four list fields, and the listeners read those lists only when a click
 * arrives. The moreView3 listener stores its CommonMenu and the view returned by show() in fields,
 * so a second click while the menu is open feeds more items into it instead of opening another
 * menu. Every method first asks PatchProxy.proxy whether to handle the call and returns early when
 * isSupported is true; the lifecycle overrides wrap their super calls in ActivityAgent.onTrace
 * markers.
 */
package com.syronix.design.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.base.CompatTitleActivity;
import com.syronix.design.menu.ChoiceMenu;
import com.syronix.design.menu.CommonMenu;
import com.syronix.design.menu.HintMenu;
import com.syronix.design.menu.MoreMenu;
import com.syronix.design.menu.SingleMenu;
import com.syronix.design.menu.api.MenuCallback;
import com.syronix.design.menu.bean.MenuBean;
import com.syronix.design.menu.bean.MoreMenuBean;
import com.syronix.design.menu.bean.SimpleMenuItem;
import com.syronix.design.menu.view.CommonMenuView;
import com.syronix.design.menu.view.MoreMenuView;

import java.util.ArrayList;
import java.util.List;

public class TestMenuActivity extends CompatTitleActivity {
    /**
     * Shared by every PatchProxy.proxy call in this class. The anonymous listeners have no field
     * of this name, so their calls also resolve to this outer static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static factory for the screen. Its PatchProxy call passes null as the instance and true for
     * the static flag, unlike the instance methods below.
     */
    public static Intent createTestMenuIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11993, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, TestMenuActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the caller start this intent from a Context that is not an
        // Activity, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Five choice entries with ids 0 to 4; only the last is marked selected. Used by the
     * ChoiceMenu listeners and by the second moreView3 click.
     */
    private List<MenuBean> stateMenus;
    /**
     * Three unselected text entries with ids 0 to 2, shown by the single-line menu.
     */
    private List<MenuBean> textMenus;
    /**
     * Three icon entries whose ids are drawable resource ids, shown by the bubble-style HintMenu.
     */
    private List<SimpleMenuItem> iconMenus;

    /**
     * Three groups with ids 0, 1 and 2. Group 0 holds one entry and groups 1 and 2 hold 20 entries
     * each. Used by the MoreMenu and CommonMenu listeners.
     */
    private List<MoreMenuBean> moreMenus;

    /**
     * Kept across clicks so the moreView3 listener can tell whether its menu is still on screen.
     */
    private CommonMenu popupMenu;
    /**
     * Assigned only when popupMenu is created. It is read only while that same menu is showing.
     */
    private CommonMenuView menuView;

    /**
     * The layout must contain every id that initView looks up; a missing id makes findViewById
     * return null, and the following setOnClickListener call then throws.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_menu_test;
    }

    @Override
    public void initView() {
        // When the PatchProxy result is supported, the whole setup is skipped, including the data
        // and all listeners.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleText("下拉菜单");
        // These views are final so the anonymous listeners below can capture them and use them as
        // menu anchors.
        final View popView = findViewById(R.id.uxc_menu_pop);
        final View singleView = findViewById(R.id.uxc_single_menu);
        final View moreView = findViewById(R.id.uxc_more_menu);
        final View moreView1 = findViewById(R.id.uxc_more_menu1);
        final View moreView2 = findViewById(R.id.uxc_more_menu2);
        final View moreView3 = findViewById(R.id.uxc_more_menu3);

        // Must run before any listener can fire, because every menu built below reads one of the
        // lists this call creates.
        initMenuData();
        //气泡样式
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12001, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A new HintMenu is built on every click with the three icon entries. Its
                // callbacks are empty, so tapping an item has no effect in this class.
                HintMenu pop = new HintMenu(TestMenuActivity.this);
                ((HintMenu) pop
                        .setAnchorView(popView))
                        .setItems(iconMenus)
                        .setMenuCallback(new MenuCallback() {
                            @Override
                            public void onMenuClick(View item, int pos, int id) {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        })
                        .show();
            }
        });
        //单行展示样式
        singleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12002, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same pattern as the bubble menu, but with the three text entries in a
                // SingleMenu.
                SingleMenu pop = new SingleMenu(TestMenuActivity.this);
                ((SingleMenu) pop
                        .setAnchorView(singleView))
                        .setItems(textMenus)
                        .setMenuCallback(new MenuCallback() {
                            @Override
                            public void onMenuClick(View item, int pos, int id) {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        })
                        .show();
            }
        });
        //多选样式
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12003, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // ChoiceMenu with the five state entries, using its default column setting and
                // empty callbacks.
                ChoiceMenu pop = new ChoiceMenu(TestMenuActivity.this);
                ((ChoiceMenu) pop
                        .setAnchorView(moreView))
                        .setItems(stateMenus)
                        .setMenuCallback(new MenuCallback() {
                            @Override
                            public void onMenuClick(View item, int pos, int id) {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        })
                        .show();
            }
        });

        //多行展示样式
        moreView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12004, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same choice data, laid out in 4 columns and made focusable.
                ChoiceMenu pop = new ChoiceMenu(TestMenuActivity.this);
                ((ChoiceMenu) ((ChoiceMenu) pop
                        .setAnchorView(moreView))
                        .setItems(stateMenus)
                        .setColumns(4)
                        .setMenuCallback(new MenuCallback() {
                            @Override
                            public void onMenuClick(View item, int pos, int id) {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        })
                        .setFocusable(true))
                        .show();
            }


        });
        // Long-press variant of the 4-column choice menu, with checkboxes hidden.
        moreView1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12005, new Class[]{View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                ChoiceMenu pop = new ChoiceMenu(TestMenuActivity.this);
                ((ChoiceMenu) ((ChoiceMenu) pop
                        .setAnchorView(moreView))
                        .setItems(stateMenus)
                        .setShowCheckbox(false)
                        .setColumns(4)
                        .setMenuCallback(new MenuCallback() {
                            @Override
                            public void onMenuClick(View item, int pos, int id) {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        }))
                        .show();
                // Returning false leaves the long press unconsumed, so Android also runs the
                // view's click listener when the finger lifts.
                return false;
            }
        });

        // Grouped menu with a title and an OK label, 4 columns and a row count of 4. Its callbacks
        // are empty.
        moreView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12006, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A fresh MoreMenu is created per click, so nothing from an earlier menu carries
                // over.
                MoreMenu pop = new MoreMenu(TestMenuActivity.this);

                ((MoreMenu) pop
                        .setColumns(4)
                        .setAnchorView(moreView2))
                        .setItems(moreMenus)
                        .setMenuCallback(new MenuCallback() {
                            @Override
                            public void onMenuClick(View item, int pos, int id) {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        })
                        .setTitle("定位失败，重新定位中")
                        .setOkText("确认")
                        .setRowCount(4)
                        .show();
            }
        });
        /**
         * 设置成不展示复选框.需要设置onOkClickListener监听确定点击事件
         */
        moreView2.setOnLongClickListener(new View.OnLongClickListener() {
            // Same grouped data with checkboxes hidden; here both an item tap and the OK button
            // give visible feedback.
            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12007, new Class[]{View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                MoreMenu pop = new MoreMenu(TestMenuActivity.this);
                ((MoreMenu) pop
                        .setColumns(4)
                        .setAnchorView(moreView2)
                        .setShowCheckbox(false)//泡泡菜单不展示复选框
                        .setItems(moreMenus)
                        .setMenuCallback(new MenuCallback() {
                            @Override
                            public void onMenuClick(View item, int pos, int id) {
                                if (PatchProxy.proxy(new Object[]{item, new Integer(pos), new Integer(id)}, this, changeQuickRedirect, false, 12009, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Shows the id that the menu hands to the callback, not the
                                // position.
                                Toast.makeText(TestMenuActivity.this, "点击了 " + id, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onDismiss() {
                            }
                        }))
                        .setOkButtonCallBack(new MoreMenuView.OnOkClickListener() {
                            @Override
                            public void onOkClick() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12008, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                Toast.makeText(TestMenuActivity.this, "点击了 ", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
                // Like the other long-press handler, this does not consume the event, so the click
                // menu above also opens on release.
                return false;
            }
        });
        // Toggles between creating the menu and adding to the one already open.
        moreView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12010, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A new menu is built when none exists yet or the previous one has been dismissed.
                // For example, the first click creates it, a second click while it is open takes
                // the else branch, and a click after dismissal creates a new one.
                if (popupMenu == null || !popupMenu.isShowing()) {
                    // This uses the grouped data with checkboxes on and focus off. Both
                    // setColumnCount(2) and setColumns(4) are applied to this menu.
                    popupMenu = ((CommonMenu) ((CommonMenu) ((CommonMenu) new CommonMenu(TestMenuActivity.this)
                            .setColumnCount(2).setAnchorView(moreView3))
                            .setItems(moreMenus)
                            .setShowCheckbox(true)
                            .setFocusable(false)
                    )
                            .setColumns(4)
                            .setMenuCallback(new MenuCallback() {
                                @Override
                                public void onMenuClick(View item, int pos, int id) {
                                    if (PatchProxy.proxy(new Object[]{item, new Integer(pos), new Integer(id)}, this, changeQuickRedirect, false, 12012, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    Toast.makeText(TestMenuActivity.this, "点击了 " + id, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onDismiss() {
                                }
                            }))
                            .setTitle("定位失败，重新定位中")
                            .setOkText("确认")
                            .setTitleSize(4)
                            .setButtonCallBack(new CommonMenuView.OnButtonClickListener() {
                                @Override
                                public void onButtonClick() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12011, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    Toast.makeText(TestMenuActivity.this, "点击了 ", Toast.LENGTH_SHORT).show();
                                }
                            });
                    // show() returns the menu's view, which is cast to CommonMenuView and kept so
                    // later clicks can add items to it.
                    menuView = (CommonMenuView) popupMenu.show();
                } else {
                    // menuView cannot be null here: this branch runs only when popupMenu exists
                    // and is showing, and popupMenu is assigned only on the same line path that
                    // sets menuView. Each click while the menu is open passes stateMenus to
                    // addItems again.
                    menuView.addItems(stateMenus, 1, true);
                }
            }
        });
    }

    /**
     * Rebuilds all four lists from scratch, replacing any earlier instances. Menus already showing
     * keep whatever lists they were given.
     */
    private void initMenuData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        iconMenus = new ArrayList<>();
        // i selects the entry: 0 uses the share icon, 1 uses the shopping icon, and 2 uses the
        // subscribe icon. Each entry uses its drawable resource id as the item id.
        for (int i = 0; i < 3; i++) {
            SimpleMenuItem item = new SimpleMenuItem();
            if (i == 0) {
                item.setId(R.drawable.nav_icon_share);
                item.setText("分享");
                iconMenus.add(item);
            } else if (i == 1) {
                item.setId(R.drawable.nav_icon_shopping);
                item.setText("购物");
                iconMenus.add(item);
            } else {
                item.setId(R.drawable.nav_icon_subscribe);
                item.setText("收藏");
                iconMenus.add(item);
            }

        }

        textMenus = new ArrayList<>();
        // Every branch builds the same kind of entry: the label with i appended, unselected, and
        // id i. This gives three entries ending in 0, 1 and 2.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                MenuBean item = new MenuBean("列表文案单行" + i, false, i);
                textMenus.add(item);
            } else if (i == 1) {
                MenuBean item = new MenuBean("列表文案单行" + i, false, i);
                textMenus.add(item);
            } else {
                MenuBean item = new MenuBean("列表文案单行" + i, false, i);
                textMenus.add(item);
            }

        }

        stateMenus = new ArrayList<MenuBean>();
        // For i from 0 to 3 the test i<=3 holds, giving four unselected entries with a
        // normal-state label. At i=4 the else branch adds one selected entry with a selected-state
        // label, so its id is 4.
        for(int i=0;i<5;i++){
            if(i<=3){
                MenuBean item = new MenuBean("正常态" + i, false, i);
                stateMenus.add(item);
            }else{
                MenuBean item = new MenuBean("选中态" + i, true, i);
                stateMenus.add(item);
            }
        }

        moreMenus = new ArrayList<MoreMenuBean>();
        // i=0 becomes a group with a single entry. Both i=1 and i=2 take the else branch, so the
        // last two groups share the same label and contents but have ids 1 and 2.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                MoreMenuBean item = new MoreMenuBean(i, "年级");
                List<MenuBean> menuBeans = new ArrayList<>();
                // The bound of 1 means only j=0 runs, and 0<=3 holds, so group 0 gets exactly one
                // unselected entry with id 0.
                for (int j = 0; j < 1; j++) {
                    if (j <= 3) {
                        MenuBean it = new MenuBean("定位失败，重新定位中", false, j);
                        menuBeans.add(it);
                    } else {
                        MenuBean it = new MenuBean("选中态" + j, true, j);
                        menuBeans.add(it);
                    }
                }
                item.setMenuBeans(menuBeans);
                moreMenus.add(item);
            } else {
                MoreMenuBean item = new MoreMenuBean(i, "学科");
                List<MenuBean> menuBeans = new ArrayList<>();

                // Worked split for j from 0 to 19: j from 0 to 3 gives 4 unselected entries and j
                // from 4 to 19 gives 16 selected ones. Each group therefore starts with its first
                // four entries unchecked.
                for (int j = 0; j < 20; j++) {
                    if (j <= 3) {
                        MenuBean it = new MenuBean("正常态" + j, false, j);
                        menuBeans.add(it);
                    } else {
                        MenuBean it = new MenuBean("选中态" + j, true, j);
                        menuBeans.add(it);
                    }
                }

                // Each group gets its own freshly built list, so groups 1 and 2 do not share entry
                // objects.
                item.setMenuBeans(menuBeans);
                moreMenus.add(item);
            }
        }
    }

    /**
     * Each lifecycle override uses the same wrapper: a PatchProxy guard, then a start trace
     * marker, the super call and an end trace marker. If the guard is supported, the super call is
     * skipped as well.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11996, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestMenuActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.syronix.design.test.TestMenuActivity", "onCreate", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestMenuActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.design.test.TestMenuActivity", "onStart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestMenuActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.design.test.TestMenuActivity", "onResume", false);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestMenuActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.design.test.TestMenuActivity", "onRestart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false, while
        // the declared parameter type stays Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12000, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This override emits only the start trace marker before calling super.
        ActivityAgent.onTrace("com.syronix.design.test.TestMenuActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
