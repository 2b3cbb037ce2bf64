/*
 * Takes the day picked in a date dialog and stores it in the shared Calendar. For each of day,
 * month and year, it removes the matching Rchome session entry and then writes the value as a
 * config string. Finally, it shows the formatted date in Rchome's dateField.
 */
package com.torvalin.lovetest;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.teldavo.screennavigation.CITCoreActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class RchomeDateListener implements DatePickerDialog.OnDateSetListener {
	public final Rchome rchome;
	/**
	 * This is the caller's own Calendar and is changed in place, so the caller also sees the
	 * picked date.
	 */
	public final Calendar calendar;

	@Override
	public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
		calendar.set(Calendar.YEAR, year);
		// The picker's month is zero-based, like Calendar.MONTH, so March is stored as "2" under
		// start_month.
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		rchome.removeSession("start_day");
		CITCoreActivity.setConfigValue(rchome.activity, "start_day", String.valueOf(dayOfMonth), false);
		rchome.removeSession("start_month");
		CITCoreActivity.setConfigValue(rchome.activity, "start_month", String.valueOf(month), false);
		rchome.removeSession("start_year");
		CITCoreActivity.setConfigValue(rchome.activity, "start_year", String.valueOf(year), false);
		// Formatting uses the default locale, giving an abbreviated month name, a two-digit day
		// and a four-digit year.
		String format = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(calendar.getTime());
		rchome.dateField.setText(format);
	}

	public RchomeDateListener(Rchome rchome, Calendar calendar) {
		this.rchome = rchome;
		this.calendar = calendar;
	}
}
