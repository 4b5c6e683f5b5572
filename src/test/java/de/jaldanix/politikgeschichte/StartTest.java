/*
 * Checks that the first start leaves fry.db in the app's database folder, with sound on, the
 * rating hint allowed and no answers counted. After counters are changed in that database, a
 * second start keeps them and shows them in the menu statistics.
 */
package de.jaldanix.politikgeschichte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The start job: a first start copies fry.db and shows the main menu, a second start reuses it. */
public class StartTest extends QuizTest {

    @Test
    public void firstStartCopiesDatabaseAndShowsMenuSecondStartKeepsCounters() {
        Ingenify first = start();
        assertTrue(first.getDatabasePath("fry.db").exists());
        assertEquals(1, queryInt(first, "SELECT value FROM settings WHERE key = 'soundEnabled'"));
        assertEquals(0, queryInt(first, "SELECT value FROM settings WHERE key = 'doNotShowRatingHint'"));
        int count = queryInt(first, "SELECT COUNT(*) FROM questions");
        // At least 30 questions are expected; the statistics texts below are built from the actual
        // count.
        assertTrue(count >= 30);
        assertEquals("0/" + count + " (0.0%)", text(first, R.id.statCorrectQuestions));
        assertEquals("0/0 (0.0%)", text(first, R.id.statTotalQuestions));

        first.myDB.execSQL("UPDATE questions SET countCorrectAnswers = 1, countTotalAnswers = 2 WHERE id = 1");
        Ingenify second = start();
        assertTrue(second.mainMenuIsDisplayed);
        // With 30 questions: 1000 / 30 rounds to 33, divided by 10 gives 3.3, so the text is "1/30
        // (3.3%)".
        assertEquals("1/" + count + " (" + Math.round(1000.0 / count) / 10.0 + "%)", text(second, R.id.statCorrectQuestions));
        assertEquals("1/2 (50.0%)", text(second, R.id.statTotalQuestions));
    }
}
