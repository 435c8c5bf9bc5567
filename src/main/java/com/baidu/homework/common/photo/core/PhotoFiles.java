/*
 * Prepares and re-encodes photo files kept in the app's photo directory. Each public operation
 * first asks the Robust PatchProxy whether a patch handles the call, and returns the patch's
 * result if so. Capture files have fixed names per PhotoId, so each new capture overwrites the
 * last one for that id. The two copy paths re-encode the source at PhotoConfig.photoQuality
 * through saveBitmap, then copy it to the per-id "copy capture" file. isColorRich counts distinct
 * colours at reduced precision and compares the count with a threshold stored in preferences.
 */
package com.baidu.homework.common.photo.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.utils.BitmapDecoder;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoFiles {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Bitmap decodeSampledBitmap(String photoPath) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{photoPath}, this, changeQuickRedirect, false, 3635, new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        } else {
            Bitmap bitmap;
            try {
                // The first decode uses PhotoConfig.photoWidthSquared; only an OutOfMemoryError
                // triggers the single retry with half that value, and other exceptions reach the
                // caller unchanged.
                bitmap = BitmapDecoder.decodeFile(new File(photoPath), PhotoConfig.photoWidthSquared);
            } catch (OutOfMemoryError e) {
                // retry with half the size
                try {
                    bitmap = BitmapDecoder.decodeFile(new File(photoPath), PhotoConfig.photoWidthSquared / 2);
                } catch (OutOfMemoryError e1) {
                    e1.printStackTrace();
                    // A second OutOfMemoryError becomes a plain Exception, so callers that catch
                    // Exception can handle memory failure too.
                    throw new Exception();
                }
            }
            return bitmap;
        }
    }

    public void saveBitmap(String photoPath, int quality) throws Exception {
        if (PatchProxy.proxy(new Object[]{photoPath, new Integer(quality)}, this, changeQuickRedirect, false, 3637, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Decodes and re-compresses the image back onto the same path, overwriting the original;
        // an exception from decoding leaves the file untouched.
        BitmapDecoder.compressToFile(decodeSampledBitmap(photoPath), new File(photoPath), quality);
    }

    public File getCopyCaptureFile(PhotoUtils.PhotoId photoId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{photoId}, this, changeQuickRedirect, false, 3639, new Class[]{PhotoUtils.PhotoId.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        } else {
            // The name depends only on the id, so repeated calls for one id share and overwrite a
            // single file.
            File captureFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.PHOTO), photoId.name() + "_copy_capture_photo.jpg");
            if (!captureFile.exists()) {
                try {
                    // One retry is made on IOException; if it fails again the error is only
                    // printed, and the returned File may not exist on disk.
                    captureFile.createNewFile();
                } catch (IOException e) {
                    try {
                        captureFile.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            return captureFile;
        }
    }

    public static File getCaptureFile(PhotoUtils.PhotoId id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 3640, new Class[]{PhotoUtils.PhotoId.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        } else {
            // Same fixed-name rule as getCopyCaptureFile, with a different suffix, so the capture
            // and its copy never collide.
            File captureFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.PHOTO), id.name() + "_capture_photo.jpg");
            if (!captureFile.exists()) {
                try {
                    captureFile.createNewFile();
                } catch (IOException e) {
                    try {
                        captureFile.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            return captureFile;
        }
    }

    public static File getOrCreatePhotoFile(PhotoUtils.PhotoId photoId, String tmpPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{photoId, tmpPath}, null, changeQuickRedirect, true, 3641, new Class[]{PhotoUtils.PhotoId.class, String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        } else {
            File photoFile;
            // A null or empty tmpPath gets a fresh name with the current time in milliseconds,
            // e.g. "<id>_1700000000000.jpg", so each such call yields a new file.
            if (TextUtils.isEmpty(tmpPath)) {
                photoFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.PHOTO), photoId.name() + "_" + System.currentTimeMillis() + ".jpg");
            } else {
                photoFile = new File(tmpPath);
            }
            if (!photoFile.exists()) {
                try {
                    photoFile.createNewFile();
                } catch (IOException e) {
                    try {
                        photoFile.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            return photoFile;
        }
    }

    public static void copyToCaptureFile(PhotoUtils.PhotoId photoId, String photoUri) {
        if (PatchProxy.proxy(new Object[]{photoId, photoUri}, null, changeQuickRedirect, true, 3642, new Class[]{PhotoUtils.PhotoId.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            PhotoFiles photoFiles = new PhotoFiles();
            // Rewrites the source file itself before copying, so the file at photoUri is modified
            // too; every failure is printed and swallowed, leaving the copy possibly missing or
            // stale.
            photoFiles.saveBitmap(photoUri, PhotoConfig.photoQuality);
            FileUtils.copyFile(new File(photoUri), photoFiles.getCopyCaptureFile(photoId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String copyUriToCaptureFile(Activity activity, PhotoUtils.PhotoId photoId, Uri photoUri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, photoId, photoUri}, null, changeQuickRedirect, true, 3643, new Class[]{Activity.class, PhotoUtils.PhotoId.class, Uri.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (photoUri == null) {
            // A null Uri returns null before any file is touched.
            return null;
        } else {
            // Copies the content behind the Uri into the per-id capture file, overwriting whatever
            // an earlier call left there.
            File toFile = getCaptureFile(photoId);
            InputStream in = null;
            OutputStream out = null;
            try {
                if (!toFile.exists()) {
                    toFile.createNewFile();
                }
                in = activity.getContentResolver().openInputStream(photoUri);
                out = new FileOutputStream(toFile);
                FileUtils.copyStream(in, out);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
                // Any Exception during the copy closes both streams and returns null; other
                // Throwables are rethrown after closing.
                return null;
            } catch (Throwable th) {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
                throw th;
            }
            try {
                if (in != null) {
                    in.close();
                }
                // Reaching this point means the FileOutputStream was created, so out is not null
                // here.
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // A failure here is printed and ignored; the re-encode below still runs on the
                // file as copied.
                PhotoImageHelper.saveRotatedPhoto(activity, toFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            PhotoFiles photoFiles = new PhotoFiles();
            String photoPath = toFile.getAbsolutePath();
            try {
                photoFiles.saveBitmap(photoPath, PhotoConfig.photoQuality);
                FileUtils.copyFile(new File(photoPath), photoFiles.getCopyCaptureFile(photoId));
                // Success returns the capture file's absolute path; a failure in re-encoding or
                // copying returns null even though the capture file was already written.
                return photoPath;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static boolean isHttpUrl(String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 3646, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(uri) || !uri.startsWith("http")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reduces every channel to 16 levels and checks whether the number of distinct
     * colours left exceeds the configured threshold.
     */
    public static boolean isColorRich(int[] pixels) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pixels}, null, changeQuickRedirect, true, 3647, new Class[]{int[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Each pixel's key is its three reduced channels packed as red<<16 | green<<8 | blue;
            // alpha is dropped. Dividing by 15.9375 maps 255 to 16 and, for example, 8 to 1 (0.502
            // rounds up) and 7 to 0.
            SparseBooleanArray demotedColors = new SparseBooleanArray(4096);
            for (int color : pixels) {
                int red = (int) Math.round(((double) ((color >> 16) & 255)) / 15.9375d);
                int green = (int) Math.round(((double) ((color >> 8) & 255)) / 15.9375d);
                demotedColors.put(((red << 16) | (green << 8)) | ((int) Math.round(((double) (color & 255)) / 15.9375d)), true);
            }
            // True only when the distinct count is strictly greater than the stored threshold; an
            // empty array gives a count of 0.
            return demotedColors.size() > PreferenceUtils.getInt(CommonPreference.IMAGE_COLOR_THRESHOLD);
        }
    }
}
