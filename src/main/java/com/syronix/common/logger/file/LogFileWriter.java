/*
 * Writes log lines to a size-capped text file in the directory given by LogFileHelper, starting a
 * new file whenever none is open or the current one reaches 6 MB. writeLine drives the cycle:
 * rotate closes the stream, zips the old file into a timestamped .zip, deletes it and bumps
 * rotateIndex. createLogFile then builds a new name from the time, optional uid, logType, Base64
 * netparams and the index, opens an append stream and has LogHeaderWriter write a header for
 * brand-new files. extraParams, logType and rotateIndex are the shared state feeding those names,
 * while static helpers list files in the same directory for upload or by time range.
 */
package com.syronix.common.logger.file;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.logcat.LogConfig;
import com.syronix.common.logger.logcat.LogTimerTask;
import com.syronix.common.logger.storage.LogFileHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LogFileWriter {

    /**
     * Minute precision: files created in the same minute share this prefix, and findLogFiles
     * parses it back from a name's first segment.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm"); // "yyyyMMddHHmm"
    /**
     * 6 * 1024 * 1024 = 6,291,456 bytes.
     */
    private static long maxFileSize = 6 * 1024 * 1024; // 6MB
    private String logDir;
    private String logType;
    private LogConfig logcatConfig;
    private Context context;
    private LogTimerTask logcatSession;

    private File currentFile = null;                // 当前写入文件
    /**
     * Appended as the last name segment and incremented by each rotation, so successive files from
     * one writer end in 0, 1, 2 and so on.
     */
    private int rotateIndex = 0;                    // 当前文件旋转后的索引
    private boolean enabled = false;
    private BufferedOutputStream outputStream = null;
    /**
     * Merged over the config params in buildNetParams, so a key here replaces the config's value
     * for the same key.
     */
    private HashMap<String, String> extraParams = new HashMap<>();
    private LogHeaderWriter headerWriter;

    public LogFileWriter(
            Context context,
            String logType,
            boolean enabled,
            LogConfig logcatConfig) {

        this.context = context;

        headerWriter = new LogHeaderWriter();
        this.logType = logType;
        this.logDir = LogFileHelper.getLogDirectory(context);
        this.enabled = enabled;
        this.logcatConfig = logcatConfig;
    }

    /**
     * Returns false for empty s or when no stream is open. Because File.length() counts only bytes
     * already flushed, buffered bytes are not measured and a file can pass 6 MB by up to the
     * unflushed amount.
     */
    public boolean writeLine(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 10464, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Null means either the first write or the state right after a rotation; rotate() returns
        // at once when currentFile is null, so the first call only creates the file.
        if (currentFile == null || currentFile.length() >= maxFileSize) {
            rotate();
            createLogFile();
        }
        return writeRaw(s);
    }

    public Context getContext() {
        return context;
    }

    public LogConfig getLogcatConfig() {
        return logcatConfig;
    }

    private void createLogFile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10466, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The default name is e.g. "<yyyyMMddHHmm>_main_netparams_<base64>_0"; buildNetParams runs
        // here before extraParams gains a logId, so for "main" this name's logId is just "main".
        String fileName = dateFormat.format(new Date()) + "_" + logType + "_" + buildNetParams() + "_" + rotateIndex;
        // For "main" a logId of "main_<time>" is stored in extraParams, so later buildNetParams
        // calls find an existing logId and append the time to it in 【】 brackets.
        if ("main".equals(logType)) {
            extraParams.put("logId", logType + "_" + dateFormat.format(new Date()));
        }

        // With a config the name is rebuilt after that logId was stored, and the uid is inserted
        // after the time.
        if (logcatConfig != null) {
            fileName = dateFormat.format(new Date()) + "_" + logcatConfig.uidProvider.getUid() + "_" + logType
                    + "_" + buildNetParams() + "_" + rotateIndex;
        }

        File lastFile = null;

        // The name built in this branch reads logcatConfig.uidProvider, so a session requires a
        // non-null logcatConfig.
        if (logcatSession != null) {
            lastFile = LogFileHelper.findLatestLog(context, logcatSession);
            // With no earlier session file, logType becomes "<bizName>_<startTime>" and the name
            // adds "logTimer" plus startTime + intervalMillis; e.g. start 1000 and interval 60000
            // give "..._<biz>_1000_logTimer_61000_...".
            if (lastFile == null) {
                logType = logcatSession.getBizName() + "_" + logcatSession.getTaskStartTime();
                fileName = dateFormat.format(new Date()) + "_" + logcatConfig.uidProvider.getUid() + "_" + logType
                        + "_" + "logTimer" + "_" + (logcatSession.getTaskStartTime() + logcatSession
                        .getIntervalMillis())
                        + "_" + buildNetParams() + "_" + rotateIndex;
                currentFile = new File(logDir + "/" + fileName + ".txt");

            } else {
                // Recovers the start time from the segment just before "logTimer": for
                // "..._biz_1000_logTimer_61000_..." that is "1000", giving logType
                // "<bizName>_1000". If no segment equals "logTimer", index stays 0 and the first
                // segment, the time, is used instead.
                String[] nameParts = lastFile.getName().split("_");
                int index = 0;
                for (int i = 0; i < nameParts.length; i++) {
                    if (nameParts[i].equals("logTimer")) {
                        index = i - 1;
                        break;
                    }
                }
                logType = logcatSession.getBizName() + "_" + nameParts[index];
                // The existing file is reopened in append mode and, since lastFile is non-null,
                // gets no second header.
                currentFile = lastFile;
            }
        } else {
            currentFile = new File(logDir + "/" + fileName + ".txt");
        }

        // The stream must be open before the header is written, because the header goes through
        // writeRaw, which needs outputStream.
        openStream();

        // Config common params are queued first; writeHeader then adds its defaults, which replace
        // queued entries with the same key.
        if (lastFile == null && logcatConfig != null) {
            headerWriter.putHeaders(logcatConfig.getCommonParams());
        }

        if (lastFile == null) {
            headerWriter.writeHeader(this);
        }
    }

    /**
     * Returns "netparams_" + Base64 (NO_WRAP) of the JSON of the config params merged with
     * extraParams. logId defaults to logType; if present it gets "【yyyyMMddHHmm】" appended, but
     * only in this local copy, so extraParams keeps its stored value and brackets do not pile up
     * across calls. LogHeaderWriter splits the result on "_" to recover the payload.
     */
    String buildNetParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10467, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        HashMap<String, String> params = new HashMap<>();
        if (logcatConfig != null) {
            params.putAll(logcatConfig.getParams());
        }
        if (extraParams != null && extraParams.size() > 0) {
            params.putAll(extraParams);
        }
        if (!params.containsKey("logId")) {
            params.put("logId", logType);
        } else {
            String logId = params.get("logId");
            logId += "【" + dateFormat.format(new Date()) + "】";
            params.put("logId", logId);
        }


        if (params.size() <= 0) {
            return "";
        }

        return "netparams_" + Base64.encodeToString(new Gson().toJson(params).getBytes(), Base64.NO_WRAP);
    }

    /**
     * Replaces all extra params; params must be non-null for putAll, and the change shows up in
     * the next name or header built.
     */
    public void setParams(HashMap<String, String> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10468, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        extraParams.clear();
        extraParams.putAll(params);
    }

    /**
     * Returns the live map, so a caller's changes to it also reach later names and headers.
     */
    public HashMap<String, String> getParams() {
        return extraParams;
    }

    /**
     * 生成下一个日志文件
     */
    private void rotate() {
        // Zips only when the stream closed without error; in either case currentFile is cleared
        // and the index advanced, so the next writeLine creates a fresh file.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (currentFile == null)
            return;

        if (closeStream())
            archiveCurrent();

        currentFile = null;
        ++rotateIndex;
    }

    private boolean openStream() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10470, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Closes any stream still held, including one already closed by rotate, before opening
        // currentFile in append mode so an existing file keeps its content.
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(currentFile, true));
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        }

        return true;
    }

    boolean writeRaw(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 10471, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(s))
            return false;

        if (outputStream == null)
            return false;

        // The regex "\\n" matches newline characters, so embedded newlines are dropped and each
        // call writes exactly one line; e.g. the header's "\n==== header END ====\n" becomes a
        // single line. Carriage returns are kept.
        s = s.replaceAll("\\n", "");
        try {
            byte[] bytes = (s + "\n").getBytes(Charset.forName("UTF-8"));
            outputStream.write(bytes, 0, bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Pushes buffered bytes to the file; until then they are not on disk and not counted by the 6
     * MB check in writeLine.
     */
    public void flush() {
        if (outputStream == null)
            return;
        try {
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean closeStream() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10472, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (outputStream == null)
            return false;

        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private boolean archiveCurrent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10473, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return zipFile(currentFile, true);
    }

    /**
     * Replaces the path's last three characters with "zip", so ".../T_main_..._0.txt" becomes
     * ".../T_<time>_main_..._0.zip", or "0" in place of the time when insertTime is false. The
     * source file is deleted in finally once zipping has been tried, and the method returns false
     * only for a null file or empty path.
     */
    private static boolean zipFile(File f, boolean insertTime) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{f, new Byte(insertTime ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10474, new Class[]{File.class, boolean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (f == null)
            return false;

        String timestamp = dateFormat.format(new Date()); // 生成时间戳
        String path = f.getAbsolutePath();
        if (TextUtils.isEmpty(path))
            return false;

        String zipPath = TextUtils.isEmpty(path) || path.length() <= 3 ? "" : path.substring(0, path.length() - 3) + "zip";
        if (!TextUtils.isEmpty(zipPath)) {
            if (!insertTime)
                timestamp = "0"; // 不插入时间戳

            // The timestamp goes after the first "_" of the file name (not of its directories).
            int index = zipPath.indexOf("_", zipPath.lastIndexOf(File.separator)) + 1;
            zipPath = zipPath.substring(0, index) + timestamp + "_"
                    + zipPath.substring(index);

            File zf = new File(zipPath);
            try {
                LogFileHelper.zipFiles(f, zf, "");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                f.delete();// 删除文件
            }
        }

        return true;
    }

    /**
     * Public way to force a rotation; the next writeLine then creates the following file.
     */
    public void rotateFile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rotate();
    }

    /**
     * Lists non-empty files whose names contain logType anywhere, zipped archives included, or
     * returns null when the directory is missing; logType may have been replaced by the session
     * branch of createLogFile.
     */
    public List<File> getLogFiles() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10476, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<File>) proxyResult.result;
        }
        File logDirFile = new File(logDir);
        if (logDirFile.exists() && logDirFile.isDirectory()) {
            File[] files = logDirFile.listFiles();
            if (files == null) {
                files = new File[0];

            }

            List<File> fileList = new ArrayList<>();
            for (File file : files) {
                if (file.length() > 0) {
                    String fileName = file.getName();
                    if (!TextUtils.isEmpty(fileName) && fileName.contains(logType)) {
                        fileList.add(file);
                    }
                }
            }

            return fileList;
        }

        return null;
    }

    /**
     * 列出待上传的文件
     */
    public static List<File> listUploadFiles(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10477, new Class[]{Context.class},
                List.class);
        if (proxyResult.isSupported) {
            return (List<File>) proxyResult.result;
        }
        // A null context or missing directory gives null; otherwise only non-empty files whose
        // names contain "_upload" and end in "zip" are returned.
        if (context == null) {
            return null;
        }

        String logDir = LogFileHelper.getLogDirectory(context);
        File logDirFile = new File(logDir);
        if (logDirFile.exists() && logDirFile.isDirectory()) {
            File[] files = logDirFile.listFiles();
            if (files == null) {
                files = new File[0];

            }

            List<File> fileList = new ArrayList<>();
            for (File file : files) {
                if (file.length() > 0) {
                    String fileName = file.getName();
                    if (!TextUtils.isEmpty(fileName)
                            && fileName.contains("_upload")
                            && fileName.endsWith("zip")) {
                        fileList.add(file);
                    }
                }
            }

            return fileList;
        }

        return null;
    }

    /**
     * 根据筛选条件找到日志文件
     */
    public static List<File> findLogFiles(
            Context context, long startTime,
            long endTime, String logTypeFilter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Long(startTime), new Long(endTime), logTypeFilter}, null, changeQuickRedirect, true, 10479, new Class[]{Context.class, long.class, long.class, String.class},
                List.class);
        if (proxyResult.isSupported) {
            return (List<File>) proxyResult.result;
        }
        if (context == null) {
            return null;
        }

        String logDir = LogFileHelper.getLogDirectory(context);
        File logDirFile = new File(logDir);
        if (logDirFile.exists() && logDirFile.isDirectory()) {
            File[] files = logDirFile.listFiles();
            if (files == null) {
                files = new File[0];

            }

            List<File> infiltedFiles = new ArrayList<>();
            // An empty or null filter keeps every entry; otherwise a name must contain the filter
            // anywhere.
            if (TextUtils.isEmpty(logTypeFilter)) {
                Collections.addAll(infiltedFiles, files);
            } else {
                for (File file : files) {
                    String fileName = file.getName();
                    if (!TextUtils.isEmpty(fileName) && fileName.contains(logTypeFilter)) {
                        infiltedFiles.add(file);
                    }
                }
            }

            //文件按尾部逆序
            List<File> reverseFiles = new ArrayList<>();
            // Walks the filtered list backwards, so results come in the reverse of listFiles
            // order, and File does not guarantee that order is sorted.
            for (int i = infiltedFiles.size() - 1; i >= 0; i--) {
                File file = infiltedFiles.get(i);
                if (file.length() > 0) {
                    String fileName = file.getName();
                    if (!TextUtils.isEmpty(fileName) && fileName.contains("_")) {
                        // The segment before the first "_" is parsed as yyyyMMddHHmm, and zip
                        // names still have the creation time there because the archive time is
                        // inserted after it. Names that fail to parse are printed and skipped, and
                        // both bounds are inclusive milliseconds.
                        String indexStr = fileName.substring(0, fileName.indexOf("_"));
                        try {
                            long ctime = dateFormat.parse(indexStr).getTime();
                            if (ctime >= startTime && ctime <= endTime) {
                                reverseFiles.add(file);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            return reverseFiles;
        }

        return null;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
