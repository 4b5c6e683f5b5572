/*
 * Checks the highscore dialog that follows a round and the highscores screen. Each test shrinks
 * rounds to one question, starts the activity through QuizTest's start(), seeds the highscores
 * table with SQL on activity.myDB, then plays a round and leaves the score screen. The dialog must
 * appear only while the round's points can enter the top ten, OK must store the typed name with
 * the points, and Abbrechen must store nothing. The screen lists rows by descending score and
 * fills empty rows with "-".
 */
package de.jaldanix.politikgeschichte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;

/** Highscore entry after a round and the highscores screen. */
public class HighscoreTest extends QuizTest {

    /**
     * Runs before each test body calls start(), so the activity reads one level of one question
     * and playOneQuestion ends on the score screen after a single answer; QuizTest restores both
     * fields afterwards.
     */
    @Before
    public void oneQuestionRounds() {
        Constants.NumberOfLevels = 1;
        Constants.NumberOfQuestionsPerLevel = 1;
    }

    /**
     * Depth-first search for the first EditText below the given view, or null if none; the
     * dialog's name field is found by type, not by id.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void okStoresTheNameWithThePointsAndAbbrechenStoresNothing() {
        Ingenify activity = start();
        activity.myDB.execSQL("INSERT INTO highscores (name, score) VALUES ('Anna', 50), ('Ben', 5)");
        playOneQuestion(activity, true);
        // One right answer on level 1 is worth 10 points, and 10 is also the round's maximum.
        assertEquals("10/10", text(activity, R.id.Score_Label_Points_Value));
        click(activity, R.id.Score_mainMenu);
        // The menu and the highscore dialog only appear once the looper has run its delayed work.
        idle(400);

        assertTrue(activity.mainMenuIsDisplayed);
        AlertDialog dialog = dialog();
        assertEquals("Neuer Highscore", title(dialog));
        EditText name = field(dialog.getWindow().getDecorView());
        assertEquals("Ben", name.getText().toString());
        name.setText("Ein sehr langer Spielername");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The 27-character name is stored cut to its first 15 characters, "Ein sehr langer",
        // together with the round's 10 points.
        assertEquals(10, queryInt(activity, "SELECT score FROM highscores WHERE name = 'Ein sehr langer'"));

        // With only three rows a 0-point round still gets the dialog, so pressing Abbrechen must
        // leave the count at 3.
        playOneQuestion(activity, false);
        click(activity, R.id.Score_mainMenu);
        idle(400);
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, queryInt(activity, "SELECT COUNT(*) FROM highscores"));
    }

    @Test
    public void aFullTopTenTakesOnlyPointsAboveTheTenth() {
        Ingenify activity = start();
        // Ten rows of 10 points fill the top ten, and a new 10-point round does not beat the
        // tenth, so no dialog follows.
        for (int i = 0; i < 10; i++) {
            activity.myDB.execSQL("INSERT INTO highscores (name, score) VALUES ('Anna', 10)");
        }
        playOneQuestion(activity, true);
        click(activity, R.id.Score_mainMenu);
        idle(400);
        assertTrue(activity.mainMenuIsDisplayed);
        assertNull(dialog());

        // Dropping the row with id 10 to 5 points lets the next 10-point round beat the tenth
        // place.
        activity.myDB.execSQL("UPDATE highscores SET score = 5 WHERE id = 10");
        playOneQuestion(activity, true);
        click(activity, R.id.Score_mainMenu);
        idle(400);
        assertEquals("Neuer Highscore", title(dialog()));
    }

    @Test
    public void highscoresScreenListsTheBestFirstAndBackReturnsToTheMenu() {
        Ingenify activity = start();
        // Seeded out of order, so the screen must sort by score: Ben 120, Cleo 60, Anna 30, and
        // row 4 is empty.
        activity.myDB.execSQL("INSERT INTO highscores (name, score) VALUES ('Anna', 30), ('Ben', 120), ('Cleo', 60)");
        click(activity, R.id.buttonHighscores);
        idle(400);
        assertEquals("Ben", text(activity, R.id.text1));
        assertEquals("120", text(activity, R.id.points1));
        assertEquals("Cleo", text(activity, R.id.text2));
        assertEquals("Anna", text(activity, R.id.text3));
        assertEquals("30", text(activity, R.id.points3));
        assertEquals("-", text(activity, R.id.text4));
        assertEquals("-", text(activity, R.id.points4));

        // Both the screen's Back button and the system Back key must lead back to the main menu.
        click(activity, R.id.buttonBack);
        idle(400);
        assertTrue(activity.mainMenuIsDisplayed);

        click(activity, R.id.buttonHighscores);
        idle(400);
        activity.onBackPressed();
        idle(400);
        assertTrue(activity.mainMenuIsDisplayed);
    }
}
