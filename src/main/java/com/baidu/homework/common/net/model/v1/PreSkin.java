/*
 * Holds skin configuration as seven section objects, each created eagerly so a fresh PreSkin never
 * has a null section. None of the section classes declares an instance field. Six of them carry
 * only the static redirect handle used by PatchProxy, and SpeakingView carries nothing.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 换肤配置
 */
public class PreSkin implements INoProguard, Serializable {
	public DownloadPage downloadPage = new DownloadPage();
	public SpeakingView speakingView = new SpeakingView();
	public GroupDivideView groupDivideView = new GroupDivideView();
	public CalenderSignView calenderSignView = new CalenderSignView();
	public Dialog dialog = new Dialog();
	public SignInPhoto signInPhoto = new SignInPhoto();
	public SignInCharacter signInCharacter = new SignInCharacter();

	/**
	 * The nested types are static, so each can be created without a PreSkin instance, as the field
	 * initializers above do.
	 */
	public static class DownloadPage {
		public static ChangeQuickRedirect changeQuickRedirect;
	}

	public static class SpeakingView {
	}

	public static class GroupDivideView {
		public static ChangeQuickRedirect changeQuickRedirect;
	}

	public static class CalenderSignView {
		public static ChangeQuickRedirect changeQuickRedirect;
	}

	public static class Dialog {
		public static ChangeQuickRedirect changeQuickRedirect;
	}

	public static class SignInPhoto {
		public static ChangeQuickRedirect changeQuickRedirect;
	}

	public static class SignInCharacter {
		public static ChangeQuickRedirect changeQuickRedirect;
	}
}
