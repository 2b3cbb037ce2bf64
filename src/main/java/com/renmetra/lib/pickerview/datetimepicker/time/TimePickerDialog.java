// The time page of the date-time picker: an android TimePicker with OK / Cancel; OK hands the time (rounded to the steps) to the date-time picker.
package com.renmetra.lib.pickerview.datetimepicker.time;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.renmetra.lib.pickerview.CITDateTimePickerDialog;

import java.util.Locale;

import time.TimeValue;

/**
 * Fragment that builds a TimePicker with Cancel and OK buttons in code. The view reads
 * is24HourMode, initialTime, the two button texts, the steps and enableMinutes when it is created,
 * so set them before onCreateView. Cancel dismisses the date-time picker; OK passes the stepped
 * time to its applyTime.
 */
public class TimePickerDialog extends Fragment {

    public enum Version {VERSION_1, VERSION_2}

    public interface OnTimeSetListener {
    }

    public int accentColor;
    public CITDateTimePickerDialog callback;
    public int cancelResId = android.R.string.cancel;
    public int okResId = android.R.string.ok;
    public boolean dismissOnPause;
    public boolean enableMinutes = true;
    public boolean enableSeconds;
    public boolean inKeyboardMode;
    public TimeValue initialTime;
    public boolean is24HourMode;
    public Locale locale;
    public boolean themeDark;
    public boolean themeDarkChanged;
    public String title;
    public Version version;
    public boolean vibrate;
    public int hourStep = 1;
    public int minuteStep = 1;
    public TimePicker timePicker;

    public void setTimeInterval(int hourInterval, int minuteInterval) {
        setTimeSteps(hourInterval, minuteInterval);
    }

    /**
     * Steps below 1 are raised to 1, which keeps the division in OK from dividing by zero; (0, 15)
     * stores hourStep 1 and minuteStep 15.
     */
    public void setTimeSteps(int hourInterval, int minuteInterval) {
        hourStep = Math.max(1, hourInterval);
        minuteStep = Math.max(1, minuteInterval);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(is24HourMode);
        // Without an initialTime, the picker keeps its own starting time.
        if (initialTime != null) {
            timePicker.setHour(initialTime.hour);
            timePicker.setMinute(initialTime.minute);
        }
        root.addView(timePicker);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(cancelResId);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, Cancel does nothing.
                if (callback != null) {
                    callback.dismiss();
                }
            }
        });
        Button ok = new Button(context);
        ok.setText(okResId);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values round down to the step, not to the nearest one: with minuteStep 15, 10:44
                // becomes 10:30; with hourStep 2, hour 9 becomes 8.
                int hour = timePicker.getHour() / hourStep * hourStep;
                // With enableMinutes off, the minute is always sent as 0.
                int minute = enableMinutes ? timePicker.getMinute() / minuteStep * minuteStep : 0;
                if (callback != null) {
                    callback.applyTime(hour, minute);
                }
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        return root;
    }
}
