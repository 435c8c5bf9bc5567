/*
 * Stores crash stack text as timestamped files in a crash directory and later reads those files
 * back, classifies them and deletes them. saveCrashStack makes sure the directory exists through
 * getCrashDir, then writes the text with writeBytes. dealCrashFiles does nothing while isCrashing
 * is set. Otherwise it reads each file with readFileToString and parses it as JSON with
 * fileErrorTime, fileErrorType and fileErrorStack fields. It then checks the stack against the
 * name lists that parseDecConfig loads into the shared decListMap, and finally removes the
 * directory's files with deleteFiles. Each method first offers its call to PatchProxy and returns
 * the patched result whenever PatchProxy reports it as supported.
 */
package com.baidu.homework.activity.index;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.livecommon.mercury.MercuryKeyType;
import com.baidu.homework.livecommon.mercury.MercuryUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.TagLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashFileManager {
    /**
     * Handed to every PatchProxy.proxy call below; whether a method runs its own body or returns a
     * patched result depends on what PatchProxy reports for that method's index.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TagLogger logger = new TagLogger("CrashFileManager", true);

    /**
     * Resolved once at class load as a "crashStackFile" entry inside the CRASH directory; the rest
     * of the class uses this path as a directory, not as a single file.
     */
    public static String crashStackFilePath = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.CRASH), "crashStackFile").getAbsolutePath();

    /**
     * Directory that saveCrashStack writes into and that dealCrashFiles lists and empties.
     */
    private static String crashDirPath = crashStackFilePath;

    /**
     * While true, dealCrashFiles only logs and returns, so crash files are neither read nor
     * deleted.
     */
    public static boolean isCrashing = false;

    /**
     * Label ("dec") to JSONArray of library or package names; shared static state that is cleared
     * and refilled for each crash file, and a repeated label keeps only the last list put.
     */
    private static Map<String, JSONArray> decListMap = new HashMap<>();


    static {
        // Runs at class load so the crash directory is created before the first save or scan.
        isCrashing = false;
        crashDirPath = crashStackFilePath;
        getCrashDir();

    }

    /**
     * Builds the File for crashDirPath and creates missing parent directories with mkdirs; if
     * creation fails it only logs and still returns the File, so callers must not assume it
     * exists.
     */
    public static File getCrashDir() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 276, new Class[0],
                File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        File file = new File(crashDirPath);
        if (!file.exists() && !file.mkdirs()) {
            logger.e("crashFile", "createPath \u6587\u4ef6\u4e0d\u5b58\u5728\uff0c\u5e76\u4e14\u521b\u5efa\u5931\u8d25");
        }
        return file;
    }

    /**
     * A null stack is ignored. Otherwise the text goes to a new file named "CrashStackAnalysis"
     * plus the current milliseconds, e.g. time 12345 gives "CrashStackAnalysis12345"; two saves in
     * the same millisecond share a name and the later one overwrites the earlier.
     */
    public static void saveCrashStack(String crashStack) {
        if (PatchProxy.proxy(new Object[]{crashStack}, null, changeQuickRedirect, true, 277, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (crashStack == null) {
            return;
        }
        logger.e("crashFile", "writeFile  string  ");
        // Recreates the directory in case it was removed after class load, because
        // FileOutputStream cannot create missing parent folders.
        getCrashDir();
        // getBytes() encodes with the platform default charset, and readFileToString decodes with
        // that same default.
        writeBytes(new File(crashDirPath, "CrashStackAnalysis" + System.currentTimeMillis()).getAbsolutePath(), crashStack.getBytes());

    }


    /**
     * Overwrites any existing file at filePath. Returns false for null data or when opening or
     * writing throws; a failure while closing is only printed and leaves the result true.
     */
    public static boolean writeBytes( String filePath, byte[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath, data}, null, changeQuickRedirect, true, 278,
                new Class[]{String.class, byte[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean boole = true;
        if (data == null) {
            return false;
        }
        BufferedOutputStream bOS = null;
        try {
            bOS = new BufferedOutputStream(new FileOutputStream(filePath));
            bOS.write(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
            boole = false;
        } finally {
            if (bOS != null) {
                try {
                    bOS.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return boole;
    }


    /**
     * Processes every entry in the crash directory under its own try, then calls deleteFiles.
     * Exceptions are printed and never escape, so callers get no signal that processing failed.
     */
    public static void dealCrashFiles() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 279, new Class[0],
                void.class).isSupported) {
            return;
        } else if (isCrashing) {
            logger.e("crashFile", "dealFile mIsCrashing");
        } else {
            try {
                File directory = getCrashDir();
                // listFiles returns null on an I/O error; in that case nothing is read and nothing
                // is deleted.
                if (directory.exists() && directory.isDirectory()) {
                    File[] fileArr = directory.listFiles();
                    if (fileArr != null) {
                        // A malformed JSON file is skipped, so deleteFiles still runs after the
                        // loop.
                        for (File file : fileArr) {
                            try {
                            // readFileToString returns null for subdirectories and other
                            // non-regular entries, and the isEmpty check below then skips them.
                            String content = readFileToString(file);
                            if (!TextUtils.isEmpty(content)) {
                                JSONObject jsonObject = new JSONObject(content);
                                // A missing or non-numeric time falls back to 0, which formatTime
                                // still turns into a formatted string.
                                long crashTime = jsonObject.optLong("fileErrorTime", 0);
                                String crashType = jsonObject.optString("fileErrorType");
                                String crashStack = jsonObject.optString("fileErrorStack");
                                String timeStr = formatTime(crashTime);
                                if (!TextUtils.isEmpty(crashType) && !TextUtils.isEmpty(crashStack)
                                        && crashStack.contains("\n")) {
                                    String fliterCrashStack = crashStack.replaceAll("\n", "");
                                    if (fliterCrashStack.length() > 1501) {
                                        String substring = fliterCrashStack.substring(0, 1500);
                                    }

                                    String deviceModel = Build.MODEL;


                                }
                                // Name matching runs for any non-empty stack, even when the type
                                // check above failed.
                                if (!TextUtils.isEmpty(crashStack)) {
                                    // The remote config is fetched again for every crash file, so
                                    // each file is matched against the current value.
                                    String crashSo = MercuryUtil.getConfig(MercuryKeyType.appCrashKeySwitch);
                                    // parseDecConfig only adds entries, so clearing first keeps
                                    // labels from an earlier file's config out of this match.
                                    decListMap.clear();
                                    parseDecConfig(crashSo);
                                    // The map stays empty both when the remote value is empty and
                                    // when it fails to parse, and either case falls back to the
                                    // built-in list.
                                    if (decListMap.isEmpty()) {
                                        // Built-in fallback when the remote config is empty
                                        String defDecListStr =
                                                "[{\"list\":[\"libZybPlayer.so\",\"libzms_engine_jni.so\","
                                                        + "\"libzybRtc.so\",\"libzegoliveroom.so\","
                                                        + "\"libjingle_peerconnection_so" + ".so\","
                                                        + "\"libGLESv2_mtk.so\","
                                                        + "\"com.zybang.zms\",\"com.zyb.zybplayer\","
                                                        + "\"com.zyb.openGL\",\"com" + ".zyb.utils\","
                                                        + "\"com.zyb.video_render\",\"org.webrtc\","
                                                        + "\"com.zego\",\"com.sdkunion" + ".unionLib\","
                                                        + "\"com.webrtc\",\"com.zybang.zybrtc\"]"
                                                        + ",\"dec\":\"media\"},{\"list\":[\"libtensorflowlite_jni"
                                                        + ".so\",\"libzybai-lib.so\"],\"dec\":\"ai\"}]\n";
                                        // Produces two labels, "media" with 16 names and "ai" with
                                        // 2, each name being a native library file or a Java
                                        // package prefix.
                                        parseDecConfig(defDecListStr);
                                    }

                                    if (decListMap.size() > 0) {
                                        for (Map.Entry<String, JSONArray> entry : decListMap.entrySet()) {
                                            String key = entry.getKey();
                                            JSONArray soList = entry.getValue();
                                            // Each name is tested as a plain substring of the
                                            // stack; break ends the scan of the current label's
                                            // list only, and the outer loop moves on to the next
                                            // label.
                                            for (int j = 0; j < soList.length(); j++) {
                                                String decSo = soList.optString(j);
                                                if (crashStack.contains(decSo)) {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            logger.e("crashFile", "file result ");
                        }

                        // Runs after the loop, so every regular file is removed, including ones
                        // that failed to parse; each crash file is scanned in at most one pass.
                        deleteFiles(directory);

                    }
                }
            } catch (Exception ex) {
                // Catches failures from listing the directory or from deleteFiles; these are
                // printed, and the method returns normally.
                ex.printStackTrace();
            }

        }

    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" using the default time zone and locale;
     * building a new SimpleDateFormat on each call means no formatter state is shared between
     * callers.
     */
    public static String formatTime(long tempTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(tempTime)}, null, changeQuickRedirect, true, 280,
                new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String fmte = "yyyy-MM-dd HH:mm:ss";

        SimpleDateFormat dateFormat = new SimpleDateFormat(fmte);
        Date date = new Date(tempTime);
        return dateFormat.format(date);

    }


    /**
     * Expects a JSON array of objects, each with a "dec" label and a "list" array, and puts each
     * pair into decListMap. Null or empty input leaves the map unchanged. On a parse error the
     * exception is printed, and any entries already put before the error stay in the map.
     */
    private static void parseDecConfig(String cryptotherConfig) {
        if (PatchProxy.proxy(new Object[]{cryptotherConfig}, null, changeQuickRedirect, true, 281,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        try {
            if (TextUtils.isEmpty(cryptotherConfig)) {
                return;
            }
            JSONArray decList = new JSONArray(cryptotherConfig);
            for (int i = 0; i < decList.length(); i++) {
                JSONObject decConfigObj = decList.optJSONObject(i);
                String dec = decConfigObj.optString("dec");
                JSONArray soDesList = decConfigObj.optJSONArray("list");
                decListMap.put(dec, soDesList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes only the regular files directly inside the directory; subdirectories and their
     * contents are left alone. The outcome of each delete is logged.
     */
    public static void deleteFiles(File directory) {
        if (PatchProxy.proxy(new Object[]{directory}, null, changeQuickRedirect, true, 282, new Class[]{File.class},
                void.class).isSupported) {
            return;
        } else if (directory.exists() && directory.isDirectory()) {
            for (File file : directory.listFiles()) {
                if (file.isFile()) {
                    boolean deleteSucc = file.delete();
                    logger.e("crashFile", " isDelete crash file " + deleteSucc);
                }
            }

        }

    }

    /**
     * Returns null for a null file or any entry that is not a regular file. Otherwise it sizes a
     * buffer to the file length, reads into it, and decodes the bytes with the platform default
     * charset.
     */
    private static String readFileToString(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 283, new Class[]{File.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (file == null || !file.isFile()) {
            return null;
        }
        BufferedInputStream in = null;
        byte[] content = null;
        FileInputStream fis = null;
        try {
            int length = (int) file.length();
            content = new byte[length];
            fis = new FileInputStream(file);
            in = new BufferedInputStream(fis);
            in.read(content, 0, length);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing one stream still lets the
            // other one close.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        if (content == null) {
            return null;
        }
        return new String(content);
    }
}
