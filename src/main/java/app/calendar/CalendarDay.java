/*
 * Holds one calendar date with its event list and its selected and today flags. The constructor
 * stores the date parts, uses the US locale when none is given, and sets today by comparing with
 * the current date. loadEvents runs a background task that asks the EventLoader for the events on
 * this date and replaces the events list with the result. It then tells the adapter to refresh on
 * the main thread, so adapter must be assigned before that task finishes.
 */
package app.calendar;

import android.os.AsyncTask;
import android.text.format.Time;
import android.widget.BaseAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class CalendarDay {
    public BaseAdapter adapter;
    public int day;
    public EventLoader eventLoader;
    public List<Object> events;
    public Locale locale;
    public int month;
    public boolean selected;
    public boolean today;
    public int year;

    public CalendarDay(int day, int year, int month, EventLoader eventLoader, Locale locale) {
        this.events = new ArrayList();
        this.locale = locale == null ? Locale.US : locale;
        this.day = day;
        this.year = year;
        this.month = month;
        Calendar instance = Calendar.getInstance(this.locale);
        instance.set(year, month - 1, day);
        instance.set(year, month, instance.getActualMaximum(5));
        TimeZone timeZone = TimeZone.getDefault();
        Time.getJulianDay(instance.getTimeInMillis(), TimeUnit.MILLISECONDS.toSeconds((long) timeZone.getOffset(instance.getTimeInMillis())));
        this.eventLoader = eventLoader;
        Calendar instance2 = Calendar.getInstance(this.locale);
        // Fields 1, 2 and 5 are the Calendar YEAR, MONTH and DAY_OF_MONTH of the current moment,
        // and all three must equal the stored values for today to be true.
        if (year == instance2.get(1) && month == instance2.get(2) && day == instance2.get(5)) {
            this.today = true;
        } else {
            this.today = false;
        }
    }

    public CalendarDay(int day, int year, int month, Locale locale) {
        this(day, year, month, (EventLoader) null, locale);
    }

    /**
     * Only year, month and day are set on a fresh Calendar, so the returned Date carries the
     * current time of day.
     */
    public final Date getDate() {
        Calendar instance = Calendar.getInstance(this.locale);
        instance.set(this.year, this.month, this.day);
        return instance.getTime();
    }

    /**
     * Two days are equal when day, month and year all match; otherwise equality falls back to
     * identity.
     */
    public final boolean equals(Object o) {
        if (o instanceof CalendarDay) {
            CalendarDay calendarDay = (CalendarDay) o;
            if (calendarDay.day == this.day && calendarDay.month == this.month && calendarDay.year == this.year) {
                return true;
            }
        }
        return super.equals(o);
    }

    public final void loadEvents() {
        new LoadEventsTask().execute(new Void[0]);
    }

    public final class LoadEventsTask extends AsyncTask<Void, Void, Void> {
        public LoadEventsTask() {
        }

        public final Void doInBackground(Void[] voidArr) {
            Calendar instance = Calendar.getInstance();
            instance.set(CalendarDay.this.year, CalendarDay.this.month, CalendarDay.this.day);
            try {
                // Without a loader the events list is left as it is, and a returned list replaces
                // events rather than being merged into it.
                if (CalendarDay.this.eventLoader != null) {
                    CalendarDay calendarDay = CalendarDay.this;
                    calendarDay.events = calendarDay.eventLoader.getEventsOn(instance);
                }
                return null;
            } catch (ParseException e) {
                // A parse failure leaves events unchanged, and the adapter is still notified
                // afterwards.
                e.printStackTrace();
                return null;
            }
        }

        public final void onPostExecute(Void result) {
            CalendarDay.this.adapter.notifyDataSetChanged();
        }
    }
}
