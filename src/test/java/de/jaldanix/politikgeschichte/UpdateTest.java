/*
 * Checks under Robolectric that starting Ingenify again after its question table was altered runs
 * the update and still reaches the menu. Each test gets an activity from the inherited start(),
 * changes its database through myDB, then builds a new activity. startAndUpdate waits for the
 * menu, and rows flattens the questions table so it can be compared with the bundled fry.db asset.
 * The tests cover kept counters and highscores, an SQL error during the update, and pressing back
 * while the update waits.
 */
package de.jaldanix.politikgeschichte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A start with an outdated question database shows the update screen and brings the questions in line. */
public class UpdateTest extends QuizTest {

    /**
     * Leaves out the answer counters, so id 5 can keep its counts and still match the bundle;
     * ORDER BY id makes both lists line up row by row.
     */
    private static final String QUESTIONS = "SELECT id, category, level, question, answerA, answerB, answerC, answerD,"
            + " correct, explanation FROM questions ORDER BY id";

    /**
     * Joins each row's columns with a '|' after every value, e.g. "5|1|…|"; a NULL column appears
     * as "null" because getString returns null.
     */
    private static List<String> rows(SQLiteDatabase db) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(QUESTIONS, null)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(cursor.getString(i)).append('|');
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** Starts a new activity and lets the update's worker and the main looper run until the menu shows. */
    private static Ingenify startAndUpdate() throws InterruptedException {
        Ingenify activity = Robolectric.buildActivity(Ingenify.class).setup().get();
        // At most 1000 rounds of 10 ms (about 10 s), stopping as soon as the menu layout exists;
        // the sleep gives the worker time and idle(0) runs the queued main-thread work.
        for (int i = 0; i < 1000 && activity.findViewById(R.id.LayoutMenu) == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertNotNull(activity.findViewById(R.id.LayoutMenu));
        return activity;
    }

    @Test
    public void outdatedQuestionsAreReplacedByTheBundledOnesKeepingCountersAndHighscores() throws Exception {
        Ingenify activity = start();
        // Set before the outdated changes, since the update must keep these values.
        activity.myDB.execSQL("UPDATE questions SET countCorrectAnswers = 3, countTotalAnswers = 4 WHERE id = 5");
        activity.myDB.execSQL("INSERT INTO highscores (name, score) VALUES ('Anna', 30)");
        // As an older version of the app left it
        activity.myDB.execSQL("DELETE FROM questions WHERE id IN (7, 8)");
        // An extra row and a changed question make the table differ from the bundle in more ways
        // than missing rows.
        activity.myDB.execSQL("INSERT INTO questions (id, category, level, question, answerA, answerB, answerC, answerD,"
                + " correct, explanation) VALUES (99, 1, 1, 'Alte Frage', 'a', 'b', 'c', 'd', 1, 'alt')");
        activity.myDB.execSQL("UPDATE questions SET question = 'Alter Text', correct = 4 WHERE id = 5");

        Ingenify updated = startAndUpdate();
        // The update screen's bar stays in the field after the menu replaced the screen
        assertTrue(updated.progressBar.getProgress() > 0);
        // The cast truncates, e.g. a screenWidth of 1080 gives 864.
        assertEquals((int) (updated.screenWidth * 0.8), updated.progressBar.getLayoutParams().width);

        // SQLiteDatabase needs a file path, so the asset is copied out; REPLACE_EXISTING is needed
        // because createTempFile already made the file.
        File bundled = File.createTempFile("bundled", ".db");
        try (InputStream in = updated.getAssets().open("fry.db")) {
            Files.copy(in, bundled.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        SQLiteDatabase bundle = SQLiteDatabase.openDatabase(bundled.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(rows(bundle), rows(updated.myDB));
        bundle.close();
        assertEquals(3, queryInt(updated, "SELECT countCorrectAnswers FROM questions WHERE id = 5"));
        assertEquals(4, queryInt(updated, "SELECT countTotalAnswers FROM questions WHERE id = 5"));
        assertEquals(30, queryInt(updated, "SELECT score FROM highscores WHERE name = 'Anna'"));
        assertEquals(1, queryInt(updated, "SELECT value FROM settings WHERE key = 'soundEnabled'"));
    }

    @Test
    public void anSqlErrorInTheUpdateStillLeadsToTheMainMenu() throws Exception {
        Ingenify activity = start();
        activity.myDB.execSQL("DELETE FROM questions WHERE id = 7");
        // Breaks the column the update writes, so its SQL fails; the test only requires the menu
        // to appear.
        activity.myDB.execSQL("ALTER TABLE questions RENAME COLUMN explanation TO erklaerung");
        assertNotNull(startAndUpdate().progressBar);
    }

    @Test
    public void backWhileTheUpdateRunsLeavesTheApp() throws Exception {
        Ingenify activity = start();
        activity.myDB.execSQL("DELETE FROM questions WHERE id = 7");
        // While another connection holds the write lock, the update waits on its screen
        SQLiteDatabase other = SQLiteDatabase.openDatabase(activity.getDatabasePath("fry.db").getPath(), null, 0);
        // Holds the write lock so the update cannot finish while back is pressed.
        other.beginTransactionNonExclusive();
        Ingenify updating = Robolectric.buildActivity(Ingenify.class).setup().get();
        assertNotNull(updating.findViewById(R.id.progressBar));
        updating.onBackPressed();
        // Releasing the lock lets the worker end before the finish is checked.
        other.endTransaction();
        other.close();
        idle(400);
        assertTrue(updating.isFinishing());
    }
}
