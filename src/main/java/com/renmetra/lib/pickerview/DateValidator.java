// Decides which dates the date picker offers (between its min and max date).
package com.renmetra.lib.pickerview;

import java.util.Calendar;
import java.util.Date;

public interface DateValidator {
    boolean isOutOfRange(Calendar day, Date minDate, Date maxDate);
}
