// The date page of the date-time picker: a calendar picker (android DatePicker) and a year list; a picked day goes to the date-time picker.
package com.renmetra.lib.pickerview.datetimepicker.date;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.renmetra.lib.pickerview.CITDateTimePickerDialog;
import com.renmetra.lib.pickerview.DateValidator;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Fragment that builds its view in code: a year ListView above an android DatePicker, both working
 * on the shared calendar field. A date change in the picker goes through onDaySelected to the
 * date-time picker held in callback. minDate, maxDate, weekStart, yearViewFirst and the year
 * bounds are read only in onCreateView, so set them before the view is created.
 */
public class DatePickerDialog extends Fragment {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public interface OnDateSetListener {
    }

    public boolean autoDismiss;
    public Calendar calendar = Calendar.getInstance();
    public CITDateTimePickerDialog callback;
    public DateFormatSymbols dateFormatSymbols;
    public DateValidator dateValidator;
    public int initialView;
    public Locale locale;
    public Date maxDate;
    public Date minDate;
    /**
     * The year bounds are inclusive: 1900..2050 gives 151 rows. refresh must run again after
     * changing them.
     */
    public int maxYear = 2050;
    public int minYear = 1900;
    public int weekStart;
    public YearListView yearListView;
    public boolean yearViewFirst;
    public DatePicker datePicker;

    public Locale getLocale() {
        return locale != null ? locale : Locale.getDefault();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        yearListView = new YearListView(context, this);
        yearListView.refresh();
        yearListView.setAdapter(yearListView.adapter);
        yearListView.setVisibility(yearViewFirst ? View.VISIBLE : View.GONE);
        datePicker = new DatePicker(context);
        // A weekStart of 0 or less falls back to the calendar's own first day of week
        // (Calendar.SUNDAY is 1, MONDAY 2).
        datePicker.setFirstDayOfWeek(weekStart > 0 ? weekStart : calendar.getFirstDayOfWeek());
        if (minDate != null) {
            datePicker.setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getTime());
        }
        // The picker opens on the calendar's day; months are 0-based as in Calendar, so January is
        // 0.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        onDaySelected(year, monthOfYear, dayOfMonth);
                    }
                });
        // The year list sits above the picker; when yearViewFirst is false it is GONE and takes no
        // space.
        root.addView(yearListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** Takes a picked day (if the validator allows it) and hands it to the date-time picker. */
    public void onDaySelected(int year, int monthOfYear, int dayOfMonth) {
        // The fresh calendar keeps the current time of day, so the validator sees the picked date
        // with the present clock time.
        Calendar day = Calendar.getInstance(getLocale());
        day.set(year, monthOfYear, dayOfMonth);
        // A rejected day is dropped before any calendar changes, although the DatePicker widget
        // already shows it.
        if (dateValidator != null && dateValidator.isOutOfRange(day, minDate, maxDate)) {
            return;
        }
        calendar.set(year, monthOfYear, dayOfMonth);
        // Without a callback or its selectedCalendar, only this fragment's calendar moves.
        if (callback == null || callback.selectedCalendar == null) {
            return;
        }
        callback.selectedCalendar.set(year, monthOfYear, dayOfMonth);
        // In DATE mode the pick finishes at once, reusing the hour and minute already in
        // selectedCalendar; any other mode moves on to the time page.
        if (callback.mode == CITDateTimePickerDialog.PickerMode.DATE) {
            callback.applyTime(callback.selectedCalendar.get(Calendar.HOUR_OF_DAY), callback.selectedCalendar.get(Calendar.MINUTE));
        } else {
            callback.showTimePicker();
        }
    }

    /** The years minYear..maxYear; a tap moves the calendar to that year. */
    public static class YearListView extends ListView {
        public ArrayAdapter<Integer> adapter;
        private final DatePickerDialog owner;

        public YearListView(Context context, final DatePickerDialog owner) {
            super(context);
            this.owner = owner;
            setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter holds consecutive years, so a position maps straight to a year:
                    // with minYear 1900, position 5 is 1905.
                    int year = adapter.getItem(position);
                    // Only the year changes; month and day are kept, so the picker jumps to the
                    // same day in the new year.
                    owner.calendar.set(Calendar.YEAR, year);
                    if (owner.datePicker != null) {
                        owner.datePicker.updateDate(year, owner.calendar.get(Calendar.MONTH), owner.calendar.get(Calendar.DAY_OF_MONTH));
                    }
                    // The list hides itself after a pick, leaving only the DatePicker visible.
                    setVisibility(View.GONE);
                }
            });
        }

        public void refresh() {
            ArrayList<Integer> years = new ArrayList<>();
            for (int year = owner.minYear; year <= owner.maxYear; year++) {
                years.add(year);
            }
            adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, years);
        }
    }
}
