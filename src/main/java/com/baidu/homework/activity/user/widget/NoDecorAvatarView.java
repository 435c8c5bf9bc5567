/*
 * Shows a user avatar with no text or background around it. It picks a default portrait from local
 * drawables by gender and hands it, with the URL and a bitmap transformer, to the inherited image
 * loader. Every bind overload ends in bind(url, Sex, transformer), which settles the sex, picks a
 * round or square drawable, then calls the four-argument bind of RecyclingImageView. setMe and
 * setSquare change that choice, so they must be called before bind.
 */
package com.baidu.homework.activity.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.BitmapTransformer;
import com.android.volley.toolbox.CircleBitmapTransformer;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.user.UserService;

/**
 * AvatarView样式无上下文本，背景，本地加载
 */
public class NoDecorAvatarView extends RecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, a null or unknown sex is replaced by the logged-in user's own sex from
     * UserService.
     */
    private boolean isMe = false;
    private Level mLevel = Level.Small;
    /**
     * One circular transformer is shared by all instances and used whenever no transformer is
     * passed.
     */
    private static BitmapTransformer mCircleTrasformer  = new CircleBitmapTransformer();

    /**
     * Selects the square drawables instead of the round ones; square mode has only a female and a
     * male variant.
     */
    private boolean isSquare;

    public NoDecorAvatarView(Context context) {
        super(context);
        init();
    }

    public NoDecorAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // FIT_XY stretches the bitmap to fill the view without keeping its aspect ratio.
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public NoDecorAvatarView setLevel(final Level mLevel) {
        this.mLevel = mLevel;
        return this;
    }

    public NoDecorAvatarView setMe(boolean isMe) {
        this.isMe = isMe;
        return this;
    }

    public void setSquare(boolean isSquare) {
        this.isSquare = isSquare;
    }

    @Override
    public void bind(final String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1724, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null sex takes the unknown-sex path, so the result is male unless isMe supplies the
        // user's own sex.
        bind(url, (Sex) null);
    }

    // 传递性别加载
    public void bind(final String url, final int gender) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(gender)}, this, changeQuickRedirect, false, 1725, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bind(url, gender, mCircleTrasformer);

    }

    // 传递性别和自定义的圆角处理
    public void bind(final String url, final int gender, BitmapTransformer transformer) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(gender), transformer}, this, changeQuickRedirect, false, 1726, new Class[]{String.class, Integer.TYPE, BitmapTransformer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only gender 2 maps to FEMALE; any other value, such as 0 or 1, maps to MALE, so this
        // path never reaches the generic portrait.
        bind(url, gender == 2 ? Sex.FEMALE : Sex.MALE, transformer);

    }

    public void bind(final String url, final Sex inputSex) {
        if (PatchProxy.proxy(new Object[]{url, inputSex}, this, changeQuickRedirect, false, 1727, new Class[]{String.class, Sex.class}, Void.TYPE).isSupported) {
            return;
        }
        bind(url, inputSex, mCircleTrasformer);

    }

    // 传递性别和自定义的圆角处理
    public void bind(final String url, final Sex inputSex, BitmapTransformer transformer) {
        if (PatchProxy.proxy(new Object[]{url, inputSex, transformer}, this, changeQuickRedirect, false, 1728, new Class[]{String.class, Sex.class, BitmapTransformer.class}, Void.TYPE).isSupported) {
            return;
        }
        // 未知的性别默认显示男性头像
        Sex sex;
        // Example: UNKNOWN with isMe false gives MALE; with isMe true and a logged-in female user
        // it gives FEMALE.
        if (inputSex == null || inputSex == Sex.UNKNOWN) {
            sex = Sex.MALE;
            if (isMe) {
                final LiveUserInfo user = ServiceLoader.getService(UserService.class).getUserInfo();
                if (user != null) {
                    sex = user.sex;
                }
            }
        } else {
            sex = inputSex;
        }

        int resId;
        if (isSquare) {
            if (sex == Sex.FEMALE) {
                resId = R.drawable.user_default_portrait_female_square_65;
            } else {
                resId = R.drawable.user_default_portrait_male_square_65;
            }
        } else {
            // In round mode any value other than FEMALE or MALE selects the generic portrait.
            switch (sex) {
                case FEMALE:
                    resId = R.drawable.user_default_portrait_female_65;
                    break;
                case MALE:
                    resId = R.drawable.user_default_portrait_male_65;
                    break;
                default:
                    resId = R.drawable.user_default_portrait_65;
                    break;
            }
        }
        // The same resource id is passed in both drawable slots of the inherited bind.
        bind(url, resId, resId, transformer);
    }

    // 加载本地资源
    public void bindLocalResource(int drawable) {
        if (PatchProxy.proxy(new Object[]{new Integer(drawable)}, this, changeQuickRedirect, false, 1729, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Binds an empty URL with the given drawable in both slots and the shared circular
        // transformer, skipping the gender lookup.
        bind("", drawable, drawable, mCircleTrasformer);
    }

    public enum Level {
        Small, Big;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

}
