/*
 * Locates and loads the native runtime library, then answers path, version and feature queries
 * about the runtime core. The constructor reads root, assets and library paths from the launch
 * Bundle; an explicit library path may name the file or its directory, otherwise the library is
 * taken from the best-suited ABI directory under rootPath/jni, and with neither a library path nor
 * a root it falls back to the system library search. A missing file or ABI directory throws
 * FileNotFoundException before any load. getCoreFeatures calls native code, so it relies on the
 * library loaded by the constructor.
 */
package com.cocos.game;

import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

public class CocosGameCoreHandleImpl implements CocosGameCoreHandle {
    public final String rootPath;
    public final String assetsPath;

    public CocosGameCoreHandleImpl(Bundle launchOptions) throws FileNotFoundException {
        rootPath = launchOptions.getString("rt_core_root_path");
        assetsPath = launchOptions.getString("rt_core_assets_path");

        String lib = launchOptions.getString("rt_core_shared_library_path", "");
        // An empty value means no explicit library path; the getString default makes an absent key
        // behave the same way.
        if (lib.length() == 0) {
            if (rootPath != null) {
                String libPath = _getPreferAbiPath();
                if (TextUtils.isEmpty(libPath)) {
                    throw new FileNotFoundException("can not find abi");
                }
                lib = new File(libPath, "libcocos2djs_runtime.so").getAbsolutePath();
            }
        } else {
            File libFile = new File(lib);
            if (!libFile.exists()) {
                throw new FileNotFoundException("file not found:" + lib);
            } else {
                if (libFile.isDirectory()) {
                    lib = new File(libFile, "libcocos2djs_runtime.so").getAbsolutePath();
                }
            }
        }

        // lib stays empty only when neither a library path nor rootPath was given.
        if (lib.length() > 0) {
            File libFile = new File(lib);
            if (libFile.exists()) {
                System.load(libFile.getAbsolutePath());
            } else {
                throw new FileNotFoundException("can not find library:cocos2djs_runtime");
            }
        } else {
            System.loadLibrary("cocos2djs_runtime");
        }
        Log.i("CocosGameCoreHandleV2", "Cocos Runtime core version " + GetCoreVersion());
    }

    public static String GetCoreVersion() {
        // Locale.US keeps ASCII digits, producing "2.2.9"; getCoreVersion builds the same string.
        return String.format(Locale.US, "%d.%d.%d", 2, 2, 9);
    }

    private String _getPreferAbiPath() {
        String[] supportedAbis = null;
        // Before API 21 only CPU_ABI and CPU_ABI2 exist; the SUPPORTED_*_ABIS arrays need API 21
        // and Process.is64Bit needs API 23.
        if (Build.VERSION.SDK_INT < 21) {
            String abi2 = Build.CPU_ABI2;
            if (TextUtils.isEmpty(abi2)) {
                supportedAbis = new String[]{Build.CPU_ABI};
            } else {
                supportedAbis = new String[]{Build.CPU_ABI, abi2};
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                if (Process.is64Bit()) {
                    supportedAbis = Build.SUPPORTED_64_BIT_ABIS;
                } else {
                    supportedAbis = Build.SUPPORTED_32_BIT_ABIS;
                }
            } else {
                if (Build.CPU_ABI.contains("64")) {
                    supportedAbis = Build.SUPPORTED_64_BIT_ABIS;
                } else {
                    supportedAbis = Build.SUPPORTED_32_BIT_ABIS;
                }
            }
        }

        String jniPath = this.rootPath + File.separator + "jni";
        File[] files = (new File(jniPath)).listFiles();
        if (files != null) {
            // The outer loop follows the device's preference order, so the first supported ABI
            // with a matching directory wins even if later ones also match.
            for (String abi : supportedAbis) {
                String preferPath = abi;
                for (File file : files) {
                    if (file.isDirectory() && preferPath.equals(file.getName())) {
                        return file.getAbsolutePath();
                    }
                }
            }
        }

        return null;
    }

    private static native String[] NativeGetFeatures();

    @Override
    public String getCoreAssetsPath() {
        String result = this.assetsPath;
        // Precedence is the explicit assets path, then rootPath/assets, then the "rt-assets:/"
        // scheme when no root is known.
        if (result == null) {
            if (this.rootPath == null) {
                return "rt-assets:/";
            }
            result = new File(this.rootPath, "assets").getAbsolutePath();
        }
        return result;
    }

    @Override
    public String getCoreDesc() {
        return "release";
    }

    @Override
    public String[] getCoreFeatures() {
        return NativeGetFeatures();
    }

    @Override
    public String getCoreRootPath() {
        return this.rootPath;
    }

    @Override
    public String getCoreVersion() {
        return String.format(Locale.US, "%d.%d.%d", 2, 2, 9);
    }
}
