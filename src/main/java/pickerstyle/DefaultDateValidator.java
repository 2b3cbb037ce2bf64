// The date picker's default validator: a day before the min date or after the max date is out of range.
package pickerstyle;

import com.renmetra.lib.pickerview.DateValidator;

import java.util.Calendar;
import java.util.Date;

public class DefaultDateValidator implements DateValidator {
    @Override
    public boolean isOutOfRange(Calendar day, Date minDate, Date maxDate) {
        Date date = day.getTime();
        return (minDate != null && date.before(minDate)) || (maxDate != null && date.after(maxDate));
    }
}
