/*
 * Avatar image view that loads a network image and picks a local default drawable from sex, size
 * level and the square flag. Every bind overload funnels into bind(url, Sex, transformer). That
 * method resolves a missing sex, chooses the drawable and passes it to the superclass bind in both
 * resource slots. setLevel, setMe and setSquare are read only during bind, so they must be called
 * before it; the first two return this for chaining. bindLocalResource passes an empty URL
 * together with the given resource.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.BitmapTransformer;
import com.android.volley.toolbox.CircleBitmapTransformer;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework_livecommon.R;
import com.baidu.sapi2.social.config.Sex;

/**
 * @describe 用户头像view
 */
public class NoDecorAvatarView extends RecyclingImageView {
    public enum Level {
        Small,
        Big;
    }

    /**
     * One static transformer is shared by all instances and is the default whenever no transformer
     * is given.
     */
    private static BitmapTransformer mCircleTrasformer = new CircleBitmapTransformer();
    private boolean isSquare;
    private boolean isMe = false;
    private Level mLevel = Level.Small;

    public NoDecorAvatarView setLevel(Level level) {
        mLevel = level;
        return this;
    }

    public NoDecorAvatarView setMe(boolean isMe) {
        this.isMe = isMe;
        return this;
    }

    public void setSquare(boolean square) {
        this.isSquare = square;
    }

    public NoDecorAvatarView(Context context) {
        super(context);
        init();
    }

    public NoDecorAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){
        setScaleType(ImageView.ScaleType.FIT_XY);
    }


    @Override
    public void bind(String netImageUrl) {
        // A null argument can only match the Sex overload, so plain URLs go through the
        // missing-sex path below.
        bind(netImageUrl,null);
    }

    public void bind(String netImageUrl,int sexCode) {
        bind(netImageUrl, sexCode,mCircleTrasformer);
    }

    public void bind(String netImageUrl,int sexCode,BitmapTransformer transformer) {
        // Code 2 maps to FEMALE and any other number to MALE, so integer callers never reach the
        // isMe lookup.
        bind(netImageUrl,sexCode == 2 ? Sex.FEMALE : Sex.MALE, transformer);
    }

    public void bind(String netImageUrl,Sex sex) {
        bind(netImageUrl,sex,mCircleTrasformer);
    }

    /**
     * 加载用户头像
     * @param netImageUrl 网络地址
     * @param sex 性别
     * @param transformer 圆形伪装
     */
    public void bind(String netImageUrl,Sex sex,BitmapTransformer transformer) {
        // If the manager also returns null or UNKNOWN, the code below falls through to the male
        // drawables.
        if (sex == null || Sex.UNKNOWN == sex) {
            if(isMe) {
                sex = LiveCommonManager.getInstance().getSex();
            }else {
                sex = Sex.MALE;
            }
        }
        int defaultResByLevel = mLevel == Level.Small
                ? R.drawable.user_default_portrait_male_38
                : R.drawable.user_default_portrait_male_65;

        // The square variants ignore the level: a square, female, Small avatar still gets
        // female_square_65.
        if (isSquare) {
            defaultResByLevel = sex == Sex.FEMALE
                    ? R.drawable.user_default_portrait_female_square_65
                    : R.drawable.user_default_portrait_male_square_65;

        } else if (sex == Sex.FEMALE) {
            defaultResByLevel = mLevel == Level.Small
                    ? R.drawable.user_default_portrait_female_38
                    : R.drawable.user_default_portrait_female_65;
        }



        bind(netImageUrl, defaultResByLevel, defaultResByLevel,transformer);
    }
    /**
     * 加载本地图片
     * @param resId 图片地址
     */
    public void bindLocalResource(int resId) {
        bindLocalResource(resId, mCircleTrasformer);
    }
    public void bindLocalResource(int resId,BitmapTransformer transformer) {
        // An empty URL with the resource in both slots shows only the local image.
        bind("", resId, resId,transformer);
    }

}
