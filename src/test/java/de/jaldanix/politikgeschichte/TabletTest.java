/*
 * Runs the activity with a landscape 1280 × 800 dp configuration and checks that each screen uses
 * its tablet layout. The sign is the header_above spacer, sized from activity.screenWidth. One
 * test goes through the menu, two one-question rounds in the full and the plain version, the
 * highscores, the options, the help and the category screen.
 */
package de.jaldanix.politikgeschichte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** On a 10-inch tablet every screen takes its tablet layout and sizes its views. */
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class TabletTest extends QuizTest {

    /** Every tablet layout has the spacer above its header, sized to 31/64 of the swapped width. */
    private static void assertTabletScreen(Ingenify activity) {
        // 0.484375 is 31/64; the cast truncates the product to whole pixels, matching the width
        // the layout is given.
        assertEquals((int) (activity.screenWidth * 0.484375), activity.findViewById(R.id.header_above).getLayoutParams().width);
    }

    /**
     * Sets fullVersion before the round starts, so each round runs with the chosen version.
     */
    private static void playRound(Ingenify activity, boolean fullVersion) {
        Constants.fullVersion = fullVersion;
        click(activity, R.id.buttonNewGame);
        idle(400);
        assertTabletScreen(activity);
        answer(activity, true);
        idle(2000);
        assertTrue(activity.evaluationIsDisplayed);
        assertTabletScreen(activity);
        click(activity, R.id.Next);
        idle(400);
        assertTabletScreen(activity);
        click(activity, R.id.Score_mainMenu);
        idle(400);
    }

    @Test
    public void everyScreenOpensWithItsTabletViewsSized() {
        Constants.NumberOfLevels = 1;
        Constants.NumberOfQuestionsPerLevel = 1;
        Ingenify activity = start();
        assertTrue(activity.isTablet);
        // In landscape, screenWidth takes the display's height in pixels, the swapped width.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, (int) activity.screenWidth);
        assertTabletScreen(activity);

        playRound(activity, true);
        // The first round ends in the highscore dialog, and OK stores its points; the second
        // round's dialog is dismissed with Abbrechen.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        playRound(activity, false);
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTabletScreen(activity);

        click(activity, R.id.buttonHighscores);
        idle(400);
        assertTabletScreen(activity);
        click(activity, R.id.buttonBack);
        idle(400);
        click(activity, R.id.buttonOptions);
        idle(400);
        assertTabletScreen(activity);
        click(activity, R.id.buttonHelp);
        idle(400);
        assertTrue(activity.optionsSubMenuIsDisplayed);
        assertTabletScreen(activity);
        // The first Back leaves the help for the options, the second leaves the options for the
        // main menu.
        activity.onBackPressed();
        idle(400);
        activity.onBackPressed();
        idle(400);

        // With categories enabled, the new game opens the category screen, which must also use its
        // tablet layout.
        Constants.chooseCategoryEnabled = true;
        click(activity, R.id.buttonNewGame);
        idle(400);
        assertTrue(activity.categoryIsDisplayed);
        assertTabletScreen(activity);
    }
}
