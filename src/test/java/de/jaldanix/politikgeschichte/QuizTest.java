package de.jaldanix.politikgeschichte;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Runs the activity in Robolectric, the app's host here, and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class QuizTest {

    /** Every sound the app created, in order. */
    protected final List<DataSource> sounds = new ArrayList<>();

    /** Every media player the app created, in order. */
    protected final List<MediaPlayer> players = new ArrayList<>();

    private final int levels = Constants.NumberOfLevels;
    private final int questionsPerLevel = Constants.NumberOfQuestionsPerLevel;
    private final boolean chooseCategory = Constants.chooseCategoryEnabled;
    private final boolean fullVersion = Constants.fullVersion;
    private final boolean showIngenifyAlert = Constants.showIngenifyAlert;
    private final boolean showFilmquizAlert = Constants.showFilmquizAlert;

    /** Robolectric keeps statics between tests: every Constants field a test changes is restored. */
    @After
    public void restoreConstants() {
        Constants.NumberOfLevels = levels;
        Constants.NumberOfQuestionsPerLevel = questionsPerLevel;
        Constants.chooseCategoryEnabled = chooseCategory;
        Constants.fullVersion = fullVersion;
        Constants.showIngenifyAlert = showIngenifyAlert;
        Constants.showFilmquizAlert = showFilmquizAlert;
    }

    @Before
    public void tellHostAboutSounds() {
        // The host's media player only plays media it was told about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    protected Ingenify start() {
        Ingenify activity = Robolectric.buildActivity(Ingenify.class).setup().get();
        idle(0);
        return activity;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void click(Ingenify activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String text(Ingenify activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String query(Ingenify activity, String sql, String... args) {
        try (Cursor cursor = activity.myDB.rawQuery(sql, args)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    protected static int queryInt(Ingenify activity, String sql, String... args) {
        return Integer.parseInt(query(activity, sql, args));
    }

    /** The menu's button without id that starts a guest game. */
    protected static Button guestButton(Ingenify activity) {
        ViewGroup menu = activity.findViewById(R.id.LayoutMenu);
        String label = activity.getString(R.string.guest_game);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof Button && label.equals(((Button) child).getText().toString())) {
                return (Button) child;
            }
        }
        throw new AssertionError("no guest button");
    }

    protected static final int[] ANSWERS = {R.id.AnswerA, R.id.AnswerB, R.id.AnswerC, R.id.AnswerD};
    protected static final int[] CONTAINERS = {R.id.ContainerA, R.id.ContainerB, R.id.ContainerC, R.id.ContainerD};

    /** 1 to 4: the right answer to the question on the screen, as fry.db gives it. */
    protected static int correct(Ingenify activity) {
        return queryInt(activity, "SELECT correct FROM questions WHERE question = ?", text(activity, R.id.Question));
    }

    /** Taps the right or a wrong answer and returns the position tapped (1 to 4). */
    protected static int answer(Ingenify activity, boolean right) {
        int correct = correct(activity);
        int chosen = right ? correct : correct % 4 + 1;
        click(activity, ANSWERS[chosen - 1]);
        return chosen;
    }

    /** Answers the question on the screen and goes on to the next question or the score. */
    protected static void answerAndGoOn(Ingenify activity, boolean right) {
        answer(activity, right);
        idle(2000);
        click(activity, R.id.Next);
        idle(400);
    }

    /** Plays a round of one question: set one level with one question before the start. */
    protected static void playOneQuestion(Ingenify activity, boolean right) {
        click(activity, R.id.buttonNewGame);
        idle(400);
        answerAndGoOn(activity, right);
    }

    /** The dialog shown last, if it is still showing. */
    protected static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    protected static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle(0);
    }

    protected static String page(Ingenify activity, int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    protected static DataSource sound(int rawId) {
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://de.jaldanix.politikgeschichte/" + rawId));
    }
}
