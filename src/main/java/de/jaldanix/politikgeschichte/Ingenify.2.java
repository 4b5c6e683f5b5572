package de.jaldanix.politikgeschichte;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The API checks are done by hand before each call that needs a newer level (setAlpha from 11,
 * withEndAction from 16), so the lint warning is suppressed for the whole class.
 */
@SuppressLint("NewApi")
public class Ingenify extends Activity {

	public boolean soundEnabled = true;
	public boolean animationsEnabled = true;
	
	public boolean doNotShowRatingHint = false;
	public boolean doNotShowRatingHintThisSession = false;
	public int animationShort = 400;
	
	public Cursor c;
	
	ViewGroup.LayoutParams lp;
	
	Integer screenWidth;
	Integer screenHeight;
	
	int correctAnswersThisRound;
	
	boolean guest = false;
	boolean guestClicked = false;
	
	boolean mainMenuIsDisplayed = true;
	boolean categoryIsDisplayed = false;
	boolean questionIsDisplayed = false;
	boolean evaluationIsDisplayed = false;
	boolean optionsMenuIsDisplayed = false;
	boolean optionsSubMenuIsDisplayed = false;
	boolean highscoresAreDisplayed = false;
	
	// view place holders
	LinearLayout LayoutMenu;

	Button header;
	Button buttonNewGame;
	Button buttonHighscores;
	Button buttonOptions;
	
	TextView statCorrectQuestions;
	TextView statTotalQuestions;

	
	// db initialiseren
	SQLiteDatabase myDB = null;
	
	boolean notFirstStart = false;
	
	boolean answered = false;
	boolean nextAlreadyClicked = false;
	
	boolean IngenifyAlertAlreadyShown = false;
	boolean FilmquizAlertAlreadyShown = false;


	MediaPlayer mp;

	int countQuestions = 0;

	int currentLevel = 1;
	
	int points = 0;
	
	boolean isTablet = false;


	/**
	 * Resets all round state, rebuilds the menu for tablet or phone, fills in the overall
	 * statistics from the database, and may open one dialog.
	 */
	public void mainMenu(View view) {

		// Animations are forced off at API 11 and below and back on above it, on every return to
		// the menu.
		if (android.os.Build.VERSION.SDK_INT <= 11) animationsEnabled = false;
		else animationsEnabled = true;
		
		// reset alle variablen
		points = 0;
		// The round counters and the guest flags start from zero each time the menu is entered.
		correctAnswersThisRound = 0;
		countQuestions = 0;
		answered = false;
		nextAlreadyClicked = false;

		currentLevel = 1;
		
		guest = false;
		guestClicked = false;
		
		updateSoundEnabled();
		updateDoNotShowRatingHint();
		
		// The shorter duration is used only when animations are off.
		if (!animationsEnabled) animationShort = 100;
		
		// initiale Layouts laden
		if (isTablet) {
			setContentView(R.layout.menu_tablet);
			// Tablets stay in landscape and phones in portrait, so the screen-based sizes below
			// match the layout loaded.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);						// querformat bei tablets
		}
		else {
			setContentView(R.layout.menu);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);						// hochformat bei phones

		}
		
		header = (Button) findViewById(R.id.header);
		buttonNewGame = (Button) findViewById(R.id.buttonNewGame);
		buttonHighscores = (Button) findViewById(R.id.buttonHighscores);
		buttonOptions = (Button) findViewById(R.id.buttonOptions);
		
		statCorrectQuestions = (TextView) findViewById(R.id.statCorrectQuestions);
		statTotalQuestions = (TextView) findViewById(R.id.statTotalQuestions);
		
		LayoutMenu = (LinearLayout) findViewById(R.id.LayoutMenu);
		
		
		// This has to run before the flags below are reset, since it depends on which screen the
		// user came from.
		if ((optionsMenuIsDisplayed || highscoresAreDisplayed || categoryIsDisplayed)  && android.os.Build.VERSION.SDK_INT >=11 && animationsEnabled)		header.setAlpha((float)1.0);				// header
		
		
		mainMenuIsDisplayed = true;
		categoryIsDisplayed = false;
		questionIsDisplayed = false;
		evaluationIsDisplayed = false;
		optionsMenuIsDisplayed = false;
		optionsSubMenuIsDisplayed = false;
		highscoresAreDisplayed = false;
		optionsSubMenuIsDisplayed = false;
		
		
		// füllen den Layout mit den Elementen, die angepasst werden müssen
		
		if (isTablet) {
			View header_above = (View) findViewById(R.id.header_above);
			View header_below = (View) findViewById(R.id.header_below);
			View buttons_between_middle = (View) findViewById(R.id.buttons_between_middle);
			View buttons_between = (View) findViewById(R.id.buttons_between);
			View buttons_below = (View) findViewById(R.id.buttons_below);
			
			// header_above
			lp = header_above.getLayoutParams();
			// screenWidth and screenHeight must already be set here; unboxing a null Integer would
			// throw.
			lp.height = (int)(screenHeight * 0.06); 
			// 0.484375 is 31/64 of the width, so a 1280 px wide screen gives a 620 px wide header.
			lp.width = (int)(screenWidth * 0.484375);
			header_above.setLayoutParams(lp);
			
			// header
			lp = header.getLayoutParams();
			lp.height = (int)(screenHeight * 0.3); 
			lp.width = (int)(screenWidth * 0.484375);
			header.setLayoutParams(lp);
			
			// header_below
			lp = header_below.getLayoutParams();
			lp.height = (int)(screenHeight * 0.06); 
			lp.width = (int)(screenWidth * 0.484375);
			header_below.setLayoutParams(lp);
			
			// buttonNewGame
			lp = buttonNewGame.getLayoutParams();
			lp.height = (int)(screenHeight * 0.08); 
			lp.width = (int)(screenWidth * 0.375);
			buttonNewGame.setLayoutParams(lp);
			// Integer division: a height of 800 gives 20 px text, and 810 also gives 20.
			buttonNewGame.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
			
			// buttons_between_middle
			lp = buttons_between_middle.getLayoutParams();
			lp.height = (int)(screenHeight * 0.08); 
			lp.width = (int)(screenWidth * 0.05);
			buttons_between_middle.setLayoutParams(lp);
			
			// buttons_between
			lp = buttons_between.getLayoutParams();
			lp.height = (int)(screenHeight * 0.06); 
			lp.width = (int)(screenWidth * 0.75);
			buttons_between.setLayoutParams(lp);
			
			// buttonHighscores
			lp = buttonHighscores.getLayoutParams();
			lp.height = (int)(screenHeight * 0.08); 
			lp.width = (int)(screenWidth * 0.375);
			buttonHighscores.setLayoutParams(lp);
			buttonHighscores.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
			
			// buttonOptions
			lp = buttonOptions.getLayoutParams();
			lp.height = (int)(screenHeight * 0.08); 
			lp.width = (int)(screenWidth * 0.375);
			buttonOptions.setLayoutParams(lp);
			buttonOptions.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
			
			// buttons_below
			lp = buttons_below.getLayoutParams();
			lp.height = (int)(screenHeight * 0.06); 
			lp.width = (int)(screenWidth * 0.75);
			buttons_below.setLayoutParams(lp);
			
			// statCorrectQuestions
			lp = statCorrectQuestions.getLayoutParams();
			lp.height = (int)(screenHeight * 0.08); 
			lp.width = (int)(screenWidth * 0.375);
			statCorrectQuestions.setLayoutParams(lp);
			statCorrectQuestions.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
			
			// statTotalQuestions
			lp = statTotalQuestions.getLayoutParams();
			lp.height = (int)(screenHeight * 0.08); 
			lp.width = (int)(screenWidth * 0.375);
			statTotalQuestions.setLayoutParams(lp);
			statTotalQuestions.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
		}
		else {
			// header
			lp = header.getLayoutParams();
			// On phones the header height comes from the width, so 720 px wide gives 237 px.
			lp.height = (int)(screenWidth * 0.33); 
			header.setLayoutParams(lp);
			
			// buttonNewGame
			lp = buttonNewGame.getLayoutParams();
			lp.height = (int)(screenHeight * 0.1); 
			buttonNewGame.setLayoutParams(lp);
			buttonNewGame.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
			
			// buttonHighscores
			lp = buttonHighscores.getLayoutParams();
			lp.height = (int)(screenHeight * 0.1); 
			buttonHighscores.setLayoutParams(lp);
			buttonHighscores.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
			
			// buttonOptions
			lp = buttonOptions.getLayoutParams();
			lp.height = (int)(screenHeight * 0.1); 
			buttonOptions.setLayoutParams(lp);
			buttonOptions.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
			
			// statCorrectQuestions
			lp = statCorrectQuestions.getLayoutParams();
			lp.height = (int)(screenHeight * 0.1);
			statCorrectQuestions.setLayoutParams(lp);
			statCorrectQuestions.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
			
			// statTotalQuestions
			lp = statTotalQuestions.getLayoutParams();
			lp.height = (int)(screenHeight * 0.1); 
			statTotalQuestions.setLayoutParams(lp);
			statTotalQuestions.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
		}


		// count als int
		c = myDB.rawQuery("SELECT SUM(CASE WHEN countCorrectAnswers > 0 THEN 1 ELSE 0 END) AS sum_countCorrectQuestions FROM questions", null);
		// Each aggregate query returns exactly one row, which is read from the first position.
		c.moveToFirst();
		// anzahl richtige Fragen
			int countCorrectQuestions = c.getInt(0);
		//  anzahl Fragen insgesamt
		c = myDB.rawQuery("SELECT COUNT(id) AS count_id FROM questions", null);
		c.moveToFirst();
			int count_id = c.getInt(0);
		
		// Prozent
		Double correctRate_questions;
		// Rounds to one decimal place. For 37 of 120: 37/120*1000 = 308.33, rounded to 308,
		// divided by 10 gives 30.8. If the count is 0, the result is 0/0 = NaN, Math.round gives
		// 0, and the text shows "0.0%".
		correctRate_questions = Math.round(((float)countCorrectQuestions/(float)count_id*1000.0))/10.0;

		// zusammen Antworten richtig insgesamt
		c = myDB.rawQuery("SELECT SUM(countCorrectAnswers) AS sum_countCorrectQuestions FROM questions", null);
		c.moveToFirst();
			int correctRate_answers_correct = c.getInt(0);
		
		// zusammen Antworten insgesamt
		c = myDB.rawQuery("SELECT SUM(countTotalAnswers) AS sum_countTotalAnswers FROM questions", null);
		c.moveToFirst();
			int correctRate_answers_total = c.getInt(0);
		
		// Prozent
		Double correctRate_answers;
		// Same rounding as above, but over all stored answers rather than questions.
		correctRate_answers = Math.round(((float)correctRate_answers_correct/(float)correctRate_answers_total*1000.0))/10.0;
		
		// Anzeige richtige Fragen
		statCorrectQuestions = (TextView) findViewById(R.id.statCorrectQuestions);
		statCorrectQuestions.setText(countCorrectQuestions + "/" + count_id + " (" + correctRate_questions.toString() + "%)");
				
		statTotalQuestions = (TextView) findViewById(R.id.statTotalQuestions);
		statTotalQuestions.setText(correctRate_answers_correct + "/" + correctRate_answers_total + " (" + correctRate_answers.toString() + "%)");

		
		// withEndAction needs API 16. The end action sets alpha to 1 again so the view ends fully
		// visible.
		if (android.os.Build.VERSION.SDK_INT >=16 && animationsEnabled) {

			header.animate().alpha(1f).setDuration(animationShort).withEndAction(new Runnable() {
			    public void run() {
					header.setAlpha(1f);
			    }
			});
				
			
			buttonNewGame.animate().alpha(1f).setDuration(animationShort).withEndAction(new Runnable() {
			    public void run() {
					buttonNewGame.setAlpha(1f);
			    }
			});

			buttonHighscores.animate().alpha(1f).setDuration(animationShort).withEndAction(new Runnable() {
			    public void run() {
			    	buttonHighscores.setAlpha(1f);
			    }
			});
		

			buttonOptions.animate().alpha(1f).setDuration(animationShort).withEndAction(new Runnable() {
			    public void run() {
			    	buttonOptions.setAlpha(1f);
			    }
			});
						

			statCorrectQuestions.animate().alpha(1f).setDuration(animationShort).withEndAction(new Runnable() {
			    public void run() {
			    	statCorrectQuestions.setAlpha(1f);
			    }
			});
			

			statTotalQuestions.animate().alpha(1f).setDuration(animationShort).withEndAction(new Runnable() {
			    public void run() {
			    	statTotalQuestions.setAlpha(1f);
			    }
			});
		}
		else if (android.os.Build.VERSION.SDK_INT >=11) {
			header.setAlpha((float)1.0);				// header
			buttonNewGame.setAlpha((float)1.0);		
			buttonHighscores.setAlpha((float)1.0);		
			buttonOptions.setAlpha((float)1.0);		
			statCorrectQuestions.setAlpha((float)1.0);				
			statTotalQuestions.setAlpha((float)1.0);				
		}
		
		
		boolean ratingDialogShown = false;
		
		// The hint needs more stored correct answers than Constants.CorrectQuestionsBeforeRating
		// in total, not in this round. It is never shown on a first start or in the full version.
		if (!doNotShowRatingHint && correctRate_answers_correct > Constants.CorrectQuestionsBeforeRating && notFirstStart && !doNotShowRatingHintThisSession && !Constants.fullVersion) {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Bewertung");
			builder.setMessage("Wenn dir die App gefällt, dann nimm dir bitte einen Moment Zeit um sie zu bewerten.");
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) { 
					// Marktlink aufrufen, damit App zum Bewerten geöffnet wird
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketURL)));
					enableDoNotShowRatingHint();			// nicht das nochmal aufzurufen
					if (soundEnabled) {
						mp = MediaPlayer.create(Ingenify.this.getBaseContext(), R.raw.next);
						mp.start();
					}
				}
			});
			builder.setNeutralButton("Später", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) {
					// "Später" only sets a field, so the hint can come back with a new instance of
					// this activity.
					doNotShowRatingHintThisSession = true;
					if (soundEnabled) {
						mp = MediaPlayer.create(Ingenify.this.getBaseContext(), R.raw.next);
						mp.start();
					}
				}
			});
			builder.setNegativeButton("Nein", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) {
					enableDoNotShowRatingHint();			// nicht das nochmal aufzurufen
					if (soundEnabled) {
						mp = MediaPlayer.create(Ingenify.this.getBaseContext(), R.raw.next);
						mp.start();
					}
				}
			});
			// Without cancel, the dialog can only close through a button, so one of the handlers
			// always runs.
			builder.setCancelable(false);
			
			builder.show();
			
			ratingDialogShown = true;
			
		}

		
		// ratingDialogShown lets at most one of the three dialogs open per call. The rating hint
		// comes first, then the Ingenify promotion, then the Filmquiz promotion.
		if (notFirstStart && ratingDialogShown == false && Constants.showIngenifyAlert && !IngenifyAlertAlreadyShown) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Quiz Allgemeinwissen");
			builder.setMessage("Wenn dir die App gefällt, dann probiere auch unsere kostenlose App zum Thema Allgemeinwissen aus! Über 1.000 Fragen mit Erklärungen. Schau dir die App im Google Play Store an!");
			builder.setPositiveButton("OK!", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) { 
					// Marktlink aufrufen, damit App zum anschauen geöffnet wird
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketURL_Ingenify)));
					// Accepting a promotion also turns off the rating hint for good, so later
					// calls skip that dialog too.
					enableDoNotShowRatingHint();			// nicht das nochmal aufzurufen
					if (soundEnabled) {
						mp = MediaPlayer.create(Ingenify.this.getBaseContext(), R.raw.next);
						mp.start();
					}
				}
			});

			builder.setNegativeButton("Nein", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) {
					if (soundEnabled) {
						mp = MediaPlayer.create(Ingenify.this.getBaseContext(), R.raw.next);
						mp.start();
					}
				}
			});
			builder.setCancelable(false);
			
			builder.show();
			
			// This flag is set only after the dialog is shown, so the promotion appears at most
			// once per instance.
			IngenifyAlertAlreadyShown = true;
			
			// Setting this keeps the Filmquiz dialog below from opening in the same call.
			ratingDialogShown = true;
			
		}
		
		
		if (notFirstStart && ratingDialogShown == false && Constants.showFilmquizAlert && !FilmquizAlertAlreadyShown) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Filmquiz");
			builder.setMessage("Wenn dir die App gefällt, dann probiere auch unsere kostenlose App zum Thema Filme aus! 200 Fragen mit Erklärungen. Schau dir die App im Google Play Store an!");
			builder.setPositiveButton("OK!", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) { 
					// Marktlink aufrufen, damit App zum anschauen geöffnet wird
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketURL_Filmquiz)));
					enableDoNotShowRatingHint();			// nicht das nochmal aufzurufen
					if (soundEnabled) {
						mp = MediaPlayer.create(Ingenify.this.getBaseContext(), R.raw.next);
						mp.start();
					}
				}
			});

			builder.setNegativeButton("Nein", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) {
					if (soundEnabled) {
						mp = MediaPlayer.create(Ingenify.this.getBaseContext(), R.raw.next);
						mp.start();
					}
				}
			});
			builder.setCancelable(false);
			
			builder.show();
			
			FilmquizAlertAlreadyShown = true;
			
		}
		
		
	}

}
