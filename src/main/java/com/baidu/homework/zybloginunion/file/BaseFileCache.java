/*
 * Keeps one login token per package in a shared file. The file holds Base64 of the RC4-encrypted
 * text "VERSION_json", where the JSON is a FileBean. Writes go through updateToken, which reads
 * and decodes the file, drops this package's entries, puts the new token first, then encodes and
 * writes the result back. Reads through findToken return the token held in memory, or else the
 * first token stored by another package. Subclasses choose the file through getFile, and it must
 * already exist for any write to happen.
 */
package com.baidu.homework.zybloginunion.file;

import android.util.Base64;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.response.json.GsonProvider;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.zybloginunion.crypto.Rc4Cipher;
import com.baidu.homework.zybloginunion.file.FileBean.SingleData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.Iterator;

public abstract class BaseFileCache {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Holds the token last set in this process through updateToken; it starts empty, so until then
	 * findToken falls back to the file.
	 */
	private String token = "";

	/**
	 * key使用FileBean的类名生成
	 */
	private final Rc4Cipher cipher = new Rc4Cipher(FileBean.class.getName());

	/**
	 * 内存中的token不为空时直接返回，否则从文件中取其他包名下的token
	 */
	public String findToken() {
		PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this,
				changeQuickRedirect, false, 8705, new Class[] {}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (!StringUtils.isEmpty(token))
			return token;
		// Each call re-reads and decrypts the whole file; nothing read from it is cached in token.
		return findOtherToken(decodeBean(readFile(getFile())));
	}

	/**
	 * 返回其他包名下第一个非空的token
	 */
	public String findOtherToken(FileBean fileBean) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { fileBean }, this,
				changeQuickRedirect, false, 8706,
				new Class[] { FileBean.class }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// mergeToken adds new entries at the head, so the first match is the one written most
		// recently.
		if (fileBean != null && FileBean.version == 1 && fileBean.list != null
				&& !fileBean.list.isEmpty()) {
			for (SingleData singleData : fileBean.list) {
				if (singleData != null
						&& !AppContext.getContext().getPackageName()
								.equals(singleData.pkgName)
						&& !StringUtils.isEmpty(singleData.token)) {
					return singleData.token;
				}
			}
		}
		return null;
	}

	public void setToken(String param) {
		if (PatchProxy.proxy(new Object[] { param }, this,
				changeQuickRedirect, false, 8707, new Class[] { String.class },
				Void.TYPE).isSupported) {
			return;
		}
		updateToken(param, false);
	}

	/**
	 * update token and replace this package's entry in the file.
	 */
	public void updateToken(String param, boolean deleteFlag) {
		if (PatchProxy.proxy(new Object[] { param,
				new Byte(deleteFlag ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false,
				8708, new Class[] { String.class, Boolean.TYPE }, Void.TYPE).isSupported) {
			return;
		}
		// An empty token is accepted only when deleteFlag is set; that clears the in-memory token
		// and removes this package's entries from the file.
		if (StringUtils.isEmpty(param) && !deleteFlag)
			return;
		token = param;
		File file = getFile();
		// This is a read-modify-write, so the entries of other packages in the file are kept.
		String value = encodeBean(mergeToken(param, decodeBean(readFile(file))));
		writeFile(value, file);
	}

	/**
	 * Determine whether there is stored data
	 */
	public boolean hasStoredData() {
		PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this,
				changeQuickRedirect, false, 8709, new Class[] {}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// File.length() is 0 for a missing file as well as for an empty one.
		return (getFile().length() > 0);
	}

	/**
	 * 将文件内容解析成bean对象
	 */
	public FileBean decodeBean(byte[] input) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { input }, this,
				changeQuickRedirect, false, 8710, new Class[] { byte[].class },
				FileBean.class);
		if (result.isSupported) {
			return (FileBean) result.result;
		}
		if (input != null) {
			try {
				// Reverses encodeBean: Base64 decode first, then RC4 with the same key.
				byte[] origData = cipher.decrypt(Base64.decode(input, Base64.NO_WRAP));
				String data = new String(origData);
				if (!StringUtils.isEmpty(data)) {
					// If there is no underscore, indexOf gives -1, substring throws, and the catch
					// block deletes the file.
					String versionStr = data.substring(0, data.indexOf("_"));
					// A different version prefix returns null but leaves the file in place, unlike
					// a decoding error.
					if (!StringUtils.isEmpty(versionStr)
							&& versionStr.equals(FileBean.VERSION)) {
						data = data.substring(data.indexOf("_") + 1);
						return GsonProvider.getGson().fromJson(data,
								FileBean.class);
					}
				}
			} catch (Exception e) {
				// Any failure while decoding deletes the file, so the next write starts from an
				// empty list.
				File file = getFile();
				if(null != file) {
					file.delete();
				}
			}
		}
		return null;
	}

	/**
	 * 将bean对象加密编码成一个String
	 */
	private String encodeBean(FileBean bean) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { bean }, this,
				changeQuickRedirect, false, 8711, new Class[] { FileBean.class },
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		StringBuilder builder = new StringBuilder();
		builder.append(FileBean.VERSION).append("_");
		builder.append(GsonProvider.getGson().toJson(bean));
		return Base64.encodeToString(cipher.encrypt(builder.toString()
				.getBytes()), Base64.NO_WRAP);
	}

	/**
	 * 读文件 输入文件内容
	 */
	private byte[] readFile(File file) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { file }, this,
				changeQuickRedirect, false, 8712, new Class[] { File.class },
				byte[].class);
		if (result.isSupported) {
			return (byte[]) result.result;
		}
		// A missing or unreadable file gives null, which decodeBean treats as no data.
		if (file != null && file.exists() && file.isFile() && file.canRead()) {
			return FileUtils.readBytes(file);
		}
		return null;
	}

	/**
	 * 写文件 输入文件内容
	 */
	public void writeFile(String value, File file) {
		if (PatchProxy.proxy(new Object[] { value, file }, this,
				changeQuickRedirect, false, 8713, new Class[] { String.class,
						File.class }, Void.TYPE).isSupported) {
			return;
		}
		// Never creates the file, and never writes an empty value.
		if (file != null && file.exists() && file.isFile() && file.canWrite()
				&& !StringUtils.isEmpty(value)) {
			FileUtils.writeString(file.getAbsolutePath(),
					value);
		}
	}

	/**
	 * 用当前包名的新token替换旧记录，返回新的bean
	 */
	private FileBean mergeToken(String param, FileBean bean) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { param, bean }, this,
				changeQuickRedirect, false, 8714, new Class[] { String.class,
						FileBean.class }, FileBean.class);
		if (result.isSupported) {
			return (FileBean) result.result;
		}
		String pkgName = AppContext.getContext().getPackageName();
		// This runs before the add, so each package has at most one entry, and it sits at the head
		// of the list.
		removePackageEntries(bean, pkgName);
		if (!StringUtils.isEmpty(param)) {
            // A null bean stays null when param is empty, so deleting with no readable file passes
            // a null bean to encodeBean.
            if (bean == null) {
                bean = new FileBean();
            }
			SingleData data = new SingleData(param, pkgName);
			bean.list.addFirst(data);
		}
		return bean;
	}

	/**
	 * Remove all entries of the given package
	 */
	public void removePackageEntries(FileBean fileBean, String pkgName) {
		if (PatchProxy.proxy(new Object[] { fileBean, pkgName }, this,
				changeQuickRedirect, false, 8715, new Class[] {
						FileBean.class, String.class }, Void.TYPE).isSupported) {
			return;
		}
		if (fileBean != null) {
			Iterator<SingleData> iterator = fileBean.list.iterator();
			while (iterator.hasNext()) {
				SingleData data = iterator.next();
				// All duplicates are removed in one pass; pkgName must not be null because equals
				// is called on it.
				if (data != null && pkgName.equals(data.pkgName)) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 子类必须要覆盖这一个方法
	 */
	public abstract File getFile();

}
