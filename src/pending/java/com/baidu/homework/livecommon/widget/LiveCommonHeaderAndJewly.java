/*
 * A RelativeLayout that inflates two RecyclingImageViews, a user avatar and a pendant image, and
 * loads both through RecyclingImageView.bind. Their sizes come from the header_width and
 * jewly_width attributes, read as plain ints and converted from dp to pixels each time an image is
 * bound. The bindHeader overloads narrow down to one that squares the avatar and loads the URL.
 * Callers passing a gender code or Sex get a default portrait chosen from gender, isSquare and
 * mLevel, and a circular transformer is used when none is given. The bindJewly overloads likewise
 * size the pendant, make it visible and load it.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework_livecommon.R;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveCommonHeaderAndJewly extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances; it is the transformer used by bindHeader(String, int) and
     * bindJewly(String).
     */
    private static com.android.volley.toolbox.BitmapTransformer mCircleTrasformer = new com.android.volley.toolbox.CircleBitmapTransformer();
    private Context mContext;
    /**
     * When true, an unknown or null gender in bindHeader falls back to LiveCommonManager's stored
     * sex instead of male.
     */
    private boolean isMe = false;
    /**
     * Chooses between the 38 and 65 round default portraits; the square ones are always the 65
     * drawables.
     */
    private Level mLevel = Level.Small;
    private RecyclingImageView userHeader;
    /**
     * Avatar edge length in dp, 38 unless the header_width attribute sets it, applied to both
     * width and height.
     */
    private int userHeaderWidth;
    private RecyclingImageView userJewly;
    /**
     * Pendant edge length in dp, 70 unless jewly_width sets it, applied to both width and height.
     */
    private int userJewlyWidth;

    /**
     * Square default portraits replace the round ones whatever mLevel is; the setting takes effect
     * on the next bindHeader that picks a default.
     */
    public void setSquare(boolean z) {
        this.isSquare = z;
    }

    private boolean isSquare;

    public enum Level {
        Small,
        Big;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public LiveCommonHeaderAndJewly(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        inflateLayout(this.mContext);
        getAttributes(context, attributeSet);
    }

    /**
     * attachToRoot is true, so the inflated views become children of this layout, which is why
     * findViewById here finds both images.
     */
    private void inflateLayout(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7864, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.live_common_header_with_pendant_jewelry, this, true);
        this.userHeader = (RecyclingImageView) findViewById(R.id.live_common_class_priase_user_header);
        this.userJewly = (RecyclingImageView) findViewById(R.id.live_common_pendant_jewelry);
    }

    public void getAttributes(Context context, AttributeSet attributeSet) {
        if (PatchProxy.proxy(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, 7865, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Read with getInt, so the attributes hold plain numbers rather than dimensions; the null
        // check guards the recycle call.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.LiveCommonHeaderAndJewly);
        if (obtainStyledAttributes != null) {
            this.userHeaderWidth = obtainStyledAttributes.getInt(R.styleable.LiveCommonHeaderAndJewly_header_width, 38);
            this.userJewlyWidth = obtainStyledAttributes.getInt(R.styleable.LiveCommonHeaderAndJewly_jewly_width, 70);
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Same steps as the BitmapTransformer overload below but typed to CircleBitmapTransformer; i
     * and i2 go straight to bind.
     */
    public void bindHeader(String str, int i, int i2, com.android.volley.toolbox.CircleBitmapTransformer bVar) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i), new Integer(i2), bVar}, this, changeQuickRedirect, false, 7866, new Class[]{String.class, Integer.TYPE, Integer.TYPE, com.android.volley.toolbox.CircleBitmapTransformer.class}, Void.TYPE).isSupported) {
            return;
        }
        int dpToPx = DensityUtil.dpToPx(this.userHeaderWidth);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.userHeader.getLayoutParams();
        layoutParams.width = dpToPx;
        layoutParams.height = dpToPx;
        this.userHeader.setLayoutParams(layoutParams);
        this.userHeader.bind(str, i, i2, bVar);
    }

    public void bindHeader(String str, int i) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, 7867, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindHeader(str, i, mCircleTrasformer);
    }

    /**
     * Gender code 2 means female and any other value male, so 1 and 0 both give MALE, and this
     * path never reaches the isMe fallback for an unknown sex.
     */
    public void bindHeader(String str, int i, com.android.volley.toolbox.BitmapTransformer aVar) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i), aVar}, this, changeQuickRedirect, false, 7868, new Class[]{String.class, Integer.TYPE, com.android.volley.toolbox.BitmapTransformer.class}, Void.TYPE).isSupported) {
            return;
        }
        bindHeader(str, i == 2 ? Sex.FEMALE : Sex.MALE, aVar);
    }

    /**
     * Returns this so it can be chained before a bindHeader call.
     */
    public LiveCommonHeaderAndJewly setMe(boolean z) {
        this.isMe = z;
        return this;
    }

    public void bindHeader(String str, Sex sex, com.android.volley.toolbox.BitmapTransformer aVar) {
        if (PatchProxy.proxy(new Object[]{str, sex, aVar}, this, changeQuickRedirect, false, 7869, new Class[]{String.class, Sex.class, com.android.volley.toolbox.BitmapTransformer.class}, Void.TYPE).isSupported) {
            return;
        }
        if (sex == null || sex == Sex.UNKNOWN) {
            sex = Sex.MALE;
            if (this.isMe) {
                sex = LiveCommonManager.getInstance().getSex();
            }
        }
        // Example: Small level, round and female gives user_default_portrait_female_38; with
        // isSquare the square 65 drawable for the gender is chosen instead.
        int i = this.mLevel == Level.Small ? R.drawable.user_default_portrait_male_38 : R.drawable.user_default_portrait_male_65;
        if (this.isSquare) {
            i = sex == Sex.FEMALE ? R.drawable.user_default_portrait_female_square_65 : R.drawable.user_default_portrait_male_square_65;
        } else if (sex == Sex.FEMALE) {
            i = this.mLevel == Level.Small ? R.drawable.user_default_portrait_female_38 : R.drawable.user_default_portrait_female_65;
        }
        // The same default drawable fills both int arguments of bind.
        bindHeader(str, i, i, aVar);
    }

    public void bindHeader(String str, int i, int i2, com.android.volley.toolbox.BitmapTransformer aVar) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i), new Integer(i2), aVar}, this, changeQuickRedirect, false, 7870, new Class[]{String.class, Integer.TYPE, Integer.TYPE, com.android.volley.toolbox.BitmapTransformer.class}, Void.TYPE).isSupported) {
            return;
        }
        int dpToPx = DensityUtil.dpToPx(this.userHeaderWidth);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.userHeader.getLayoutParams();
        layoutParams.width = dpToPx;
        layoutParams.height = dpToPx;
        this.userHeader.setLayoutParams(layoutParams);
        this.userHeader.bind(str, i, i2, aVar);
    }

    /**
     * Loads without a transformer, unlike the overloads below.
     */
    public void bindJewly(String str, int i, int i2) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 7871, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 0 is View.VISIBLE, so the pendant is shown again even if setHeaderImageResource or
        // setUserJewlyVisible hid it.
        this.userJewly.setVisibility(0);
        int dpToPx = DensityUtil.dpToPx(this.userJewlyWidth);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.userJewly.getLayoutParams();
        layoutParams.width = dpToPx;
        layoutParams.height = dpToPx;
        this.userJewly.setLayoutParams(layoutParams);
        this.userJewly.bind(str, i, i2);
    }

    public void bindJewly(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 7872, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        bindJewly(str, mCircleTrasformer);
    }

    public void bindJewly(String str, com.android.volley.toolbox.BitmapTransformer aVar) {
        if (PatchProxy.proxy(new Object[]{str, aVar}, this, changeQuickRedirect, false, 7873, new Class[]{String.class, com.android.volley.toolbox.BitmapTransformer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes 0 for both int arguments of bind.
        bindJewly(str, 0, 0, aVar);
    }

    public void bindJewly(String str, int i, int i2, com.android.volley.toolbox.BitmapTransformer aVar) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i), new Integer(i2), aVar}, this, changeQuickRedirect, false, 7874, new Class[]{String.class, Integer.TYPE, Integer.TYPE, com.android.volley.toolbox.BitmapTransformer.class}, Void.TYPE).isSupported) {
            return;
        }
        this.userJewly.setVisibility(0);
        int dpToPx = DensityUtil.dpToPx(this.userJewlyWidth);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.userJewly.getLayoutParams();
        layoutParams.width = dpToPx;
        layoutParams.height = dpToPx;
        this.userJewly.setLayoutParams(layoutParams);
        this.userJewly.bind(str, i, i2, aVar);
    }

    /**
     * Shows a local drawable and hides the pendant as INVISIBLE (4), which keeps its space in the
     * layout.
     */
    public void setHeaderImageResource(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 7875, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.userHeader.setImageResource(i);
        this.userJewly.setVisibility(4);
    }

    public void setJewlyImageResource(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 7876, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.userJewly.setImageResource(i);
    }

    /**
     * Clears the pendant's bitmap but leaves its visibility unchanged.
     */
    public void resetImage(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 7877, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.userHeader.setImageResource(i);
        this.userJewly.setImageBitmap(null);
    }

    /**
     * False hides the pendant as INVISIBLE rather than GONE; nothing happens if userJewly was not
     * found at inflation.
     */
    public void setUserJewlyVisible(boolean z) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7878, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.userJewly != null) {
            this.userJewly.setVisibility(z ? 0 : 4);
        }
    }
}
