package de.jaldanix.politikgeschichte;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Lint API-level warnings are suppressed for the whole class. The newer view calls are gated by
 * the SDK_INT checks in chooseCategory instead.
 */
@SuppressLint("NewApi")
public class Ingenify extends Activity {
	
	 LinearLayout LayoutScore;
	 LinearLayout LayoutAnswers;
	 LinearLayout BottomContainer;
	 RelativeLayout AdContainer;
	
	//global variables
    public boolean soundEnabled     = true;
    public boolean animationsEnabled = true;
    public int animationShort  = 400;
	
	// variables
	public Cursor c;
	
	Integer screenWidth;
    Integer screenHeight;
    ViewGroup.LayoutParams lp;
    
    boolean isTablet = false;
    
    // display state
    boolean exitToMainMenuClicked = false;
    boolean mainMenuIsDisplayed = true;
    boolean categoryIsDisplayed = false;
    boolean questionIsDisplayed = false;
    boolean evaluationIsDisplayed = false;
    boolean optionsMenuIsDisplayed = false;
    boolean optionsSubMenuIsDisplayed = false;
    boolean highscoresAreDisplayed = false;
    
    // database
    SQLiteDatabase myDB = null;
    
    // game state
    boolean answered = false;
    /**
     * This is the value compared against the tenth-best score and stored with the name.
     */
    int pointsLastRound = 0;
    
    // layout foundations
	Button header;
	
	// category-layout
	Button buttonCategory1;
	Button buttonCategory2;
	Button buttonCategory3;
	TextView statCorrectQuestions1;
    TextView statCorrectQuestions2;
    TextView statCorrectQuestions3;
	
	// highscore-layout
	Button Score_mainMenu;
	
	// media
	MediaPlayer mp;
	
	/**
	 * Shows the name dialog after a delay when the last round's points qualify for the top ten,
	 * and otherwise returns to the main menu. The answered flag lets only the first call through
	 * until chooseCategory clears it, so repeated taps cannot queue a second dialog or a second
	 * insert.
	 */
	public void addHighscore(View view) {
		
		if(answered) {
			return;
		} else {
			answered = true;
		}
		
		LayoutScore      = (LinearLayout) findViewById(R.id.LayoutScore);
        LayoutAnswers    = (LinearLayout) findViewById(R.id.LayoutAnswers);
        BottomContainer = (LinearLayout) findViewById(R.id.BottomContainer);
        AdContainer     = (RelativeLayout)   findViewById(R.id.AdContainer);
        Score_mainMenu      = (Button)         findViewById(R.id.Score_mainMenu);
		
		final Handler handler = new Handler();
		// The delay equals animationShort (400 ms by default). If the user exits to the main menu
		// in the meantime, the runnable does nothing.
		handler.postDelayed(new Runnable() {
		    @Override
		    public void run() {
		    	if(exitToMainMenuClicked) {
		    		return;
		    	}
		    	
		    	c = myDB.rawQuery("SELECT * FROM highscores ORDER BY score DESC LIMIT 10", null);
		    	// With DESC ordering the last row is the lowest of the top ten. When the table is
		    	// empty there is no row, but the count-zero test below is checked first, so
		    	// getInt(2) is never reached without a row.
		    	c.moveToLast();
		    	
		    	// new entry if the list is not full yet or the score beats the lowest one
		    	if(c.getCount() == 0 || pointsLastRound > c.getInt(2) || c.getCount() < 10) {
					showAppWall(null);
					
					AlertDialog.Builder builder = new AlertDialog.Builder(Ingenify.this);
					builder.setTitle("Neuer Highscore");
					builder.setMessage("Bitte Namen eingeben");
					final EditText input = new EditText(Ingenify.this);
					// Names are capped at 15 characters on input, so the stored name never exceeds
					// that length.
					input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
					builder.setView(input);
					builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di, int id) {
							Editable name = input.getText();
							
							ContentValues insertValues = new ContentValues();
							insertValues.put("name", name.toString());
							insertValues.put("score", pointsLastRound);
							
							// Only the Ok button inserts a row. Abbrechen only plays the sound, so
							// cancelling leaves the table unchanged.
							myDB.insert("highscores", null, insertValues);
							
							if(soundEnabled) {
				        		mp = MediaPlayer.create(getBaseContext(), R.raw.next);
				    			mp.start();
				        	}
						}
					});
					builder.setNegativeButton("Abbrechen",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface di, int id) {
								if(soundEnabled) {
					        		mp = MediaPlayer.create(getBaseContext(), R.raw.next);
					    			mp.start();
					        	}
							}
					});
					
					// prefill with the name of the latest entry
					c = myDB.rawQuery("SELECT * FROM highscores ORDER BY id DESC LIMIT 1", null);
					
					// The prefill reuses the name of the highest id. With no rows, the field stays
					// empty.
					if(c.getCount() > 0) {
						c.moveToFirst();
						input.setText(c.getString(1));
					}
					builder.show();
				} else {
					mainMenu(null);
				}
		    }
		}, animationShort);
		
		// This sound plays at once on the tap, before the delayed runnable has run.
		if(soundEnabled) {
    		mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
    	}
	}
	
	/**
	 * Shows the category screen. screenWidth, screenHeight and myDB must already be set, because
	 * the Integer fields are unboxed here and would throw if still null.
	 */
	public void chooseCategory() {
		if(isTablet) {
			setContentView(R.layout.category_tablet);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setContentView(R.layout.category);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		// Exactly one display flag is true afterwards: the one for the category screen.
		mainMenuIsDisplayed = false;
		categoryIsDisplayed = true;
		questionIsDisplayed = false;
		evaluationIsDisplayed = false;
		optionsMenuIsDisplayed = false;
		optionsSubMenuIsDisplayed = false;
		highscoresAreDisplayed = false;
		
		// Clearing answered here is what lets addHighscore run again after the next round.
		answered = false;
		
		// layout foundations
		header = (Button) findViewById(R.id.header);
		
		// category-layout
		buttonCategory1 = (Button) findViewById(R.id.buttonCategory1);
		buttonCategory2 = (Button) findViewById(R.id.buttonCategory2);
		buttonCategory3 = (Button) findViewById(R.id.buttonCategory3);
		statCorrectQuestions1 = (TextView) findViewById(R.id.statCorrectQuestions1);
	    statCorrectQuestions2 = (TextView) findViewById(R.id.statCorrectQuestions2);
	    statCorrectQuestions3 = (TextView) findViewById(R.id.statCorrectQuestions3);
	    
	    if(isTablet) {
	    	View header_above = (View) findViewById(R.id.header_above);
	        View header_below = (View) findViewById(R.id.header_below);
	        View buttons_between_middle    = (View) findViewById(R.id.buttons_between_middle);
	        View buttons_between = (View) findViewById(R.id.buttons_between);
	        View buttons_between_below = (View) findViewById(R.id.buttons_between_below);
	       
	    	lp = header_above.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.06);
	 	    // Widths are fractions of the screen width. For example, at 1280 px wide, 0.484375
	 	    // gives 620 px for the header rows and 0.375 gives 480 px per button.
	 	    lp.width  = (int) (screenWidth*0.484375);
	 	   	header_above.setLayoutParams(lp);
	 	    
	 	    lp = header.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.3);
	 	    lp.width  = (int) (screenWidth*0.484375);
	 	   	header.setLayoutParams(lp);
	 	    
	 	    lp = header_below.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.06);
	 	    lp.width  = (int) (screenWidth*0.484375);
	 	   	header_below.setLayoutParams(lp);
	 	    
	 	    lp = buttonCategory1.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.08);
	 	    lp.width  = (int) (screenWidth*0.375);
	 	    buttonCategory1.setLayoutParams(lp);
	 	    // screenHeight/40 is integer division, so text size is truncated to whole pixels. For
	 	    // example, 810 px high gives 20 px.
	 	    buttonCategory1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
	 	    
	 	    lp = buttonCategory2.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.08);
	 	    lp.width  = (int) (screenWidth*0.375);
	 	    buttonCategory2.setLayoutParams(lp);
	 	    buttonCategory2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
	 	    
	 	    lp = buttonCategory3.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.08);
	 	    lp.width  = (int) (screenWidth*0.375);
	 	    buttonCategory3.setLayoutParams(lp);
	 	    buttonCategory3.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
	 	    
	 	    lp = buttons_between_middle.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.08);
	 	    lp.width = (int) (screenWidth*0.05);
	 	   	buttons_between_middle.setLayoutParams(lp);
	 	   	
	 	   	lp = buttons_between.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.06);
	 	    lp.width = (int) (screenWidth*0.75);
	 	   	buttons_between.setLayoutParams(lp);
	 	   	
	 	   	lp = buttons_between_below.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.06);
	 	    lp.width = (int) (screenWidth*0.75);
	 	   	buttons_between_below.setLayoutParams(lp);
	 	   	
	 	    lp = statCorrectQuestions1.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.08);
	 	    lp.width  = (int) (screenWidth*0.375);
	 	    statCorrectQuestions1.setLayoutParams(lp);
	 	    statCorrectQuestions1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
	 	    
	 	    lp = statCorrectQuestions2.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.08);
	 	    lp.width  = (int) (screenWidth*0.375);
	 	    statCorrectQuestions2.setLayoutParams(lp);
	 	    statCorrectQuestions2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
	 	    
	 	    lp = statCorrectQuestions3.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.08);
	 	    lp.width  = (int) (screenWidth*0.375);
	 	    statCorrectQuestions3.setLayoutParams(lp);
	 	    statCorrectQuestions3.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
	    } else {
	    	lp = header.getLayoutParams();
	 	    // On phones the header height follows the screen width, not the height. For example,
	 	    // 720 px wide gives a 237 px header.
	 	    lp.height = (int) (screenWidth*0.33);
	 	   	header.setLayoutParams(lp);
	 	    
	 	    lp = buttonCategory1.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.1);
	 	    buttonCategory1.setLayoutParams(lp);
	 	    buttonCategory1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
	 	    
	 	    lp = buttonCategory2.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.1);
	 	    buttonCategory2.setLayoutParams(lp);
	 	    buttonCategory2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
	 	    
	 	    lp = buttonCategory3.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.1);
	 	    buttonCategory3.setLayoutParams(lp);
	 	    buttonCategory3.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
	 	    
	 	    lp = statCorrectQuestions1.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.06);
	 	    statCorrectQuestions1.setLayoutParams(lp);
	 	    statCorrectQuestions1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
	 	    
	 	    lp = statCorrectQuestions2.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.06);
	 	    statCorrectQuestions2.setLayoutParams(lp);
	 	    statCorrectQuestions2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
	 	    
	 	    lp = statCorrectQuestions3.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.06);
	 	    statCorrectQuestions3.setLayoutParams(lp);
	 	    statCorrectQuestions3.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
	    }
	   	
		// A question counts once if it was ever answered correctly, however many times it was
		// answered.
		c = myDB.rawQuery("SELECT SUM(CASE WHEN countCorrectAnswers > 0 THEN 1 ELSE 0 END) AS sum_countCorrectQuestions FROM questions WHERE category = 1", null);
        c.moveToFirst();
        int sumCorrectQuestions1 = c.getInt(0);
		c = myDB.rawQuery("SELECT COUNT(id) AS count_id FROM questions WHERE category = 1", null);
        c.moveToFirst();
        int countQuestions1 = c.getInt(0);
        // This rounds to one decimal place. For example, 7 of 9 correct gives 777.7, which rounds
        // to 778, then /10 gives 77.8%. With zero questions the division is NaN, Math.round
        // returns 0, and the label reads 0.0%.
        Double percentage1 = (double)Math.round(sumCorrectQuestions1/(float)countQuestions1 *1000.0)/10;
        statCorrectQuestions1.setText(sumCorrectQuestions1 + "/" + countQuestions1 + " (" + percentage1.toString() + "%)");
		
		c = myDB.rawQuery("SELECT SUM(CASE WHEN countCorrectAnswers > 0 THEN 1 ELSE 0 END) AS sum_countCorrectQuestions FROM questions WHERE category = 2", null);
        c.moveToFirst();
        int sumCorrectQuestions2 = c.getInt(0);
		c = myDB.rawQuery("SELECT COUNT(id) AS count_id FROM questions WHERE category = 2", null);
        c.moveToFirst();
        int countQuestions2 = c.getInt(0);
        Double percentage2 = (double)Math.round(sumCorrectQuestions2/(float)countQuestions2 *1000.0)/10;
        statCorrectQuestions2.setText(sumCorrectQuestions2 + "/" + countQuestions2 + " (" + percentage2.toString() + "%)");
		
		c = myDB.rawQuery("SELECT SUM(CASE WHEN countCorrectAnswers > 0 THEN 1 ELSE 0 END) AS sum_countCorrectQuestions FROM questions WHERE category = 3", null);
        c.moveToFirst();
        int sumCorrectQuestions3 = c.getInt(0);
		c = myDB.rawQuery("SELECT COUNT(id) AS count_id FROM questions WHERE category = 3", null);
        c.moveToFirst();
        int countQuestions3 = c.getInt(0);
        Double percentage3 = (double)Math.round(sumCorrectQuestions3/(float)countQuestions3 *1000.0)/10;
        statCorrectQuestions3.setText(sumCorrectQuestions3 + "/" + countQuestions3 + " (" + percentage3.toString() + "%)");
		
		// withEndAction needs API 16 and setAlpha needs API 11. Below 11 the alpha is left as the
		// layout sets it.
		if(Build.VERSION.SDK_INT >= 16 && animationsEnabled) {
			header.animate().alpha(1.0f).setDuration(animationShort).withEndAction(
			new Runnable() {
				public void run() {
					// The end action pins alpha to 1 so the view ends fully opaque whatever the
					// animation's final frame.
					header.setAlpha(1.0f);
				}
			});
			
			buttonCategory1.animate().alpha(1.0f).setDuration(animationShort).withEndAction(
			new Runnable() {
				public void run() {
					buttonCategory1.setAlpha(1.0f);
				}
			});
			
			buttonCategory2.animate().alpha(1.0f).setDuration(animationShort).withEndAction(
			new Runnable() {
				public void run() {
					buttonCategory2.setAlpha(1.0f);
				}
			});
			
			buttonCategory3.animate().alpha(1.0f).setDuration(animationShort).withEndAction(
			new Runnable() {
				public void run() {
					buttonCategory3.setAlpha(1.0f);
				}
			});
			
			statCorrectQuestions1.animate().alpha(1.0f).setDuration(animationShort).withEndAction(
			new Runnable() {
				public void run() {
					statCorrectQuestions1.setAlpha(1.0f);
				}
			});
			
			statCorrectQuestions2.animate().alpha(1.0f).setDuration(animationShort).withEndAction(
			new Runnable() {
				public void run() {
					statCorrectQuestions2.setAlpha(1.0f);
				}
			});
			
			statCorrectQuestions3.animate().alpha(1.0f).setDuration(animationShort).withEndAction(
			new Runnable() {
				public void run() {
					statCorrectQuestions3.setAlpha(1.0f);
				}
			});
		} else if(Build.VERSION.SDK_INT >= 11) {
			header.setAlpha(1.0f);
			buttonCategory1.setAlpha(1.0f);
			buttonCategory2.setAlpha(1.0f);
			buttonCategory3.setAlpha(1.0f);
			statCorrectQuestions1.setAlpha(1.0f);
			statCorrectQuestions2.setAlpha(1.0f);
			statCorrectQuestions3.setAlpha(1.0f);
		}
	}
	
	int category = 0;
	public void category(final int category) {
		// The parameter shadows the field, so this. is required. The field is assigned before
		// askQuestion runs, so that call already sees the new category.
		this.category = category;
		askQuestion();
		
		// The sound starts after askQuestion has returned.
		if(soundEnabled) {
    		mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
    	}
	}
	
	public void category1(View view) {
		category(1);
	}
	
	public void category2(View view) {
		category(2);
	}
	
	public void category3(View view) {
		category(3);
	}
	
}
