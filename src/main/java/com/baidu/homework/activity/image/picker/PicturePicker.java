/*
 * Lets an Activity pick up to maxCount images, compresses each into a JPEG temp file, uploads it
 * and passes the resulting URLs, in pick order, to a callback. The caller configures it through
 * the chained setters, calls startPicker and must forward its onActivityResult here.
 * uploadPictures shows a loading view, clears the shared lists and sets pendingCount, then
 * compressAndUpload compresses on a worker thread and starts one upload per file. Each success,
 * failure or skipped file ends in onUploadFinished, which counts pendingCount down and, at zero,
 * sorts items by index, fills uploadedUrls and calls back.
 */
package com.baidu.homework.activity.image.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.image.ImageUtils;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.thread.PriorityTask;
import com.baidu.homework.common.thread.ThreadUtils;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.mall.util.ImagePickerHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.syronix.design.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PicturePicker {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected Activity activity;
    /**
     * Filled only at the end of a batch from items, after sorting, and handed to the callback.
     */
    protected List<String> uploadedUrls = new ArrayList();// 上传后的图片地址集合
    /**
     * Collects index-and-URL pairs as uploads succeed, in whatever order they complete.
     */
    protected List<UploadImageInfo> items = new ArrayList();// 上传结果集合
    /**
     * Screen size read when the picker is built; compressPicture decodes at twice these values.
     */
    protected final int thumbWidth = DensityUtils.getScreenWidth();
    protected final int thumbHeight = DensityUtils.getScreenHeight();
    /**
     * -1 means no batch is running; uploadPictures sets it to the number of picked images and each
     * finished image decrements it.
     */
    protected int pendingCount = -1;
    protected int maxCount = 6;
    protected boolean enabled = true;
    protected int maxSizeKb = 500;
    protected int targetSize = thumbHeight;
    protected ResultCallback<List<String>> callback;// 上传完成后的回调

    public PicturePicker setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PicturePicker startPicker() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,785,new Class[0],PicturePicker.class);
        if (proxyResult.isSupported){
            return (PicturePicker) proxyResult.result;
        }
        // A maxCount below 1 only shows a toast; otherwise the picker opens with request code
        // 1008, the same code onActivityResult checks.
        if (maxCount < 1) {
            ToastUtils.showShort("至少选择一项");
        } else {
            ImagePickerHelper.openPicker(activity, maxCount, 1008, false, false, R.color.app_base_color);
        }
        return this;
    }

    public PicturePicker setMaxSizeKb(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    public PicturePicker setTargetSize(int targetSize) {
        this.targetSize = targetSize;
        return this;
    }

    public PicturePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PicturePicker setCallback(ResultCallback<List<String>> callback) {
        this.callback = callback;
        return this;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode),new Integer(resultCode),data},this,changeQuickRedirect,false,786,new Class[]{Integer.TYPE,Integer.TYPE,Intent.class},Void.TYPE).isSupported){
            return;
        }
        // Only a RESULT_OK for request code 1008 starts an upload; the Uri list and path list come
        // from the same Intent and are later paired by index.
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
            List<Uri> list = ImagePickerHelper.getSelectedUris(data);
            List<String> paths = ImagePickerHelper.getSelectedPaths(data);
            uploadPictures(list, paths);
        }
    }

    public void uploadPictures(List<Uri> list, List<String> paths) {
        if (PatchProxy.proxy(new Object[]{list,paths},this,changeQuickRedirect,false,787,new Class[]{List.class,List.class},Void.TYPE).isSupported){
            return;
        }
        // Without an activity nothing happens: no loading view, no upload and no callback.
        if (activity == null) {
            return;
        }
        final Activity activity = this.activity;
        ViewGroup container = activity.findViewById(com.dradenor.api.R.id.content_view);
        // A screen without the title layout (the H5 shell) shows the loading over its own content.
        if (container == null) {
            container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        }
        // The listener given to SwitchListViewUtil has an empty onClick; util is passed through
        // every later step so the final step can switch back to MAIN_VIEW.
        final SwitchListViewUtil util = new SwitchListViewUtil(activity, container, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
            }
        });
        util.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
        // The lists are cleared and pendingCount set before compressAndUpload starts, because the
        // worker and the upload callbacks decrement the count.
        uploadedUrls.clear();
        items.clear();
        pendingCount = list.size();
        compressAndUpload(list, paths, activity, util);
    }

    public void compressAndUpload(final List<Uri> list, final List<String> paths, final Activity activity, final SwitchListViewUtil util) {
        if (PatchProxy.proxy(new Object[]{list,paths,activity,util},this,changeQuickRedirect,false,788,new Class[]{List.class,List.class,Activity.class,SwitchListViewUtil.class},Void.TYPE).isSupported){
            return;
        }
        ThreadUtils.execute(new PriorityTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,793,new Class[0],Void.TYPE).isSupported){
                    return;
                }
                // Runs on a worker thread, and paths is read by the same index as list, so both
                // need the same length and order. A null compressed file is skipped and counted as
                // finished, and the remaining images are still uploaded.
                for (int i = 0; i < list.size(); i++) {
                    Uri imagePath = list.get(i);
                    String realPath = paths.get(i);

                    // Decoding and compression run here on the worker thread, one image at a time
                    // in pick order.
                    File file = compressPicture(activity, imagePath, realPath);
                    if (file == null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onUploadFinished(util, list);
                            }
                        });
                        continue;
                    }
                    // The index i travels with each upload so the results can be sorted back into
                    // pick order, however the responses arrive.
                    uploadFile(file, i, activity, util, list);
                }
            }
        });
    }

    public void uploadFile(final File file, final int index, final Activity activity, final SwitchListViewUtil util, final List<Uri> list) {
        if (PatchProxy.proxy(new Object[]{file,new Integer(index),activity,util,list},this,changeQuickRedirect,false,789,new Class[]{File.class,Integer.TYPE,Activity.class,SwitchListViewUtil.class,List.class},Void.TYPE).isSupported){
            return;
        }
        FileDownloader.upload(activity, Picture.Input.buildInput(), "image", file, new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response},this,changeQuickRedirect,false,795,new Class[]{Object.class},Void.TYPE).isSupported){
                    return;
                }
                // A null Picture still counts as finished but adds no URL.
                handlePicture((Picture) response);
            }

            public void handlePicture(Picture response) {
                if (PatchProxy.proxy(new Object[]{response},this,changeQuickRedirect,false,794,new Class[]{Picture.class},Void.TYPE).isSupported){
                    return;
                }
                // If the activity is finishing, pendingCount becomes -1 and onUploadFinished is
                // skipped, so later completions count down from -1, never reach 0, and the
                // callback does not fire.
                if (PicturePicker.this.activity.isFinishing()) {
                    pendingCount = -1;
                    return;
                }

                if (response != null) {
                    // The pick index is stored with each URL because completion order can differ
                    // from pick order.
                    items.add(new UploadImageInfo(index, response.url));
                }

                onUploadFinished(util, list);
            }
        }, new FileDownloader.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error},this,changeQuickRedirect,false,796,new Class[]{NetError.class},Void.TYPE).isSupported){
                    return;
                }

                // Reports the 1-based position, so index 2 names the third picture; the failure
                // still counts toward pendingCount so the batch can finish.
                ToastUtils.showShort("第" + (index + 1) + "张图片上传失败,请重新选择图片");
                activity.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,797,new Class[0],Void.TYPE).isSupported){
                            return;
                        }
                        onUploadFinished(util, list);
                    }
                });
            }
        });
    }

    public File compressPicture(Activity activity, Uri imagePath, String realPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity,imagePath,realPath},this,changeQuickRedirect,false,790,new Class[]{Activity.class,Uri.class,String.class},File.class);
        if (proxyResult.isSupported){
            return (File) proxyResult.result;
        }
        File file = null;
        try {
            // Decodes at twice the screen size with quality 100, a 500 KB cap and no EXIF pass;
            // any Exception yields null, which compressAndUpload counts as a finished image.
            file = ImageUtils.compressToFile(activity, imagePath, realPath,thumbWidth * 2, thumbHeight * 2, 100, 500, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    private void onUploadFinished(final SwitchListViewUtil util, final List<Uri> list) {
        if (PatchProxy.proxy(new Object[]{util,list},this,changeQuickRedirect,false,791,new Class[]{SwitchListViewUtil.class,List.class},Void.TYPE).isSupported){
            return;
        }
        // A null util or list returns without decrementing, so that image is not counted.
        if (util == null || list == null) {
            return;
        }
        // The last completion brings the count to 0; for example three picks start at 3, and the
        // third success, failure or skip runs the final step.
        pendingCount--;
        if (pendingCount == 0) {
            // 将图片名称交给外部接口处理
            if (callback != null) {
                // 在照片上传后,手动排序一次,是录制顺序和服务器返回的顺序一致
                Collections.sort(items, new Comparator() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compare(Object o1, Object o2) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1,o2},this,changeQuickRedirect,false,799,new Class[]{Object.class,Object.class},Integer.TYPE);
                        if (proxyResult.isSupported){
                            return (Integer) proxyResult.result;
                        }
                        return compareByName((UploadImageInfo) o1, (UploadImageInfo) o2);
                    }

                    public int compareByName(UploadImageInfo o1, UploadImageInfo o2) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1,o2},this,changeQuickRedirect,false,798,new Class[]{UploadImageInfo.class,UploadImageInfo.class},Integer.TYPE);
                        if (proxyResult.isSupported){
                            return (Integer) proxyResult.result;
                        }
                        // Sorting by the stored pick index restores selection order; completions
                        // for indices 2 then 0 become [0, 2].
                        return o1.getIndex() - o2.getIndex();
                    }
                });
                // uploadedUrls was cleared in uploadPictures, so it holds only this batch's URLs,
                // in pick order.
                for (UploadImageInfo bean : items) {
                    uploadedUrls.add(bean.getUrl());
                }
                callback.callback(uploadedUrls);
            }
            // The success toast appears only when every picked image produced a URL; uploadedUrls
            // is filled only when a callback is set.
            if (uploadedUrls.size() == list.size()) {
                ToastUtils.showShort("图片上传成功");
            }
            util.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
            // Resetting to -1 marks the batch done, so a late completion decrements below zero and
            // does not run the final step again.
            pendingCount = -1;
        }
    }
}
