package de.jaldanix.politikgeschichte;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.TextView;

/**
 * The NewApi lint check is suppressed because each call that needs API 11 (setAlpha) or API 16
 * (animate().withEndAction, setBackground) sits behind a Build.VERSION.SDK_INT check.
 */
@SuppressLint("NewApi")
public class Ingenify extends Activity {
	
	
	//mainMenu
	Button header, buttonSound, buttonResetStats, buttonDeleteHighscores, buttonHelp, buttonBack;
	
	//Modules
	TextView QuestionsCount, PointsCount, Question,Score_Label_Points_Value, Score_Label_Questions_Value;
	Button Score_mainMenu, Next;
	LinearLayout LayoutAnswers, LayoutScore, LayoutMenu, BottomContainer, ExplanationContainer;
	WebView Explanation;
	RelativeLayout AdContainer, BottomContainerRelative;
	/**
	 * One shared params holder, reused for each view in turn. Each block must read, modify and set
	 * it before the next view takes it.
	 */
	ViewGroup.LayoutParams lp;
	
	//Settings
	public boolean soundEnabled = true; 					//Enables the ingame sounds
	public boolean animationsEnabled = true; 				//Enable small animations to make the user experience more pleasently (clicken, fading, etc.)
	public int animationShort = 400; 						//define the short animations lengths (milliseconds)
	MediaPlayer mp;											//loads and plays sounds via res/raw/
	
	//Requests from the options Menu
	boolean exitToMainMenuClicked = false;					//true, as soon as the user leaves to the main menu
	
	//Layout properties and dimensions
	boolean mainMenuIsDisplayed = true, categoryIsDisplayed = false, questionIsDisplayed = false, evaluationIsDisplayed = false, optionsMenuIsDisplayed = false,
			optionsSubMenuIsDisplayed = false, highscoresAreDisplayed = false;
	boolean notFirstStart = false;
	boolean nextAlreadyClicked = false;
	/**
	 * Shown on the score screen as the count of correct answers out of the total number of
	 * questions.
	 */
	int correctAnswersThisRound;
	
	/**
	 * Boxed Integers are unboxed in every size calculation, so both must be assigned before
	 * options() or nextQuestion() runs, or a NullPointerException is thrown.
	 */
	Integer screenHeight, screenWidth;
	
	int countQuestions = 0; 							//counts the questions like - 1 on the first question, 2 on the second and so on...
	int points = 0; 									//counts the points
	int pointsLastRound = 0; 							//count points from last run (evaluation screen)
	
	/**
	 * Chooses between the *_tablet layouts and the phone layouts, and between the two resizing
	 * schemes.
	 */
	boolean isTablet = false;
	
	/*
	 * executed as the options button is clicked.
	 */
	public void options(View view) {
		
		//switch layout
		if(isTablet == true) {
			setContentView(R.layout.options_tablet);
		} else {
			setContentView(R.layout.options);
		}
		
    	// Exactly one display flag is true while the options menu is shown. Other screens rely on
    	// these flags to know which layout is active.
    	mainMenuIsDisplayed = false;
    	categoryIsDisplayed = false;
    	questionIsDisplayed = false;
    	evaluationIsDisplayed = false;
    	optionsMenuIsDisplayed = true;
    	optionsSubMenuIsDisplayed = false;
    	highscoresAreDisplayed = false;
    	
    	//init views
    	LayoutMenu = (LinearLayout) findViewById(R.id.LayoutMenu);
    	header = (Button) findViewById(R.id.header);
    	buttonSound = (Button) findViewById(R.id.buttonSound);
    	buttonResetStats = (Button) findViewById(R.id.buttonResetStats);
    	buttonDeleteHighscores = (Button) findViewById(R.id.buttonDeleteHighscores);
    	buttonHelp = (Button) findViewById(R.id.buttonHelp);
    	buttonBack = (Button) findViewById(R.id.buttonBack);
    	
    	
    	//resizing
    	if(isTablet == true) {
    		
    		//header
    		View header_above = (View) findViewById(R.id.header_above);
    			// header_above is looked up only in the tablet branch. If the layout lacks it,
    			// getLayoutParams throws a NullPointerException.
    			lp = header_above.getLayoutParams();
    			lp.height = (int) (screenHeight * 0.06);
    			// 0.25+0.125+0.109375 = 0.484375 of the screen width. At 1280 px that is 620 px,
    			// the same width used for the header.
    			lp.width = (int) (screenWidth * (0.25+0.125+0.1093750 ));
    			header_above.setLayoutParams(lp);
    			
    		lp = header.getLayoutParams();
			lp.height = (int) (screenHeight * 0.30);
			lp.width = (int) (screenWidth * (0.25+0.125+0.1093750 ));
			header.setLayoutParams(lp);
			
			lp = buttonSound.getLayoutParams();
			lp.height = (int) (screenHeight * 0.08);
			lp.width = (int) (screenWidth * (0.25+0.125));
			buttonSound.setLayoutParams(lp);
			
			lp = buttonResetStats.getLayoutParams();
			lp.height = (int) (screenHeight * 0.08);
			lp.width = (int) (screenWidth * (0.25+0.125));
			buttonResetStats.setLayoutParams(lp);
			
			lp = buttonDeleteHighscores.getLayoutParams();
			lp.height = (int) (screenHeight * 0.08);
			lp.width = (int) (screenWidth * (0.25+0.125));
			buttonDeleteHighscores.setLayoutParams(lp);
			
			lp = buttonHelp.getLayoutParams();
			lp.height = (int) (screenHeight * 0.08);
			lp.width = (int) (screenWidth * (0.25+0.125));
			buttonHelp.setLayoutParams(lp);
			
			lp = buttonBack.getLayoutParams();
			lp.height = (int) (screenHeight * 0.08);
			lp.width = (int) (screenWidth * (0.25+0.125));
			buttonBack.setLayoutParams(lp);
			
			//font sizing
			
			
			buttonSound.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/40)));
			// Integer division truncates. An 800 px height gives 20 px text, and so does 810 px.
			// The line above gets the same value.
			buttonResetStats.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/40)));
			buttonDeleteHighscores.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/40)));
			buttonHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/40)));
			buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/40)));
			
			
    	} else {
    		
    		//resizing
    		lp = header.getLayoutParams();
    		// On phones the header height follows the screen width, not the height. At 720 px wide
    		// it becomes 237 px.
    		lp.height = (int) (screenWidth * 0.33);
    		header.setLayoutParams(lp);

    		lp = buttonSound.getLayoutParams();
    		lp.height = (int) (screenHeight * 0.10);
    		buttonSound.setLayoutParams(lp);
    		buttonSound.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/40)));

    		lp = buttonResetStats.getLayoutParams();
    		lp.height = (int) (screenHeight * 0.10);
    		buttonResetStats.setLayoutParams(lp);
    		buttonResetStats.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/40)));

    		lp = buttonDeleteHighscores.getLayoutParams();
    		lp.height = (int) (screenHeight * 0.10);
    		buttonDeleteHighscores.setLayoutParams(lp);
    		buttonDeleteHighscores.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/40)));

    		lp = buttonHelp.getLayoutParams();
    		lp.height = (int) (screenHeight * 0.10);
    		buttonHelp.setLayoutParams(lp);
    		buttonHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/40)));

    		lp = buttonBack.getLayoutParams();
    		lp.height = (int) (screenHeight * 0.10);
    		buttonBack.setLayoutParams(lp);
    		buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/40)));
    		
    	}
    	
    	//Design the buttons --> selected
    	if(soundEnabled == true) {
    		
        	// setBackground exists from API 16 on. Older devices use the deprecated
        	// setBackgroundDrawable with the same drawable.
        	if(Build.VERSION.SDK_INT >= 16) {
            	buttonSound.setBackground(getResources().getDrawable(R.drawable.phone_button_green));
        	} else {
	        	buttonSound.setBackgroundDrawable(getResources().getDrawable(R.drawable.phone_button_green));
        	}
    		
    	} else {
    		
        	if(Build.VERSION.SDK_INT >= 16) {
            	buttonSound.setBackground(getResources().getDrawable(R.drawable.phone_button_red));
        	} else {
	        	buttonSound.setBackgroundDrawable(getResources().getDrawable(R.drawable.phone_button_red));
        	}
    		
    	}
    	
    	
    	//Animations
		if(Build.VERSION.SDK_INT >= 16 && animationsEnabled == true) {
			
			// The end action sets the final alpha again once the fade ends. Below API 11 no alpha
			// call is made, so the buttons keep the alpha from the layout.
			buttonSound.animate().alpha(1.00F).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonSound.setAlpha(1.00F);
				}
			});
			
			buttonResetStats.animate().alpha(1.00F).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonResetStats.setAlpha(1.00F);
				}
			});
			
			buttonDeleteHighscores.animate().alpha(1.00F).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonDeleteHighscores.setAlpha(1.00F);
				}
			});
			
			buttonHelp.animate().alpha(1.00F).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonHelp.setAlpha(1.00F);
				}
			});
			
			buttonBack.animate().alpha(1.00F).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonBack.setAlpha(1.00F);
				}
			});
			
		} else if(Build.VERSION.SDK_INT >= 11) {
			
			buttonSound.setAlpha(1.00F);
			buttonResetStats.setAlpha(1.00F);
			buttonDeleteHighscores.setAlpha(1.00F);
			buttonHelp.setAlpha(1.00F);
			buttonBack.setAlpha(1.00F);
			
		}
		
		
	}
	
	/*
	 * executed as the "next" button is clicked
	 * start to get the next question if there are questions left
	 * otherwise finishes & displays the final score
	 */
	public void nextQuestion(View view) {
		
		// Guards against double taps during the fade. The flag is cleared only inside the delayed
		// runnable, so taps within animationShort ms of the first one are ignored.
		if(nextAlreadyClicked == true) {
			return;
		}
		
		nextAlreadyClicked = true;
		
		//collect views
		Question = (TextView) findViewById(R.id.Question);
		Explanation = (WebView) findViewById(R.id.Explanation);
		ExplanationContainer = (LinearLayout) findViewById(R.id.ExplanationContainer);
		Next = (Button) findViewById(R.id.Next);
		AdContainer = (RelativeLayout) findViewById(R.id.AdContainer);
		
		//fade out
		if(Build.VERSION.SDK_INT >= 16 && animationsEnabled == true) {
			
			Question.animate().alpha(0.00f).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					Question.setAlpha(0.00f);
				}
			});
	
			ExplanationContainer.animate().alpha(0.00f).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					ExplanationContainer.setAlpha(0.00f);
				}
			});
			
			AdContainer.animate().alpha(0.00f).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					AdContainer.setAlpha(1.00f);
				}
			});
			
			Next.animate().alpha(0.00f).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					Next.setAlpha(0.00f);
				}
			});
			
		} else if(Build.VERSION.SDK_INT >= 11){
			
			Question.setAlpha(0.00f);
			ExplanationContainer.setAlpha(0.00f);
			AdContainer.setAlpha(0.00f);
			Next.setAlpha(0.00f);
			
		}
		
		
		//handler for animations
		
		Handler handlerAnimationLeave = new Handler();
		// Delayed by animationShort so the fade-out above finishes before the layout is replaced
		// or the next question is loaded.
		handlerAnimationLeave.postDelayed(new Runnable() {
			public void run() {
				
				//if the user clicked on the menubutton, break the further process to return to the root menu
				if(exitToMainMenuClicked == true) {
					// Returning here leaves nextAlreadyClicked true, so later calls to
					// nextQuestion return at once until something else clears the flag.
					return;
				}
				
				//check for last question
				if(countQuestions >= (Constants.NumberOfQuestionsPerLevel*Constants.NumberOfLevels)) {
					
					// Cleared here because this branch never calls askQuestion, so the next round
					// must accept a click again.
					nextAlreadyClicked = false;
					
					//change notFirstStart
					if(notFirstStart == true) {
						// Flips on every visit to the score screen, so it alternates between true
						// and false from one finished round to the next.
						notFirstStart = false;
					} else {
						notFirstStart = true;
					}
					
					if(isTablet == true) {
						if(Constants.fullVersion == true) {
							setContentView(R.layout.score_tablet_full);
						} else {
							setContentView(R.layout.score_tablet);
						}
					} else {
						
						if(Constants.fullVersion == true) {
							setContentView(R.layout.score_full);
						} else {
							setContentView(R.layout.score);
						}
						
					}					
					
			    	// All flags are false on the score screen, since none of them describes it.
			    	mainMenuIsDisplayed = false;
			    	categoryIsDisplayed = false;
			    	questionIsDisplayed = false;
			    	evaluationIsDisplayed = false;
			    	optionsMenuIsDisplayed = false;
			    	optionsSubMenuIsDisplayed = false;
			    	highscoresAreDisplayed = false;
					
					//init Modules
			    	LayoutScore = (LinearLayout) findViewById(R.id.LayoutScore);
			    	LayoutAnswers = (LinearLayout) findViewById(R.id.LayoutAnswers);
					QuestionsCount = (TextView) findViewById(R.id.QuestionsCount);
					PointsCount = (TextView) findViewById(R.id.PointsCount);
					
					TextView Score_Headline = (TextView) findViewById(R.id.Score_Headline);
					TextView	Score_Label_Points = (TextView) findViewById(R.id.Score_Label_Points);
					TextView	Score_Label_Questions = (TextView) findViewById(R.id.Score_Label_Questions);
					
					
					AdContainer = (RelativeLayout) findViewById(R.id.AdContainer);
					Score_mainMenu = (Button) findViewById(R.id.Score_mainMenu);
					// The full version hides the ad area completely (GONE), so it takes up no
					// layout space.
					if(Constants.fullVersion == true) {
						AdContainer.setVisibility(View.GONE);
					}
					Score_Label_Points_Value = (TextView) findViewById(R.id.Score_Label_Points_Value);
					Score_Label_Questions_Value = (TextView) findViewById(R.id.Score_Label_Questions_Value);
					
					//resize
					if(isTablet == true) {
						
						//answers
						lp = LayoutAnswers.getLayoutParams();
						// On tablets the answers row is fixed at 6% of the screen height. At 800
						// px that is 48 px.
						lp.height = (int) (screenHeight * 0.06);
						LayoutAnswers.setLayoutParams(lp);
						
						BottomContainerRelative = (RelativeLayout) findViewById(R.id.BottomContainerRelative);
						//header_above
						View header_above = (View) findViewById(R.id.header_above);
							lp = header_above.getLayoutParams();
			    			lp.height = (int) (screenHeight * 0.06);
			    			lp.width = (int) (screenWidth * (0.25+0.125+0.1093750 ));
			    			header_above.setLayoutParams(lp);
						//bottomcontainerrelative
						lp = BottomContainerRelative.getLayoutParams();
						lp.height = (int) (screenHeight * 0.32);
						// Half the screen width. At 1280 px this gives 640 px for the bottom
						// container and 320 px for each label (0.125+0.125).
						lp.width = (int) (screenWidth * (0.5));
	    				BottomContainerRelative.setLayoutParams(lp);
						
						//header Score_Headline
						lp = Score_Headline.getLayoutParams();
						lp.height = (int) (screenHeight * (0.12));
						lp.width = (int) (screenWidth * (0.5));
						Score_Headline.setLayoutParams(lp);
						
						//Score_Label_Points
						lp = Score_Label_Points.getLayoutParams();
						lp.height = (int) (screenHeight * (0.08));
						lp.width = (int) (screenWidth * (0.125+0.125));
						Score_Label_Points.setLayoutParams(lp);
						
						//Score_Label_Questions
						lp = Score_Label_Questions.getLayoutParams();
						lp.height = (int) (screenHeight * (0.08));
						lp.width = (int) (screenWidth * (0.125+0.125));
						Score_Label_Questions.setLayoutParams(lp);
						
						//Score_Label_Points_Value
						lp = Score_Label_Points_Value.getLayoutParams();
						lp.height = (int) (screenHeight * (0.08));
						lp.width = (int) (screenWidth * (0.125+0.125));
						Score_Label_Points_Value.setLayoutParams(lp);
						
						//Score_Label_Questions_Value
						lp = Score_Label_Questions_Value.getLayoutParams();
						lp.height = (int) (screenHeight * (0.08));
						lp.width = (int) (screenWidth * (0.125+0.125));
						Score_Label_Questions_Value.setLayoutParams(lp);
						
						//Score_mainMenu
						lp = Score_mainMenu.getLayoutParams();
						lp.height = (int) (screenHeight * (0.08));
						lp.width = (int) (screenWidth * (0.375));
						Score_mainMenu.setLayoutParams(lp);
						
						//font sizing
						Score_Headline.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((screenHeight*1.4)/40.00));
						// Float math keeps the fraction. At 800 px height the headline gets 28 px
						// (factor 1.4) and the labels 25 px (factor 1.25). The integer-divided
						// sizes below come to 20 px.
						Score_Label_Points.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((screenHeight*1.25)/40.00));
						Score_Label_Questions.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((screenHeight*1.25)/40.00));
						Score_Label_Points_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((screenHeight*1.25)/40.00));
						Score_Label_Questions_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((screenHeight*1.25)/40.00));
						
						Score_mainMenu.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/40)));
			    		PointsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/40)));
			    		QuestionsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/40)));
			    		
			    		
			    		//let in come the layout
			    		if(Build.VERSION.SDK_INT >= 16 && animationsEnabled == true) {
			    			
			    			BottomContainerRelative.animate().alpha(1.00F).setDuration(animationShort).withEndAction(new Runnable() {
			    				public void run() {
			    					BottomContainerRelative.setAlpha(1.00F);
			    				}
			    			});
			    			
			    		} else if(Build.VERSION.SDK_INT >= 11) {
			    			BottomContainerRelative.setAlpha(1.00F);
			    		}
						
					} else {
						
						Score_mainMenu.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/40)));
						
						BottomContainer = (LinearLayout) findViewById(R.id.BottomContainer);
						
			    		if(Build.VERSION.SDK_INT >= 16 && animationsEnabled == true) {
		    				BottomContainer.animate().alpha(1.00F).setDuration(animationShort).withEndAction(new Runnable() {
		    					public void run() {
		    						BottomContainer.setAlpha(1.00F);
		    					}
		    				});
		    			} else if(Build.VERSION.SDK_INT >= 11) {
		    				BottomContainer.setAlpha(1.00F);
		    			}
						
					}

		    		if(Build.VERSION.SDK_INT >= 16 && animationsEnabled == true) {
		    			Score_mainMenu.animate().alpha(1.00F).setDuration(animationShort).withEndAction(new Runnable() {
							public void run() {
								Score_mainMenu.setAlpha(1.00F);
							}
						});
		    		} else if(Build.VERSION.SDK_INT >= 11) {
						Score_mainMenu.setAlpha(1.00F);
					}
					
		    		//ad unit
					boolean loadAds = Constants.loadAds;
					
					QuestionsCount = (TextView) findViewById(R.id.QuestionsCount);
					PointsCount = (TextView) findViewById(R.id.PointsCount);
					
					// The factor (NumberOfLevels+1)*10/2 is exact because (n+1)*10 is always even.
					// For example, 3 levels give 40/2 = 20; with 10 questions per level that is
					// 20*30 = 600.
					int tempMaxPoints = (((Constants.NumberOfLevels+1)*10)/2)*(Constants.NumberOfQuestionsPerLevel*Constants.NumberOfLevels);
					QuestionsCount.setText(countQuestions + "/" + Constants.NumberOfQuestionsPerLevel*Constants.NumberOfLevels);
					PointsCount.setText(points + "/" + tempMaxPoints);
					Score_Label_Points_Value.setText(points + "/" + tempMaxPoints);
					Score_Label_Questions_Value.setText(correctAnswersThisRound + "/" + Constants.NumberOfQuestionsPerLevel*Constants.NumberOfLevels);
					
					// Stored so the finished round's score stays available after points is reset
					// for the next run.
					pointsLastRound = points;
					
				} else {
					
					// Reset before askQuestion so the new question's Next button is accepted.
					nextAlreadyClicked = false;
					
					//more questions -> get the next question
					askQuestion();
					
				}

				
				
			}
		}, animationShort);
		
		//sound
		if(soundEnabled == true) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
		}
		
	}

}
