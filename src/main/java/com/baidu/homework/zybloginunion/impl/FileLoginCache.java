/*
 * Keeps the union login token in one fixed file, homeworkLogin/unionLogin under external storage,
 * by mapping the LoginCacheStore calls onto the BaseFileCache methods setToken, findToken,
 * hasStoredData and updateToken. getFile supplies that file and creates it when it is missing.
 * prepare does nothing.
 */
package com.baidu.homework.zybloginunion.impl;

import android.os.Environment;

import com.baidu.homework.zybloginunion.LoginUnionUtils;
import com.baidu.homework.zybloginunion.file.BaseFileCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class FileLoginCache extends BaseFileCache implements LoginUnionUtils.LoginCacheStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public File getFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8731, new Class[0], File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // The path is rebuilt on every call from the current external storage root, so the result
        // is the same file only while that root stays the same.
        String path = Environment.getExternalStorageDirectory() + File.separator + "homeworkLogin" + File.separator + "unionLogin";
        File file = new File(path);
        if (!file.exists()) {
            try {
                // Creates any missing parent directories, then an empty file. Any failure is
                // swallowed, so the returned File may still not exist.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
            }
        }
        return file;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void saveToken(String token) {
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 8727, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        setToken(token);
    }

    @Override
    public String getToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8728, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return findToken();
    }

    @Override
    public boolean hasToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8729, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Presence is decided by the base class's stored data, not by whether the file exists.
        return hasStoredData();
    }

    @Override
    public void clearToken() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8730, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing is passed to updateToken as a null token with the flag set to true.
        updateToken((String) null, true);
    }
}
