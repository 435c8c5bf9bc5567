/*
 * Finds a card item's icon and count views once, then sets their image, text and colour together.
 * stepCount reads the shown count back, so the like and collect views can move it by one on a
 * click.
 */
package com.syronix.design.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syronix.design.R;

/** The icon and count of a card's like or collect item. */
public class CardItemHolder {
    private final ImageView icon;
    private final TextView text;

    public CardItemHolder(View itemView) {
        icon = itemView.findViewById(R.id.uxc_card_item_icon);
        text = itemView.findViewById(R.id.uxc_card_item_text);
    }

    /** The first look of the item: icon, count and the count's colour resource. */
    public void initItem(int iconRes, String count, int colorRes) {
        updateItem(iconRes, count, colorRes);
    }

    public void updateItem(int iconRes, String count, int colorRes) {
        icon.setImageResource(iconRes);
        text.setText(count);
        // colorRes is a colour resource id, resolved through the text view's context, not a colour
        // value.
        text.setTextColor(ContextCompat.getColor(text.getContext(), colorRes));
    }

    /** The shown count moved by delta, never below 0; a text that is no number stays as it is. */
    String stepCount(int delta) {
        String count = text.getText().toString();
        try {
            // For example, " 5 " with -1 gives "4", and "0" with -1 stays "0"; a text such as
            // "99+" does not parse, so it is returned unchanged.
            return String.valueOf(Math.max(0, Integer.parseInt(count.trim()) + delta));
        } catch (NumberFormatException e) {
            return count;
        }
    }
}
