/*
 * Inflates the layout returned by getLayoutRes into itself and looks up four children: an image, a
 * notice dot, a "new" marker and a number badge. Callers toggle them through the setters or take
 * the views from the getters. The dot and the marker are hidden with INVISIBLE, so their space
 * stays reserved; the badge is hidden with GONE.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.badge.BadgeTextView;

/**
 * 带小红点控件
 */
public class TextViewWithPoint extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
	private TextView tv_notice;
	private ImageView iv_new;
	private ImageView iv_view;
	private BadgeTextView tv_number; //未读数量的文字类

	public TextViewWithPoint(Context context) {
		// Both short constructors chain to the three-argument one, so inflation and view lookup
		// always happen.
		this(context, null);
	}
	public TextViewWithPoint(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public TextViewWithPoint(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attaches the inflated children directly to this layout. initView then finds them by id,
		// and any id missing from the layout leaves its field null.
		inflate(context, getLayoutRes(), this);
		initView();
	}

	/**
	 * Called from the constructor, so an override runs before a subclass's own fields are
	 * initialized.
	 */
	public int getLayoutRes() {
		return R.layout.textview_withpoint;
	}
	private void initView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8031, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		iv_view = findViewById(R.id.iv_view);
		tv_notice = findViewById(R.id.tv_notice);
		tv_number = findViewById(R.id.tv_number);
		iv_new = findViewById(R.id.iv_new);

	}
	public ImageView getImageView() {
		return iv_view;
	}
	public void setRedPoint(boolean visible) {
		if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8032, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		if (visible) {
			tv_notice.setVisibility(VISIBLE);
		} else {
			tv_notice.setVisibility(INVISIBLE);
		}
	}
	public void setNewPoint(boolean visible) {
		if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8033, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		if (visible) {
			iv_new.setVisibility(VISIBLE);
		} else {
			iv_new.setVisibility(INVISIBLE);
		}
	}

	public TextView getPoint(){
		return tv_notice;
	}
	
	/**
	 * With visible true and num 0 or below, the badge is shown but not rebound, so it keeps its
	 * previous content. For example, 5 calls bindNumView(5), while 150 goes to bindUnKnowView.
	 */
	public void setNumberShow(boolean visible,int num){
		if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), new Integer(num)}, this, changeQuickRedirect, false, 8034, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		if (visible) {
			tv_number.setVisibility(VISIBLE);
			if (num>0) {
				if (num > 99) {
					tv_number.bindUnKnowView();
				}else{
					tv_number.bindNumView(num);
				}
			}
		}else{
			// GONE, unlike the other indicators, removes the badge from layout entirely.
			tv_number.setVisibility(GONE);
		}
	}

	public BadgeTextView getNumber(){
		return tv_number;
	}

}
