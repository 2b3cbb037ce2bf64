// The date-time control side of the date-time picker: its callback receives the chosen date.
package melmenix;

import com.renmetra.lib.pickerview.CITDateTimePickerDialog;

import java.util.Date;

public class DateTimeControl {
    public interface DateTimeCallback extends CITDateTimePickerDialog.OnDateTimeSetListener {
        void onDateTimeSet(Date date);
    }
}
