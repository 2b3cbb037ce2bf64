/*
 * Shows a full-screen dialog that hosts a date picker and a time picker as child fragments, which
 * take turns in one container when the date and time radio buttons are pressed. The constructor
 * sets the defaults. onCreate builds both pickers from currentCalendar, locale, use24HourView and
 * the step fields, so these must be set before the fragment is created. onViewCreated seeds
 * selectedCalendar from currentCalendar, wires the buttons and opens the picker that mode calls
 * for. applyTime writes the chosen hour and minute into selectedCalendar, reports the resulting
 * Date to the listener and closes the dialog.
 */
package com.renmetra.lib.pickerview;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renmetra.lib.pickerview.datetimepicker.date.DatePickerDialog;
import com.renmetra.lib.pickerview.datetimepicker.time.TimePickerDialog;

import app.controls.ResourceHelper;

import melmenix.DateTimeControl;

import helper.DialogHelper;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import pickerstyle.DefaultDateValidator;
import pickerstyle.PickerStyles;

import time.TimeValue;

/**
 * <p>It shows two types of interfaces, {@link DatePickerDialog DatePickerDialog}
 * for editing the date, and {@link TimePickerDialog TimePickerDialog} for
 * the time.</p>
 */
public class CITDateTimePickerDialog extends DialogFragment
        implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * DATE shows only the date button, and TIME and COUNT_DOWN show only the time button.
     * DATE_TIME reaches the default branch in onViewCreated, which opens the date picker and
     * leaves both buttons as the layout defines them.
     */
    public enum PickerMode {DATE, TIME, DATE_TIME, COUNT_DOWN}

    //region Member variables

    public static final int INITIAL_TAB = 0;
    public RadioButton timeButton;
    public RadioButton dateButton;
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;

    // the callback received when the user "sets" the date in the dialog
    public OnDateTimeSetListener listener;

    /**
     * Supplies the initial date and time for both pickers and for selectedCalendar.
     */
    public Calendar currentCalendar;
    /**
     * Holds the value being edited; applyTime sets its hour and minute before reporting.
     */
    public Calendar selectedCalendar;
    public Calendar tempCalendar;
    public PickerMode mode;
    public boolean use24HourView;
    public Locale locale;

    public DialogHelper helper;

    /**
     * The 1900–2050 year range set here is the same range that showDatePicker clamps to.
     */
    public CITDateTimePickerDialog() {
        currentCalendar = Calendar.getInstance();
        mode = PickerMode.DATE;
        use24HourView = false;
        maxYear = 2050;
        minYear = 1900;
        minuteStep = 1;
        hourStep = 1;
    }

    /**
     * The listener is called through DateTimeControl.DateTimeCallback, so it must implement that
     * interface. Any exception is printed, and the dialog then stays open because dismiss() is
     * skipped.
     */
    public final void applyTime(int hour, int minute) {
        try {
            selectedCalendar.set(Calendar.HOUR_OF_DAY, hour);
            selectedCalendar.set(Calendar.MINUTE, minute);
            if (listener != null) {
                ((DateTimeControl.DateTimeCallback) listener).onDateTimeSet(selectedCalendar.getTime());
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showDatePicker() {
        dateButton.setChecked(true);
        datePickerDialog.autoDismiss = false;
        datePickerDialog.minDate = minDate;
        datePickerDialog.maxDate = maxDate;


        // Swaps the bounds when they are reversed and then clamps them. For example, minYear 2060
        // and maxYear 2000 give 2000–2060, which the cap turns into 2000–2050.
        int localMaxYear = (maxYear < minYear) ? minYear : maxYear;
        int localMinYear = (minYear > maxYear) ? maxYear : minYear;
        if (localMaxYear > 2050) {
            localMaxYear = 2050;
        }
        if (localMinYear < 1900) {
            localMinYear = 1900;
        }
        datePickerDialog.minYear = localMinYear;
        datePickerDialog.maxYear = localMaxYear;
        // An existing year list is refreshed and its adapter set again so that it shows the new
        // bounds.
        if (datePickerDialog.yearListView != null) {
            datePickerDialog.yearListView.refresh();
            datePickerDialog.yearListView.setAdapter(datePickerDialog.yearListView.adapter);
        }

        datePickerDialog.yearViewFirst = false;
        datePickerDialog.dateValidator = dateValidator;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Both pickers replace the same container, so only one is attached at a time and pressing
        // a button swaps them.
        int viewContainerId = ResourceHelper.getViewId(getActivity(), "DATE_PICKER_CONTAINER");
        fragmentTransaction.replace(viewContainerId, datePickerDialog, null);
        fragmentTransaction.commit();
    }

    public final void showTimePicker() {
        timeButton.setChecked(true);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        int viewContainerId = ResourceHelper.getViewId(getActivity(), "DATE_PICKER_CONTAINER");
        fragmentTransaction.replace(viewContainerId, timePickerDialog, null);
        fragmentTransaction.commit();
    }

    /**
     * The step values are read only in onCreate via setTimeSteps, so changing them later does not
     * affect the time picker already built.
     */
    public int minuteStep;
    public int hourStep;

    public interface OnDateTimeSetListener {
    }

    //endregion
    public Date minDate;
    public Date maxDate;
    public int maxYear;
    public int minYear;
    /**
     * The date picker receives this validator each time showDatePicker runs.
     */
    public DateValidator dateValidator = new DefaultDateValidator() {
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new DialogHelper();
        int year = currentCalendar.get(Calendar.YEAR);
        int month = currentCalendar.get(Calendar.MONTH);
        int day = currentCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dateDialog = new DatePickerDialog();
        // If any setup step throws, the exception is printed and the partly configured dialog is
        // still used below.
        try {
            dateDialog.locale = locale;
            if (locale != null) {
                dateDialog.calendar = Calendar.getInstance(locale);
            }
            dateDialog.calendar = Calendar.getInstance(dateDialog.getLocale());
            dateDialog.dateFormatSymbols = new DateFormatSymbols(dateDialog.getLocale());
            // The week start follows the locale's calendar, for example Sunday in the US and
            // Monday in much of Europe.
            dateDialog.weekStart = dateDialog.calendar.getFirstDayOfWeek();
            dateDialog.callback = this;
            // Only year, month and day are copied from currentCalendar; the calendar's time fields
            // keep their values.
            dateDialog.calendar.set(Calendar.YEAR, year);
            dateDialog.calendar.set(Calendar.MONTH, month);
            dateDialog.calendar.set(Calendar.DAY_OF_MONTH, day);
            dateDialog.autoDismiss = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        datePickerDialog = dateDialog;

        datePickerDialog.initialView = INITIAL_TAB;
        int hour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = currentCalendar.get(Calendar.MINUTE);
        TimePickerDialog timeDialog = new TimePickerDialog();
        timeDialog.callback = this;
        timeDialog.locale = locale;
        // Seconds start at 0, matching enableSeconds being false.
        timeDialog.initialTime = new TimeValue(hour, minute, 0);
        timeDialog.is24HourMode = use24HourView;
        timeDialog.inKeyboardMode = false;
        timeDialog.title = "";
        timeDialog.themeDark = false;
        timeDialog.themeDarkChanged = false;
        timeDialog.accentColor = -1;
        timeDialog.vibrate = true;
        timeDialog.dismissOnPause = false;
        timeDialog.enableSeconds = false;
        timeDialog.enableMinutes = true;
        timeDialog.okResId = android.R.string.ok;
        timeDialog.cancelResId = android.R.string.cancel;
        // The picker style is chosen by platform level: VERSION_1 below API 23 and VERSION_2 from
        // API 23 on.
        timeDialog.version = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                ? TimePickerDialog.Version.VERSION_1 : TimePickerDialog.Version.VERSION_2;
        timePickerDialog = timeDialog;
        timePickerDialog.setTimeSteps(hourStep, minuteStep);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must come before the dialog gets content, which is why it runs here,
        // before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(ResourceHelper.getLayoutId(getActivity(), "layout_datetime_dialog"), container, false);
    }

    @Override
    public final void onResume() {

        try {
            // The window is stretched to full screen on every resume; an exception, such as one
            // from a missing dialog, is printed and the default size is kept.
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(windowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed on both press and release, but the dialog closes only
                // on release, so one press dismisses it once and the default back handling never
                // runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        CITDateTimePickerDialog.this.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Uses the given locale, or the device default when it is null, and then copies
        // currentCalendar's instant so editing starts from the initial value.
        selectedCalendar = Calendar.getInstance(locale == null ? Locale.getDefault() : locale);
        tempCalendar = Calendar.getInstance(locale == null ? Locale.getDefault() : locale);

        if (currentCalendar != null) {
            selectedCalendar.setTime(currentCalendar.getTime());
        }
        dateButton = v.findViewById(ResourceHelper.getViewId(getActivity(), "dateButton"));
        timeButton = v.findViewById(ResourceHelper.getViewId(getActivity(), "timeButton"));

        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });

        FragmentActivity activity = getActivity();
        if (dateButton != null) {
            dateButton.setBackground(PickerStyles.getButtonBackground(activity));
        }
        if (timeButton != null) {
            timeButton.setBackground(PickerStyles.getButtonBackground(activity));
        }

        dateButton.setTextColor(Color.WHITE);
        timeButton.setTextColor(Color.WHITE);

        // When the fragment is restored, make sure the picker listeners are set again.
        if (savedInstanceState != null) {
            if (datePickerDialog != null) {
                datePickerDialog.callback = this;
            }

            if (timePickerDialog != null) {
                timePickerDialog.callback = this;
            }
        }
        // Picks which button is visible and which picker opens first, according to mode.
        switch (mode) {
            case DATE:
                timeButton.setVisibility(View.GONE);
                dateButton.setVisibility(View.VISIBLE);
                dateButton.setChecked(true);
                showDatePicker();
                break;

            case TIME:
            case COUNT_DOWN:
                dateButton.setVisibility(View.GONE);
                timeButton.setVisibility(View.VISIBLE);
                timeButton.setChecked(true);
                showTimePicker();
                break;

            default:
                showDatePicker();
                break;
        }
    }
}
