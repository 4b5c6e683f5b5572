package de.jaldanix.politikgeschichte;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * Screen controller for menu, evaluation and highscores. Calls needing API 11 or 16 are guarded by
 * SDK_INT checks, so the NewApi lint warning is suppressed.
 */
@SuppressLint("NewApi")

@SuppressWarnings("deprecation")
public class Ingenify extends Activity {	
	//declare media player
	MediaPlayer mp;
	
	//declare cursors
	public Cursor c;

	// database
	SQLiteDatabase myDB = null;

	// views evaluation
	Button header;
	TextView QuestionsCount;
	TextView PointsCount;
	TextView Question;
	RelativeLayout AdContainer;
	LinearLayout BottomContainer;
	Button Next;
	LinearLayout LayoutAnswers;
	LinearLayout ExplanationContainer;
	WebView Explanation;
	
	
	// buttons mainMenu
	Button buttonNewGame;
	Button buttonHighscores;
	Button buttonOptions;
	Button buttonBack;
	LinearLayout LayoutMenu;
	
	// views highscores
	TableLayout LayoutHighsoresTable;
	TextView statCorrectQuestions;
	TextView statTotalQuestions;
	
	// general
	public boolean soundEnabled = true;
	public boolean animationsEnabled = true;
	public int animationShort = 400;
	boolean guest = false;
	boolean guestClicked = false;
	boolean exitToMainMenuClicked = false;
	
	// currently displayed screen
	boolean mainMenuIsDisplayed = true;
	boolean categoryIsDisplayed = false;
	boolean questionIsDisplayed = false;
	boolean evaluationIsDisplayed = false;
	boolean optionsMenuIsDisplayed = false;
	boolean optionsSubMenuIsDisplayed = false;
	boolean highscoresAreDisplayed = false;
	
	// game state
	boolean answered = false;
	boolean nextAlreadyClicked = false;
	int countQuestions = 0;
	int points = 0;
	
	// layout
	ViewGroup.LayoutParams lp;
	Integer screenHeight;
	Integer screenWidth;
	boolean isTablet = false;
	
	/**
	 * Shows the evaluation screen for the question row that cursor c currently points at (columns
	 * 3 and 9 are read). screenHeight and screenWidth must be set first, since unboxing a null
	 * Integer throws.
	 */
	public void evaluation() {	
		// After exit to the main menu was requested, nothing is drawn, so the current screen is
		// not replaced by the evaluation layout.
		if (exitToMainMenuClicked == true) {
			return;
		}
		else {	
			nextAlreadyClicked = false;
			
			// One of four layouts: tablet or phone, each with a full version or an ad version.
			if (isTablet == true) {
				if (Constants.fullVersion == true) {
					setContentView(R.layout.evaluation_tablet_full);
				}
				else {
					setContentView(R.layout.evaluation_tablet);
				}				
			}
			else {
				if (Constants.fullVersion == true) {
					setContentView(R.layout.evaluation_full);
				}
				else {
					setContentView(R.layout.evaluation);
				}		
			}
			
			// Exactly one screen flag is true at a time; every screen method sets all seven.
			mainMenuIsDisplayed = false;
			categoryIsDisplayed = false;
			questionIsDisplayed = false;
			evaluationIsDisplayed = true;
			optionsMenuIsDisplayed = false;
			optionsSubMenuIsDisplayed = false;
			highscoresAreDisplayed = false;
			answered=false;

			// setContentView replaced the whole view tree, so every view field must be looked up
			// again before use.
			AdContainer = (RelativeLayout) findViewById(R.id.AdContainer);
			Next = (Button) findViewById(R.id.Next);	
			QuestionsCount = (TextView) findViewById(R.id.QuestionsCount);	
			PointsCount = (TextView) findViewById(R.id.PointsCount);	
			Question = (TextView) findViewById(R.id.Question);
			Explanation = (WebView) findViewById(R.id.Explanation);
			ExplanationContainer = (LinearLayout) findViewById(R.id.ExplanationContainer);
			// A fully transparent background lets the container behind the WebView show through.
			Explanation.setBackgroundColor(0x00000000);
			LayoutAnswers = (LinearLayout) findViewById(R.id.LayoutAnswers);
			Question = (TextView) findViewById(R.id.Question);
			
			if (Constants.fullVersion == true) {
				AdContainer.setVisibility(View.GONE);
			}
			
			// tablet layout
			if (isTablet == true)
			{
				View topBlack = findViewById(R.id.header_above);
				View topAds = findViewById(R.id.header_below);
				View highscoresBottomBlack = findViewById(R.id.buttons_below);
				View highscoresBottomAds = findViewById(R.id.buttons_below2);
				RelativeLayout LayoutQuestions = (RelativeLayout) findViewById(R.id.QuestionsContainer);
				
				//Answers
				lp = LayoutAnswers.getLayoutParams();
				lp.height = (int)((double)screenHeight * 0.06);
				LayoutAnswers.setLayoutParams(lp);
				
				//top
				lp = topBlack.getLayoutParams();
				if (Constants.fullVersion == true) {
					lp.height = (int)((double)screenHeight * 0.09);
				}
				else {
					lp.height = (int)((double)screenHeight * 0.06);
				}
				// 0.484375 is 31/64 of the width, e.g. 620 px on a 1280 px wide screen.
				lp.width = (int)((double)screenWidth * 0.484375);
				topBlack.setLayoutParams(lp);
				//topAds
				lp = topAds.getLayoutParams();
				lp.height = (int)((double)screenHeight * 0.06);
				lp.width = (int)((double)screenWidth * 0.484375);
				topAds.setLayoutParams(lp);
				
				//Question
				lp = Question.getLayoutParams();
				lp.height = (int)((double)screenHeight * 0.2);
				// 0.65625 is 21/32 of the width, e.g. 840 px at 1280 px.
				lp.width = (int)((double)screenWidth * 0.65625);
				Question.setLayoutParams(lp);
				
				lp = LayoutQuestions.getLayoutParams();
				lp.height = (int)((double)screenHeight * 0.31);
				lp.width = (int)((double)screenWidth * 0.65625);
				LayoutQuestions.setLayoutParams(lp);
				
				//Explanation
				lp = ExplanationContainer.getLayoutParams();
				lp.height = (int)((double)screenHeight * 0.31);
				lp.width = (int)((double)screenWidth * 0.65625);
				ExplanationContainer.setLayoutParams(lp);
				
				//Explanation webview
				lp = Explanation.getLayoutParams();
				lp.height = (int)((double)screenHeight * 0.25);
				// Same 21/32 width minus 24 px on each side, e.g. 840 - 48 = 792 px at 1280 px.
				lp.width = (int)((double)screenWidth * 0.65625 - 24*2);
				Explanation.setLayoutParams(lp);
				
				// Question text is 1.25 times the other labels, e.g. 800 px height gives 25 px
				// versus 20 px.
				Question.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((double) (screenHeight*1.25) / 40d));
				// Integer division truncates, e.g. 810 / 40 = 20 px.
				PointsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
				QuestionsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
				Next.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
				lp = Next.getLayoutParams();
				lp.height = (int)((double)screenHeight * 0.08);
				lp.width = (int)((double)screenWidth * 0.375);
				Next.setLayoutParams(lp);
				
				//bottom
				lp = highscoresBottomBlack.getLayoutParams();
				lp.height = (int)((double)screenHeight * 0.03);
				lp.width = (int)((double)screenWidth * 0.75);
				highscoresBottomBlack.setLayoutParams(lp);
				//bottomAds
				lp = highscoresBottomAds.getLayoutParams();
				lp.height = (int)((double)screenHeight * 0.03);
				lp.width = (int)((double)screenWidth * 0.75);
				highscoresBottomAds.setLayoutParams(lp);
			}
			else {
				// Phone question text is 3% of the height, e.g. 24 px at 800 px.
				Question.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((double) (screenHeight) * 0.03));
				//BottomContainer
					BottomContainer = (LinearLayout) findViewById(R.id.BottomContainer);
					//AdContainer
					lp = AdContainer.getLayoutParams();
					lp.width = screenWidth;
					AdContainer.setLayoutParams(lp);
					lp = BottomContainer.getLayoutParams();
					// The bottom container is 57% in the full version, where AdContainer is GONE,
					// and 50% otherwise.
					if (Constants.fullVersion == true) lp.height = (int)((double)screenHeight * 0.57);
					else lp.height = (int)((double)screenHeight * 0.50);
					BottomContainer.setLayoutParams(lp);
					//Next
					lp = Next.getLayoutParams();
					lp.height = (int)((double)screenHeight * 0.1);
					Next.setLayoutParams(lp);
					Next.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
			}
			
			//display data
			boolean quiz = Constants.loadAds;
			
			// Level n is worth n*10 points per question, so the levels sum to (L+1)*10/2 each.
			// With 5 questions per level and 3 levels, the result is 5*3*20 = 300. (L+1)*10 is
			// always even, so the /2 is exact.
			final int MaxPoints = (int) (Constants.NumberOfQuestionsPerLevel * Constants.NumberOfLevels * (( Constants.NumberOfLevels + 1) * 10 / 2)); 
			// The total question count uses the same product, e.g. 5*3 = 15.
			QuestionsCount.setText(countQuestions + "/" + Constants.NumberOfQuestionsPerLevel * Constants.NumberOfLevels);
			PointsCount.setText(points + "/" + MaxPoints);
			
			// setLayerType exists only from API 11.
			if (Build.VERSION.SDK_INT >= 11) Explanation.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null); // set webview to software rendering
			Question.setText(c.getString(3));	
			Explanation.setHorizontalScrollBarEnabled(false);
			Integer textSize;
	        textSize = 16;
	        // The font size is fixed at 16 px and does not scale with the screen like the other
	        // texts.
	        String webViewString =  "<html><body style=\"background-color:transparent; padding-left:0px; padding-right:0px;\"><p align=\"justify\"><span style=\"font-size:" + textSize + "px\">" + c.getString(9) + "</span></p> </body></html>";
	        Explanation.loadDataWithBaseURL("http://www.google.de", webViewString, "text/html", "utf-8", "");
	        
	        answered = false;
	        
	        //display with animation or not
		   	if (Build.VERSION.SDK_INT >= 16 && animationsEnabled == true) {
				ExplanationContainer.animate()
				.alpha(1.0f)
				.setDuration(animationShort)
				.withEndAction(new Runnable() {
					   public void run() {
						   ExplanationContainer.setAlpha(1.0f);
					   }
		   		});
		   		Next.animate()
		   		.alpha(1.0f)
		   		.setDuration(animationShort)
		   		.withEndAction(new Runnable() {
		   			public void run() {
		   				Next.setAlpha(1.0f);
		   				}
		   		});
		   	}
		   	else if (Build.VERSION.SDK_INT >= 11) {
				ExplanationContainer.setAlpha(1.0f);
				Next.setAlpha(1.0f);
		   	}
		}
	}
	
	/**
	 * Shows up to ten highscores, best first. c is replaced by the highscores result, so it no
	 * longer points at a question row afterwards.
	 */
	public void highscores(View view) {
		//set layout
		if (isTablet == true) {
			setContentView(R.layout.highscores_tablet);
		}
		else setContentView(R.layout.highscores);
		
		mainMenuIsDisplayed = false;
		categoryIsDisplayed = false;
		questionIsDisplayed = false;
		evaluationIsDisplayed = false;
		optionsMenuIsDisplayed = false;
		optionsSubMenuIsDisplayed = false;	
		highscoresAreDisplayed = true;

		//layout
		LayoutHighsoresTable = (TableLayout) findViewById(R.id.LayoutHighsoresTable);
		header = (Button) findViewById(R.id.header);
		buttonBack = (Button) findViewById(R.id.buttonBack);
		
		if (isTablet == true)
		{	
			//top
			View black = findViewById(R.id.header_above);
			View ads = findViewById(R.id.header_below);
			
			lp = black.getLayoutParams();
			lp.height = (int)((double)screenHeight * 0.06);
			lp.width = (int)((double)screenWidth * 0.484375);
			black.setLayoutParams(lp);
			
			lp = header.getLayoutParams();
			lp.height = (int)((double)screenHeight * 0.3);
			lp.width = (int)((double)screenWidth * 0.484375);
			header.setLayoutParams(lp);
			
			lp = LayoutHighsoresTable.getLayoutParams();
			lp.width = (int)((double)screenWidth * 0.5);
			LayoutHighsoresTable.setLayoutParams(lp);
			
			//bottom
			lp = buttonBack.getLayoutParams();
			lp.height = (int)((double)screenHeight * 0.08);
			lp.width = (int)((double)screenWidth * 0.375);
			buttonBack.setLayoutParams(lp);
			buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
			
			lp = ads.getLayoutParams();
			lp.height = (int)((double)screenHeight * 0.06);
			lp.width = (int)((double)screenWidth * 0.484375);
			ads.setLayoutParams(lp);
		}
		else {
			lp = header.getLayoutParams();
			// On phones the header height follows the width, not the height, e.g. 480 px wide
			// gives 158 px.
			lp.height = (int)((double)screenWidth * 0.33);
			header.setLayoutParams(lp);
			
			lp = buttonBack.getLayoutParams();
			lp.height = (int)((double)screenHeight * 0.10);
			buttonBack.setLayoutParams(lp);
			buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/40);
		}
		
		// Select data
		int count;
		// LIMIT 10 keeps count at or below 10, matching the ten rows sc1..sc10 in the layout.
		c=myDB.rawQuery("SELECT * FROM highscores ORDER BY score DESC LIMIT 10",null);
		count=c.getCount();
		
		TextView sc1 = (TextView) findViewById(R.id.sc1);
		TextView sc2 = (TextView) findViewById(R.id.sc2);
		TextView sc3 = (TextView) findViewById(R.id.sc3);
		TextView sc4 = (TextView) findViewById(R.id.sc4);
		TextView sc5 = (TextView) findViewById(R.id.sc5);
		TextView sc6 = (TextView) findViewById(R.id.sc6);
		TextView sc7 = (TextView) findViewById(R.id.sc7);
		TextView sc8 = (TextView) findViewById(R.id.sc8);
		TextView sc9 = (TextView) findViewById(R.id.sc9);
		TextView sc10 = (TextView) findViewById(R.id.sc10);
		TextView text1 = (TextView) findViewById(R.id.text1);
		TextView text2 = (TextView) findViewById(R.id.text2);
		TextView text3 = (TextView) findViewById(R.id.text3);
		TextView text4 = (TextView) findViewById(R.id.text4);
		TextView text5 = (TextView) findViewById(R.id.text5);
		TextView text6 = (TextView) findViewById(R.id.text6);
		TextView text7 = (TextView) findViewById(R.id.text7);
		TextView text8 = (TextView) findViewById(R.id.text8);
		TextView text9 = (TextView) findViewById(R.id.text9);
		TextView text10 = (TextView) findViewById(R.id.text10);
		TextView points1 = (TextView) findViewById(R.id.points1);
		TextView points2 = (TextView) findViewById(R.id.points2);
		TextView points3 = (TextView) findViewById(R.id.points3);
		TextView points4 = (TextView) findViewById(R.id.points4);
		TextView points5 = (TextView) findViewById(R.id.points5);
		TextView points6 = (TextView) findViewById(R.id.points6);
		TextView points7 = (TextView) findViewById(R.id.points7);
		TextView points8 = (TextView) findViewById(R.id.points8);
		TextView points9 = (TextView) findViewById(R.id.points9);
		TextView points10 = (TextView) findViewById(R.id.points10);
		
		// Highscore text is height/32 on phones and height/48 on tablets, e.g. 800/32 = 25 px.
		int factor = 32;
		int factor1;
		int factor2;
		if (isTablet == true) {
			factor = 48;
			factor1 = 48;
			factor2 = 48;
		}
		else {
			factor1 = 32;
			factor2 = 32;
		}
		
		sc1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor1);
		points1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor2);
		sc2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor1);
		points2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor2);
		sc3.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor1);
		points3.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor2);
		sc4.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text4.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor1);
		points4.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor2);
		sc5.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text5.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor1);
		points5.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor2);
		sc6.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text6.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor1);
		points6.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor2);
		sc7.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text7.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor1);
		points7.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor2);
		sc8.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text8.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor1);
		points8.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor2);
		sc9.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text9.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor1);
		points9.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor2);
		sc10.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text10.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor1);
		points10.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor2);
		
		// With an empty table the loop does not run, and every row keeps the text from the layout.
		// Column 1 fills the text view and column 2 the points view.
		for (int i=0; i< count; i++) {
			c.moveToPosition(i);
			if (i == 0) {
				text1.setText(c.getString(1));
				points1.setText(Integer.toString(c.getInt(2)));
			}
			if (i == 1) {
				text2.setText(c.getString(1));
				points2.setText(Integer.toString(c.getInt(2)));
			}
			if (i == 2) {
				text3.setText(c.getString(1));
				points3.setText(Integer.toString(c.getInt(2)));
			}
			if (i == 3) {
				text4.setText(c.getString(1));
				points4.setText(Integer.toString(c.getInt(2)));
			}
			if (i == 4) {
				text5.setText(c.getString(1));
				points5.setText(Integer.toString(c.getInt(2)));
			}
			if (i == 5) {
				text6.setText(c.getString(1));
				points6.setText(Integer.toString(c.getInt(2)));
			}
			if (i == 6) {
				text7.setText(c.getString(1));
				points7.setText(Integer.toString(c.getInt(2)));
			}
			if (i == 7) {
				text8.setText(c.getString(1));
				points8.setText(Integer.toString(c.getInt(2)));
			}
			if (i == 8) {
				text9.setText(c.getString(1));
				points9.setText(Integer.toString(c.getInt(2)));
			}
			if (i == 9) {
				text10.setText(c.getString(1));
				points10.setText(Integer.toString(c.getInt(2)));
			}
		}	
		//show layout with fade
		if (Build.VERSION.SDK_INT >= 16 && animationsEnabled == true) {
			LayoutHighsoresTable.animate()
			.alpha(1.0f)
			.setDuration(animationShort)
			.withEndAction(new Runnable() {
				   public void run() {
					   LayoutHighsoresTable.setAlpha(1.0f);
				   }
			});
			buttonBack.animate()
			.alpha(1.0f)
			.setDuration(animationShort)
			.withEndAction(new Runnable() {
				   public void run() {
					   buttonBack.setAlpha(1.0f);
				   }
			});
		}
		else if (Build.VERSION.SDK_INT >= 11) {
			LayoutHighsoresTable.setAlpha(1.0f);
			buttonBack.setAlpha(1.0f);
		}
	}	
	
	/**
	 * The flag is only read inside the delayed runnable in newGame, which turns it into guest and
	 * clears it.
	 */
	public void guestGame(View view) {
		guestClicked = true;
		newGame (null);
	}

	/**
	 * Expects the main menu layout to be current, because the menu views are looked up by id and
	 * animated without null checks.
	 */
	public void newGame(View view) {
		//get layout
		header = (Button) findViewById(R.id.header);
		buttonNewGame = (Button) findViewById(R.id.buttonNewGame);
		buttonHighscores = (Button) findViewById(R.id.buttonHighscores);
		buttonOptions = (Button) findViewById(R.id.buttonOptions);
		statCorrectQuestions = (TextView) findViewById(R.id.statCorrectQuestions);
		statTotalQuestions = (TextView) findViewById(R.id.statTotalQuestions);
		LayoutMenu = (LinearLayout) findViewById(R.id.LayoutMenu);
		
		//fade out layout
    	if (Build.VERSION.SDK_INT >= 16 && animationsEnabled == true) {
    		// With category choice enabled, the header stays visible in the animated path for the
    		// category screen.
    		if (Constants.chooseCategoryEnabled == false) {
    			header.animate()
    			.alpha(0.0f)
    			.setDuration(animationShort)
    			.withEndAction(new Runnable() {
    				   public void run() {
    					   header.setAlpha(0.0f);
    				   }
    			});
    		}
    		
			buttonNewGame.animate()
			.alpha(0.0f)
			.setDuration(animationShort)
			.withEndAction(new Runnable() {
				   public void run() {
					   buttonNewGame.setAlpha(0.0f);
				   }
			});
			buttonHighscores.animate()
			.alpha(0.0f)
			.setDuration(animationShort)
			.withEndAction(new Runnable() {
				   public void run() {
					   buttonHighscores.setAlpha(0.0f);
				   }
			});
			buttonOptions.animate()
			.alpha(0.0f)
			.setDuration(animationShort)
			.withEndAction(new Runnable() {
				   public void run() {
					   buttonOptions.setAlpha(0.0f);
				   }
			});
			statCorrectQuestions.animate()
			.alpha(0.0f)
			.setDuration(animationShort)
			.withEndAction(new Runnable() {
				   public void run() {
					   statCorrectQuestions.setAlpha(0.0f);
				   }
			});
			statTotalQuestions.animate()
			.alpha(0.0f)
			.setDuration(animationShort)
			.withEndAction(new Runnable() {
				   public void run() {
					   statTotalQuestions.setAlpha(0.0f);
				   }
			});
    	}
		 else if (Build.VERSION.SDK_INT >= 11) {
			header.setAlpha(0.0f);
			buttonNewGame.setAlpha(0.0f);
			buttonHighscores.setAlpha(0.0f);
			buttonOptions.setAlpha(0.0f);
			statCorrectQuestions.setAlpha(0.0f);
			statTotalQuestions.setAlpha(0.0f);
		}	
		
		//continue to the next screen (with delay)
	    new Handler().postDelayed(new Runnable(){
			 public void run() {
				 //set player (guest)
					if (guestClicked == true) {
						guest = true;
					}
					else {
						guest = false;
					}
					// The flag is cleared so that a later normal new game starts as a non-guest.
					guestClicked = false;
					
				 //choose Category or not?
				 if (Constants.chooseCategoryEnabled == true) {
					 chooseCategory ();
				 }
				 else {
						askQuestion ();
				 }
			 }
	    }, animationShort);
		 
		 //play sound
		 if (soundEnabled == true) {
	    	// A new player is created and started for each new game while sound is enabled.
	    	mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
		}
    }
}
