/*
 * Bridges the old share-service interface to ShareUtils. shareContent copies its arguments into a
 * ShareBuilder with the SHARE_NG type, starts the share, and wraps the caller's ShareListener in a
 * listener that receives channel events. Each event first runs the base EmptyShareListener
 * handling and then, if a listener was given, is forwarded with its channel converted by
 * toListenerChannel.
 */
package com.baidu.homework.router;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.common.utils.ShareUtils;
import com.baidu.homework.common.utils.ShareUtils.ShareBuilder;
import com.baidu.homework.common.utils.ShareUtils.ShareChannel;
import com.baidu.homework.common.utils.ShareUtils.ShareType;
import com.baidu.homework.livecommon.util.ShareListener;
import com.baidu.homework.router.service.ShareUtilService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

@Deprecated
public class ShareUtilServiceImpl implements ShareUtilService {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }

    @Override
    public void shareContent(Activity activity, String title, String content, String url, String imageUrl, String description, int inviteCode, String origin, String source, boolean directShare, ShareListener shareListener, List<Integer> channels) {
        // The boolean is boxed as Byte 1 or 0 for the patch hook, while its declared class stays
        // Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{activity, title, content, url, imageUrl, description, new Integer(inviteCode), origin, source, new Byte(directShare ? (byte) 1 : (byte) 0), shareListener, channels}, this, changeQuickRedirect, false, 8527, new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, String.class, Boolean.TYPE, ShareListener.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // directShare goes to doShare itself rather than into the builder, and the channels list
        // is passed unchanged to setChannels.
        new ShareUtils().doShare(new ShareBuilder().setActivity(activity).setTitle(title).setContent(content).setUrl(url).setImageUrl(imageUrl).setDescription(description).setInviteCode(inviteCode).setOrigin(origin).setSource(source).setChannels(channels).setShareType(ShareType.SHARE_NG).setListener(new ShareUtils.EmptyShareListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChannelCancel(ShareChannel shareChannel) {
                if (PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 8539, new Class[]{ShareChannel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each handler calls the base method before forwarding, so the base behaviour runs
                // even when shareListener is null; a channel cancel is forwarded as onShareStart.
                super.onChannelCancel(shareChannel);
                // shareListener is captured from shareContent's parameter, which Java requires to
                // be effectively final.
                ShareListener listener = shareListener;
                if (listener != null) {
                    listener.onShareStart(ShareUtilServiceImpl.toListenerChannel(shareChannel));
                }
            }

            @Override
            public void onChannelClick(ShareChannel shareChannel) {
                if (PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 8538, new Class[]{ShareChannel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A channel click is forwarded as onShareSuccess.
                super.onChannelClick(shareChannel);
                ShareListener listener = shareListener;
                if (listener != null) {
                    listener.onShareSuccess(ShareUtilServiceImpl.toListenerChannel(shareChannel));
                }
            }

            @Override
            public void onChannelError(ShareChannel shareChannel, int errorCode, String errorMessage) {
                if (PatchProxy.proxy(new Object[]{shareChannel, new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, 8540, new Class[]{ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The error code and message pass unchanged to onShareFailure.
                super.onChannelError(shareChannel, errorCode, errorMessage);
                ShareListener listener = shareListener;
                if (listener != null) {
                    listener.onShareFailure(ShareUtilServiceImpl.toListenerChannel(shareChannel), errorCode, errorMessage);
                }
            }

            @Override
            public void onChannelSuccess(ShareChannel shareChannel) {
                if (PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 8537, new Class[]{ShareChannel.class}, Void.TYPE).isSupported) {
                    return;
                } else {
                    // A channel success is forwarded as onShareCancel.
                    super.onChannelSuccess(shareChannel);
                }
                ShareListener listener = shareListener;
                if (listener != null) {
                    listener.onShareCancel(ShareUtilServiceImpl.toListenerChannel(shareChannel));
                }
            }
        }), directShare);
    }

    /**
     * Maps each of the six known share channels to the listener enum value of the same name.
     */
    public static ShareListener.Channel toListenerChannel(ShareChannel shareChannel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareChannel}, null, changeQuickRedirect, true, 8528, new Class[]{ShareChannel.class}, ShareListener.Channel.class);
        if (result.isSupported) {
            return (ShareListener.Channel) result.result;
        }
        // Any other channel falls back to QQ_FRIEND, so an unmapped channel cannot be told apart
        // from a real QQ friend share.
        ShareListener.Channel channel = ShareListener.Channel.QQ_FRIEND;
        switch (shareChannel) {
            case QQ_FRIEND:
                return ShareListener.Channel.QQ_FRIEND;
            case QQ_CIRCLE:
                return ShareListener.Channel.QQ_CIRCLE;
            case WEIXIN_FRIEND:
                return ShareListener.Channel.WEIXIN_FRIEND;
            case WEIXIN_CIRCLE:
                return ShareListener.Channel.WEIXIN_CIRCLE;
            case WEIBO:
                return ShareListener.Channel.WEIBO;
            case QRCODE:
                return ShareListener.Channel.QRCODE;
            default:
                return channel;
        }
    }
}
