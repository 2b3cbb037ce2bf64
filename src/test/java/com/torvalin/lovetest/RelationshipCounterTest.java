/*
 * Exercises the relationship counter. Rchome takes two names and a start date from a
 * DatePickerDialog, and its count button either opens Rcresult or, when an input is missing, stays
 * on Rchome. The main test picks a date 2 years, 3 months and 10 days back and recomputes every
 * statistic with java.time and NumberFormat. It compares those against the Rcresult texts and the
 * shared text. The other two tests check what count does without a date and without names.
 */
package com.torvalin.lovetest;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.teldavo.core.MainActivity;
import com.teldavo.screennavigation.CITCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.NumberFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RelationshipCounterTest {

    /* returning user: Home's relationship-counter tile opens Rchome; types the two names */
    private static MainActivity openCounter(String you, String friend) {
        // Starts as a returning user, so Home and its counter tile are in the centre.
        MainActivity activity = AppTestSupport.start(true);
        AppTestSupport.tap(activity.findViewById(R.id.IMAGE_VIEW_RC));
        AppTestSupport.idle(Duration.ofSeconds(1));
        assertTrue(AppTestSupport.content(activity) instanceof Rchome);
        ((EditText) activity.findViewById(R.id.YourName)).setText(you);
        ((EditText) activity.findViewById(R.id.FriendName)).setText(friend);
        return activity;
    }

    /**
     * Reads a view's text from the whole window by id; a view that is not a TextView fails the
     * cast.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedDateGivesTheTimeTogetherStatsAndTheShareText() {
        MainActivity activity = openCounter("Ann", "Bob");
        // The date lies in the past, as it must, because the picker's maximum date is the current
        // time.
        LocalDate start = LocalDate.now().minusYears(2).minusMonths(3).minusDays(10);

        activity.findViewById(R.id.editTextDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The maximum date is checked against the clock within a minute, which keeps future dates
        // out of the picker.
        assertTrue(Math.abs(picker.getDatePicker().getMaxDate() - System.currentTimeMillis()) < 60_000);
        // DatePicker months are zero-based, hence getMonthValue() - 1. The start_month value read
        // back below keeps that zero-based form.
        picker.getDatePicker().updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle(Duration.ofMillis(500));
        assertEquals(String.valueOf(start.getDayOfMonth()), CITCoreActivity.getConfigValue(activity, "start_day"));
        assertEquals(String.valueOf(start.getMonthValue() - 1), CITCoreActivity.getConfigValue(activity, "start_month"));
        assertEquals(String.valueOf(start.getYear()), CITCoreActivity.getConfigValue(activity, "start_year"));

        activity.findViewById(R.id.BUTTON5).performClick();
        AppTestSupport.idle(Duration.ofSeconds(1));
        assertTrue(AppTestSupport.content(activity) instanceof Rcresult);

        // the code counts from the start date to tomorrow
        LocalDate end = LocalDate.now().plusDays(1);
        // Because the end is tomorrow, a start of today would give 1 day and a Period of 0 years,
        // 0 months and 1 day.
        Period period = Period.between(start, end);
        long days = ChronoUnit.DAYS.between(start, end);
        assertEquals("Ann & Bob", text(activity, R.id.result_title5));
        assertEquals(String.valueOf(days), text(activity, R.id.result_score));
        // The since-date uses an English month abbreviation, a two-digit day and a four-digit
        // year.
        assertEquals(start.format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH)),
                text(activity, R.id.date_togather_since));
        String heart = "\u2665\uFE0F ";
        // The default-locale NumberFormat adds grouping, so 1234 days shows as 1,234 in an English
        // locale. Years are joined raw, without it.
        NumberFormat number = NumberFormat.getNumberInstance();
        assertEquals(heart + period.getYears() + " " + activity.getString(R.string.years), text(activity, R.id.years));
        // toTotalMonths is years * 12 + months, so 2 years and 3 months give 27.
        assertEquals(heart + number.format(period.toTotalMonths()) + " " + activity.getString(R.string.months), text(activity, R.id.months));
        // Weeks use integer division, so 830 days give 118.
        assertEquals(heart + number.format(days / 7) + " " + activity.getString(R.string.weeks), text(activity, R.id.weeks));
        assertEquals(heart + number.format(days) + " " + activity.getString(R.string.days), text(activity, R.id.days));
        // Hours, minutes and seconds depend on the moment the screen read the clock. So they are
        // stripped of heart, grouping and unit, then checked against a range instead of an exact
        // value.
        long hours = Long.parseLong(text(activity, R.id.hours).replaceAll("[^0-9]", ""));
        // With 10 days, the hours may be anywhere from 240 to 263.
        assertTrue(hours >= days * 24 && hours < (days + 1) * 24);
        long minutes = Long.parseLong(text(activity, R.id.minutes).replaceAll("[^0-9]", ""));
        assertTrue(minutes >= hours * 60 && minutes < (hours + 1) * 60);
        long seconds = Long.parseLong(text(activity, R.id.seconds).replaceAll("[^0-9]", ""));
        // Seconds may run up to two minutes past minutes * 60, so 100 minutes accepts 6000 to 6119
        // seconds.
        assertTrue(seconds >= minutes * 60 && seconds < (minutes + 2) * 60);
        // Here months and days are the Period's remainders, not totals, and two spaces separate
        // the three parts.
        assertEquals(period.getYears() + " " + activity.getString(R.string.years) + "  " + period.getMonths() + " "
                + activity.getString(R.string.months) + "  " + period.getDays() + " " + activity.getString(R.string.days),
                text(activity, R.id.years_months_days));

        // BUTTON10 shares the text the screen built, through a chooser
        ResolveInfo share = new ResolveInfo();
        // Registers one activity for a text/plain ACTION_SEND with the shadow package manager, so
        // the send resolves to a target.
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = "com.example.share";
        share.activityInfo.name = "Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), share);
        activity.findViewById(R.id.BUTTON10).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's EXTRA_INTENT holds the send intent, which carries the shared text.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The expected text is share_string2 and a space, then share_string1 with its placeholders
        // filled. yyy and zzz become the names, aaa the total days, and bbb, ccc and ddd the
        // Period's years, months and days. A blank line and the store link close it.
        assertEquals(activity.getString(R.string.share_string2) + " " + activity.getString(R.string.share_string1)
                .replace("yyy", "Ann").replace("zzz", "Bob").replace("aaa", String.valueOf(days))
                .replace("bbb", String.valueOf(period.getYears())).replace("ccc", String.valueOf(period.getMonths()))
                .replace("ddd", String.valueOf(period.getDays()))
                + "\n\nvia- https://play.google.com/store/apps/details?id=com.torvalin.lovetest", shared);
    }

    @Test
    public void countWithoutDateStoresTheNamesAndOpensThePickerInstead() {
        MainActivity activity = openCounter("Ann", "Bob");
        // With names but no date, count still stores yourname and friendname, then opens the date
        // picker and stays on Rchome.
        activity.findViewById(R.id.BUTTON5).performClick();
        AppTestSupport.idle(Duration.ofMillis(500));

        assertEquals("Ann", CITCoreActivity.getConfigValue(activity, "yourname"));
        assertEquals("Bob", CITCoreActivity.getConfigValue(activity, "friendname"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppTestSupport.content(activity) instanceof Rchome);
    }

    @Test
    public void countWithoutNamesMarksBothFields() {
        // With both names empty, each TextInputLayout gets its own error, and no result screen
        // opens.
        MainActivity activity = openCounter("", "");
        activity.findViewById(R.id.BUTTON5).performClick();
        AppTestSupport.idle(Duration.ofMillis(500));

        assertEquals(activity.getString(R.string.enter_your_name),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.outlinedTextField)).getError()));
        assertEquals(activity.getString(R.string.enter_friend_name),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.outlinedTextField1)).getError()));
        assertTrue(AppTestSupport.content(activity) instanceof Rchome);
    }
}
