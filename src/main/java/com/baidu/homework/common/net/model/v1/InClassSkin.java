/*
 * Holds the skin settings for the in-class views as one serializable object. Each part of the
 * screen has its own nested holder class, and every instance field is set to a new holder where it
 * is declared, so a newly built skin has no null sections. The hot-word holder is the only one
 * with data: six string fields and an isEmpty check that says whether that part of the skin is
 * fully set. The other holders declare no instance fields, so they carry nothing when the object
 * is serialized.
 */
package com.baidu.homework.common.net.model.v1;

import android.text.TextUtils;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.TagLogger;

import java.io.Serializable;

public class InClassSkin implements INoProguard, Serializable {
    private static final String TAG = "INCALSSSKIN";
    /**
     * Public and static, so any code can log under TAG without an instance of this class.
     */
    public static final TagLogger L = new TagLogger(TAG, true);

    public static class YesNoCard {

    }

    public static class FocusLearnToastView {
    }

    public static class InsertCard {

    }

    public static class ChoiceCard {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class DanmuVoiceView {

    }

    public FocusLearnToastView focusLearnToastView = new FocusLearnToastView();

    public static class VoteResult {

    }

    public VoteResult voteResult = new VoteResult();

    public YesNoCard yesNoCard = new YesNoCard();

    /**
     * The field names do not match the holder types here: fillBlank holds an InsertCard,
     * selectCard holds a ChoiceCard and groupAudio holds a DanmuVoiceView, so look a section up by
     * its type.
     */
    public InsertCard fillBlank = new InsertCard();

    public ChoiceCard selectCard = new ChoiceCard();

    public DanmuVoiceView groupAudio = new DanmuVoiceView();

    public static class CourseWareLoadState {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public CourseWareLoadState courseWareLoadState = new CourseWareLoadState();

    public static class Introduce {

    }

    public Introduce introduce = new Introduce();

    public static class LinkMic {

    }

    public LinkMic linkMic = new LinkMic();

    public static class ResultView {

    }

    public ResultView resultView = new ResultView();

    public static class MyView {

    }

    public MyView myView = new MyView();

    /**
     * Colors and image references for the hot-word area. Unlike the section fields, these strings
     * start as null until something assigns them.
     */
    public static class HotWord {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String hotWordBgColor;
        public String hotWordImg;
        public String hotWordClickImg;
        public String hotWordNoClickImg;
        public String hotWordSuperBgColor;
        public String hotWordInputBgColor;

        /**
         * Returns true as soon as any one of the six strings is null or empty, so the hot-word
         * skin counts as usable only when all six are set. For example, five filled fields with
         * hotWordInputBgColor set to "" still give true. If PatchProxy reports a registered
         * handler, that handler's Boolean is returned and the checks are skipped.
         */
        public boolean isEmpty() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2908, new Class[0], Boolean.TYPE);
            return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TextUtils.isEmpty(this.hotWordBgColor) || TextUtils.isEmpty(this.hotWordImg) || TextUtils.isEmpty(this.hotWordClickImg)
                    || TextUtils.isEmpty(this.hotWordNoClickImg) || TextUtils.isEmpty(this.hotWordSuperBgColor) || TextUtils.isEmpty(this.hotWordInputBgColor);
        }
    }

    public HotWord hotWord = new HotWord();

    public static class GroupView {

    }

    public GroupView groupView = new GroupView();

    public static class AudioMicView {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Another name and type mismatch: audioLinkMic holds an AudioMicView, loadingView holds a
     * TeacherAvatarView and sign holds a KeyLabelSkin.
     */
    public AudioMicView audioLinkMic = new AudioMicView();

    public static class TeacherAvatarView {

    }

    public TeacherAvatarView loadingView = new TeacherAvatarView();
    public MiddleExercise middleExercise = new MiddleExercise();
    public KeyLabelSkin sign = new KeyLabelSkin();

    public static class KeyLabelSkin {
    }

    public static class MiddleExercise {
    }

    public PhotoCard photoCard = new PhotoCard();
    public static class PhotoCard {

    }

    public static class TeacherOnlineView {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public TeacherOnlineView teacherOnlineView = new TeacherOnlineView();
}
