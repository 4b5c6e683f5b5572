/*
 * Checks the options screen. Turning the sound off or on stores the setting and swaps the button's
 * background, and the next activity reads the stored value. With sound off, answering a question
 * creates no new sound. Resetting statistics and deleting highscores each ask in a dialog and
 * change the database only on OK. The help page shows the help string, and both Back paths return
 * to the options.
 */
package de.jaldanix.politikgeschichte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Test;

/** The options screen: sound switch, reset statistics, delete highscores, help. */
public class OptionsTest extends QuizTest {

    /**
     * Resource id the sound button's background drawable was created from: phone_button_green
     * while sound is on, phone_button_red while it is off.
     */
    private static int soundBackground(Ingenify activity) {
        return shadowOf(activity.findViewById(R.id.buttonSound).getBackground()).getCreatedFromResId();
    }

    /**
     * Opens the options and returns the same activity so that calls can be chained.
     */
    private static Ingenify openOptions(Ingenify activity) {
        click(activity, R.id.buttonOptions);
        idle(400);
        assertTrue(activity.optionsMenuIsDisplayed);
        return activity;
    }

    @Test
    public void soundSwitchFlipsTheStoredSettingAndTheButtonAndSilencesTheApp() {
        Ingenify activity = openOptions(start());
        assertEquals(R.drawable.phone_button_green, soundBackground(activity));

        click(activity, R.id.buttonSound);
        idle(800);
        assertEquals(0, queryInt(activity, "SELECT value FROM settings WHERE key = 'soundEnabled'"));
        assertEquals(R.drawable.phone_button_red, soundBackground(activity));
        // Number of sounds handed to the media player so far; answering with sound off must not
        // add any.
        int created = sounds.size();
        click(activity, R.id.buttonBack);
        idle(400);
        assertTrue(activity.mainMenuIsDisplayed);
        click(activity, R.id.buttonNewGame);
        idle(400);
        answer(activity, true);
        assertEquals(created, sounds.size());

        // A fresh activity reads soundEnabled = 0 from the database and so starts with the red
        // button.
        activity = openOptions(start());
        assertEquals(R.drawable.phone_button_red, soundBackground(activity));
        click(activity, R.id.buttonSound);
        idle(800);
        // Turning sound back on plays R.raw.next as the latest sound.
        assertEquals(sound(R.raw.next), sounds.get(sounds.size() - 1));
        assertEquals(R.drawable.phone_button_green, soundBackground(activity));
        activity.onBackPressed();
        idle(400);
        assertTrue(activity.mainMenuIsDisplayed);
    }

    @Test
    public void resetStatisticsClearsEveryCounterOnlyOnOk() {
        Ingenify activity = openOptions(start());
        activity.myDB.execSQL("UPDATE questions SET countCorrectAnswers = 1, countTotalAnswers = 2");
        click(activity, R.id.buttonResetStats);
        assertEquals("Statistiken", title(dialog()));
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        // Cancel leaves the counters: 30 questions with countTotalAnswers = 2 each sum to 60.
        assertEquals(60, queryInt(activity, "SELECT SUM(countTotalAnswers) FROM questions"));

        click(activity, R.id.buttonResetStats);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, queryInt(activity, "SELECT SUM(countCorrectAnswers) + SUM(countTotalAnswers) FROM questions"));
        click(activity, R.id.buttonBack);
        idle(400);
        // After OK the menu shows 0 right out of 30 questions and 0 right out of 0 answers, both
        // as 0.0%.
        assertEquals("0/30 (0.0%)", text(activity, R.id.statCorrectQuestions));
        assertEquals("0/0 (0.0%)", text(activity, R.id.statTotalQuestions));
    }

    @Test
    public void deleteHighscoresEmptiesTheTableOnlyOnOk() {
        Ingenify activity = openOptions(start());
        activity.myDB.execSQL("INSERT INTO highscores (name, score) VALUES ('Anna', 30)");
        click(activity, R.id.buttonDeleteHighscores);
        assertEquals("Highscores", title(dialog()));
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        // Cancel keeps the single seeded row, and OK empties the table.
        assertEquals(1, queryInt(activity, "SELECT COUNT(*) FROM highscores"));

        click(activity, R.id.buttonDeleteHighscores);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, queryInt(activity, "SELECT COUNT(*) FROM highscores"));
    }

    @Test
    public void helpShowsTheHelpTextAndBackReturnsToTheOptions() {
        Ingenify activity = openOptions(start());
        click(activity, R.id.buttonHelp);
        idle(400);
        assertTrue(activity.optionsSubMenuIsDisplayed);
        // The help WebView is loaded with page data that contains the help string.
        assertTrue(page(activity, R.id.Help).contains(activity.getString(R.string.help)));

        click(activity, R.id.buttonBack);
        idle(400);
        assertTrue(activity.optionsMenuIsDisplayed);

        click(activity, R.id.buttonHelp);
        idle(400);
        activity.onBackPressed();
        idle(400);
        assertTrue(activity.optionsMenuIsDisplayed);
    }
}
