/*
 * Picks out the event maps that fall on a given calendar day. Each map's date is read under the
 * key named by the CustomDatePicker. It is parsed with the picker's displayPattern and, if that
 * fails, with its selectedPattern. getEventsOn returns a new list and leaves events itself
 * unchanged.
 */
package app.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EventLoader {
    public List<Object> events;
    public CustomDatePicker taskInfo;

    public final List<Object> getEventsOn(Calendar calendar) throws ParseException {
        long time;
        ArrayList arrayList = new ArrayList();
        List<Object> list = this.events;
        if (!(list == null || list.isEmpty())) {
            try {
                ArrayList arrayList2 = new ArrayList();
                // The loop walks a copy, so it does not iterate over events directly.
                arrayList2.addAll(this.events);
                Calendar instance = Calendar.getInstance();
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    // Null entries and entries that are not HashMaps are skipped.
                    if (next != null && (next instanceof HashMap)) {
                        Map map = (Map) next;
                        if (map.containsKey(this.taskInfo.getKeyNameToEventDate())) {
                            try {
                                time = new SimpleDateFormat(this.taskInfo.displayPattern, Locale.US).parse(map.get(this.taskInfo.getKeyNameToEventDate()).toString()).getTime();
                            } catch (ParseException e) {
                                time = new SimpleDateFormat(this.taskInfo.selectedPattern, Locale.US).parse(map.get(this.taskInfo.getKeyNameToEventDate()).toString()).getTime();
                            }

                            instance.setTimeInMillis(time);
                            // Fields 1 and 6 are YEAR and DAY_OF_YEAR, so time of day is ignored:
                            // an event parsed as 23:30 on a date matches a calendar set to 08:00
                            // on that same date.
                            if (calendar.get(1) == instance.get(1) && calendar.get(6) == instance.get(6)) {
                                arrayList.add(map);
                            }
                        }
                    }
                }
            } catch (ParseException ignored) {
            }
        }
        return arrayList;
    }

    public EventLoader(CustomDatePicker customDatePicker) {
        this.taskInfo = customDatePicker;
        this.events = new ArrayList();
    }
}
