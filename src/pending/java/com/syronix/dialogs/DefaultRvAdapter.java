/*
 * A RecyclerView adapter that shows an MDialog's builder item list, one row per item inflated from
 * the given layout. Each row has a title and a compound button that is set as a checkbox or radio
 * button according to the dialog's list type, with indices listed as disabled drawn dimmed and
 * made unclickable. Binding also sets the row's gravity and, for END in left-to-right or START in
 * right-to-left layouts, reorders the button and title. Clicks and long clicks go through
 * DefaultVH to the ItemCallback with the dialog, row view, position and item text. As in the other
 * files, every method begins with a PatchProxy check that can hand the call to an installed patch.
 */
package com.syronix.dialogs;

import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.dialogs.internal.DialogTinter;
import com.syronix.dialogs.util.DialogUtils;

public class DefaultRvAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MDialog dialog;
    private final GravityEnum gravity;
    private final int layoutRes;
    /**
     * With no callback set, clicks and long clicks do nothing and long clicks return false.
     */
    private ItemCallback callback;

    public interface ItemCallback {
        /**
         * longPress is true when the call comes from a long click; the returned boolean is used
         * only then, as whether the long click was consumed.
         */
        boolean onItemClick(MDialog dialog, View itemView, int index, CharSequence text, boolean longPress);
    }

    void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    public static class DefaultVH extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;
        final CompoundButton control;
        final TextView title;
        final DefaultRvAdapter adapter;

        DefaultVH(View v, DefaultRvAdapter adapter) {
            super(v);
            control = v.findViewById(R.id.md_control);
            title = v.findViewById(R.id.md_title);
            this.adapter = adapter;
            v.setOnClickListener(this);
            // The long click listener is attached only when the builder has a listLongCallback, so
            // without one a long press is left to the view's default handling.
            if (adapter.dialog.builder.listLongCallback != null) {
                v.setOnLongClickListener(this);
            }
            // With no item icons, compound drawables are cleared and the title is centered in its
            // own bounds.
            if (!adapter.dialog.hasItemIcons()) {
                title.setCompoundDrawables(null, null, null, null);
                title.setGravity(Gravity.CENTER);
            }
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12398, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // getAdapterPosition returns -1, RecyclerView's NO_POSITION, while a row is being
            // removed or not yet laid out; clicks in that state are dropped.
            if (adapter.callback != null && getAdapterPosition() != -1) {
                CharSequence text = null;
                // text stays null when the builder has no items or the position is past the end of
                // the list, and the callback is still called.
                if (adapter.dialog.builder.items != null && getAdapterPosition() < adapter.dialog.builder.items.size()) {
                    //noinspection WrongConstant
                    text = adapter.dialog.builder.items.get(getAdapterPosition());
                }
                adapter.callback.onItemClick(adapter.dialog, view, getAdapterPosition(), text, false);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12399, new Class[]{View.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (adapter.callback != null && getAdapterPosition() != -1) {
                CharSequence text = null;
                if (adapter.dialog.builder.items != null && getAdapterPosition() < adapter.dialog.builder.items.size()) {
                    //noinspection WrongConstant
                    text = adapter.dialog.builder.items.get(getAdapterPosition());
                }
                // The callback's return value decides whether the long click counts as handled.
                return adapter.callback.onItemClick(adapter.dialog, view, getAdapterPosition(), text, true);
            }
            return false;
        }
    }

    DefaultRvAdapter(MDialog dialog, int layout) {
        this.dialog = dialog;
        this.layoutRes = layout;
        // Gravity is read once here, so later changes to builder.itemsGravity do not reach an
        // existing adapter.
        this.gravity = dialog.builder.itemsGravity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(index)}, this, changeQuickRedirect, false, 12396, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes every holder came from createItem.
        bindItem((DefaultVH) holder, index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{vg, new Integer(viewType)}, this, changeQuickRedirect, false, 12397, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createItem(vg, viewType);
    }

    public DefaultVH createItem(ViewGroup vg, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{vg, new Integer(viewType)}, this, changeQuickRedirect, false, 12391, new Class[]{ViewGroup.class, Integer.TYPE}, DefaultVH.class);
        if (result.isSupported) {
            return (DefaultVH) result.result;
        }
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(vg.getContext()).inflate(this.layoutRes, vg, false);
        // Each row gets the dialog's list selector as its background.
        DialogUtils.setBackgroundCompat(view, dialog.getListSelector());
        return new DefaultVH(view, this);
    }

    public void bindItem(DefaultVH holder, int index) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(index)}, this, changeQuickRedirect, false, 12392, new Class[]{DefaultVH.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View itemView = holder.itemView;

        // Setup visibility and content
        //noinspection WrongConstant
        final boolean disabled = DialogUtils.isIn(index, dialog.builder.disabledIndices);
        // Disabled rows take the item color passed through DialogUtils.adjustAlpha with 0.4;
        // enabled rows use itemColor as it is.
        int color = disabled ? DialogUtils.adjustAlpha(dialog.builder.itemColor, 0.4f) : dialog.builder.itemColor;
        holder.itemView.setEnabled(!disabled);

        // List types other than MULTI and SINGLE leave the control as inflated.
        switch (dialog.listType) {
            // Checked state comes from the dialog's selectedIndicesList; choiceWidgetColor, when
            // set, tints the box in place of widgetColor.
            case MULTI:
                //noinspection ConstantConditions
                if (dialog.builder.choiceWidgetColor != null) {
                    DialogTinter.setTint((CheckBox) holder.control, dialog.builder.choiceWidgetColor);
                } else {
                    DialogTinter.setTint((CheckBox) holder.control, dialog.builder.widgetColor);
                }
                ((CheckBox) holder.control).setChecked(dialog.selectedIndicesList.contains(index));
                ((CheckBox) holder.control).setEnabled(!disabled);
                break;
            // Only the row whose index equals builder.selectedIndex is checked, so at most one
            // radio button is on.
            case SINGLE:
                //noinspection ConstantConditions
                if (dialog.builder.choiceWidgetColor != null) {
                    DialogTinter.setTint((RadioButton) holder.control, dialog.builder.choiceWidgetColor);
                } else {
                    DialogTinter.setTint((RadioButton) holder.control, dialog.builder.widgetColor);
                }
                ((RadioButton) holder.control).setChecked(dialog.builder.selectedIndex == index);
                ((RadioButton) holder.control).setEnabled(!disabled);
                break;
        }

        // getItemCount is 0 when items is null, so this is only reached with a non-null list.
        holder.title.setText(dialog.builder.items.get(index));
        holder.title.setTextColor(color);
        //noinspection WrongConstant
        dialog.setTypeface(holder.title, dialog.builder.regularFont);

        ViewGroup vg = (ViewGroup) itemView;
        applyGravity(vg);

        // When itemIds is null, row ids are left as they are; indices past the array's end get -1,
        // View.NO_ID.
        if (dialog.builder.itemIds != null) {
            if (index < dialog.builder.itemIds.length) {
                itemView.setId(dialog.builder.itemIds[index]);
            } else {
                itemView.setId(-1);
            }
        }

        // On Lollipop and later, the background is removed from the compound button in a two-child
        // row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                vg.getChildCount() == 2) {
            if (vg.getChildAt(0) instanceof CompoundButton) {
                vg.getChildAt(0).setBackground(null);
            } else if (vg.getChildAt(1) instanceof CompoundButton) {
                vg.getChildAt(1).setBackground(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12393, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null item list yields an empty list rather than an error.
        return dialog.builder.items != null ? dialog.builder.items.size() : 0;
    }

    private void applyGravity(ViewGroup vg) {
        if (PatchProxy.proxy(new Object[]{vg}, this, changeQuickRedirect, false, 12394, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        ((LinearLayout) vg).setGravity(gravity.getGravityInt() | Gravity.CENTER_VERTICAL);

        // Each case fires only while the button sits at the side being tested, so after one
        // reorder a recycled row fails the instanceof check and is not moved again.
        if (vg.getChildCount() == 2) {
            // Move the TextView over/behind the CompoundButton if applicable
            if (gravity == GravityEnum.END && !isRtl() && vg.getChildAt(0) instanceof CompoundButton) {
                // Move the radio/checkbox to the end
                final CompoundButton rb = (CompoundButton) vg.getChildAt(0);
                vg.removeView(rb);

                // Mirror the title's horizontal padding
                TextView tv = (TextView) vg.getChildAt(0);
                vg.removeView(tv);
                // Swaps the title's left and right padding; for example left 16 and right 8 become
                // left 8 and right 16.
                tv.setPadding(tv.getPaddingRight(), tv.getPaddingTop(), tv.getPaddingLeft(), tv.getPaddingBottom());
                // The title is re-added first and the button last, putting the button at the end
                // of the row.
                vg.addView(tv);

                vg.addView(rb);
            } else if (gravity == GravityEnum.START && isRtl() && vg.getChildAt(1) instanceof CompoundButton) {
                // Move the radio/checkbox to the start
                final CompoundButton rb = (CompoundButton) vg.getChildAt(1);
                vg.removeView(rb);

                // Use the title's right padding on both sides
                TextView tv = (TextView) vg.getChildAt(0);
                vg.removeView(tv);
                // Uses the right padding on both sides; for example left 4 and right 16 become 16
                // and 16.
                tv.setPadding(tv.getPaddingRight(), tv.getPaddingTop(), tv.getPaddingRight(), tv.getPaddingBottom());
                // Here the button goes in first, so it lands at index 0 ahead of the title.
                vg.addView(rb);
                vg.addView(tv);
            }
        }
    }

    private boolean isRtl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12395, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Before API 17 there is no layout direction, so the layout is treated as left-to-right.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        // Direction comes from the builder's context configuration, not from the row view.
        final Configuration config = dialog.getBuilder().getContext().getResources().getConfiguration();
        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
