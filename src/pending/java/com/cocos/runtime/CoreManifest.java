/*
 * Parses a JSON array describing a core package and checks it against files on disk. The getters
 * read fixed slots: version at 1, file names at 2, hashes at 3, sizes at 4 and extra at 5. Each
 * returns null when the array or slot is missing. verify uses them to check, in order, the detail
 * file's text hash against a key, that each listed library exists beside that file, and each
 * library's hash. Both library passes filter .zip names by ABI, and the hash pass takes its ABI
 * from findCompatibleAbi.
 */
package com.cocos.runtime;

import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class CoreManifest {
    public static final String TAG = "k";
    /**
     * 数据结构：
     * 1. String versionName 版本名称
     * 2. String[N] zips 文件名数组, N为文件个数
     * 3. String[N] hashes 文件hash数组, hash为对应文件的hash
     * 4. sizes 文件大小数组
     * 5. extra 扩展信息
     */
    public JSONArray manifest = null;

    /**
     * detail.json的校验
     *
     * @param key  detail.json 的 hash
     * @param path detail.json 路径
     * @throws InvalidParameterException key 为空
     * @throws FileNotFoundException    文件不存在
     * @throws NullPointerException     父目录为空
     * @throws IOException              读写文件 失败
     * @throws JSONException            格式错误
     */
    public void verify(String key, String path) throws IOException, JSONException {
        String detailHash = key;
        // A missing key fails before any file is touched.
        if (TextUtils.isEmpty(detailHash))
            throw new InvalidParameterException("missing info: KEY_CORE_HASH");
        // 检查是否存在
        File f = new File(path);
        if (TextUtils.isEmpty(path))
            throw new FileNotFoundException("Path does not exist:" + path);
        if (!new File(path).exists()) {
            throw new FileNotFoundException("Path does not exist:" + path);
        }
        String detail = FileUtils.readFileToString(new File(path));
        if (TextUtils.isEmpty(detail)) {
            throw new IOException("detail.json: Content is empty");
        }
        // 校验 hash
        if (!TextUtils.isEmpty(detailHash)) {
            // The hash is taken over the file's text as read and must equal the key exactly.
            String hash = FileHasher.hash(detail);
            if (hash == null || !hash.equals(detailHash))
                throw new IOException("detail.json: Hash error");
        }
        // 校验文件
        JSONArray files = getFileNames();
        if (files == null) {
            throw new IOException("detail.json: wrong format");
        }
        String parentPath = f.getParent();
        if (TextUtils.isEmpty(parentPath)) throw new NullPointerException("parentPath is null");
        for (int i = 0; i < files.length(); i++) {
            final String fullName = files.getString(i);
            String library = fullName;
            // 把后缀.zip 去掉
            String suffix = ".zip";
            // Every listed name must contain a dot; with none, lastIndexOf returns -1 and
            // substring throws StringIndexOutOfBoundsException.
            String end = library.substring(library.lastIndexOf("."));
            if (suffix.equalsIgnoreCase(end)) {
                // A .zip entry is checked under its name minus the 4-character suffix, and only if
                // that name contains the process's primary ABI; for example, core-arm64-v8a.zip
                // becomes core-arm64-v8a. Names with any other suffix are always checked as given.
                library = library.substring(0, library.length() - 4);
                // 当前进程的abi
                String libFolder = Build.VERSION.SDK_INT >= 23 ? Process.is64Bit() ? Build.SUPPORTED_64_BIT_ABIS[0] : Build.SUPPORTED_32_BIT_ABIS[0] : Build.CPU_ABI;
                // 只检查文件名包含当前abi的zip
                if (!library.contains(libFolder)) {
                    library = null;
                }
            }

            if (library == null) continue;
            // 校验动态库是否存在
            File lib = new File(parentPath, library);
            if (!lib.exists())
                throw new IOException(String.format(Locale.US, "%s not exists", lib.getAbsolutePath()));
        }

        JSONArray hashes = getHashes();
        // Hashes pair with file names by position, so the two arrays must have the same length.
        if (hashes == null || files.length() != hashes.length()) {
            throw new IOException("wrong format:" + path);
        }

        // 获取兼容的abi
        String abi = findCompatibleAbi();
        // This pass filters on the ABI from findCompatibleAbi, which can differ from the primary
        // ABI used in the existence pass above.
        if (abi == null) {
            throw new FileNotFoundException("can not find compatible abi");
        }

        for (int i = 0; i < files.length(); i++) {
            final String fullName = files.getString(i);
            // 把后缀.zip 去掉
            String suffix = ".zip";
            String end = fullName.substring(fullName.lastIndexOf("."));
            String library = fullName;
            if (suffix.equalsIgnoreCase(end)) {
                library = fullName.substring(0, fullName.length() - 4);
                // 只校验文件名包含兼容abi的zip
                if (!library.contains(abi)) {
                    library = null;
                }
            }

            if (TextUtils.isEmpty(library)) continue;
            // 按规则获取对应的文件路径
            String zip = String.format(Locale.US, "%s%s%s", f.getParent(), File.separator, library);
            // The path is the parent directory, a separator and the stripped name, the same file
            // the existence pass checked when both ABIs agree.
            if (!FileUtils.verifyHash(zip, hashes.getString(i)))
                throw new IOException(String.format(Locale.US, "%s hash error", zip));
        }
    }

    /**
     * 找到当前设备支持且文件名中包含的abi
     *
     * @return abi
     */
    public String findCompatibleAbi() {
        // Returns the first device ABI, in the device's preference order, that appears as a
        // substring of any listed file name. The device order wins over the manifest order.
        JSONArray files = getFileNames();
        if (files == null) {
            return null;
        }

        String[] abis;
        // Before API 21, the candidates are CPU_ABI, followed by CPU_ABI2 when it is set.
        if (Build.VERSION.SDK_INT < 21) {
            String abi2 = Build.CPU_ABI2;
            if (TextUtils.isEmpty(abi2))
                abis = new String[]{Build.CPU_ABI};
            else abis = new String[]{Build.CPU_ABI, abi2};

        } else {
            boolean is64;
            if (Build.VERSION.SDK_INT >= 23) {
                is64 = Process.is64Bit();
            } else {
                // Process.is64Bit exists only from API 23, so on API 21 and 22 bitness is inferred
                // from "64" in the legacy ABI fields.
                is64 = Build.VERSION.SDK_INT >= 20 && (Build.CPU_ABI.contains("64") || Build.CPU_ABI2.contains("64"));
            }
            abis = is64 ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
        }

        for (String abi : abis) {
            for (int i = 0; i < files.length(); i++) {
                try {
                    String fileName = files.getString(i);
                    if (fileName.contains(abi)) {
                        return abi;
                    }
                } catch (JSONException e) {
                    // An unreadable entry is logged and skipped, and the search continues.
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * 初始化 jsonArray
     *
     * @param jsonArray array string
     */
    public CoreManifest(String jsonArray) {
        // An empty string leaves manifest null, so every getter returns null and verify throws
        // once it reaches the file list.
        if (TextUtils.isEmpty(jsonArray)) return;
        manifest = FileUtils.parseJsonArray(jsonArray);
    }

    /**
     * 获取版本名
     *
     * @return versionName
     */
    public String getVersion() {
        if (manifest == null) return null;
        try {
            return manifest.getString(1);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * 获取扩展信息
     *
     * @return extra
     */
    public String getExtra() {
        if (manifest == null) return null;
        try {
            return manifest.getString(5);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }


    /**
     * 获取文件名的集合
     *
     * @return 文件名数组
     */
    public JSONArray getFileNames() {
        if (manifest == null) return null;
        try {
            return manifest.getJSONArray(2);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }


    /**
     * Hash strings at slot 3, matched to getFileNames by position.
     */
    public JSONArray getHashes() {
        if (manifest == null) return null;
        try {
            return manifest.getJSONArray(3);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * File sizes at slot 4, or null when the manifest or slot is missing.
     */
    public JSONArray getSizes() {
        if (manifest == null) return null;
        try {
            return manifest.getJSONArray(4);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }
}
