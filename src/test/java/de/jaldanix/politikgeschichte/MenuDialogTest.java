/*
 * Checks what the Back key does on each screen, the exit dialog in German and English, and the ad
 * container in the plain version. It also covers the rating and promotion dialogs that follow a
 * round, and the public methods that open market pages. Dialogs are read through QuizTest's
 * dialog() and answered with press(). Market openings are checked through the next activity Intent
 * that Robolectric recorded, so each check consumes one Intent and must come in the order the
 * pages were opened. The default locale is changed by some tests and reset after each test.
 */
package de.jaldanix.politikgeschichte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

/** The Back key, the exit dialog, the version flags, the rating and promotion dialogs, the market links. */
public class MenuDialogTest extends QuizTest {

    /**
     * Captured when the test instance is built, before any test changes the locale; restoreLocale
     * puts it back.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Reads the dialog's body text from the platform message view.
     */
    private static String message(android.support.v7.app.AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Takes the next Intent the activity started and checks that it views exactly the given URL.
     */
    private static void assertViewOf(Ingenify activity, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(url), intent.getData());
    }

    /** Finishes a round of one question and returns to the menu (a full top ten keeps its dialog away). */
    private static void finishRound(Ingenify activity) {
        playOneQuestion(activity, true);
        click(activity, R.id.Score_mainMenu);
        idle(400);
    }

    @Test
    public void backOnTheMenuExitsAndOnAQuestionAsksBeforeReturningToTheMenu() {
        // A German locale selects the German dialog texts checked below.
        Locale.setDefault(Locale.GERMANY);
        Ingenify activity = start();
        click(activity, R.id.buttonNewGame);
        idle(400);
        activity.onBackPressed();
        assertEquals("Beenden?", title(dialog()));
        assertEquals("Zurück zum Hauptmenü?", message(dialog()));
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.questionIsDisplayed);

        // OK after answering: the menu comes, and the pending evaluation of the round does not
        answer(activity, true);
        activity.onBackPressed();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Waits past the 2000 ms after which an answered question would move to the evaluation, to
        // prove that OK cancelled that pending step.
        idle(2000);
        assertTrue(activity.mainMenuIsDisplayed);
        assertFalse(activity.evaluationIsDisplayed);

        // On the main menu Back asks nothing and finishes the activity.
        activity.onBackPressed();
        idle(400);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogIsEnglishOutsideGermanAndCancelStaysOnTheEvaluation() {
        // Outside German the exit dialog shows English texts; after a wrong answer and 2000 ms the
        // evaluation is on screen.
        Locale.setDefault(Locale.US);
        Ingenify activity = start();
        click(activity, R.id.buttonNewGame);
        idle(400);
        answer(activity, false);
        idle(2000);
        assertTrue(activity.evaluationIsDisplayed);
        activity.onBackPressed();
        assertEquals("Quit?", title(dialog()));
        assertEquals("Back To Main Menu?", message(dialog()));
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.evaluationIsDisplayed);
    }

    @Test
    public void plainVersionShowsTheAdContainerOnQuestionEvaluationAndScore() {
        // With fullVersion off, the ad container must stay visible on the question, the evaluation
        // and the score screen.
        Constants.fullVersion = false;
        Constants.NumberOfLevels = 1;
        Constants.NumberOfQuestionsPerLevel = 1;
        Ingenify activity = start();
        click(activity, R.id.buttonNewGame);
        idle(400);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.AdContainer).getVisibility());
        answer(activity, true);
        idle(2000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.AdContainer).getVisibility());
        click(activity, R.id.Next);
        idle(400);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.AdContainer).getVisibility());
    }

    @Test
    public void ratingDialogAfterARoundOpensTheMarketOrWaitsOrStaysAway() {
        Constants.fullVersion = false;
        Constants.NumberOfLevels = 1;
        Constants.NumberOfQuestionsPerLevel = 1;
        Ingenify activity = start();
        activity.myDB.execSQL("UPDATE questions SET countCorrectAnswers = 2");
        // Ten rows of 100 points keep the highscore dialog away after a 10-point round, so the
        // next dialog shown is the rating dialog.
        for (int i = 0; i < 10; i++) {
            activity.myDB.execSQL("INSERT INTO highscores (name, score) VALUES ('Anna', 100)");
        }
        finishRound(activity);
        assertEquals("Bewertung", title(dialog()));
        // The neutral button only defers: leaving to the options and back to the menu in the same
        // activity shows no dialog again.
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        click(activity, R.id.buttonOptions);
        idle(400);
        click(activity, R.id.buttonBack);
        idle(400);
        assertNull(dialog());

        // A new activity on the same stored database offers the rating again; OK opens the market
        // and stores doNotShowRatingHint = 1.
        activity = start();
        finishRound(activity);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertViewOf(activity, Constants.marketURL);
        assertEquals(1, queryInt(activity, "SELECT value FROM settings WHERE key = 'doNotShowRatingHint'"));

        // With the flag reset to 0 the next activity asks again, and the negative button also sets
        // it to 1.
        activity.myDB.execSQL("UPDATE settings SET value = 0 WHERE key = 'doNotShowRatingHint'");
        activity = start();
        finishRound(activity);
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, queryInt(activity, "SELECT value FROM settings WHERE key = 'doNotShowRatingHint'"));
    }

    @Test
    public void promotionDialogsOpenTheirMarketPageOncePerActivity() {
        // Both promotion flags on: after a round the general-knowledge promotion comes first, then
        // the film quiz on the next return to the menu, then neither.
        Constants.showIngenifyAlert = true;
        Constants.showFilmquizAlert = true;
        Constants.NumberOfLevels = 1;
        Constants.NumberOfQuestionsPerLevel = 1;
        Ingenify activity = start();
        for (int i = 0; i < 10; i++) {
            activity.myDB.execSQL("INSERT INTO highscores (name, score) VALUES ('Anna', 100)");
        }
        // The highscore dialog is kept away here by the ten rows of 100 points inserted above.
        finishRound(activity);
        assertEquals("Quiz Allgemeinwissen", title(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertViewOf(activity, Constants.marketURL_Ingenify);

        click(activity, R.id.buttonOptions);
        idle(400);
        click(activity, R.id.buttonBack);
        idle(400);
        assertEquals("Filmquiz", title(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertViewOf(activity, Constants.marketURL_Filmquiz);

        click(activity, R.id.buttonOptions);
        idle(400);
        click(activity, R.id.buttonBack);
        idle(400);
        assertNull(dialog());
    }

    @Test
    public void publicCallsOpenTheirMarketPagesReturnToTheMenuAndExit() {
        Ingenify activity = start();
        // The public handlers accept a null view; each opens its own market URL.
        activity.openMarketPromi(null);
        assertViewOf(activity, Constants.marketURLPromi);
        activity.openMarketStadt(null);
        assertViewOf(activity, Constants.marketURLStadt);
        activity.openMarketFlaggen(null);
        assertViewOf(activity, Constants.marketURLFlaggen);
        activity.openMarketURL(null);
        assertViewOf(activity, Constants.marketURL_1);
        // Setting whichAppWall to 2 switches openMarketURL from marketURL_1 to marketURL_2.
        activity.whichAppWall = 2;
        activity.openMarketURL(null);
        assertViewOf(activity, Constants.marketURL_2);

        click(activity, R.id.buttonOptions);
        idle(400);
        activity.appWallToMainMenu(null);
        assertTrue(activity.mainMenuIsDisplayed);
        activity.exit(null);
        assertTrue(activity.isFinishing());
    }
}

