/*
 * Maps router URLs to destination descriptors. Each constant holds a full approuter scheme path,
 * made from APPROUTER_SCHEME_PREFIX plus its own path, together with either a string route kept as
 * packagePath or an AbsRouteServiceProvider class. Its FieldAnnotation lists further paths it also
 * answers to. tryFindLandPageByScheme resolves a URL first by suffix match on the scheme paths and
 * then by those aliases, read through reflection, and returns NONE when nothing fits.
 * isSupportAppRouterScheme builds on that lookup. formatUri rebuilds a URI with a new path, and
 * isPageDefinePath asks RouterHelper whether a URI resolves.
 */
package com.baidu.homework.routernative;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.router.RouterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.services.abs.AbsRouteServiceProvider;
import com.syronix.airclass.services.in.common.IInvokeWxAppletService;
import com.syronix.airclass.services.in.common.IJump2ChooseClassTabService;
import com.syronix.airclass.services.in.common.IJump2IndexHomeService;
import com.syronix.airclass.services.in.common.IJump2LiveClassSinglePageService;
import com.syronix.airclass.services.in.common.IJump2LiveClassTabService;
import com.syronix.airclass.services.in.mvp.IMvpLiveRouteService;
import com.syronix.airclass.services.in.mvp.IMvpPlaybackRouteService;
import com.syronix.airclass.services.in.mvp.IOfflineCourseRouteService;
import com.syronix.airclass.services.in.mvp.IOfflineLessonRouteService;
import com.syronix.airclass.services.in.sale.IChooseCourseService;
import com.syronix.airclass.services.in.sale.ICourseDetailService;
import com.syronix.airclass.services.in.sale.IExpressService;
import com.syronix.airclass.services.in.sale.IRankService;
import com.syronix.airclass.services.in.sale.IReSubmitCourseService;
import com.syronix.airclass.services.in.sale.ITeacherCourseListService;
import com.syronix.airclass.services.in.screen.I3ScreenLiveRoomService;
import com.syronix.airclass.services.in.screen.I3ScreenPlaybackService;
import com.syronix.airclass.services.in.screen.IPurePlaybackService;
import com.syronix.airclass.services.in.screen.IRecordRoomService;
import com.syronix.airclass.services.in.screen.ISaasLiveRoomService;
import com.syronix.airclass.services.in.senior.IChangeClassService;
import com.syronix.airclass.services.in.senior.IChapterDetailPageService;
import com.syronix.airclass.services.in.senior.IEvaluateTeacherService;
import com.syronix.airclass.services.in.senior.IGetTeacherWechatService;
import com.syronix.airclass.services.in.senior.ILessonMainPageService;
import com.syronix.airclass.services.in.senior.IMyCourseTableService;
import com.syronix.airclass.services.in.senior.IViewLogisticsService;
import com.syronix.airclass.services.in.senior.cache.ICacheCoursePageService;
import com.syronix.airclass.services.in.senior.cache.ICacheLessonsPageService;
import com.syronix.airclass.services.usercenter.IMorSettingService;
import com.syronix.airclass.services.usercenter.IUserProfileService;

import java.lang.reflect.Field;

/**
 * 原生Scheme枚举
 * */
public enum NativeScheme {

    /**
     * Sentinel for a failed lookup. It has no FieldAnnotation, so the alias stage never returns
     * it, and callers compare results against it.
     */
    NONE("none", ""),

    /**
     * native web页面
     */
    @FieldAnnotation(required = true, values = {"/live/web"})
    LIVE_NATIVE_WEB("/live/native/web", "/app/live/web"),

    /** 跳转到选课首页*/
    @FieldAnnotation(required = true, values = {"/tab/index"})
    LIVE_NATIVE_JUMP_CHOOSE_CLASS__TAB("/live/native/chooseClassTab",IJump2ChooseClassTabService.class),

    /** 直播选课课程列表tab*/
    @FieldAnnotation(required = true)
    LIVE_NATIVE_JUMP_LIVE_CLASS__TAB("/live/native/jumpLiveClass",IJump2LiveClassTabService.class),

    /**跳转app首页*/
    @FieldAnnotation(required = true,values = "/index/home")
    LIVE_NATIVE_JUMP_INDEX_HOME_PAGE("/live/native/index/home",IJump2IndexHomeService.class),

    /** 单页选课课程列表*/
    @FieldAnnotation(required = true,  values = {"/student/course"})
    LIVE_NATIVE_JUMP_LIVE_CLASS__PAGE("/live/native/student/course",IJump2LiveClassSinglePageService.class),

    /**微信小程序跳转*/
    @FieldAnnotation(required = true, values = "/wxapplet")
    LIVE_NATIVE_JUMP_WXAPPLET("/live/native/wxapplet", IInvokeWxAppletService.class),
    /*选课流程页面*/

    /**课程选择*/
    @FieldAnnotation(required = true, values = {"/live/courselist"})
    LIVE_NATIVE_COURSE_CHOOSE("/live/native/chooseCourse",IChooseCourseService.class),

    /**课程详情*/
    @FieldAnnotation(required=true, values = {"/live/coursedetail"})
    LIVE_NATIVE_COURSE_DETAIL("/live/native/coursedetail",ICourseDetailService.class),

    /**章节详情*/
    @FieldAnnotation(required=true)
    LIVE_NATIVE_CHAPTER_DETAIL("/live/native/chapterDetail", IChapterDetailPageService.class),
    /**课内*/
    @FieldAnnotation(required=true)
    LIVE_NATIVE_SENIOR_LESSON_MAIN("/live/native/lessonmain", ILessonMainPageService.class),

    /** 老师课程列表*/
    @FieldAnnotation(required = true, values = "/live/teacherClassList")
    LIVE_NATIVE_TEACHER_COURSE_LIST("/live/native/teacherClassList", ITeacherCourseListService.class),

    /**
     * No aliases are listed here, so only the suffix stage finds this constant, for example from a
     * path of /live/native/express or just /express.
     */
    @FieldAnnotation(required = true)
    LIVE_NATIVE_EXPRESS("/live/native/express", IExpressService.class),
    /**排行榜*/
    @FieldAnnotation(required = true)
    LIVE_NATIVE_RANK("/live/native/rank", IRankService.class),

    /** 小学课上进入*/
    @FieldAnnotation(required = true, values = {"/live/native/smallmath/video", "/live/native/video/entrance", "/live/video"})
    @Deprecated
    LIVE_NATIVE_ENTER_COMMON_LIVE_ROOM("/live/native/video",I3ScreenLiveRoomService.class),

    /**小学课后回放跳转*/
    @FieldAnnotation(required = true, values = {"/live/native/smallmath/playback"})
    LIVE_NATIVE_PLAY_BACK("/live/native/playback", I3ScreenPlaybackService.class),
    /**纯净回放*/
    @FieldAnnotation(required = true, values = {"/live/purityplayback"})
    LIVE_NATIVE_PURITY_PLAY_BACK("/live/native/purityplayback", IPurePlaybackService.class),
    /**直播课上跳转*/
    @FieldAnnotation(required = true)
    @Deprecated
    LIVE_NATIVE_ENTER_MVP_ROOM("/live/native/mvp/video", IMvpLiveRouteService.class),
    /**mvp直播课后回放跳转*/
    @FieldAnnotation(required = true)
    LIVE_NATIVE_ENTER_MVP_PLAYBACK("/live/native/mvp/playback", IMvpPlaybackRouteService.class),
    /**添加授课方直播课上跳转*/
    @FieldAnnotation(required = true)
    LIVE_NATIVE_ENTER_TEACH_ROOM_VIDEO("/live/native/room/video", ISaasLiveRoomService.class),
    /**录播课跳转*/
    @FieldAnnotation(required = true)
    RECORD_NATIVE_ENTER_RECORD_ROOM("/live/native/lbk/video",IRecordRoomService.class),

    /*交换码+设置引导页面*/
    /**换班*/
    @FieldAnnotation(required = true)
    LIVE_NATIVE_CHANGE_CLASS("/live/native/changeclass", IChangeClassService.class),
    /**老师评价*/
    @FieldAnnotation(required = true)
    LIVE_NATIVE_EVALUATE_TEACHER("/live/native/evaluateteacher", IEvaluateTeacherService.class),
    /**重新提交课程页面*/
    @FieldAnnotation(required = true)
    RESUBMIT_COURSE("/live/native/resubmitcourse", IReSubmitCourseService.class),
    /**缓存*/
    @FieldAnnotation(required = true)
    CACHE_COURSE("/live/native/cachecourse", ICacheCoursePageService.class),

    /**
     * Service-bound like its neighbours, so getPackagePath returns null and getServiceClazz
     * returns ICacheLessonsPageService.class.
     */
    @FieldAnnotation(required = true)
    CACHE_LESSON("/live/native/cachelesson", ICacheLessonsPageService.class),
    /**课程表*/
    @FieldAnnotation(required = true)
    LIVE_NATIVE_COURSE_TABLE("/live/native/coursetable", IMyCourseTableService.class),

    /** 获取授课方微信小窗 */
    @FieldAnnotation(required = true)
    LIVE_NATIVE_TEACHER_WECHAT_DIALOG("/live/native/teacherWeixin", IGetTeacherWechatService.class),
    /**查看物流*/
    @FieldAnnotation(required = true)
    LIVE_NATIVE_VIEW_LOGISTICS("/live/native/viewLogistics", IViewLogisticsService.class),
    /**
     * Carries no FieldAnnotation, so only the suffix stage can match it. As a string route, its
     * packagePath is /common/live/openUrlAfterRequest and its serviceClazz is null.
     */
    LIVE_NATIVE_OPEN_URL_AFTER_REQUEST("/live/native/openUrlAfterRequest", "/common/live/openUrlAfterRequest"),


    /** 学习币*/
    @FieldAnnotation(required = true, values = {"/live/studycoin"})
    LIVE_NATIVE_STUDYCOIN("/live/native/studycoin", "/app/live/studycoin"),
    /**介绍页面*/
    @FieldAnnotation(required = true,values = {"/live/intro"})
    LIVE_NATIVE_INTRO("/live/native/intro","/app/live/intro"),

    /**
     * 更多设置
     */
    @FieldAnnotation(required = true,values = {"/setting/moresetting"})
    LIVE_NATIVE_MORESETTING("/live/native/moresetting",IMorSettingService.class),


    /**
     * 用户资料
     */
    @FieldAnnotation(required = true,values = {"/setting/myprofile"})
    LIVE_NATIVE_MYPROFILE("/live/native/myprofile", IUserProfileService.class),


    /**
     * The alias /live/debug is also listed on the two offline constants below, so an alias lookup
     * for it returns whichever of the three getDeclaredFields yields first.
     */
    @FieldAnnotation(required = true,values = {"/live/debug"})
    LIVE_NATIVE_DEBUG("/live/native/debug","/app/live/debug"),


    /**离线直播的线下教室*/
    @FieldAnnotation(required = true,values = {"/live/debug"})
    LIVE_NATIVE_OFFLINE_LESSON("/live/native/offlinelessonlist", IOfflineLessonRouteService.class),

    /**离线直播的线下课程*/
    @FieldAnnotation(required = true,values = {"/live/debug"})
    LIVE_NATIVE_OFFLINE_COURSE("/live/native/offlinecourselist", IOfflineCourseRouteService.class);

    /**
     * Set only by the string-route constructor. It is null for service-bound constants.
     */
    private String packagePath;//ARouter跳转地址

    /**
     * Full URL made of APPROUTER_SCHEME_PREFIX followed by the constant's path, and the value the
     * suffix stage compares against.
     */
    private String schemePath;//内部原生scheme地址

    /**
     * Set only for service-bound constants. It is null for string routes.
     */
    private Class<? extends AbsRouteServiceProvider> serviceClazz;//路由绑定类

    public static final String APPROUTER_SCHEME = "approuter";

    public static final String APPROUTER_SCHEME_PREFIX = APPROUTER_SCHEME + "://www.router.example";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * String-route form, so serviceClazz stays null.
     */
    NativeScheme(String path, String packagePath) {
        this(path, packagePath, null);
    }
    /**
     * Service form, so packagePath stays null.
     */
    NativeScheme(String path,Class<? extends AbsRouteServiceProvider> serviceClazz){
        this(path, null,serviceClazz);
    }
    /**
     * Only the prefixed form of path is stored; the bare path is not kept.
     */
    NativeScheme(String path,String packagePath, Class<? extends AbsRouteServiceProvider> serviceClazz){
        schemePath = APPROUTER_SCHEME_PREFIX + path;
        this.packagePath = packagePath;
        this.serviceClazz=serviceClazz;
    }

    public String getPackagePath() {
        return packagePath;
    }

    public String getSchemePath() {
        return schemePath;
    }

    public Class<? extends AbsRouteServiceProvider> getServiceClazz() {
        return serviceClazz;
    }

    /**
     * 根据Scheme获取跳转页
     *
     * @param scheme    scheme
     * @return 返回要跳转的页面
     */
    public static NativeScheme tryFindLandPageByScheme(String scheme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{scheme}, null, changeQuickRedirect, true, 8669, new Class[]{String.class}, NativeScheme.class);
        if (result.isSupported) {
            return (NativeScheme) result.result;
        }
        try {
            String schemePath = Uri.parse(scheme).getPath();
            if (TextUtils.isEmpty(schemePath)) {
                return NONE;
            }
            //使用path进行匹配, host之后的所有内容全部作为path
            for (NativeScheme nativeScheme : NativeScheme.values()) {
                // Constants are tried in declaration order, and the first whose schemePath ends
                // with the path wins. A short tail can therefore match: /video selects
                // LIVE_NATIVE_ENTER_COMMON_LIVE_ROOM before the mvp and room video constants are
                // reached.
                String url = nativeScheme.schemePath;
                //用完整的scheme地址以path结尾来匹配
                if (url.endsWith(schemePath)) {
                    return nativeScheme;
                }
            }

            // Drops the first segment, so /app/live/web becomes /live/web, which matches the
            // LIVE_NATIVE_WEB alias. A single-segment path such as /foo has no second slash, so
            // indexOf returns -1, substring throws and the result is NONE.
            String secSchemePath = schemePath.substring(schemePath.indexOf("/", 1));
            Field[] fields = NativeScheme.class.getDeclaredFields();
            for (Field field : fields) {
                // getAnnotation sees FieldAnnotation only if it is retained at runtime. Fields
                // without it, such as packagePath or unannotated constants, are skipped.
                FieldAnnotation fa = field.getAnnotation(FieldAnnotation.class);
                if (fa != null && fa.required()) {
                    for (String checkScheme : fa.values()) {
                        // Each alias must equal either the full path or the path without its first
                        // segment exactly.
                        if (checkScheme.equals(schemePath) || checkScheme.equals(secSchemePath)) {
                            try {
                                // For an enum constant the field name equals the constant name, so
                                // valueOf maps the annotated field back to its constant. A failure
                                // is printed and the scan continues.
                                return valueOf(field.getName());
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any parse or lookup failure falls through to NONE instead of propagating.
            e.printStackTrace();
        }
        return NONE;
    }

    /**
     * 是否满足路由协议
     */
    public static boolean isSupportAppRouterScheme(String scheme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{scheme}, null, changeQuickRedirect, true, 8670, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True when either matching stage finds a constant. A NONE result, including one caused by
        // an exception inside the lookup, gives false.
        return tryFindLandPageByScheme(scheme) != NONE;
    }

    public static Uri formatUri(String scheme, String absUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{scheme, absUrl}, null, changeQuickRedirect, true, 8671, new Class[]{String.class, String.class}, Uri.class);
        if (result.isSupported) {
            return (Uri) result.result;
        } else if (TextUtils.isEmpty(scheme)) {
            // An empty scheme or an empty absUrl yields null, and so does any exception below.
            return null;
        } else {
            if (TextUtils.isEmpty(absUrl)) {
                return null;
            }
            try {
                Uri uri = Uri.parse(scheme);
                String query = uri.getQuery();
                // The original path and any fragment are dropped; only the scheme and host are
                // reused.
                String schemeUrl = uri.getScheme() + "://" + uri.getHost();
                if (!TextUtils.isEmpty(absUrl)) {
                    // A missing leading slash is added, so live/video becomes /live/video and
                    // stays separate from the host.
                    if (!absUrl.startsWith("/")) {
                        absUrl = "/" + absUrl;
                    }
                    schemeUrl = schemeUrl + absUrl;
                }
                boolean isSmallMath = SmallMathChecker.isSmallMathScheme(scheme);
                if (!TextUtils.isEmpty(query)) {
                    schemeUrl = schemeUrl + "?" + query;
                }
                // The smallmath test runs on the whole input string, so smallmath anywhere in it
                // adds the flag. A URL without a query gets ?smallmath=1, and one with a query
                // gets &smallmath=1.
                if (isSmallMath) {
                    if (TextUtils.isEmpty(query)) {
                        schemeUrl = schemeUrl + "?";
                    } else {
                        schemeUrl = schemeUrl + "&";
                    }
                    schemeUrl = (schemeUrl + "smallmath") + "=" + "1";
                }
                return Uri.parse(schemeUrl);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * 是否页面定义的路由路径
     */
    public static boolean isPageDefinePath(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 8672, new Class[]{Uri.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (uri == null) {
            return false;
        } else {
            // A null uri gives false. Otherwise the result is true exactly when
            // RouterHelper.resolveUri returns a target.
            return RouterHelper.resolveUri(uri) != null;
        }
    }
}
