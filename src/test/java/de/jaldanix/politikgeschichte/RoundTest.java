/*
 * Plays quiz rounds through the UI and checks them against the questions table. A default round
 * has ten questions, two per level from 1 to 5, and only right answers score. Each shown
 * question's countTotalAnswers rises, and right answers raise countCorrectAnswers, except in guest
 * rounds, which change no counter and repeat no question within a round. With categories enabled,
 * a round asks only the chosen category. Selection prefers the question with the fewest right
 * answers, then the fewest asks.
 */
package de.jaldanix.politikgeschichte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The quiz round: new game, answering, evaluation, next question, score. */
public class RoundTest extends QuizTest {

    @Test
    public void newGamePlaysARoundOfTenQuestionsWithRisingLevels() {
        Ingenify activity = start();
        click(activity, R.id.buttonNewGame);
        idle(400);

        String question = text(activity, R.id.Question);
        assertEquals(1, queryInt(activity, "SELECT level FROM questions WHERE question = ?", question));
        assertEquals("1/10", text(activity, R.id.QuestionsCount));
        assertEquals("0/300", text(activity, R.id.PointsCount));
        // countTotalAnswers rises as soon as the question is shown, before any answer.
        assertEquals(1, queryInt(activity, "SELECT countTotalAnswers FROM questions WHERE question = ?", question));

        // A right answer: its green copy, the rising sound, ten points for level 1 and the stored counter
        int right = answer(activity, true);
        ViewGroup container = activity.findViewById(CONTAINERS[right - 1]);
        // Answering adds a second child to the answer's container, the coloured copy whose
        // background is checked next.
        assertEquals(2, container.getChildCount());
        assertEquals(R.drawable.phone_button_green, shadowOf(container.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(sound(R.raw.up), sounds.get(sounds.size() - 1));
        assertEquals(10, activity.points);
        assertEquals(1, queryInt(activity, "SELECT countCorrectAnswers FROM questions WHERE question = ?", question));

        // After 2000 ms the evaluation shows the same question and loads its explanation into the
        // WebView.
        idle(2000);
        assertEquals(question, text(activity, R.id.Question));
        assertTrue(page(activity, R.id.Explanation).contains(
                query(activity, "SELECT explanation FROM questions WHERE question = ?", question)));
        click(activity, R.id.Next);
        idle(400);
        assertEquals("2/10", text(activity, R.id.QuestionsCount));
        assertEquals("10/300", text(activity, R.id.PointsCount));

        // A wrong answer: red copy on the chosen answer, green on the right one, the falling sound, no points
        int correct = correct(activity);
        int wrong = answer(activity, false);
        ViewGroup chosen = activity.findViewById(CONTAINERS[wrong - 1]);
        ViewGroup rightOne = activity.findViewById(CONTAINERS[correct - 1]);
        assertEquals(R.drawable.phone_button_red, shadowOf(chosen.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.phone_button_green, shadowOf(rightOne.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(sound(R.raw.down), sounds.get(sounds.size() - 1));
        assertEquals(10, activity.points);
        idle(2000);
        click(activity, R.id.Next);
        idle(400);

        // Questions 3 to 10: levels 2 to 5, two questions each; right answers on levels 2 and 4
        for (int n = 3; n <= 10; n++) {
            // Integer halving maps n = 3, 4 to level 2, 5, 6 to level 3, and so on up to 9, 10 to
            // level 5.
            int level = (n + 1) / 2;
            assertEquals(level, queryInt(activity, "SELECT level FROM questions WHERE question = ?", text(activity, R.id.Question)));
            answerAndGoOn(activity, level % 2 == 0);
        }
        // The counts fit 10 points per level: the maximum 300 = 2 × (10 + 20 + 30 + 40 + 50), and
        // the points 130 = 10 + 2 × 20 + 2 × 40.
        assertEquals("130/300", text(activity, R.id.Score_Label_Points_Value));
        assertEquals("5/10", text(activity, R.id.Score_Label_Questions_Value));

        click(activity, R.id.Score_mainMenu);
        idle(400);
        assertTrue(activity.mainMenuIsDisplayed);
        // Five distinct questions answered right out of 30 give 16.67%, shown with one decimal as
        // 16.7%, and 5 right out of 10 answers give 50.0%.
        assertEquals("5/30 (16.7%)", text(activity, R.id.statCorrectQuestions));
        assertEquals("5/10 (50.0%)", text(activity, R.id.statTotalQuestions));

        // Each sound's player is released once it has played
        idle(200);
        // All 22 players the round created must have reached END by now.
        assertEquals(22, players.size());
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void guestGameChangesNoCounterAndAsksNoQuestionTwice() {
        // One level of six questions: a guest round must then ask each question of level 1 once
        Constants.NumberOfLevels = 1;
        Constants.NumberOfQuestionsPerLevel = 6;
        Ingenify activity = start();
        guestButton(activity).performClick();
        idle(400);
        Set<String> asked = new HashSet<>();
        for (int n = 1; n <= 6; n++) {
            asked.add(text(activity, R.id.Question));
            answerAndGoOn(activity, n % 2 == 0);
        }
        // The set must hold as many distinct questions as level 1 has, so no question came twice.
        assertEquals(queryInt(activity, "SELECT COUNT(*) FROM questions WHERE level = 1"), asked.size());
        assertEquals("3/6", text(activity, R.id.Score_Label_Questions_Value));
        assertEquals(0, queryInt(activity, "SELECT SUM(countCorrectAnswers) + SUM(countTotalAnswers) FROM questions"));

        // The next guest round may ask the same questions again
        click(activity, R.id.Score_mainMenu);
        idle(400);
        // With an empty highscores table the round ends in the highscore dialog, which Abbrechen
        // dismisses.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        guestButton(activity).performClick();
        idle(400);
        assertEquals("1/6", text(activity, R.id.QuestionsCount));
    }

    @Test
    public void categoryRoundAsksOnlyTheChosenCategory() {
        Constants.chooseCategoryEnabled = true;
        Ingenify activity = start();
        // Marks the first question of category 2 as answered right once, which the category screen
        // must report as 1/10 (10.0%).
        activity.myDB.execSQL("UPDATE questions SET countCorrectAnswers = 1, countTotalAnswers = 1"
                + " WHERE id = (SELECT MIN(id) FROM questions WHERE category = 2)");
        click(activity, R.id.buttonNewGame);
        idle(400);
        assertTrue(activity.categoryIsDisplayed);
        // Back on the category screen returns to the main menu without starting a round.
        activity.onBackPressed();
        idle(400);
        assertTrue(activity.mainMenuIsDisplayed);

        click(activity, R.id.buttonNewGame);
        idle(400);
        assertEquals("0/10 (0.0%)", text(activity, R.id.statCorrectQuestions1));
        assertEquals("1/10 (10.0%)", text(activity, R.id.statCorrectQuestions2));
        click(activity, R.id.buttonCategory2);
        for (int n = 1; n <= 10; n++) {
            assertEquals(2, queryInt(activity, "SELECT category FROM questions WHERE question = ?", text(activity, R.id.Question)));
            answerAndGoOn(activity, true);
        }
        assertEquals("10/10", text(activity, R.id.Score_Label_Questions_Value));
    }

    @Test
    public void newGamePicksTheQuestionAnsweredRightLeastOftenThenAskedLeastOften() {
        Ingenify activity = start();
        // Level-1 questions get one right answer each; ids 11 and 12 get none right in five asks,
        // and id 1 none right in three asks.
        activity.myDB.execSQL("UPDATE questions SET countCorrectAnswers = 1, countTotalAnswers = 1 WHERE level = 1");
        activity.myDB.execSQL("UPDATE questions SET countCorrectAnswers = 0, countTotalAnswers = 5 WHERE id = 11 OR id = 12");
        activity.myDB.execSQL("UPDATE questions SET countCorrectAnswers = 0, countTotalAnswers = 3 WHERE id = 1");
        click(activity, R.id.buttonNewGame);
        idle(400);
        assertEquals(query(activity, "SELECT question FROM questions WHERE id = 1"), text(activity, R.id.Question));
        // Id 1 is shown first, and showing it raises its asks from 3 to 4.
        assertEquals(4, queryInt(activity, "SELECT countTotalAnswers FROM questions WHERE id = 1"));
    }
}
