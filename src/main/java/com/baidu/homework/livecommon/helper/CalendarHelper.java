/*
 * Wraps the system calendar provider so the app can list calendars, pick a default one, insert
 * events and add reminders, and find or remove course events. Course bookkeeping uses a string set
 * from the CourseEventSet service: a key "<courseId>courseId" marks a course as imported, and keys
 * "<courseId>_<eventId>" name the provider events to delete. insertEvent returns the event id that
 * addReminder needs, so a reminder can only be added after its event is inserted. Each method
 * first gives PatchProxy a chance to supply its result.
 */
package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.course.CourseEventSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class CalendarHelper {
    /**
     * PatchProxy.proxy reads this at the start of every method, and when the result reports
     * isSupported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class CalendarInfo {
        /**
         * Cursor columns 0, 1 and 2 in getCalendars follow this order, so the two must change
         * together.
         */
        public static final String[] PROJECTION = new String[]{
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.NAME,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME
        };

        public long calendarId;
        /**
         * Holds the provider's NAME column, read from cursor index 1.
         */
        public String accountName;
        public String displayName;

        CalendarInfo() {
        }
    }

    /**
     * Returns one CalendarInfo per provider row, in cursor order, or an empty list when the query
     * gives back no cursor.
     */
    public static List<CalendarInfo> getCalendars(ContentResolver cr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cr}, null, changeQuickRedirect, true, 7062,
                new Class[]{ContentResolver.class}, List.class);
        if (result.isSupported) {
            return (List<CalendarInfo>) result.result;
        }
        List<CalendarInfo> calendars = new ArrayList<>();
        Cursor cursor = cr.query(CalendarContract.Calendars.CONTENT_URI,
                CalendarInfo.PROJECTION, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CalendarInfo calendarInfo = new CalendarInfo();
                calendarInfo.calendarId = cursor.getLong(0);
                calendarInfo.accountName = cursor.getString(1);
                calendarInfo.displayName = cursor.getString(2);
                calendars.add(calendarInfo);
            }
            // The cursor is closed only after every row is copied, since the CalendarInfo objects
            // keep plain values rather than the cursor.
            cursor.close();
        }

        return calendars;
    }

    /**
     * 获取本地的日历，android内核的日历，一般都有这个
     */
    public static long getDefaultCalendarId(ContentResolver cr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cr}, null, changeQuickRedirect, true, 7063,
                new Class[]{ContentResolver.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // With one calendar, its id is used. With several, the lowest id whose display name
        // contains "local" in any case is picked, then id 1 if present, then the first calendar.
        // The result is -1 when there are none.
        List<CalendarInfo> calendars = getCalendars(cr);
        if (calendars != null && calendars.size() > 0) {
            if (calendars.size() == 1) {
                return calendars.get(0).calendarId;
            } else {
                List<Long> localCalendarIds = new ArrayList<Long>();
                // -1 means no local calendar has been seen yet, so the first match always replaces
                // it.
                long localMin = -1;
                boolean contain1 = false;
                for (CalendarInfo calendar : calendars) {
                    if (calendar.calendarId == 1) {
                        contain1 = true;
                    }
                    if (calendar.displayName != null && calendar.displayName.toLowerCase().contains("local")) {
                        localCalendarIds.add(calendar.calendarId);
                        // Keeps the smallest local id: for display names "Local" with id 3 and
                        // then "local cal" with id 5, localMin becomes 3, and id 5 is skipped
                        // because 0 <= 3 <= 5.
                        if (0 <= localMin && localMin <= calendar.calendarId) {
                            continue;
                        }
                        localMin = calendar.calendarId;
                    }
                }
                if (localCalendarIds.size() > 0) {
                    return localMin;
                } else {
                    return contain1 ? 1 : calendars.get(0).calendarId;
                }
            }
        }

        // Reached only when the provider lists no calendars.
        return -1;
    }

    /**
     * Inserts an event into the given calendar and returns its row id, or -1 when the insert
     * yields no URI or its last path segment does not parse as a number.
     */
    public static long insertEvent(String title, long startMillis, long endMillis, long calendarId, ContentResolver cr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, new Long(startMillis), new Long(endMillis),
                        new Long(calendarId), cr}, null, changeQuickRedirect, true, 7064,
                new Class[]{String.class, long.class, long.class, long.class, ContentResolver.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, startMillis);
        values.put(CalendarContract.Events.DTEND, endMillis);
        // The provider requires a timezone for events, and the device's default zone is used here.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);

        if (uri == null) {
            return -1;
        }
        long eventId;
        try {
            // The inserted row's id is the last segment of the returned URI, so a URI ending in
            // "/42" gives 42.
            eventId = Long.parseLong(uri.getLastPathSegment());
        } catch (Exception e) {
            return -1;
        }

        return eventId;
    }

    /**
     * 删除日历事件
     */
    public static boolean clearCourseEvents(int courseId, Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(courseId), activity}, null,
                changeQuickRedirect, true, 7065, new Class[]{int.class, Activity.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only courses that carry the "<courseId>courseId" mark are cleared. The result is false
        // when there is no mark or no set, and true once the mark is removed, even if no events
        // were deleted.
        CourseEventSet set2Clear = ServiceLoader.getService(CourseEventSet.class);
        HashSet<String> imported2Clear = set2Clear.getCourseMarks();
        if (imported2Clear != null && imported2Clear.contains(courseId + "courseId")) {
            ContentResolver contentResolver = activity.getContentResolver();
            Iterator<String> it = imported2Clear.iterator();
            while (it.hasNext()) {
                String key = it.next();
                // The underscore keeps other courses safe: for courseId 12, key "12_345" deletes
                // event 345, while "120_7" does not start with "12_" and is left alone.
                if (key.startsWith(courseId + "_")) {
                    // A suffix that is not a number makes parseInt throw, which stops the loop
                    // partway through.
                    int id = Integer.parseInt(key.replace(courseId + "_", ""));
                    contentResolver.delete(ContentUris.withAppendedId(
                            CalendarContract.Events.CONTENT_URI, id),
                            null, null);
                    // Removing through the iterator lets entries leave the set during iteration
                    // without a ConcurrentModificationException.
                    it.remove();
                }
            }

            imported2Clear.remove(courseId + "courseId");
            return true;
        }
        return false;
    }

    /**
     * Adds a provider alert that fires the given number of minutes before the event's start.
     * eventId should come from insertEvent, and the result of the insert is ignored.
     */
    public static void addReminder(long eventId, long minutes, ContentResolver cr) {
        if (PatchProxy.proxy(new Object[]{new Long(eventId), new Long(minutes), cr}, null, changeQuickRedirect, true,
                7066, new Class[]{long.class, long.class, ContentResolver.class}, Void.TYPE).isSupported) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, eventId);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        values.put(CalendarContract.Reminders.MINUTES, minutes);
        cr.insert(CalendarContract.Reminders.CONTENT_URI, values);
    }

    /**
     * Checks only for the course's import mark, not whether any of its events still exist in the
     * provider.
     */
    public static boolean hasCourseEvent(int courseId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(courseId)}, null, changeQuickRedirect,
                true, 7067, new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        CourseEventSet serviceLoader = ServiceLoader.getService(CourseEventSet.class);
        HashSet<String> set = serviceLoader.getCourseMarks();
        return set != null && set.contains(courseId + "courseId");
    }
}
