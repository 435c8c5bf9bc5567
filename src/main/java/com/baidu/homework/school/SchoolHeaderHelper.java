/*
 * Inflates the header view once and starts it on the locating text. The owner then calls
 * onLocationSuccess or onLocationFail, and success reads the province and city stored in
 * LiveCommonManager instead of taking them as arguments.
 */
package com.baidu.homework.school;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.syronix.airclass.R;

/**
 * The header of the province list: where the user is, once the location is known, or that it
 * is not known.
 */
public class SchoolHeaderHelper {
    private final Activity activity;
    private final View headerView;
    private final TextView locationText;

    public SchoolHeaderHelper(Activity activity) {
        this.activity = activity;
        // Inflated without a parent, so the root's layout_ attributes are not applied here.
        headerView = LayoutInflater.from(activity).inflate(R.layout.user_school_list_header, null);
        locationText = headerView.findViewById(R.id.user_school_header_location);
        locationText.setText(R.string.user_school_locating);
    }

    public View getHeaderView() {
        return headerView;
    }

    public void onLocationSuccess() {
        String place = join(LiveCommonManager.getProvince(), LiveCommonManager.getCity());
        // An empty place, when both values are missing, shows the failure text instead.
        if (TextUtils.isEmpty(place)) {
            onLocationFail();
        } else {
            locationText.setText(activity.getString(R.string.user_school_location, place));
        }
    }

    public void onLocationFail() {
        locationText.setText(R.string.user_school_location_fail);
    }

    private static String join(String province, String city) {
        String p = province == null ? "" : province;
        // The city is dropped when it is missing or equal to the province. Examples: (A, B) gives
        // "A B"; (A, A) gives "A"; (null, B) gives "B" once trim removes the leading space; (null,
        // null) gives "".
        String c = city == null || city.equals(p) ? "" : city;
        return (p + " " + c).trim();
    }
}
