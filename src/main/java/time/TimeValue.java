// A time of day (hour, minute, second) for the time picker.
package time;

public class TimeValue {
    public int hour;
    public int minute;
    public int second;

    public TimeValue(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }
}
