/*
 * Models the user profile returned by the /stucenter/na/user/userinfo request, together with the
 * nested Input that describes that request. Every field starts as zero, "", Sex.UNKNOWN or a new
 * nested holder, so a newly built object has no null fields. Nested holders group related
 * settings, and most of them use an int isShow flag that starts at 0. Input can only be made
 * through buildInput. It sends no parameters, and its toString gives the request URL built from
 * the host of the registered ConfigProvider.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LiveUserInfo implements Serializable {

    public long uid = 0L;//用户ID

    public String h5Url = "";

    public String uname = "";//用户名

    public String phone = "";//电话号码

    public String avatar = "";//头像

    public Sex sex = Sex.UNKNOWN;//性别

    public String birthDay = "";//生日

    public int gradeId = 0;//年级

    /**
     * This flag starts at 1, unlike the other show flags in this class, which start at 0.
     */
    public int isShowGrade = 1;//是否显示年级

    public String schoolName = "";

    public String classId = "";

    public int enrollmentYear = 0;//入学年份

    public String qq = "";//qq

    public String userHomepageUrl = "";//个人主页

    public String medalImg = "";

    /**
     * Ad card data. Both proportion ints start at 0, so any ratio worked out from them must handle
     * a zero divisor when the response leaves them out.
     */
    public static class AdData implements Serializable {
        public int adId = 0;
        public String name = "";
        public int clickType = 0;
        public String clickUrl = "";
        public String cardImg = "";
        public int hightProportion = 0;
        public int widthProportion = 0;
        public String lastfrom = "";
        public String fr = "";
    }

    public AdData adData = new AdData();//广告

    public int coupon = 0;//优惠券

    public int isCouponShow = 0;//优惠券

    public int coin = 0;//优币

    public static class MessageSwitch implements Serializable {
        public int liveIMChatMsgClose=0;
    }

    public MessageSwitch messageSwitch = new MessageSwitch();

    public int realSale = 0;

    public String pendantUrl = "";//挂件url

    public static class Zbpet implements Serializable {
        public int isShow = 0;
        public String jumpUrl = "";
        public String desc = "";
        public String icon = "";
    }

    public Zbpet zbpet = new Zbpet();

    public static class ScoreShop implements Serializable {
        public String coinScoreUrl = "";
        public String scoreShopUrl = "";
        public String tipMessage = "";
        public String scoreShopRuleUrl = "";
        public int isShow = 0;
        public int myScore = 0;
    }

    public ScoreShop scoreShop = new ScoreShop();

    public static class Raccoon implements Serializable {
        public int isShow = 0;
        public String jumpUrl = "";
        public String tips = "";
        public int isHorizontal = 0;

    }

    public Raccoon raccoon = new Raccoon();

    public static class ExerciseNote implements Serializable {
        public int isShow = 0;
        public String url = "";
    }

    public ExerciseNote exerciseNote = new ExerciseNote();

    public String attentionTeacherListUrl = "";//关注列表跳转url

    public String studentNameToast = "";//学生名字tips提示

    public String studentName = "";//学生名字

    public String orderDesc = "";//学生报名班级描述跳转

    public String orderUrl = "";//学生报名班级跳转

    public int schoolCid = 0;

    public boolean bindPhone = false;//是否绑定手机

    public String grantUrl = "";//授权跳转url

    public String cancellation = "";//注销

    public String addressPageUrl = "";//地址列表页

    public String newAddressPageUrl = "";//地址列表页(导航版本)

    public String shoppingCartUrl = "";//购物车

    public static class Supervision implements Serializable {
        public int isShow = 0;
        public String url = "";
        public String supervisionName = "";
    }

    public Supervision supervision = new Supervision();

    public static class CdKey implements Serializable {
        public int isShow = 0;
        public String jumpUrl = "";
    }

    public CdKey cdKey = new CdKey();

    /**
     * Profile review state: the int flags and lastChangeTime start at 0 until a response fills
     * them.
     */
    public static class CheckInfo implements Serializable {
        public int unameChecking = 0;
        public long lastChangeTime = 0l;
        public int avatarChecking = 0;
    }

    public CheckInfo checkInfo = new CheckInfo();

    public int needBindPhone = 0;//是否需要弹窗提醒绑定手机

    public String ipLocation = "";//ip属地

    /**
     * Describes the profile request. __aClass names the type the response is read into, __url
     * gives the path and __method is set to 1.
     */
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2969, new Class[0], Map.class);
            return proxy.isSupported ? (Map) proxy.result : new HashMap();
        }

        /**
         * Private, so buildInput is the only way to make a request.
         */
        private Input() {
            this.__aClass = LiveUserInfo.class;
            this.__url = "/stucenter/na/user/userinfo";
            this.__method = 1;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2970, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(ServiceLoader.getService(ConfigProvider.class).getHost());
            sb.append("/stucenter/na/user/userinfo" + "?");
            return sb.toString();
        }

        /**
         * Static factory. It returns the patch handler's Input when PatchProxy supplies one;
         * otherwise it calls the private constructor.
         */
        public static Input buildInput() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2971, new Class[0], Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input();
        }
    }
}
