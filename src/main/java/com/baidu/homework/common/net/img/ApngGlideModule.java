/*
 * Registers APNG decoding with Glide, but only when the GLIDE_SUPPORT_APNG preference is on. One
 * ApngFrameDecoder is shared: it decodes ByteBuffer input directly, and ApngStreamDecoder wraps it
 * for InputStream input, so both paths yield a FrameSeqDecoder. Two transcoders then turn that
 * FrameSeqDecoder into a Drawable or a Bitmap.
 */
package com.baidu.homework.common.net.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.baidu.homework.common.net.img.apng.ApngBitmapTranscoder;
import com.baidu.homework.common.net.img.apng.ApngDrawableTranscoder;
import com.baidu.homework.common.net.img.apng.ApngFrameDecoder;
import com.baidu.homework.common.net.img.apng.ApngStreamDecoder;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;
import com.bumptech.glide.Glide;
import com.github.penfeizhou.animation.decode.FrameSeqDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib.LibPreference;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class ApngGlideModule extends LibraryGlideModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // If PatchProxy reports the call as supported, the patched handling replaces the body and
        // nothing is registered here.
        if (PatchProxy.proxy(new Object[]{context, glide, registry}, this, changeQuickRedirect, false, 2261, new Class[]{Context.class, Glide.class, Registry.class}, Void.TYPE).isSupported) {
            return;
        }
        super.registerComponents(context, glide, registry);
        // Checked after the super call, so with the flag off no APNG components are registered at
        // all.
        if (!PreferenceUtils.getBoolean(LibPreference.GLIDE_SUPPORT_APNG)) {
            return;
        }
        ApngFrameDecoder apngFrameDecoder = new ApngFrameDecoder();
        // Prepended so these decoders are tried before Glide's built-in decoders for the same data
        // types.
        registry.prepend(InputStream.class, FrameSeqDecoder.class, new ApngStreamDecoder(apngFrameDecoder));
        registry.prepend(ByteBuffer.class, FrameSeqDecoder.class, apngFrameDecoder);
        registry.register(FrameSeqDecoder.class, Drawable.class, new ApngDrawableTranscoder());
        // glide.getBitmapPool() is passed through to the bitmap transcoder.
        registry.register(FrameSeqDecoder.class, Bitmap.class, new ApngBitmapTranscoder(glide.getBitmapPool()));
    }
}
