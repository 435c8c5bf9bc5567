/*
 * Takes a base64-encoded image from a web page, turns it into a Bitmap and saves it to the device
 * gallery through MediaStoreHelper. onAction checks the input, decodeToBitmap does the decoding,
 * and the outcome goes back as a single "result" code. The code is 2 when the string is empty and
 * 3 when the string cannot be decoded into an image. Otherwise it is 1 or 0, depending on whether
 * saving succeeded.
 */
package com.dradenor.highschool.aisdk.actions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;
import com.dradenor.highschool.aisdk.util.MediaStoreHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @pkg FE
 * @cls SaveToAlbumAction
 * @action AI_saveToAlbum
 * @desc 保存截图到相册
 * @queryParam {string}video_current_frame 当前帧base64截图
 * @queryParam {int}capture_type 截图类型（视频截图 0，课程截图 1）；默认 0（视频截图）
 * @callbackParam {int}result 是否成功 0 失败 1成功 2参数不合法 3 截取图片不存在
 * @sample FE.app.call('AI_saveToAlbum', {}, function(data){})
 */
@FeAction(name = "AI_saveToAlbum")
public class SaveToAlbumAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16240, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The empty default makes a missing key take the same path as an empty string, answering
        // 2.
        String screen = jsonObject.optString("video_current_frame", "");
        jsonObject.optInt("capture_type", 0);
        JSONObject data = new JSONObject();
        if (TextUtils.isEmpty(screen)) {
            data.put("result", 2);
        } else {
            Bitmap bitmap = decodeToBitmap(screen);
            if (bitmap == null) {
                data.put("result", 3);
            } else {
                // The boolean from saveImageToGallery becomes 1 for true and 0 for false.
                data.put("result", MediaStoreHelper.saveImageToGallery(activity, bitmap) ? 1 : 0);
            }
        }
        actionListener.call(data);
    }

    /**
     * Returns null for any string that is not valid base64 or whose bytes are not an image, and
     * onAction reports both cases as 3. The proxy call passes null as the instance because the
     * method is static.
     */
    private static Bitmap decodeToBitmap(String base64Data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{base64Data}, null, changeQuickRedirect, true, 16241, new Class[]{String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap bitmap;
        try {
            byte[] bitmapArray;
            // Base64.DEFAULT expects plain base64; Base64.decode throws IllegalArgumentException
            // on bad padding, which the catch turns into a null result.
            bitmapArray = Base64.decode(base64Data, Base64.DEFAULT);
            // decodeByteArray returns null rather than throwing when the bytes are not a supported
            // image format.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
