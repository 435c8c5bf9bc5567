/*
 * A screen that walks the user down a chain of lists (province, then city or region, then school,
 * as the fields name them) and then binds the chosen school to the user's account. selectItem
 * records the picked item's type and id in selectedType and selectedId. loadSchools sends those to
 * the server and refills schoolItems with the next list, while a type-4 pick goes to bindSchool,
 * which stores the school name in the cached user info and finishes with RESULT_OK. updateTitle
 * reads selectedType, so it runs after each pick to match the list being loaded. Both network
 * calls share the request field, so only the most recent one can be cancelled.
 */
package com.baidu.homework.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.common.statistics.StatisticsManager;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.UserBindSchool;
import com.baidu.homework.common.net.model.v1.UserSchoolInfo;
import com.baidu.homework.common.net.model.v1.common.SchoolItem;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.ListViewLayout;
import com.baidu.homework.school.SchoolHeaderHelper;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.syronix.airclass.services.AirClassServices;
import com.syronix.airclass.services.in.location.ILocationService;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

public class UserSchoolChooseActivity extends LiveBaseActivity {
    /**
     * When a redirect is installed here, the PatchProxy.proxy call at the top of each method
     * reports isSupported, and the method returns the proxied result instead of running its own
     * body; each call passes its arguments and a distinct index.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key of the boolean extra set only by createIntentOnCircle.
     */
    private static final String KEY_FROM_CIRCLE_INFO = "PRAM_KEY_USER_FROM_CIRCLE";
    /**
     * selectedType value for the top list: no waiting dialog is shown, the location header stays,
     * and an extra unset-school row is appended.
     */
    private static final int SCHOOL_TYPE_PROVINCE = 0;
    /**
     * Item type that ends the walk: picking it binds the school instead of loading another list.
     */
    private static final int SCHOOL_TYPE_SCHOOL = 4;
    private SchoolHeaderHelper headerHelper;
    /**
     * Guards the statistics events so only the first province or school pick in this activity is
     * reported.
     */
    private boolean hasReportedChoice = false;
    private TextView infoText;
    private ListViewLayout listLayout;
    private ListView listView;
    private SchoolListAdapter adapter;
    /**
     * One helper drives both the list-loading dialog and the bind waiting dialog.
     */
    private DialogHelper loadingDialog = new DialogHelper();
    /**
     * Latest network call; each new request overwrites it, so onDestroy and the bind dialog's
     * cancel only reach the most recent one.
     */
    private Request<?> request;
    /**
     * Type and id of the last picked item, sent by loadSchools; both start at 0, which asks for
     * the top list.
     */
    private int selectedId = 0;
    private int selectedType = 0;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so
     * notifyDataSetChanged sees the new rows.
     */
    private List<SchoolItem> schoolItems;

    /**
     * Chosen item at each level, where -1 and an empty name mean nothing chosen yet; provinceName
     * also picks the title in updateTitle, and schoolId and schoolName feed bindSchool.
     */
    private int provinceId = -1;
    private String provinceName = "";

    private int cityId = -1;
    private String cityName = "";

    private int regionId = -1;
    private String regionName = "";
    private int schoolId = -1;
    private String schoolName = "";
    /**
     * Replaced in onCreate by the skin colour as a hex string and inserted into the grade prompt
     * HTML.
     */
    private String gradeColor = "#333333";


    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 227,
                new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new Intent(context, UserSchoolChooseActivity.class);
    }

    public static Intent createIntentOnCircle(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 228,
                new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Same intent as createIntent plus a true boolean extra under KEY_FROM_CIRCLE_INFO.
        Intent intent = new Intent(context, UserSchoolChooseActivity.class);
        intent.putExtra(KEY_FROM_CIRCLE_INFO, true);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 229,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_school_list);

        headerHelper = new SchoolHeaderHelper(this);

        infoText = findViewById(R.id.user_school_list_info_txt_id);
        listLayout = findViewById(R.id.user_school_list_layout_id);
        // The ListView inside the pull layout; the header, adapter and click listener attach to it
        // directly.
        listView = listLayout.getListView();
        listView.setVerticalScrollBarEnabled(false);
        schoolItems = new ArrayList<>();
        adapter = new SchoolListAdapter(this, schoolItems);

        // Runs before setAdapter because older ListView versions reject addHeaderView once an
        // adapter is set.
        setupLocation();

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        // Pull-to-refresh reloads whatever level selectedType currently points at, in either pull
        // direction.
        listLayout.setOnUpdateListener(new ListPullView.OnUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUpdate(boolean isPullDown) {
                // The boolean goes into the proxy's argument array boxed as a Byte, 1 for true and
                // 0 for false.
                if (PatchProxy.proxy(new Object[]{new Byte(isPullDown ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 241,
                        new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadSchools();
            }
        });

        // The first load uses selectedType 0 and selectedId 0, the top level.
        loadSchools();

        updateTitle();
        // At this point the user info is read without a login check, unlike in updateTitle. A
        // missing user info gives an empty stage name.
        LiveUserInfo currentUserInfo = ServiceLoader.getService(UserService.class).getUserInfo();
        String colorGrade = getStageName(currentUserInfo != null ? currentUserInfo.gradeId : 0);

        // %8x renders the colour int as hex, e.g. 0xFF333333 becomes "#ff333333". updateTitle has
        // already hidden infoText at the top level, so this text stays hidden until the school
        // level sets it again.
        gradeColor = String.format("#%8x", getResources().getColor(com.dradenor.api.R.color.skin_wz_2));
        infoText.setText(Html.fromHtml(getString(R.string.user_school_choose_title_school_with_grade,
                gradeColor, colorGrade)));
    }

    public void setupLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 230,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The count check keeps a repeat call from adding the header twice.
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerHelper.getHeaderView());
        }

        // The location result only updates the header; the list request runs on its own and may
        // finish first.
        AirClassServices.getInstance().getService(ILocationService.class).requestLocation(this, null,
                new ILocationService.LocationCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLocationSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 243,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                headerHelper.onLocationSuccess();
            }

            @Override
            public void onLocationFail() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                headerHelper.onLocationFail();
            }
        });
    }

    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 232,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cases follow selectedType after a pick: 0 is the top list, 1 follows a province pick, 2
        // a city and 3 a region; type 4 never reaches here because selectItem binds instead.
        switch (selectedType) {
            case 0:
                infoText.setVisibility(View.GONE);
                setTitleText(R.string.user_school_choose_title_province);
                break;
            case 1:
                infoText.setVisibility(View.GONE);
                // Municipalities have no city level, so districts come next
                if (provinceName != null && (provinceName.contains("\u5317\u4eac") ||
                        provinceName.contains("\u4e0a\u6d77")
                        || provinceName.contains("\u5929\u6d25") || provinceName.contains("\u91cd\u5e86"))) {
                    setTitleText(R.string.user_school_choose_title_region);
                } else {
                    setTitleText(R.string.user_school_choose_title_city);
                }
                break;
            case 2:
                infoText.setVisibility(View.GONE);
                setTitleText(R.string.user_school_choose_title_region);
                break;
            case 3:
                setTitleText(R.string.user_school_choose_title_school);
                LiveUserInfo userInfo = ServiceLoader.getService(UserService.class).getUserInfo();
                // The grade prompt needs both a login and user info; otherwise gradeName stays
                // null and the prompt is hidden.
                String gradeName = null;
                if (ServiceLoader.getService(UserService.class).isLogin()) {
                    if (userInfo != null) {
                        gradeName = getStageName(userInfo.gradeId);
                    }
                }
                // getStageName returns an empty string for unlisted grade ids, which also hides
                // the prompt.
                if (gradeName == null || gradeName.equals("")) {
                    infoText.setVisibility(View.GONE);
                } else {
                    infoText.setVisibility(View.VISIBLE);
                    infoText.setText(Html.fromHtml(String.format(getString(R.string.user_school_choose_title_school_with_grade),
                            gradeColor, gradeName)));
                }
                break;
        }
    }

    private void loadSchools() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 233,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The top list loads without a waiting dialog, so only deeper levels pair a show call with
        // a dismiss call.
        if (this.selectedType != SCHOOL_TYPE_PROVINCE) {
            showLoading(true);
        }

        // The server answers with the children of selectedId at level selectedType; the callbacks
        // read selectedType again when they run, not the value at send time.
        request = NetClient.request(this, UserSchoolInfo.Input.buildInput(selectedType, selectedId),
                new NetClient.NetSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 250,
                        new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResponse((UserSchoolInfo) response);
            }

            public void handleResponse(final UserSchoolInfo data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 249,
                        new Class[]{UserSchoolInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null or empty response hides the loading dialog and returns, and the previous
                // list stays on screen.
                if (data == null || data.list == null || data.list.size() == 0) {
                    if (selectedType != SCHOOL_TYPE_PROVINCE) {
                        showLoading(false);
                    }
                    return;
                }

                // At the top level the unset-school row is appended to the reply's list before the
                // copy, so it always appears last.
                if (selectedType != SCHOOL_TYPE_PROVINCE) {
                    showLoading(false);
                } else {
                    data.list.add(createUnsetSchool());
                }
                schoolItems.clear();
                schoolItems.addAll(data.list);

                // The first flag tells the layout whether the list is empty; after the check above
                // it is false here.
                listLayout.refresh(schoolItems.size() == 0, false);

                // Below the top level the location header is removed, so it only shows above the
                // first list.
                if (selectedType != SCHOOL_TYPE_PROVINCE && headerHelper != null && headerHelper.getHeaderView() != null) {
                    listView.removeHeaderView(headerHelper.getHeaderView());
                }

                adapter.notifyDataSetChanged();
                if (selectedType != SCHOOL_TYPE_PROVINCE) {
                    // Scrolls back to the top so a new level does not open at the old scroll
                    // offset.
                    listView.setSelection(0);
                }
            }
        }, new NetClient.NetErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 251,
                        new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On error the old rows stay in place and refresh gets true as its second flag.
                if (selectedType != SCHOOL_TYPE_PROVINCE) {
                    showLoading(false);
                }
                listLayout.refresh(false, true);
            }
        });
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (PatchProxy.proxy(new Object[]{parent, view, position, id}, this,
                    changeQuickRedirect, false, 252,
                    new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported) {
                return;
            }
            // The ListView's own adapter wraps the header, so positions count the header row;
            // reading through it keeps positions aligned, and the header row yields a
            // non-SchoolItem that the instanceof check skips.
            Object object = listView.getAdapter().getItem(position);
            if (object instanceof SchoolItem) {
                SchoolItem city = (SchoolItem) object;
                selectItem(city);
            }
        }
    };

    public void selectItem(SchoolItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 234,
                new Class[]{SchoolItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The picked item's type becomes the next request level, e.g. a province with type 1 and
        // id 11 makes loadSchools ask for level 1 under id 11.
        selectedType = item.type;
        selectedId = item.id;
        switch (item.type) {
            // Type 4 is a school, including the unset row with id 0.
            case 4:
                if (!hasReportedChoice) {
                    hasReportedChoice = true;
                    StatisticsManager.onEvent("CHOOSE_SCHOOL_GPS");
                }
                schoolId = item.id;
                schoolName = item.name;
                bindSchool();
                break;
            case 2:
                cityId = item.id;
                cityName = item.name;
                loadSchools();
                updateTitle();
                break;
            case 3:
                regionId = item.id;
                regionName = item.name;
                loadSchools();
                updateTitle();
                break;
            case 1:
                if (!hasReportedChoice) {
                    hasReportedChoice = true;
                    StatisticsManager.onEvent("CHOOSE_SCHOOL_PROV");
                }
                provinceId = item.id;
                provinceName = item.name;
                loadSchools();
                updateTitle();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 235,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // cancel runs on whatever request is current, and any exception it throws, including when
        // no request was ever made, is ignored.
        try {
            request.cancel();
        } catch (Exception ignored) {
        }
    }

    public void bindSchool() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 236,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A cancelable waiting dialog; cancelling it cancels the bind request, so no callback runs
        // and the screen stays open.
        loadingDialog.showWaitingDialog(this, null, getString(R.string.user_school_bind_waiting), true, false, new DialogInterface.OnCancelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 253,
                        new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != request) {
                    request.cancel();
                }
            }
        });

        // Only schoolId is sent; the names and ids of the other levels are not part of the bind
        // request.
        request = NetClient.request(this, UserBindSchool.Input.buildInput(schoolId), new NetClient.NetSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 255,
                        new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResponse((UserBindSchool) response);
            }

            public void handleResponse(final UserBindSchool data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 254,
                        new Class[]{UserBindSchool.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On success the cached user info gets the school name, stored as an empty string
                // when it equals the unset row's name, and is written back before the screen
                // closes with RESULT_OK.
                LiveUserInfo userInfo = ServiceLoader.getService(UserService.class).getUserInfo();
                if (userInfo != null) {
                    userInfo.schoolName = "\u6682\u4e0d\u586b\u5199".equals(schoolName) ? "" : schoolName;
                    ServiceLoader.getService(UserService.class).setUserInfo(userInfo);
                }
                loadingDialog.dismissWaitingDialog();
                setResult(RESULT_OK);
                finish();
            }
        }, new NetClient.NetErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 242,
                        new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure the screen stays open with the current list so the user can pick
                // again.
                loadingDialog.dismissWaitingDialog();
                DialogHelper.showToast((Context) UserSchoolChooseActivity.this,
                        (CharSequence) error.getErrorCode().getErrorInfo(), false);
            }
        });
    }

    /** The waiting dialog while a level below the provinces loads. */
    private void showLoading(boolean show) {
        if (show) {
            loadingDialog.showWaitingDialog(this, getString(R.string.passport_loading));
        } else {
            loadingDialog.dismissWaitingDialog();
        }
    }

    /**
     * A synthetic row with the school type and id 0; picking it goes through bindSchool like any
     * other school.
     */
    private SchoolItem createUnsetSchool() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 237,
                new Class[0], SchoolItem.class);
        if (result.isSupported) {
            return (SchoolItem) result.result;
        }
        SchoolItem school = new SchoolItem();
        school.name = "\u6682\u4e0d\u586b\u5199";
        school.type = SCHOOL_TYPE_SCHOOL;
        school.id = 0;
        return school;
    }

    /**
     * Maps grade ids to one of three stage labels: 1 to the first, 2 to 4 to the second and 5 to 7
     * to the third. Any other id, including the 0 used when no user info exists, gives an empty
     * string.
     */
    private String getStageName(int gradeId) {
        switch (gradeId) {
            case 1:
                return "\u5c0f\u5b66";
            case 2:
            case 3:
            case 4:
                return "\u521d\u4e2d";
            case 5:
            case 6:
            case 7:
                return "\u9ad8\u4e2d";
            default:
                return "";
        }
    }
}
