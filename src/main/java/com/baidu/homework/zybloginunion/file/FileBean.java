/*
 * Holds the data stored in the shared file: a list of token and package-name pairs, newest first.
 * VERSION is written as the text prefix, and version is checked before the tokens of other
 * packages are read.
 */
package com.baidu.homework.zybloginunion.file;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * 存储信息实体，单个pkgName对应的token
 */
@SuppressWarnings("serial")
public class FileBean implements Serializable {
	/**
	 * 目前的版本
	 */
	public static final String VERSION = "1";

	/**
	 * 和前面版本号有对应关系
	 */
	static int version = 1;

	/**
	 * 单个packagename和token对应的实体
	 * 
	 */
	public static class SingleData implements Serializable {
		public String token;
		public String pkgName;

		public SingleData(String token, String pkgName) {
			this.token = token;
			this.pkgName = pkgName;
		}
	}

	/**
	 * 整个文件的内容，list里面存的是每个单独的实体
	 */
	public LinkedList<SingleData> list = new LinkedList<SingleData>();
}
