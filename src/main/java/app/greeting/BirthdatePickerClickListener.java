/*
 * On click, opens a themed date picker dialog preset to the shared calendar's date and capped at
 * the current time; a RchomeDateListener built from the same rchome and calendar receives the
 * chosen date.
 */
package app.greeting;

import android.app.DatePickerDialog;
import android.view.View;

import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Rchome;
import com.torvalin.lovetest.RchomeDateListener;

import java.util.Calendar;

public final class BirthdatePickerClickListener implements View.OnClickListener
{
  public final Rchome rchome;
  public final Calendar calendar;
  
  public BirthdatePickerClickListener(Rchome rchome, Calendar calendar)
  {
    this.rchome = rchome;
    this.calendar = calendar;
  }
  
  @Override
  public final void onClick(View view)
  {
    int year = calendar.get(Calendar.YEAR);
    // Calendar months count from 0, the same base DatePickerDialog expects, so the value is passed
    // unchanged.
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    DatePickerDialog dialog = new DatePickerDialog(rchome.context, R.style.DatePickerDialogTheme, new RchomeDateListener(rchome, calendar), year, month, day);
    // No date after today can be picked
    dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    dialog.show();
  }
}
