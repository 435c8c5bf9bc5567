/*
 * Renders one DebugItem row and reports taps and switch toggles through an OnItemClickListener.
 * The constructor inflates the row layout and looks up its views once. bindData then restyles
 * those reused views for each item, so every branch sets visibility explicitly to undo the
 * previous item's state. Both the row click and the switch route through notifyItemClick, which
 * adds the current adapter position.
 */
package com.baidu.homework.debug.debug;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.util.DensityUtil;
import com.baidu.homework.livecommon.widget.SwitchButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.R;

public class DebugHolder extends DebugBaseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout bgLayout;
    public TextView titleView;
    public TextView contentView;
    public TextView stateView;
    public SwitchButton switchButton;
    public OnItemClickListener listener;

    public DebugHolder(Context context, ViewGroup parent, OnItemClickListener listener) {
        // The layout is inflated with attachToRoot set to false because RecyclerView attaches the
        // row view itself.
        super(context, parent, LayoutInflater.from(context).inflate(R.layout.view_debug_item, parent, false));
        this.listener = listener;
        bgLayout = rootView.findViewById(R.id.debug_item_bg);
        titleView = rootView.findViewById(R.id.debug_item_title);
        contentView = rootView.findViewById(R.id.debug_item_content);
        stateView = rootView.findViewById(R.id.debug_item_state);
        switchButton = rootView.findViewById(R.id.debug_item_switch);
    }

    @Override
    public void bindData(DebugItem item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this,
                changeQuickRedirect, false, 5103, new Class[]{DebugItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title view.
        if (TextUtils.isEmpty(item.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(item.title);
        }

        // type 0 is a section header row
        if (item.type == 0) {
            // Header rows never show content, even when item.content is set.
            bgLayout.setMinimumHeight(DensityUtil.dpToPx(35.0F));
            bgLayout.setBackgroundColor(Color.LTGRAY);
            contentView.setVisibility(View.GONE);
        } else {
            bgLayout.setMinimumHeight(DensityUtil.dpToPx(55.0F));
            bgLayout.setBackgroundColor(Color.WHITE);
            if (TextUtils.isEmpty(item.content)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(item.content);
            }
        }

        stateView.setText(item.state == null ? "" : item.state);

        if (item.hasSwitch) {
            switchButton.setVisibility(View.VISIBLE);
            switchButton.setChecked(item.switchOn);
            // Each bind attaches a fresh listener that replaces the one from the previous binding
            // and forwards toggles to onSwitchChanged.
            switchButton.setOnCheckedChangeListener(isChecked -> {
                onSwitchChanged(isChecked);
            });
        } else {
            switchButton.setVisibility(View.GONE);
        }

        // Switch rows accept row taps only when item.clickable is set: hasSwitch true with
        // clickable false leaves the row unclickable, while any row without a switch stays
        // clickable.
        rootView.setClickable(!item.hasSwitch || item.clickable);
    }

    private void onSwitchChanged(boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5106, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the button's checked state, read back from the view rather than from the
        // isChecked argument, as the listener's switchOn value.
        notifyItemClick(switchButton, switchButton.isChecked());
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5104, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Plain row taps always report switchOn as false, so a listener cannot read the switch
        // state from a row click.
        notifyItemClick(view, false);
    }

    private void notifyItemClick(View v, boolean isSwitch) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(isSwitch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5105, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Skips the callback when no listener is set or when the holder has no adapter position,
        // such as after its row has been removed.
        if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onItemClick(v, getAdapterPosition(), isSwitch);
        }
    }
}
