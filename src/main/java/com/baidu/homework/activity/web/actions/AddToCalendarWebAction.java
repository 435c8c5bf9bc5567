/*
 * Asks for calendar read and write permission, then writes the page's events through
 * CalendarHelper and answers the page with the outcome. A fresh grant and an earlier grant both
 * lead to the same write in addEvents. A refusal answers without touching the calendar. addEvents
 * records what it wrote in the CourseEventSet marks, which it checks first on later calls.
 */
package com.baidu.homework.activity.web.actions;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.helper.CalendarHelper;
import com.baidu.homework.livecommon.permission.PermissionHelper;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.course.CourseEventSet;
import com.dradenor.annotation.FeAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;

/**
 * Bridge action "AddToCalendarWebAction": puts a bought course's lessons into the device's
 * calendar, each with an alert "remindMinutes" before it. The page gives
 * {courseId, remindMinutes, events: [{title, startTime, endTime}]}, times in milliseconds, and
 * hears {status: 0} when the course is in the calendar, or {status: -1} when the calendar
 * permission is refused or no event could be written.
 */
@FeAction(name = "AddToCalendarWebAction")
public class AddToCalendarWebAction extends WebAction {

    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    @Override
    public void onAction(final Activity activity, final JSONObject params, final HybridWebView.ActionListener callback) {
        PermissionHelper.requestWithRationale(activity, CALENDAR, "用于购课添加日历提醒。", new PermissionHelper.PermissionCallback() {
            @Override
            public void confirm() {
                answer(callback, addEvents(activity, params));
            }

            @Override
            public void cancel() {
                answer(callback, false);
            }

            @Override
            public void hasPermissions() {
                // An earlier grant takes the same path as a fresh one.
                confirm();
            }
        });
    }

    /**
     * Writes the events and marks them under the course, as CalendarHelper reads the marks: a
     * course already marked is not written twice.
     */
    private boolean addEvents(Activity activity, JSONObject params) {
        // optInt gives 0 when courseId is missing or is not a number, so all such calls share
        // course 0's marks.
        int courseId = params.optInt("courseId");
        if (CalendarHelper.hasCourseEvent(courseId)) {
            // A course that is already written answers status 0 again and adds no events.
            return true;
        }
        ContentResolver cr = activity.getContentResolver();
        long calendarId = CalendarHelper.getDefaultCalendarId(cr);
        JSONArray events = params.optJSONArray("events");
        // A negative calendar id means no calendar was found. In that case, or with no events
        // array, nothing is written and the page hears -1.
        if (calendarId < 0 || events == null) {
            return false;
        }
        // A missing remindMinutes becomes 0.
        long minutes = params.optLong("remindMinutes");
        CourseEventSet eventSet = ServiceLoader.getService(CourseEventSet.class);
        HashSet<String> marks = eventSet.getCourseMarks();
        boolean added = false;
        // Entries that are not objects, and events whose insert fails, are skipped, so one bad
        // entry does not stop the rest.
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.optJSONObject(i);
            if (event == null) {
                continue;
            }
            long eventId = CalendarHelper.insertEvent(event.optString("title"), event.optLong("startTime"),
                    event.optLong("endTime"), calendarId, cr);
            if (eventId < 0) {
                continue;
            }
            CalendarHelper.addReminder(eventId, minutes, cr);
            // Each written event is marked as "<courseId>_<eventId>"; for example, course 12 and
            // event 345 give "12_345".
            marks.add(courseId + "_" + eventId);
            added = true;
        }
        // The course mark, such as "12courseId", is saved only when at least one event went in. A
        // course whose events all failed can therefore be tried again.
        if (added) {
            marks.add(courseId + "courseId");
            eventSet.setCourseMarks(marks);
        }
        return added;
    }

    private void answer(HybridWebView.ActionListener callback, boolean added) {
        // With no callback the calendar is still written, but no answer is sent.
        if (callback == null) {
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("status", added ? 0 : -1);
            callback.call(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
