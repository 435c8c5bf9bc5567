/*
 * A BaseFileCache singleton whose storage is the file "name" in the login_union_local directory.
 * The single instance is held in a volatile field, and building it registers that directory with
 * DirectoryManager, which getFile needs in order to resolve it.
 */
package com.baidu.homework.zybloginunion.file;

import com.baidu.homework.common.utils.DirectoryManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class LocalFileCache extends BaseFileCache {

	public static ChangeQuickRedirect changeQuickRedirect;
	
	private static volatile LocalFileCache instance;

	private LocalFileCache() {
	}

	/**
	 * 双重筛选,保证只初始一次
	 */
	public static LocalFileCache getInstance() {
		PatchProxyResult result = PatchProxy.proxy(new Object[] {}, null,
				changeQuickRedirect, true, 8716, new Class[] {},
				LocalFileCache.class);
		if (result.isSupported) {
			return (LocalFileCache) result.result;
		}
		if (null == instance) {
			synchronized (LocalFileCache.class) {
				if (null == instance) {
					instance = new LocalFileCache();
				}
			}
		}
		return instance;
	}

	/**
	 * The instance initializer registers the directory exactly once, when the singleton is built.
	 */
	private final DirectoryManager.Directory loginUnionDir = new DirectoryManager.Directory(
			"login_union_local", -1) {
		{
			DirectoryManager.registerDirectory(this);
		}
	};

	@Override
	public File getFile() {
		PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this,
				changeQuickRedirect, false, 8717, new Class[] {}, File.class);
		if (result.isSupported) {
			return (File) result.result;
		}
		File cacheDir = DirectoryManager.getDirectory(loginUnionDir);
		File file = new File(cacheDir, "name");
		try {
			// Returns false and leaves an existing file untouched, so stored content survives. A
			// failure is ignored and the File is returned anyway; writeFile then skips it.
			file.createNewFile();
		} catch (Exception e) {
		}
		return file;
	}

}
