/*
 * Checks a core manifest against local files and downloads whatever is missing, resolving each
 * manifest path against the directory of the task's URL. A CoreDownloadTask first collects indices
 * of absent, stale or path-escaping entries. It then checks every path and adds up sizes before it
 * issues any download, and hands each file to the shared Downloader. The files, md5s and sizes
 * arrays of the manifest are read in parallel by index. Completion and error results are posted
 * through mainHandler, so they run on the main thread.
 */
package com.cocos.runtime;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cocos.game.CocosGameCoreManager;

import java.io.File;
import java.util.HashMap;
import java.util.InputMismatchException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public class CoreDownloader {
    public Map<String, List<CocosGameCoreManager.CoreDownloadListener>> listeners;
    public String storageDir;
    public String coreName;
    public Handler mainHandler;
    public Downloader downloader;

    public CoreDownloader(String storageDir, String coreName, Downloader downloader) {
        this.downloader = downloader;
        this.storageDir = storageDir;
        this.coreName = coreName;
        this.listeners = new HashMap<>();
        // Bound to the main looper, so callbacks posted here run on the UI thread whichever thread
        // calls startDownload.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Inner, not static, so each task uses the enclosing instance's storageDir, mainHandler and
     * downloader. url and cacheDir must be set before startDownload. cacheDir is joined to
     * manifest paths by plain concatenation below, so it needs a trailing separator to name the
     * same files that findMissingFiles checks.
     */
    public class CoreDownloadTask {
        public String url;
        public String cacheDir;
        public String manifestJson;
        public long totalSize;
        public long downloadedSize;
        public Map<String, Long> pendingFiles;

        /**
         * Returns manifest indices, not paths. An entry counts as missing if its path contains a
         * ".." segment, or if no valid cache copy exists and storageDir holds no file named by its
         * md5. Throws InputMismatchException when the manifest has no preferred ABI.
         */
        public Vector<Integer> findMissingFiles(CoreManifest manifest) {
            String abi = manifest.getPreferAbi();
            if (abi == null) {
                Log.e("rt_core_download", "can not find prefer abi");
                throw new InputMismatchException("can not find prefer abi");
            }

            Vector<Integer> missingFiles = new Vector<>();
            JSONArray crc = manifest.getFiles();
            JSONArray md5 = manifest.getMd5s();

            for(int index = 0; index < crc.length(); index++) {
                try {
                    String filePath = crc.getString(index);

                    // entries leaving the cache directory are reported by startDownload
                    if (!isWithinCacheDir(filePath)) {
                        missingFiles.add(index);
                        continue;
                    }

                    // only check current abi zip file and all other files
                    if (filePath.endsWith(".so.zip") && !filePath.contains(abi)) {
                        continue;
                    }

                    File file = new File(cacheDir, filePath);
                    if (file.exists()) {
                        // do not check .so.zip because we do not have its md5
                        if (!filePath.contains(abi)) {
                            String localHash = FileHasher.getMd5(file);
                            if (!Objects.equals(localHash, md5.getString(index))) {
                                // A stale cache file is deleted, then the storage copy check below
                                // decides whether it is missing.
                                String result = filePath + " delete result " + file.delete();
                            } else {
                                continue;
                            }
                        } else {
                            continue;
                        }
                    }

                    // check downloaded internal file
                    file = new File(storageDir, md5.getString(index));
                    if(!file.exists()) {
                        missingFiles.add(index);
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }

            return missingFiles;
        }

        /**
         * Splits on both slash and backslash, so "a/../b" and "a\..\b" are rejected while "a..b"
         * passes.
         */
        private boolean isWithinCacheDir(String filePath) {
            for (String segment : filePath.split("[/\\\\]")) {
                if (segment.equals("..")) {
                    return false;
                }
            }
            return true;
        }

        public final void startDownload(String manifestJson) {
            this.manifestJson = manifestJson;
            CoreManifest manifest = new CoreManifest(manifestJson);
            Vector<Integer> missingFiles;
            try {
                missingFiles = findMissingFiles(manifest);
            } catch (InputMismatchException e) {
                notifyError(CoreDownloader.this, url, new InputMismatchException("not find prefer abi"));
                return;
            }

            // Nothing is missing, so completion is posted at once and no download starts.
            if (missingFiles.size() == 0) {
                mainHandler.post(new CompleteCallback(CoreDownloader.this, this.url, manifestJson));
                return;
            }
            pendingFiles = new HashMap<>();
            downloadedSize = 0;

            JSONArray crcArray = manifest.getFiles();
            JSONArray md5Array = manifest.getMd5s();
            JSONArray sizeArray = manifest.getSizes();

            // A URL "x/y/manifest.json" yields baseUrl "x/y/", and manifest paths are appended to
            // it.
            int baseUrlLen = this.url.lastIndexOf("/");
            final String baseUrl = this.url.substring(0, baseUrlLen + 1);

            try {
                int index;
                // All paths are validated and every target is registered before any download
                // starts. A bad path therefore aborts the whole task with nothing in flight.
                for (index = 0; index < missingFiles.size(); index++) {
                    int md5Index = missingFiles.get(index);
                    if (!isWithinCacheDir(crcArray.getString(md5Index))) {
                        notifyError(CoreDownloader.this, this.url, new InputMismatchException("invalid file path: " + crcArray.getString(md5Index)));
                        return;
                    }
                    totalSize += sizeArray.getLong(md5Index);

                    String tmpFilePath = cacheDir + crcArray.getString(md5Index);
                    // Each target path starts with 0 bytes of progress.
                    pendingFiles.put(tmpFilePath, 0L);
                }

                for (index = 0; index < missingFiles.size(); index++) {
                    int md5Index = missingFiles.get(index);
                    String fileUrl = baseUrl + crcArray.getString(md5Index);
                    String filePath = cacheDir + crcArray.getString(md5Index);
                    File targetFile = new File(filePath);
                    // getParentFile is null for a path with no parent, and that case is treated as
                    // a permission failure.
                    if (targetFile.getParentFile() != null) {
                        if (!targetFile.getParentFile().exists() && !targetFile.getParentFile().mkdirs()) {
                            notifyError(CoreDownloader.this, this.url,new IllegalAccessException("no permission to make dirs at cache directory!"));
                            return;
                        }
                    } else {
                        notifyError(CoreDownloader.this, this.url,new IllegalAccessException("no permission to make dirs at cache directory!"));
                        return;
                    }

                    String md5 = null;
                    // A null md5 is passed for zipped libraries, because their hashes are not
                    // checked.
                    if (!filePath.endsWith("so.zip")) {
                        md5 = md5Array.getString(md5Index);
                    }
                    downloader.download("rt_core_download", fileUrl, md5, filePath, new CoreFileDownloadListener(this, fileUrl, filePath, md5));
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
                notifyError(CoreDownloader.this, this.url, new InputMismatchException(e3.getMessage()));
            } catch (NullPointerException e4) {
                notifyError(CoreDownloader.this, this.url, new InputMismatchException(e4.getMessage()));
            }

        }
    }

    /**
     * Static, so the owner is passed explicitly. The error is always delivered on the main thread.
     */
    public static void notifyError(CoreDownloader owner, String url, Throwable error) {
        owner.mainHandler.post(new ErrorCallback(owner, url, error));
    }
}
