/*
 * Supplies a 49-cell month grid: seven weekday header cells followed by 42 date cells. refreshDays
 * fills dayList with inactive trailing days of the previous month, the whole shown month and
 * inactive leading days of the next month. getView styles each cell from the Day at its position.
 * It uses drawables built once in findValues and colors, fonts and limits read from the owning
 * CITCalendarView. The constructor builds the drawables before the days, and both steps read
 * calendarView, so it must be assigned first.
 */
package com.renmetra.lib.uicontrols.calendar;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.utils.CITResourceUtils;
import com.renmetra.lib.utils.common.ConfigTags;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CalendarAdapter extends BaseAdapter {
    /**
     * Day-of-month labels indexed like dayList up to the shown month's last day; refreshDays uses
     * its length as the index where next-month filler starts.
     */
    String[] days;
    private GradientDrawable selectedDateBg;
    private GradientDrawable currDateSelectedBg;
    private GradientDrawable currDateBg;
    private GradientDrawable inactiveDateBg;
    private GradientDrawable normalDateBg;
    private GradientDrawable highlightedBg;

    /**
     * Light grey text for inactive days; it overrides every other text color set earlier in
     * getView.
     */
    int inactiveTextColor;

    Calendar todayCalendar;

    /**
     * Added to the weekday of the 1st when counting leading cells; at 0 the grid starts on Sunday,
     * matching the SUN to SAT headers.
     */
    static final int FIRST_DAY_OF_WEEK = 0;

    CITCoreActivity context;
    Calendar cal;
    /**
     * One Day per grid position, with the seven header positions holding placeholder Days, so
     * getView can read it directly by position.
     */
    ArrayList<Day> dayList = new ArrayList<Day>();
    LayoutInflater layoutInflater;
    int colorContainerHeight;
    /**
     * mCurrentDay is only assigned when getView draws today's cell, so getCurrentDay returns null
     * until then.
     */
    private Day selectedDay, mCurrentDay;
    private Calendar mCurrentDate;
    CITCalendarView calendarView;

    public CalendarAdapter(CITCoreActivity context, Calendar monthCalendar, CITCalendarView _calendarView) {
        cal = monthCalendar;
        this.context = context;
        this.calendarView = _calendarView;
        inactiveTextColor = Color.parseColor("#ffd7d9db");
        // Runs after calendarView is assigned, since every drawable takes its shape and colors
        // from it.
        findValues();
        todayCalendar = Calendar.getInstance(_calendarView.getLocale());

        layoutInflater = context.getLayoutInflater();
        colorContainerHeight = CalendarGridView.convertDpToPixels(15, context);

        // Builds the 49 Days last, because it needs context and calendarView already set.
        refreshDays();
    }

    public Day getItem(int position) {
        if (position < dayList.size()) {
            return dayList.get(position);
        } else {
            // Positions past the list get a placeholder Day with day, year and month 0 instead of
            // an exception.
            return new Day(context, 0, 0, 0, calendarView.getLocale());
        }
    }

    public int getMonth() {
        return cal.get(Calendar.MONTH);
    }

    @Override
    public int getCount() {
        // Fixed at 49, which is 7 headers plus six weeks of 7; refreshDays fills dayList to
        // exactly this size.
        return 49;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Reports that not every item is enabled while isEnabled stays true; inactive cells are
        // instead disabled on their own views in getView.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView dateTextView;
        LinearLayout colorBallContainer;
        View v;
        RelativeLayout dateLL;
        // A new view is inflated on every call; positions 0 to 6 are weekday headers starting from
        // Sunday.
        if (position >= 0 && position < 7) {
            v = layoutInflater.inflate(CITResourceUtils.getlayoutIdFromName(context, "calendar_event_day_of_week"), null);
            TextView tv = (TextView) v.findViewById(CITResourceUtils.getIdFromName(context, "textView1"));
            tv.setTextColor(calendarView.weekDayTextColor);
            if (position == 0) {
                tv.setText("SUN");
            } else if (position == 1) {
                tv.setText("MON");
            } else if (position == 2) {
                tv.setText("TUE");
            } else if (position == 3) {
                tv.setText("WED");
            } else if (position == 4) {
                tv.setText("THU");
            } else if (position == 5) {
                tv.setText("FRI");
            } else if (position == 6) {
                tv.setText("SAT");
            }
        } else {
            v = layoutInflater.inflate(CITResourceUtils.getlayoutIdFromName(context, "calendar_event_day_view"), null);
            dateTextView = (TextView) v.findViewById(CITResourceUtils.getIdFromName(context, "textView1"));
            dateLL = (RelativeLayout) v.findViewById(CITResourceUtils.getIdFromName(context, "rl"));
            colorBallContainer = (LinearLayout) v.findViewById(CITResourceUtils.getIdFromName(context, "colorBallContainer"));
            Day day = getItem(position);
            boolean setNormalDefaultBg = true;
            colorBallContainer.getLayoutParams().height = colorContainerHeight;
            dateTextView.setTextColor(calendarView.cellTextColor);
            if(!TextUtils.isEmpty(calendarView.getFontCellText())){
                calendarView.getControlCommonUtils().changeObjectProperty(ConfigTags.PROPERTY_TYPE.FONT,calendarView.getFontCellText());
            }
            if(calendarView.getFontCellTextSize() > 0) {
                dateTextView.setTextSize(calendarView.getRefineFontSize(calendarView.getFontCellTextSize()));
            }
            // Styling is layered in order: the background comes from today, else the first event's
            // color, else highlighted or normal. Inactive state then overrides background and text
            // color, and selection overrides last.
            if (day.isCurrentDay) {
                mCurrentDay = day;
                dateTextView.setTextColor(calendarView.currentDateTextColor);
                setDayBackground(v, currDateBg);
                if(!TextUtils.isEmpty(calendarView.getFontCurrentCellText())){
                    calendarView.getControlCommonUtils().changeObjectProperty(ConfigTags.PROPERTY_TYPE.FONT,calendarView.getFontCurrentCellText());
                }
            if(calendarView.getFontCurrentCellTextSize() > 0) {
                dateTextView.setTextSize(calendarView.getRefineFontSize(calendarView.getFontCurrentCellTextSize()));
            }
            } else if (day.getEvents() != null && day.getEvents().size() > 0) {
                List<Object> objectList = day.getEvents();
                // Only the first event is used for a background color; it is cast to a string map
                // and read under the calendar view's key name. A color name that does not resolve
                // yields -1 and leaves the default background.
                Map<String, String> map = (Map<String, String>) objectList.get(0);

                if(map!=null && !TextUtils.isEmpty(calendarView.getKeyNameToCellBgColor()) && map.containsKey(calendarView.getKeyNameToCellBgColor())){
                    try {

                        String colorName = map.get(calendarView.getKeyNameToCellBgColor());
                        int color = CITResourceUtils.getColorFromName(calendarView.getCoreActivity(), colorName, -1);
                        if(color != -1){
                            // Stroke color 0 gives a shape with no border, filled with the event's
                            // color.
                            GradientDrawable d = getShapeDrawable(0);
                            d.setColor(color);
                            setDayBackground(v,d);
                            setNormalDefaultBg = false;
                        }
                    } catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

                // highlightedBg is used only for a nonzero highlight color, matching findValues,
                // which fills it only then.
                if(setNormalDefaultBg){
                    if (calendarView.highlightedBackgroundColor != 0) {
                        setDayBackground(v, highlightedBg);
                    } else {
                        setDayBackground(v, normalDateBg);
                    }
                }

                if (calendarView.highlightedTextColor != 0) {
                    dateTextView.setTextColor(calendarView.highlightedTextColor);
                }
            } else {
                setDayBackground(v, normalDateBg);

            }

            dateLL.setVisibility(View.VISIBLE);
            dateTextView.setText(String.valueOf(day.getDay()));
            // Days outside the shown month or outside minDate and maxDate get the inactive
            // background, grey text and a disabled view, even when they have events.
            if (day.isInactiveDay) {
                setDayBackground(v, inactiveDateBg);
                dateTextView.setTextColor(inactiveTextColor);
                v.setEnabled(false);
            } else {
                v.setEnabled(true);
            }


            // Compared with equals against Days from this list, which setSelectedDate substitutes
            // for the caller's instance.
            if (selectedDay != null && selectedDay.equals(day)) {
                if (day.isCurrentDay) {
                    mCurrentDay = day;
                    setDayBackground(v, currDateSelectedBg);
                    dateTextView.setTextColor(calendarView.selectedTextColor);
                } else {
                    setDayBackground(v, selectedDateBg);
                    dateTextView.setTextColor(calendarView.selectedTextColor);
                    if(!TextUtils.isEmpty(calendarView.getFontSelectedText())){
                        calendarView.getControlCommonUtils().changeObjectProperty(ConfigTags.PROPERTY_TYPE.FONT,calendarView.getFontSelectedText());
                    }
                    if(calendarView.getFontSelectedTextSize() > 0) {
                        dateTextView.setTextSize(calendarView.getRefineFontSize(calendarView.getFontSelectedTextSize()));
                    }
                }
                // Event dots take the selected dot color only on the selected cell.
                addColorBalls(colorBallContainer, day.getEvents(), true);
            } else {
                addColorBalls(colorBallContainer, day.getEvents(), false);
            }
        }
        return v;
    }

    /**
     * Rebuilds dayList in grid order: 7 header placeholders, the previous month's trailing days,
     * the shown month, then next-month days up to 49 entries.
     */
    public void refreshDays() {
        dayList.clear();
        int i = 0;

        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Seven header slots plus the days of the month.
        int maxDays = lastDay + 7;


        Calendar monthStartDay = Calendar.getInstance(calendarView.getLocale());
        // month start day. ie; sun, mon, etc
        monthStartDay.setTime(cal.getTime());
        monthStartDay.set(Calendar.DAY_OF_MONTH, 1);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so firstDay - 1 previous-month
        // cells precede the 1st; for Sunday both branches below give the same length.
        int firstDay = monthStartDay.get(Calendar.DAY_OF_WEEK);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        TimeZone tz = TimeZone.getDefault();
        if (firstDay == Calendar.SUNDAY) {
            days = new String[maxDays + 0];
        } else {
            // The length is 7 + (firstDay - 1) + lastDay, the index just past the month's last
            // day.
            days = new String[maxDays + firstDay - 1];
        }


        int prev_year = 0;
        int prev_month = 0;
        if (month == Calendar.JANUARY) {
            prev_year = year - 1;
            prev_month = Calendar.DECEMBER;

        } else {
            prev_year = year;
            prev_month = month - 1;
        }

        Calendar calendar = Calendar.getInstance(calendarView.getLocale());
        calendar.set(prev_year, prev_month, 1);
        // Number of days in the previous month, used to count backwards from its end.
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);


        // number of days to show, before starting month
        int daysBack = firstDay + FIRST_DAY_OF_WEEK;


        // Example: a 30-day previous month and a month starting on Wednesday (firstDay 4) give
        // start = 30 - 4 + 2 = 28 and stop = 11, so indices 7 to 10 receive days 28, 29, 30 and
        // 31.
        int start = last - daysBack + 2;

        int stop = daysBack + 7;


        if (firstDay > 0) {
            // The loop builds one previous-month day more than needed; that extra is removed
            // below.
            for (i = 0; i < stop; i++) {
                if (i < 7) {
                    days[i] = "";
                    // Header placeholders keep dayList positions aligned with getView's header
                    // positions 0 to 6.
                    Day day = new Day(context, 0, 0, 0, calendarView.getEventDataHelper(), calendarView.getLocale());
                    day.setAdapter(this);
                    dayList.add(day);
                } else {
                    Day day = new Day(context, start, prev_year, prev_month, calendarView.getEventDataHelper(), calendarView.getLocale());
                    day.setAdapter(this);

                    day.setIsInactiveDay(true);

                    Calendar cInstance = Calendar.getInstance(calendarView.getLocale());
                    // set leaves the time of day from getInstance; the Julian day is then taken
                    // with the default time zone's offset at that instant.
                    cInstance.set(prev_year, prev_month, start);

                    int julianDay = Time.getJulianDay(cInstance.getTimeInMillis(),
                            TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(cInstance.getTimeInMillis())));
                    day.setAdapter(this);
                    day.setStartDay(julianDay);

                    days[i] = start + "";

                    dayList.add(day);

                    start++;
                }
            }
        }else{
            i = 1;
        }

        if (i > 0) {
            if (dayList.size() > 0 && i != 1) {
                // Removes the surplus previous-month day at index i - 1: index 10 (day 31) in the
                // example, leaving 28 to 30.
                dayList.remove(i - 1);
            }
        }
        // Stepping back lets day 1 of the month take the freed index, 10 in the example or 7 when
        // the month starts on Sunday.
        i--;
        int count = 1;
        for (; i < days.length; i++) {
            Day day = new Day(context, count, year, month, calendarView.getEventDataHelper(), calendarView.getLocale());


            Calendar cInstance = Calendar.getInstance(calendarView.getLocale());
            cInstance.set(year, month, count);

            int julianDay = Time.getJulianDay(cInstance.getTimeInMillis(),
                    TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(cInstance.getTimeInMillis())));
            day.setAdapter(this);
            day.setStartDay(julianDay);

            days[i] = count + "";

            // increment counter
            count++;
            // Only days of the shown month are checked against minDate and maxDate; filler days
            // from adjacent months are always inactive.
            setInactive(day);
            dayList.add(day);

        }

        int next_month = 0;
        int next_year = 0;

        if (month == Calendar.DECEMBER) {
            next_month = Calendar.JANUARY;
            next_year = year + 1;
        } else {
            next_month = month + 1;
            next_year = year;
        }

        // fill the remaining cells up to the grid size with days of the next month
        int nextDay = 1;
        // In the example, a 30-day shown month gives days.length 40, so nine next-month days bring
        // the total to 49.
        for (i = days.length; i < 49; i++) {
            Day day = new Day(context, nextDay, next_year, next_month, calendarView.getEventDataHelper(), calendarView.getLocale());


            Calendar cInstance = Calendar.getInstance(calendarView.getLocale());
            cInstance.set(next_year, next_month, nextDay);

            int julianDay = Time.getJulianDay(cInstance.getTimeInMillis(),
                    TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(cInstance.getTimeInMillis())));
            day.setAdapter(this);
            day.setStartDay(julianDay);

            day.setIsInactiveDay(true);
            nextDay++;
            dayList.add(day);
        }
    }

    /**
     * A null argument clears the selection. Otherwise the first list Day with the same day, month
     * and year replaces the argument, and the argument is kept only when nothing matches.
     */
    public void setSelectedDate(Day selectedDate) {
        this.selectedDay = selectedDate;
        if (selectedDate == null)
            return;
        for (Day day : dayList) {
            if (day.getDay() == selectedDate.getDay() && day.getMonth() == selectedDate.getMonth()
                    && day.getYear() == selectedDate.getYear()) {
                this.selectedDay = day;
                return;
            }
        }
    }

    public Day getSelectedDay() {
        return this.selectedDay;
    }

    /**
     * Change the color of corresponding colorBallView based on the color of the
     * ball
     *
     * @param colorCodeTextView
     * @param colorCode
     */
    private void setColor(TextView colorCodeTextView, String colorCode) {
        try {
            colorCodeTextView.setBackgroundColor(Color.parseColor(colorCode));
            colorCodeTextView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setColor(TextView colorCodeTextView, int color) {
        try {
            colorCodeTextView.setBackgroundColor(color);
            colorCodeTextView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one dot per entry until maxDots is reached; -1 means no limit and 0 means no dots. Each
     * dot is 10 by 10 pixels with 5-pixel side margins.
     */
    private void addColorBalls(LinearLayout colorContainer, Set<String> colorCode, boolean selectedDate) {
        colorContainer.removeAllViews();
        if (colorCode == null || colorCode.size() <= 0)
            return;
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
        params.setMargins(5, 0, 5, 0);
        int dot = 0;
        int maxDots = calendarView.maxDots;
        if(maxDots == 0)
            return;
        for (String dotName : colorCode) {
            TextView dotView = new TextView(context);
            setColor(dotView, !selectedDate ? calendarView.dotColor : calendarView.selectedDotColor);
            colorContainer.addView(dotView, params);
            dot++;
            if (maxDots != -1) {
                if (dot >= maxDots)
                    return;
            }
        }
    }
    
    /**
     * The index steps by two, giving one dot per two entries, and the limit compares the index
     * with maxDots; five entries give 3 dots with no limit and 2 dots with maxDots 3.
     */
    private void addColorBalls(LinearLayout colorContainer, List<Object> colorCode, boolean selectedDate) {
        int count = 0;
        if(colorCode != null)
            count = colorCode.size();
        colorContainer.removeAllViews();
        if (count <= 0)
            return;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
        params.setMargins(5, 0, 5, 0);
        int maxDots = calendarView.maxDots;
        if(maxDots == 0)
            return;
        for (int index = 0; index < count && (maxDots == -1 || index < maxDots); index += 2) {
            TextView dotView = new TextView(context);
            setColor(dotView, !selectedDate ? calendarView.dotColor : calendarView.selectedDotColor);
            colorContainer.addView(dotView, params);
        }
    }

    /**
     * change the selected shape color
     *
     * @param shape
     * @param color
     * @return
     */
    private GradientDrawable getSelectedBGShapeColor(GradientDrawable shape, int color) {
        if (shape == null) {
            shape = new GradientDrawable();
            return shape;
        }

        shape.setColor(color);
        return shape;
    }

    /**
     * setBackground exists from API 16; older versions use setBackgroundDrawable.
     */
    private void setDayBackground(View view, GradientDrawable drawable) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }

    }

    /**
     * Public and re-callable: the drawables are cached, so color changes on calendarView take
     * effect only after this runs again. Selected states get the selected border and the others
     * the normal border. The normal fill is transparent, and the highlighted drawable uses the
     * highlight color for both border and fill.
     */
    public void findValues() {

        selectedDateBg = getShapeDrawable(calendarView.selectedCellBorderColor);
        currDateSelectedBg = getShapeDrawable(calendarView.selectedCellBorderColor);
        currDateBg = getShapeDrawable(calendarView.normalCellBorderColor);
        inactiveDateBg = getShapeDrawable(calendarView.normalCellBorderColor);
        normalDateBg = getShapeDrawable(calendarView.normalCellBorderColor);
        highlightedBg = getShapeDrawable(calendarView.highlightedBackgroundColor);
        selectedDateBg.setColor(calendarView.selectedCellBackground);
        currDateSelectedBg.setColor(calendarView.currentDateCellSelectedBackgroundColor);
        currDateBg.setColor(calendarView.currentDateCellBackgroundColor);
        inactiveDateBg.setColor(calendarView.inactiveCellBackgroundColor);
        if (calendarView.highlightedBackgroundColor != 0) {
            highlightedBg.setColor(calendarView.highlightedBackgroundColor);
        }
        normalDateBg.setColor(Color.TRANSPARENT);


    }

    public Day getCurrentDay() {
        return mCurrentDay;
    }

    public void setmCurrentDate(Calendar _currDate) {
        this.mCurrentDate = _currDate;
    }

    /**
     * Oval or rectangle per circleShape; a 1-pixel border is added only for a nonzero strokeColor,
     * so 0 means no border.
     */
    private GradientDrawable getShapeDrawable(int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        if (calendarView.circleShape)
            drawable.setShape(GradientDrawable.OVAL);
        else
            drawable.setShape(GradientDrawable.RECTANGLE);
        //Set Stroke color

        if (strokeColor != 0) {
            try {
                drawable.setStroke(1, strokeColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }

    /**
     * Only ever marks a day inactive, never clears it. A day counts as out of range when it is
     * strictly before minDate normalized by CalHelper.dayStart or strictly after maxDate
     * normalized by CalHelper.dayEnd. A null bound is skipped.
     */
    private void setInactive(Day day) {
        if (day != null) {
            Date dayFrom = calendarView.minDate;
            Date dayTo = calendarView.maxDate;


            Calendar newDateCal = Calendar.getInstance(calendarView.getLocale());
            newDateCal.setTime(day.getDate());
            if (dayFrom != null) {
                Calendar startDate = Calendar.getInstance(calendarView.getLocale());
                startDate.setTime(dayFrom);
                startDate = CalHelper.dayStart(startDate);
                if (newDateCal.getTime().before(startDate.getTime())) {
                    day.setIsInactiveDay(true);
                }
            }

            if (dayTo != null) {
                Calendar endDate = Calendar.getInstance(calendarView.getLocale());
                endDate.setTime(dayTo);
                endDate = CalHelper.dayEnd(endDate);

                if (newDateCal.getTime().after(endDate.getTime())) {
                    day.setIsInactiveDay(true);
                }
            }
        }
    }
}
