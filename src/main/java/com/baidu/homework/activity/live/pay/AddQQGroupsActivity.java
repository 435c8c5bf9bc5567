/*
 * Shows a list of purchased courses in one of three modes chosen by an intent extra: QQ group join
 * rows, a pre-class test list, or links to each course's main page. The static createIntent
 * factories pack a serialized Coursetradepaydetail plus optional mode, lesson id or order id, and
 * onCreate unpacks them into fields before calling renderItems once. renderItems turns courseItems
 * into divider-separated rows built by buildQqView or buildCourseView. In test mode, returning to
 * the screen refetches the order detail by orderId and re-renders, so orderId must be supplied
 * through the long-taking factory for that refresh to query a real order.
 */
package com.baidu.homework.activity.live.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.Coursetradepaydetail;
import com.baidu.homework.common.net.model.v1.Getapprouterurl;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.baidu.homework_livecommon.R;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.senior.ILessonMainPageService;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.intent.IntentService;
import com.syronix.spi.service.intent.IntentEnum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Class Desc：加入QQ群、课前测试、查看课程主页界面
 **/
public class AddQQGroupsActivity extends LiveBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Extra keys are shared by the factories and onCreate; changing one without the other makes
     * onCreate read a null detail and show no rows.
     */
    private static String payDetailExtraKey = "INPUT_COURSE_TRADE_PAYDETAIL";
    private static String lessonIdExtraKey = "INPUT_LESSON_ID";
    private Coursetradepaydetail payDetail;
    /**
     * Starts empty, and onCreate may replace it with payDetail.course, which can be null;
     * renderItems checks for both.
     */
    List<Coursetradepaydetail.CourseItem> courseItems = new ArrayList<>();

    /**
     * Created at the end of onCreate, so it exists before the first onResume and before any
     * requestPayDetail call.
     */
    DialogButtonListener loadingDialog;

    /**
     * Leaves mode, lesson id and order id unset, so onCreate falls back to 0 for each and shows
     * the QQ list.
     */
    public static Intent createIntent(Context mContext, Coursetradepaydetail payDetail) {
        Intent intent = new Intent(mContext, AddQQGroupsActivity.class);
        intent.putExtra(payDetailExtraKey, payDetail);
        return intent;
    }

    /**
     * Overload resolution picks this one for an int last argument: createIntent(ctx, d, 2, 5)
     * stores lessonId 5, while passing 5L selects the order-id overload instead.
     */
    public static Intent createIntent(Context mContext, Coursetradepaydetail payDetail, int showType, int lessonId) {
        Intent intent = new Intent(mContext, AddQQGroupsActivity.class);
        intent.putExtra(payDetailExtraKey, payDetail);
        intent.putExtra("INPUT_SHOW_QQ_OR_TEST", showType);
        intent.putExtra(lessonIdExtraKey, lessonId);
        return intent;
    }

    /**
     * The only factory that sets INPUT_ORDER_ID, which requestPayDetail sends as the query for the
     * refreshed order.
     */
    public static Intent createIntent(Context mContext, Coursetradepaydetail payDetail, int showType, long orderId) {
        Intent intent = new Intent(mContext, AddQQGroupsActivity.class);
        intent.putExtra(payDetailExtraKey, payDetail);
        intent.putExtra("INPUT_SHOW_QQ_OR_TEST", showType);
        intent.putExtra("INPUT_ORDER_ID", orderId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.baidu.homework.activity.live.pay.AddQQGroupsActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_addqqgroups);
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra yields null, leaving courseItems as the initial empty list.
            payDetail = (Coursetradepaydetail) intent.getSerializableExtra(payDetailExtraKey);
            if (payDetail != null) {
                courseItems = payDetail.course;
            }
            orderId = intent.getLongExtra("INPUT_ORDER_ID", 0L);
            showType = intent.getIntExtra("INPUT_SHOW_QQ_OR_TEST", 0);
            // The lesson id is stored as an int extra but widened into the long field.
            lessonId = intent.getIntExtra(lessonIdExtraKey, 0);
        }
        // Only 0, 1 and 2 are handled; any other mode renders nothing and keeps the default title.
        if (showType == 0) {

            renderItems(TYPE.QQ);
            setTitle("加入QQ群");
        } else if (showType == 1) {
            renderItems(TYPE.TEST);
            setTitle("课前测试");
        } else if (showType == 2) {
            renderItems(TYPE.COURSE);
            setTitle("查看课程主页");
        }
        loadingDialog = new DialogButtonListener();
        ActivityAgent.onTrace("com.baidu.homework.activity.live.pay.AddQQGroupsActivity", "onCreate", false);
    }

    /**
     * Defaults to 0, so an intent without the mode extra shows QQ rows.
     */
    public int showType = 0;

    void renderItems(TYPE type) {
        // Nothing is cleared or drawn when the list is null or empty, so an earlier rendering
        // stays on screen.
        if (courseItems != null &&courseItems.size() != 0 ) {
            LinearLayout container = findViewById(R.id.ll_container);
            // Clearing first lets requestPayDetail call this again without stacking duplicate
            // rows.
            container.removeAllViews();
            List<Coursetradepaydetail.CourseItem> data = type == TYPE.QQ || type == TYPE.COURSE
                    ? courseItems : readBooleanExtras();
            // Each row is preceded by a half-dp divider and one more follows the last row, so 3
            // items give 4 dividers and 7 children in total.
            for (Coursetradepaydetail.CourseItem item : data) {
                View divider = new View(this);
                divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
                container.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(0.5f)));
                View view = null;
                if (type == TYPE.QQ) {
                    // Arguments are positional: item.qqKey becomes the join-link suffix and
                    // item.qq the number shown in the label.
                    view = buildQqView(item.courseName, item.qqKey, "from_shopping_list", item.courseId, item.qq);
                } else if (type == TYPE.COURSE) {
                    view = buildCourseView(item, lessonId);
                }
                container.addView(view);
                // Compares the item's first position in the list against the last index to decide
                // on the closing divider.
                if (data.indexOf(item) == data.size() - 1) {
                    View divider_last = new View(this);
                    divider_last.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    container.addView(divider_last, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(0.5f)));
                }
            }
        }
    }

    // Items listed in test mode; always empty.
    private List<Coursetradepaydetail.CourseItem> readBooleanExtras() {
        return new ArrayList<Coursetradepaydetail.CourseItem>();
    }

    /**
     * Counts every onResume, including the first one right after onCreate.
     */
    public int resumeCount = 0;

    public long orderId = 0;
    public long lessonId = 0;

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.baidu.homework.activity.live.pay.AddQQGroupsActivity", "onResume", true);
        super.onResume();
        resumeCount++;
        // Reload the order detail when the test page is resumed again
        if (resumeCount > 1 && showType == 1) {
            requestPayDetail();
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.live.pay.AddQQGroupsActivity", "onResume", false);
    }

    /**
     * Blocks with a waiting dialog, fetches the order detail for orderId, then replaces
     * courseItems and redraws in test mode; on network failure the old rows stay and a toast is
     * shown.
     */
    private void requestPayDetail() {
        loadingDialog.showWaitingDialog(this, "正在处理...", false);
        FileDownloader.request(this, Coursetradepaydetail.Input.buildInput(orderId),
                new FileDownloader.DownloadSuccessListener() {
                    @Override
                    public void onResponse(Object json) {
                        onPayDetailLoaded((Coursetradepaydetail) json);
                    }

                    public void onPayDetailLoaded(Coursetradepaydetail detail) {
                        // The dialog is dismissed on both the success and error paths so it cannot
                        // stay up after the request ends.
                        loadingDialog.dismissWaitingDialog();
                        AddQQGroupsActivity.this.courseItems = detail.course;
                        renderItems(TYPE.TEST);
                    }
                },
                new FileDownloader.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError errorType) {
                        loadingDialog.dismissWaitingDialog();
                        DialogButtonListener.showToast((Context) AddQQGroupsActivity.this, "获取数据失败", false);
                    }
                }
        );
    }

    /**
     * Builds a row with a view button whose target depends on item.payType.
     */
    private View buildCourseView(Coursetradepaydetail.CourseItem item, long lessonId) {
        View qqGroupView = LayoutInflater.from(this).inflate(R.layout.live_registration_course_item, null);
        TextView classUserId = qqGroupView.findViewById(R.id.tv_course_name);
        classUserId.setText(item.courseName);
        TextView btn = qqGroupView.findViewById(R.id.tv_join_qq_group);
        btn.setText("查看");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // For payType 1 the server is asked for a router URL built from a JSON body
                    // such as {"courseId":12,"lessonId":3}; other pay types open the course detail
                    // screen with the id under "courseid".
                    if (item.payType == 1) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("courseId", item.courseId);
                        jsonObject.put("lessonId", lessonId);
                        FileDownloader.request(AddQQGroupsActivity.this, Getapprouterurl.Input.buildInput(jsonObject.toString()),
                                new FileDownloader.DownloadSuccessListener() {
                                    @Override
                                    public void onResponse(Object json) {
                                        onRouterUrlLoaded((Getapprouterurl) json);
                                    }

                                    public void onRouterUrlLoaded(Getapprouterurl output) {
                                        // An empty or missing URL from the server falls back to
                                        // the lesson main page tagged "from_web_class".
                                        if (output != null && !TextUtils.isEmpty(output.jmpUrlForCourseIndex)) {
                                            LivePageJumpHelper.jumpPage(AddQQGroupsActivity.this, output.jmpUrlForCourseIndex);
                                        } else {
                                            ServiceManager.getInstance().getService(ILessonMainPageService.class).
                                                    openLessonMainPage(v.getContext(), (int) item.courseId, false, "from_web_class", null);
                                        }
                                    }
                                }, new FileDownloader.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(NetError error) {
                                        // When the router request fails, the URL already carried
                                        // on the item is used, and the lesson main page tagged
                                        // "paySuccess" is opened only if that is empty too.
                                        if (TextUtils.isEmpty(item.jmpUrlForCourseIndex)) {
                                            ServiceManager.getInstance().getService(ILessonMainPageService.class).
                                                    openLessonMainPage(v.getContext(), (int) item.courseId, false, "paySuccess", null);
                                        } else {
                                            LivePageJumpHelper.jumpPage(AddQQGroupsActivity.this, item.jmpUrlForCourseIndex);
                                        }
                                    }
                                });
                    } else {
                        Bundle bundle = new Bundle();
                        {
                            bundle.putInt("courseid", (int) item.courseId);
                        }
                        Intent in = ServiceLoader.getService(IntentService.class).createIntent(IntentEnum.COURSE_DETAIL, bundle);
                        startActivity(in);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return qqGroupView;
    }

    /**
     * Builds a QQ row that shows the class name and group number, with the join button hidden when
     * no link is given.
     */
    private View buildQqView(String banji, String qqGroupLink, String from, long courseId, String qqKey) {
        View qqGroupView = LayoutInflater.from(this).inflate(R.layout.live_registration_course_item, null);
        TextView classUserId = qqGroupView.findViewById(R.id.tv_class_qqkey);
        classUserId.setText(String.format("班级QQ群：%s", qqKey));
        TextView classBanji = qqGroupView.findViewById(R.id.tv_course_name);
        classBanji.setText(String.format("%s", banji));
        TextView btn = qqGroupView.findViewById(R.id.tv_join_qq_group);
        btn.setVisibility(TextUtils.isEmpty(qqGroupLink) ? View.GONE : View.VISIBLE);
        // The course id is stored as a Long tag; bindQqGroupClick casts the tag back to Long, so
        // it must keep that type.
        btn.setTag(courseId);
        bindQqGroupClick(btn, qqGroupLink, from);
        return qqGroupView;
    }

    /**
     * Logs a click statistic and then opens the QQ app's group-join handler with the link appended
     * to a prebuilt URI.
     */
    private void bindQqGroupClick(View btn, final String qqGroupLink, final String from) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NlogStatistics.onEventWithParams("LIVE_ADD_QQ_GROUP_CLICKED",
                        new String[]{"sfrom", "from_QQ_list", "couse_id", v.getTag() == null ? "0" : "" + ((Long) v.getTag()).longValue()}
                );
                Intent intent = new Intent();
                intent.setData(
                        Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqGroupLink));
                // The intent targets another app, so a new task is requested for it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    // startActivity throws when no installed app handles the URI, which lands here
                    // and shows a toast.
                    DialogButtonListener.showToast("调起QQ失败");
                }
            }
        });
    }

    /**
     * Chooses which row builder renderItems uses and where its data comes from.
     */
    public enum TYPE {
        QQ,
        TEST,
        COURSE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    @Override
    public void onRestart() {
        // The lifecycle overrides below only surround the super call with start and end trace
        // markers.
        ActivityAgent.onTrace("com.baidu.homework.activity.live.pay.AddQQGroupsActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.live.pay.AddQQGroupsActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.baidu.homework.activity.live.pay.AddQQGroupsActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.activity.live.pay.AddQQGroupsActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Marks entry for tracing and then delegates to the superclass.
        ActivityAgent.onTrace("com.baidu.homework.activity.live.pay.AddQQGroupsActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);

    }
}
