/*
 * Sets up a Cocos game runtime. The constructor creates the storage directories, a shared
 * single-thread executor and a download cache. loadCore then loads a core from a jar into its own
 * class loader, and createGameHandle builds game handles reflectively from that loader. A core
 * handle from loadCore must come first, because createGameHandle uses that handle's class loader
 * to find the game handle class. getManager builds managers lazily, caches them in fields, and
 * gives them all the same executor and directories. Cache cleanup runs one task at a time;
 * starting a new one or calling cancelCleanUp cancels the running one and fails its listener.
 */
package com.cocos.runtime;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cocos.game.CocosGameCoreHandle;
import com.cocos.game.CocosGameCoreManager;
import com.cocos.game.CocosGameHandleV2;
import com.cocos.game.CocosGamePackageManager;
import com.cocos.game.CocosGamePluginManagerV2;
import com.cocos.game.CocosGameRuntimeV2;
import com.cocos.game.CocosGameUserManager;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

public class GameRuntimeImpl implements CocosGameRuntimeV2 {
    private static final String TAG = "rt_game_runtime";

    /**
     * Storage roots fixed at construction. Each comes from a storage-path option or a default
     * under the files directory, and is passed to createDirectory before anything uses it.
     */
    public final File appPath;
    public final File userPath;
    public final File pluginPath;
    public final File cachePath;
    public final File corePath;

    /**
     * One worker thread handed to every manager and to the cleanup task, so work submitted to it
     * runs one item at a time in submission order.
     */
    public ExecutorService executor;
    /**
     * Download cache rooted at cachePath and shared by the plugin, package and core managers.
     */
    public final Downloader resourceCache;

    /**
     * Each manager is null until getManager first asks for it, then reused.
     */
    public CocosGamePackageManager packageManager;
    public CocosGameUserManager userManager;
    public CocosGamePluginManagerV2 pluginManager;
    public CocosGameCoreManager coreManager;
    /**
     * State of the current cleanup run. All three are set together when a run starts and cleared
     * together when this class cancels it, so a non-null cleanUpFuture marks a run started here
     * and not yet cancelled.
     */
    public CleanUpExpiredTemporaryFilesListener cleanUpListener;
    public CacheCleanupTask cleanUpTask;
    public Future<?> cleanUpFuture;

    /**
     * A null options Bundle is replaced by an empty one, so every path falls back to its default.
     * For example, with no "rt_runtime_storage_path_app" entry, appPath becomes <filesDir>/app.
     */
    public GameRuntimeImpl(Context context, Bundle options)
            throws FileNotFoundException, IllegalAccessException {
        if (options == null) {
            options = new Bundle();
        }
        executor = Executors.newSingleThreadExecutor();

        String appPathString = options.getString("rt_runtime_storage_path_app");
        if (appPathString != null) {
            appPath = new File(appPathString);
        } else {
            appPath = new File(context.getFilesDir(), "app");
        }
        FileUtils.createDirectory(appPath);

        String userPathString = options.getString("rt_runtime_storage_path_user");
        if (userPathString != null) {
            userPath = new File(userPathString);
        } else {
            userPath = new File(context.getFilesDir(), "user");
        }
        FileUtils.createDirectory(userPath);

        String cachePathString = options.getString("rt_runtime_storage_path_cache");
        if (cachePathString != null) {
            cachePath = new File(cachePathString);
        } else {
            // Unlike the other roots, the default cache root is the context's cache directory
            // itself, with no subfolder. Cleanup and the temporary core dex file therefore work
            // directly in it.
            cachePath = context.getCacheDir();
        }
        FileUtils.createDirectory(cachePath);
        // Built only after the cache directory has been created.
        resourceCache = new Downloader(cachePath.getAbsolutePath());

        String corePathString =
                options.getString("rt_runtime_storage_path_core");
        if (corePathString != null) {
            corePath = new File(corePathString);
        } else {
            corePath = new File(context.getFilesDir(), "core");
        }
        FileUtils.createDirectory(corePath);

        String pluginPathString =
                options.getString("rt_runtime_storage_path_plugin");
        if (pluginPathString != null) {
            pluginPath = new File(pluginPathString);
        } else {
            pluginPath = new File(context.getFilesDir(), "plugin");
        }
        FileUtils.createDirectory(pluginPath);

        Log.i(TAG, "Cocos Runtime version " + getRuntimeVersion());
    }

    @Override
    public String getRuntimeDesc() {
        return "release";
    }

    @Override
    public String getRuntimeVersion() {
        // Locale.US keeps the digits ASCII whatever the device locale; the result is "2.2.9".
        return String.format(Locale.US, "%d.%d.%d",
                2, 2, 9);
    }

    /**
     * Reports only through the callback, which must be non-null because its class loader becomes
     * the base loader. Exactly one of onFailure or onSuccess is called.
     */
    @Override
    public void loadCore(Bundle extras, CoreLoadListener callback) {
        // Works on a copy, so the Bundle handed to the core handle constructor is never the
        // caller's object.
        if (extras == null) {
            extras = new Bundle();
        } else {
            extras = new Bundle(extras);
        }

        String coreRootPath =
                extras.getString("rt_core_root_path");
        String coreHash = extras.getString("rt_core_hash");
        // Verification runs only when both a root path and a hash are given; otherwise the core
        // loads unchecked. The manifest is <root>/detail.json, and that path is also passed as the
        // second argument to verify.
        if (!TextUtils.isEmpty(coreRootPath) && coreHash != null) {
            String coreZipFile = coreRootPath + File.separator + "detail.json";
            CoreManifest coreManifest = new CoreManifest(coreZipFile);
            try {
                coreManifest.verify(coreHash, coreZipFile);
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
        }

        CocosGameCoreHandle coreHandle = null;
        try {
            String secretKey =
                    extras.getString("rt_core_secret_key");
            // With an empty root path this returns the callback's own class loader, so the core
            // handle class must already be reachable from the app. A secret key shorter than 32
            // characters makes substring throw, and the Throwable catch turns that into onFailure.
            ClassLoader coreClassLoader = createCoreClassLoader(callback.getClass().getClassLoader(),
                    coreRootPath, secretKey);

            String sharedLibraryPath =
                    extras.getString("rt_core_shared_library_path");
            // A shared library path that is given but missing fails the load; an absent one is not
            // checked.
            if (sharedLibraryPath != null
                    && !new File(sharedLibraryPath).exists()) {
                throw new FileNotFoundException("invalid path: " +
                        "KEY_CORE_SHARED_LIBRARY_PATH");
            }

            String coreHandleClassName = "com.cocos.game.CocosGameCoreHandleImpl";
            // The class is looked up by a fixed name and built through its Bundle constructor.
            // That constructor receives the extras copy, including all of the caller's keys.
            Class<?> coreHandleClass = coreClassLoader.loadClass(coreHandleClassName);
            Constructor<?> coreHandleConstructor =
                    coreHandleClass.getDeclaredConstructor(Bundle.class);
            coreHandle = (CocosGameCoreHandle) coreHandleConstructor.newInstance(extras);
        } catch (Throwable e) {
            callback.onFailure(e);
        }

        // coreHandle is null here only when the catch has already reported failure, so success is
        // never signalled after a failure.
        if (coreHandle != null) {
            callback.onSuccess(coreHandle);
        }
    }

    /**
     * Needs a core handle from loadCore, because that handle's class loader defines the game
     * handle class. Also makes the package and user managers through getManager if they do not
     * exist yet.
     */
    @Override
    public void createGameHandle(Activity activity,
                                 Bundle options,
                                 CocosGameCoreHandle coreHandle,
                                 GameHandleCreateListener callback) {
        GamePackageManager gamePackageManager;
        UserManagerImpl userManager;
        Bundle extras;
        ClassLoader coreClassLoader = coreHandle.getClass().getClassLoader();
        // getClassLoader returns null for classes from the bootstrap loader, so this rejects a
        // handle not loaded through an app or core loader.
        if (coreClassLoader == null) {
            callback.onFailure(new RuntimeException("There is no Cocos Runtime Core loaded!"));
            return;
        }
        try {
            gamePackageManager = (GamePackageManager) getManager("rt_manager_game_package", null);
            userManager = (UserManagerImpl) getManager("rt_manager_user", null);
            String gameHandleClassName = "com.cocos.game.CocosGameHandleImpl";
            Class<?> gameHandleClass = coreClassLoader.loadClass(gameHandleClassName);
            Constructor<?> gameHandleConstructor =
                    gameHandleClass.getDeclaredConstructor(Activity.class, Bundle.class);
            // Starts from the caller's options, then overwrites the core paths and the plugin
            // root, so callers cannot redirect these.
            extras = new Bundle(options);
            extras.putString("rt_core_root_path",
                    coreHandle.getCoreRootPath());
            extras.putString("rt_core_assets_path",
                    coreHandle.getCoreAssetsPath());
            extras.putString("rt_runtime_storage_path_plugin",
                    pluginPath.getAbsolutePath());
            // The storage limit defaults to 200 when the option is missing. The cache path keeps a
            // caller-supplied value and otherwise uses cachePath.
            extras.putInt("rt_game_http_cache_limit_storage",
                    options.getInt("rt_game_http_cache_limit_storage", 200));
            extras.putString("rt_game_http_cache_path",
                    extras.getString("rt_game_http_cache_path", cachePath.getAbsolutePath())
            );
            CocosGameHandleV2 gameHandle =
                    (CocosGameHandleV2) gameHandleConstructor.newInstance(activity, extras);
            // The wrapper receives the same extras and the two managers fetched above.
            callback.onSuccess(
                    new GameHandleWrapper(gameHandle, extras, gamePackageManager, userManager));
        } catch (Throwable e) {
            Log.w(TAG, "createGameHandle failed");
            callback.onFailure(e);
        }
    }

    /**
     * Lazily creates and caches one instance per name; options is ignored. Unknown names return
     * null, and a null name makes the string switch throw NullPointerException.
     */
    @Override
    public Object getManager(String name, Bundle options) {
        switch (name) {
            case "rt_manager_user": {
                if (userManager == null) {
                    userManager = new UserManagerImpl(executor, cachePath, userPath);
                }
                return userManager;
            }
            case "rt_manager_plugin": {
                if (pluginManager == null) {
                    pluginManager = new PluginManagerImpl(executor, resourceCache, pluginPath);
                }
                return pluginManager;
            }
            case "rt_manager_game_package": {
                if (packageManager == null) {
                    packageManager = new GamePackageManager(resourceCache, executor, appPath);
                }
                return packageManager;
            }
            case "rt_manager_core": {
                if (coreManager == null) {
                    coreManager = new CoreManagerImpl(resourceCache, executor, corePath, cachePath);
                }
                return coreManager;
            }
            default:
                return null;
        }
    }

    /**
     * Copies or decrypts <corePath>/classes.jar to <cachePath>/classes.dex and wraps it in a
     * ChildFirstDexClassLoader, or returns base unchanged when corePath is empty. Throws
     * IOException when the jar is missing, the old dex cannot be removed, no dex results, or the
     * opt directory cannot be made.
     */
    public final ClassLoader createCoreClassLoader(ClassLoader base,
                                                   String corePath,
                                                   String secretKey) throws IOException {
        ClassLoader coreClassLoader;
        if (!TextUtils.isEmpty(corePath)) {
            File coreJar = new File(corePath, "classes.jar");
            if (!coreJar.exists()) {
                throw new IOException("invalid core root path: " + corePath);
            }

            // A leftover dex from an earlier load is deleted first, so the existence check further
            // down proves this call produced the file.
            File dexFile = new File(cachePath, "classes.dex");
            if (dexFile.exists() && !dexFile.delete()) {
                throw new IOException("no write permission in path: "
                        + cachePath.getAbsolutePath());
            }

            // Without a secret key the jar is copied byte for byte and loaded as is.
            if (TextUtils.isEmpty(secretKey)) {
                FileUtils.copyFile(coreJar.getAbsolutePath(), dexFile.getAbsolutePath());
            } else {
                // secret key layout: 16 chars key, 16 chars iv, then the xor value in hex
                if (TextUtils.isEmpty(secretKey)) {
                    String digest = HashUtils.hash(secretKey);
                    if (!TextUtils.isEmpty(digest)) {
                        CipherConfig.key = digest.substring(0, 16);
                        if (!TextUtils.isEmpty(CipherConfig.key)) {
                            CipherConfig.iv = digest.substring(16, 32);
                        }
                    }
                } else {
                    // Example: a 34-character key gives key = characters 0–15 and iv = characters
                    // 16–31, and characters 32–33 are parsed as hex. If those are "2f", xorKey
                    // becomes 47.
                    CipherConfig.key = secretKey.substring(0, 16);
                    CipherConfig.iv = secretKey.substring(16, 32);
                    String xorKeyString = secretKey.substring(32, secretKey.length());
                    // Reset to 0 first, so a failed parse (including an empty tail from an exactly
                    // 32-character key) leaves 0. That fails the xorKey > 0 test below, decryption
                    // is skipped, no dex is written, and the method throws "invalid core jar
                    // file".
                    CipherConfig.xorKey = 0;
                    try {
                        CipherConfig.xorKey = Integer.parseInt(xorKeyString, 16);
                    } catch (Exception e) {
                        Log.e(CipherConfig.TAG, e.toString());
                    }
                }

                // Key, iv and xorKey are static fields of CipherConfig. They stay set after this
                // call and are shared with anything else that reads them.
                if (!TextUtils.isEmpty(CipherConfig.key)
                        && !TextUtils.isEmpty(CipherConfig.iv)
                        && CipherConfig.xorKey > 0) {
                    FileInputStream inputStream = null;
                    FileOutputStream outputStream = null;

                    try {
                        File srcFile = new File(coreJar.getAbsolutePath());
                        File dstFile = new File(dexFile.getAbsolutePath());

                        if (srcFile.exists() && srcFile.isFile()) {
                            // The parent is cachePath. createNewFile normally succeeds because the
                            // old dex was deleted above.
                            if ((dstFile.getParentFile().exists() || dstFile.getParentFile().mkdirs()) && dstFile.createNewFile()) {
                                int readCount;
                                byte[] buffer = new byte[1024];

                                inputStream = new FileInputStream(srcFile);
                                outputStream = new FileOutputStream(dstFile);

                                Cipher cipher = CipherConfig.getCipher(Cipher.DECRYPT_MODE);
                                CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
                                byte[] cipherBuffer = new byte[1024];
                                int cnt;
                                // Each chunk is XORed byte by byte before the cipher decrypts it.
                                // The byte is sign-extended to int and the cast keeps only the low
                                // 8 bits: with xorKey 0x1A5, every byte is XORed with 0xA5.
                                while ((readCount = inputStream.read(buffer)) >= 0) {
                                    // 使用异或算法解密
                                    for (cnt = 0; cnt < readCount; cnt++) {
                                        cipherBuffer[cnt] = (byte) (buffer[cnt] ^ CipherConfig.xorKey);
                                    }
                                    cipherOutputStream.write(cipherBuffer, 0, readCount);
                                }
                                // Closing the cipher stream flushes its final block into
                                // outputStream.
                                cipherOutputStream.close();
                            }
                        }
                    } catch (IOException e) {
                        // Read and write errors are only logged and the method continues; the
                        // existence check below decides the outcome.
                        Log.e(CipherConfig.TAG, e.toString());
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                Log.e(CipherConfig.TAG, e.toString());
                            }
                        }
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                Log.e(CipherConfig.TAG, e.toString());
                            }
                        }
                    }
                }
            }

            // A missing dex here means the copy, or the decryption and its preconditions, did not
            // produce one.
            if (!dexFile.exists()) {
                throw new IOException("invalid core jar file");
            }

            // Optimized output directory for DexClassLoader, under the cache root.
            File optimizedDirectory = new File(cachePath, "opt");
            if (!optimizedDirectory.exists() && !optimizedDirectory.mkdir()) {
                throw new IOException("no write permission in path: "
                        + cachePath.getAbsolutePath());
            }

            // base becomes the parent and is consulted only for classes the dex does not define.
            coreClassLoader = new ChildFirstDexClassLoader(
                    dexFile.getAbsolutePath(),
                    optimizedDirectory.getAbsolutePath(),
                    base
            );

            // Both removals are attempted after the loader is built, and neither result changes
            // the return value. File.delete on the opt directory succeeds only if it is empty.
            if (!dexFile.delete()) {
                String msg = "delete " + dexFile.getAbsolutePath() + " failure";
            }
            if (!optimizedDirectory.delete()) {
                String msg = "delete " + optimizedDirectory.getAbsolutePath() + " failure";
            }
        } else {
            coreClassLoader = base;
        }
        return coreClassLoader;
    }

    /**
     * Cancels a still-running cleanup first, then checks that the cache directory can be listed
     * before submitting a new CacheCleanupTask. callback may be null.
     */
    @Override
    public void cleanUpExpiredTemporaryFiles(int daysToExpire,
                                             CleanUpExpiredTemporaryFilesListener callback) {
        if (cleanUpFuture != null
                && !cleanUpFuture.isCancelled()
                && !cleanUpFuture.isDone()) {
            if (cleanUpTask != null) {
                cleanUpTask.cancelled = true;
            }
            // The task's cancelled flag is set before the interrupt. The old listener hears of the
            // cancellation only when cancel actually succeeded.
            if (cleanUpFuture.cancel(true) && cleanUpListener != null) {
                cleanUpListener.onFailure(new Throwable("clean up cancelled"));
            }
            cleanUpFuture = null;
            cleanUpListener = null;
            cleanUpTask = null;
        }

        try {
            // listFiles returns null when cachePath is not a readable directory or an I/O error
            // occurs. Failure is then reported without starting a task, and any previous run has
            // already been cleared.
            if (cachePath.listFiles() == null) {
                if (callback != null) {
                    callback.onFailure(new IOException("IO error"));
                }
                return;
            }
        } catch (SecurityException e) {
            if (callback != null) {
                callback.onFailure(e);
            }
            return;
        }

        // Stored so a later cancel can notify this listener.
        cleanUpListener = callback;
        cleanUpTask = new CacheCleanupTask(cachePath, daysToExpire, callback);
        cleanUpFuture = executor.submit(cleanUpTask);
    }

    /**
     * Same cancellation steps as at the start of cleanUpExpiredTemporaryFiles; does nothing when
     * no run is pending.
     */
    @Override
    public void cancelCleanUp() {
        if (cleanUpFuture != null
                && !cleanUpFuture.isCancelled()
                && !cleanUpFuture.isDone()) {
            if (cleanUpTask != null) {
                cleanUpTask.cancelled = true;
            }
            if (cleanUpFuture.cancel(true) && cleanUpListener != null) {
                cleanUpListener.onFailure(new Throwable("clean up cancelled"));
            }
            cleanUpFuture = null;
            cleanUpListener = null;
            cleanUpTask = null;
        }
    }

    /**
     * Reverses the usual parent-first order: classes in the core dex take precedence over
     * same-named classes visible from the parent.
     */
    public static class ChildFirstDexClassLoader extends DexClassLoader {

        /**
         * No native library search path is given to DexClassLoader.
         */
        public ChildFirstDexClassLoader(String dexPath, String optimizedDirectory, ClassLoader parent) {
            super(dexPath, optimizedDirectory, null, parent);
        }

        /**
         * Lookup order is classes already loaded by this loader, then this dex through findClass,
         * then normal parent delegation through super.loadClass on ClassNotFoundException.
         * synchronized keeps two threads from defining the same class twice on this loader.
         */
        @Override
        public synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                try {
                    c = findClass(name);
                } catch (ClassNotFoundException e) {
                    return super.loadClass(name, resolve);
                }
            }
            if (resolve)
                resolveClass(c);

            return c;
        }

    }
}
