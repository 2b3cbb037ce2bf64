/*
 * Declares an empty interface with no methods, which implementing types carry only as a marker.
 */
package com.renmetra.lib.pickerview.datetimepicker.time;

public interface TimePickerMarker {
}
