/*
 * Reads an image file's format from its header, writes bitmaps to files or the gallery, rotates
 * bitmaps by their EXIF orientation tag and compresses a picked image into a size-capped JPEG temp
 * file. In compressToFile, the Uri is decoded through ImageDecodeUtil, optionally passed through
 * correctOrientation (which relies on rotateBitmap), then shrunk by compressToStream and written
 * to the TMP directory. saveBitmap uses getCompressFormat, built on getImageMimeType, to write
 * again in the input's format when its first output cannot be decoded. Every method first asks
 * PatchProxy, with the shared changeQuickRedirect, whether a replacement result is supported, and
 * returns that result if so.
 */
package com.baidu.homework.activity.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.mall.util.ImageDecodeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理逻辑
 */
public class ImageUtils {

    /**
     * Passed as the redirect argument to PatchProxy.proxy by every static method here; no shown
     * code assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据图片路径获取文件的媒体类型
     */
    public static String getImageMimeType(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path},null,changeQuickRedirect,true, 743,new Class[]{String.class},String.class);
        if (proxyResult.isSupported){
            return (String) proxyResult.result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding with inJustDecodeBounds reads only the header and allocates no pixels;
        // outMimeType stays null when the file is missing or cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType;
    }

    /**
     * 根据图片路径获取压缩格式
     * PNG, JPEG, WEBP;
     */
    public static Bitmap.CompressFormat getCompressFormat(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path},null,changeQuickRedirect,true,744,new Class[]{String.class},Bitmap.CompressFormat.class);
        if (proxyResult.isSupported){
            return (Bitmap.CompressFormat) proxyResult.result;
        }
        String mimeType = getImageMimeType(path);
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG; // default
        // Matching is by substring, so image/png gives PNG and image/webp gives WEBP; a null or
        // empty type, or any other type such as image/gif, keeps JPEG.
        if (!TextUtils.isEmpty(mimeType)) {
            if (mimeType.contains("png")) {
                compressFormat = Bitmap.CompressFormat.PNG;
            } else if (mimeType.contains("webp")) {
                compressFormat = Bitmap.CompressFormat.WEBP;
            }
        }
        return compressFormat;
    }

    /**
     * 保存图片
     */
    public static void saveBitmap(
            Bitmap bitmap, File file, Bitmap.CompressFormat compressFormat, int quality, String inputPath) {
        if (PatchProxy.proxy(new Object[]{bitmap,file,compressFormat,new Integer(quality),inputPath},null,changeQuickRedirect,true,745,new Class[]{Bitmap.class,File.class,Bitmap.CompressFormat.class,Integer.TYPE,String.class},Void.TYPE).isSupported){
            return;
        }
        // A failure while opening or compressing is only printed; the header check below then
        // decides whether the file holds a readable image.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(compressFormat, quality, fos);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // 检查 bitmap 是否正确处理,如果有异常,再次进行保存
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Only when the written file's header cannot be decoded (outWidth zero or negative) is it
        // overwritten, this time in the format derived from inputPath.
        if (options.outWidth <= 0) {// -1, 表示不支持
            // If inputPath has no readable MIME type this is JPEG, so the second write uses JPEG
            // regardless of compressFormat.
            Bitmap.CompressFormat inputFormat = getCompressFormat(inputPath);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(inputFormat, quality, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 图片保存至本地相册
     *
     * @param bm       保存的图片
     * @param path     路径
     * @return 是否保存成功
     */
    public static boolean saveBitmapToGallery(Bitmap bm, File path, Bitmap.CompressFormat compressFormat, int quality) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bm,path,compressFormat,new Integer(quality)},null,changeQuickRedirect,true,768,new Class[]{Bitmap.class,File.class,Bitmap.CompressFormat.class,Integer.TYPE},Boolean.TYPE);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        FileOutputStream fos = null;
        // A null bitmap or path, or unmounted external storage, returns false before any file is
        // touched.
        if (bm == null || path == null) {
            return result;
        }

        if (!Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return result;
        }

        if (!path.getParentFile().exists()) {
            path.getParentFile().mkdirs();
        }

        try {
            fos = new FileOutputStream(path);

            result = bm.compress(compressFormat, quality, fos);
            fos.flush();
            // The file is added to MediaStore with the title cameraPhoto and announced to the
            // media scanner only when compress reported success; otherwise false is returned with
            // the file left on disk.
            if (result) {
                try {
                    MediaStore.Images.Media.insertImage(AppContext.getContext().getContentResolver(),
                            path.getPath(), "cameraPhoto", "示例应用");
                    AppContext.getContext().sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(path)));

                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                }

            }
        } catch (Throwable e) {
            // Any throwable while writing returns false, and the finally block still closes the
            // stream.
            e.printStackTrace();
            return false;
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * exif标签校正
     */
    public static Bitmap correctOrientation(String sourcePath, Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourcePath,bitmap},null,changeQuickRedirect,true,777,new Class[]{String.class,Bitmap.class},Bitmap.class);
        if (proxyResult.isSupported){
            return (Bitmap) proxyResult.result;
        }
        // An empty path, unreadable EXIF data or any thrown error gives back the input bitmap
        // unchanged.
        try {
            if (TextUtils.isEmpty(sourcePath)) {
                return bitmap;
            }
            ExifInterface exifInterface = new ExifInterface(sourcePath);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are handled; mirrored or transposed values, and NORMAL
            // (also used when the tag is absent), return the bitmap as is. Example: ROTATE_90
            // calls rotateBitmap(bitmap, 90), turning a 400x300 bitmap into 300x400.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateBitmap(bitmap, 90);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateBitmap(bitmap, 180);
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateBitmap(bitmap, 270);
                default:
                    return bitmap;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ExceptionInInitializerError err) {
            err.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Rotates with a filtered createBitmap and, on each OutOfMemoryError, scales the matrix by a
     * further 0.5, up to three retries: a 4000x3000 source rotated 90 gives 3000x4000, then
     * 1500x2000, 750x1000, 375x500. Returns null if every attempt runs out of memory, and the
     * source bitmap is not recycled here.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap,new Integer(degrees)},null,changeQuickRedirect,true,778,new Class[]{Bitmap.class,Integer.TYPE},Bitmap.class);
        if (proxyResult.isSupported){
            return (Bitmap) proxyResult.result;
        }
        Matrix mat = new Matrix();
        mat.setRotate(degrees);
        Bitmap newBitmap = null;
        try {
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap
                    .getWidth(), bitmap.getHeight(), mat, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            try {
                mat.postScale(0.5f, 0.5f);// 缩小
                newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap
                        .getWidth(), bitmap.getHeight(), mat, true);
            } catch (OutOfMemoryError ee) {
                ee.printStackTrace();
                try {
                    mat.postScale(0.5f, 0.5f);// 再次缩小
                    newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap
                            .getWidth(), bitmap.getHeight(), mat, true);
                } catch (OutOfMemoryError eeee) {
                    try {
                        mat.postScale(0.5f, 0.5f);// 再次缩小
                        newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap
                                .getWidth(), bitmap.getHeight(), mat, true);
                    } catch (OutOfMemoryError eeeee) {
                        eeeee.printStackTrace();
                    }
                }
            }

        }
        return newBitmap;
    }

    /**
     * 默认的压缩方式
     *
     * @param oriPath 原路径
     * @return 压缩后的图片文件
     */
    public static File compressToFile(Context context, Uri oriPath,String realPath,
                               int OutWidth, int OutHeight, int quality, int maxSize, boolean isFadeBack) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,oriPath,realPath,new Integer(OutWidth),new Integer(OutHeight),new Integer(quality),new Integer(maxSize),new Byte(isFadeBack?(byte)1:(byte)0)},null,changeQuickRedirect,true,780,new Class[]{Context.class,Uri.class,String.class,Integer.TYPE,Integer.TYPE,Integer.TYPE,Integer.TYPE,Boolean.TYPE},File.class);
        if (proxyResult.isSupported){
            return (File) proxyResult.result;
        }
        // Returns null when the Uri is null or ImageDecodeUtil cannot decode it within the
        // OutWidth by OutHeight bounds.
        if (oriPath == null) {
            return null;
        }
        Bitmap ori = ImageDecodeUtil.decodeRotatedBitmap(context, oriPath, OutWidth, OutHeight);
        if (ori == null) {
            return null;
        }

        // isFadeBack adds a correctOrientation pass after decoding; the path is realPath when
        // given, else looked up through PathUtils, and a failed lookup skips the pass.
        if (isFadeBack) {
            String path = null;
            try {
                path = realPath == null ? PathUtils.getPath(context, oriPath) : realPath;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (path != null) {
                ori = correctOrientation(path, ori);
            }
        }

        // Names differ between calls unless two fall in the same millisecond; the .jpg suffix
        // matches compressToStream, which only produces JPEG.
        String tempName = "tmp-" + System.currentTimeMillis();
        String tempFilePath = tempName + ".jpg";
        File tempFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.TMP), tempFilePath);
        FileOutputStream fileOutputStream = null;
        // Compression finishes in memory before the file is opened, so the size checked against
        // maxSize is the size written.
        ByteArrayOutputStream baos = compressToStream(quality, maxSize, ori);

        // copy data to file
        try {
            fileOutputStream = new FileOutputStream(tempFile);
            try {
                fileOutputStream.write(baos.toByteArray());
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // tempFile is returned even when the write failed, so the file may be empty or missing.
        return tempFile;
    }


    /**
     * 压缩bitmap到字节数组输出流 <br/>
     * 每次质量下降5
     *
     * @return 返回压缩后的字节数组输出流
     */
    private static ByteArrayOutputStream compressToStream(int quality, int maxSize, Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(quality),new Integer(maxSize),bitmap},null,changeQuickRedirect,true,781,new Class[]{Integer.TYPE,Integer.TYPE,Bitmap.class},ByteArrayOutputStream.class);
        if (proxyResult.isSupported){
            return (ByteArrayOutputStream) proxyResult.result;
        }
        // The first compress uses the caller's quality; only if that result is over maxSize KB
        // does the loop recompress, starting from 100 and stepping down by 5 rather than from
        // quality. Example: quality 100, maxSize 500 and a 1200 KB first result are retried at 95,
        // 90 and so on until under the cap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        //统计初始图片压缩大小
        int rate = 100;
        int mQuality = rate;
        // Sizes are truncated to whole KB, so 500.9 KB passes a maxSize of 500; the loop also
        // stops after a final try at quality 0, so the result can still exceed maxSize.
        while (mQuality > 0 && (baos.toByteArray().length / 1024) > maxSize) {
            baos.reset();
            mQuality -= 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, mQuality, baos);
        }
        return baos;
    }

}
