/*
 * Plays the quiz screens reached from Home: the ten-question love quiz from the test icon, and the
 * friendship and compatibility tests reached from a Result screen. Names go into HomeQuestion's
 * two fields through enterNames, answers are clicked on Question, and Result shows the quiz name
 * with buttons for another quiz or another round. Each flow is judged by the marks, set and
 * category values it leaves in CITCoreActivity's config store. The tests also write to that store
 * to jump straight to a later set.
 */
package com.torvalin.lovetest;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavo.core.MainActivity;
import com.teldavo.screennavigation.CITCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * The option buttons by position. Indexing with n % 3 for n = 0..9 picks options
     * 1,2,3,1,2,3,1,2,3,1.
     */
    private static final int[] OPTIONS = {R.id.OPTIONS, R.id.OPTIONS2, R.id.OPTIONS3};

    /* types the names on the test chooser and taps its start button */
    private static void enterNames(MainActivity activity, String yourName, String friendName) {
        // Works on whatever fills the centre, so the caller must already have opened a
        // HomeQuestion chooser; otherwise the cast fails.
        HomeQuestion chooser = (HomeQuestion) AppTestSupport.content(activity);
        ((EditText) chooser.rootView.findViewById(R.id.YourName)).setText(yourName);
        ((EditText) chooser.rootView.findViewById(R.id.FriendName)).setText(friendName);
        chooser.rootView.findViewById(R.id.BUTTON5).performClick();
        AppTestSupport.idle(Duration.ofSeconds(1));
    }

    /* Home's love score for the names, then the Result link with the given id once Result's reveal shows it */
    private static MainActivity openFromResult(String yourName, String friendName, int linkId) {
        MainActivity activity = AppTestSupport.checkLove(yourName, friendName);
        Result result = (Result) AppTestSupport.content(activity);
        // Ten seconds lets Result's reveal finish. The link is asserted shown before the tap, so a
        // timing problem is reported here and not as a tap that did nothing.
        AppTestSupport.idle(Duration.ofSeconds(10));
        assertTrue(result.rootView.findViewById(linkId).isShown());
        AppTestSupport.tap(result.rootView.findViewById(linkId));
        AppTestSupport.idle(Duration.ofSeconds(1));
        return activity;
    }

    /* Home's test icon, the names, and the first question of the love quiz */
    private static Question startLoveQuiz(MainActivity activity) {
        AppTestSupport.tap(activity.findViewById(R.id.IMAGE_VIEW_Test));
        AppTestSupport.idle(Duration.ofSeconds(1));
        HomeQuestion chooser = (HomeQuestion) AppTestSupport.content(activity);
        // LABEL23 naming the love quiz proves the chooser opened for that quiz and not for another
        // test.
        assertEquals(activity.getString(R.string.love_quiz), ((TextView) chooser.rootView.findViewById(R.id.LABEL23)).getText().toString());
        enterNames(activity, "Anna", "Tom");
        // Starting the quiz replaces HomeQuestion with Question in the centre.
        return (Question) AppTestSupport.content(activity);
    }

    @Test
    public void tenAnswersAddUpTheirMarksOnResult() {
        MainActivity activity = AppTestSupport.start(true);
        Question question = startLoveQuiz(activity);
        assertEquals("What would you do if Tom forgot your birthday?",
                ((TextView) question.rootView.findViewById(R.id.QUESTIONTITLE)).getText().toString());
        // The same Question fragment takes all ten clicks, so it must stay in the centre and swap
        // its question in place after each answer.
        for (int n = 0; n < 10; n++) {
            question.rootView.findViewById(OPTIONS[n % 3]).performClick();
            AppTestSupport.idle(Duration.ofMillis(100));
        }
        // After the tenth answer, the extra second lets Result replace the questions before marks
        // are read.
        AppTestSupport.idle(Duration.ofSeconds(1));
        // set 1, options 1,2,3,1,2,3,...: 10+10+0+5+5+5+5+5+0+5
        assertEquals("50", CITCoreActivity.getConfigValue(activity, "marks"));
        Result result = (Result) AppTestSupport.content(activity);
        assertEquals(activity.getString(R.string.love_quiz),
                ((TextView) result.rootView.findViewById(R.id.LABEL_Quiz_Name)).getText().toString());

        // another quiz: set 1 moves to set 2 of the bff category, back on the questions
        result.rootView.findViewById(R.id.BUTTON10).performClick();
        AppTestSupport.idle(Duration.ofSeconds(1));
        // Another quiz moves set 1 to set 2 and switches the category to bff along with it.
        assertEquals("2", CITCoreActivity.getConfigValue(activity, "set"));
        assertEquals("bff", CITCoreActivity.getConfigValue(activity, "category"));
        assertTrue(AppTestSupport.content(activity) instanceof Question);
    }

    @Test
    public void anotherQuizAfterTheLastSetStartsAgainAtTheFirst() {
        MainActivity activity = AppTestSupport.start(true);
        startLoveQuiz(activity);
        // Writing set 4 straight into the config puts this run on the set after which another quiz
        // wraps back to 1. The last argument is passed as false.
        CITCoreActivity.setConfigValue(activity, "set", "4", false);
        // The content is fetched again on every turn here, and the first option is always chosen.
        for (int n = 0; n < 10; n++) {
            ((Question) AppTestSupport.content(activity)).rootView.findViewById(OPTIONS[0]).performClick();
            AppTestSupport.idle(Duration.ofMillis(100));
        }
        AppTestSupport.idle(Duration.ofSeconds(1));
        ((Result) AppTestSupport.content(activity)).rootView.findViewById(R.id.BUTTON10).performClick();
        AppTestSupport.idle(Duration.ofSeconds(1));
        assertEquals("1", CITCoreActivity.getConfigValue(activity, "set"));
        assertTrue(AppTestSupport.content(activity) instanceof Question);
    }

    @Test
    public void backDuringTheQuizAsksFirstButtonGoesHomeSecondStays() {
        MainActivity activity = AppTestSupport.start(true);
        Question question = startLoveQuiz(activity);
        activity.onBackPressed();
        // A back press during the quiz shows a confirmation whose message is exit_quiz_message_3.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit_quiz_message_3), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // index 1
        AppTestSupport.idle(Duration.ofSeconds(1));
        // The positive answer keeps the quiz: the very same Question instance is still in the
        // centre.
        assertTrue(AppTestSupport.content(activity) == question);

        activity.onBackPressed();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // A second back press builds a fresh dialog rather than reshowing the first.
        assertTrue(second != dialog && second.isShowing());
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // index 0
        AppTestSupport.idle(Duration.ofSeconds(1));
        // The negative answer leaves the quiz for Home.
        assertTrue(AppTestSupport.content(activity) instanceof Home);
    }

    @Test
    public void friendshipScoreForTheNames() {
        // "Anna"+"Tom": each char + 3 -> 707 -> 7, <= 50 -> 100-7
        MainActivity activity = openFromResult("Anna", "Tom", R.id.IMAGE_VIEW_Friendship);
        // openFromResult lands on the friendship chooser, so the names are typed again there.
        enterNames(activity, "Anna", "Tom");
        // The character codes of Anna and Tom sum to 686, and adding 3 for each of the 7 letters
        // gives 707. Its last two digits are 7, which is at most 50, so the score is 100 - 7 = 93.
        assertEquals("93", CITCoreActivity.getConfigValue(activity, "marks"));
        Result result = (Result) AppTestSupport.content(activity);
        assertEquals(activity.getString(R.string.friendship_test),
                ((TextView) result.rootView.findViewById(R.id.LABEL_Quiz_Name)).getText().toString());
        // play again: "Mia"+"Leo": 567 + 6*3 = 585 -> 85, > 50 stays
        result.rootView.findViewById(R.id.BUTTON8).performClick();
        AppTestSupport.idle(Duration.ofSeconds(1));
        enterNames(activity, "Mia", "Leo");
        // Mia and Leo sum to 567, plus 6 * 3 gives 585. Its last two digits, 85, are above 50 and
        // are kept as they are.
        assertEquals("85", CITCoreActivity.getConfigValue(activity, "marks"));
    }

    @Test
    public void compatibilityScoreLiesBetweenTheNamesValueAnd100() {
        // "Anna"+"Tom": 686 -> 86 (> 50 stays), score random in 86..100
        MainActivity activity = openFromResult("Anna", "Tom", R.id.IMAGE_VIEW_Compatibility);
        enterNames(activity, "Anna", "Tom");
        int marks = Integer.parseInt(CITCoreActivity.getConfigValue(activity, "marks"));
        // The marks are passed as the failure message, so a drawn value outside the range is
        // shown. Since the score is random, only its bounds can be checked.
        assertTrue(String.valueOf(marks), marks >= 86 && marks <= 100);
        assertTrue(AppTestSupport.content(activity) instanceof Result);
    }
}
