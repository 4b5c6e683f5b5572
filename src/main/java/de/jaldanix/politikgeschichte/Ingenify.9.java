package de.jaldanix.politikgeschichte;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Every screen of the app lives in this one activity. Each transition fades out the current views,
 * then switches screens after animationShort ms. NewApi lint is suppressed because each fade and
 * alpha call is guarded by a manual SDK_INT check.
 */
@SuppressLint("NewApi")
public class Ingenify extends Activity {
	// Menu buttons on activity_menu.xml
	Button header;
	Button buttonNewGame;
	Button buttonHighscores;
	Button buttonOptions;

	// TextViews containing the statistics values
	TextView statCorrectQuestions;
	TextView statTotalQuestions;

	// Layout of the menu on activity_menu.xml
	LinearLayout LayoutMenu;

	// Buttons on activity_options.xml
	Button buttonSound;
	Button buttonResetStats;
	Button buttonDeleteHighscores;
	Button buttonHelp;
	Button buttonBack;

	public boolean soundEnabled = true;
	public boolean animationsEnabled = true;

	/**
	 * animationShort is also the delay before every screen switch, so it must stay at least as
	 * long as the fades. The three values add up to 400 + 1200 + 400 = 2000 ms, which is how long
	 * the exit lock lasts.
	 */
	public int animationShort = 400; // milliseconds
	public int animationMiddle = 1200; // milliseconds
	public int animationLong = 400; // milliseconds
	/**
	 * While this is true, deleteHighscores and resetStats return at once, so no dialog opens while
	 * the exit transition is running.
	 */
	boolean exitToMainMenuClicked = false;

	// IDs of the activity contents on activity_questions.xml
	TextView Question;
	Button AnswerA;
	Button AnswerB;
	Button AnswerC;
	Button AnswerD;
	LinearLayout ExplanationContainer;
	RelativeLayout AdContainer;
	LinearLayout LayoutAnswers;
	Button Next;

	MediaPlayer mp;

	/**
	 * exitToMainMenuExecute reads these flags to decide which views to fade. The question and
	 * evaluation flags are checked independently, so both screens' views are faded if both are
	 * true.
	 */
	boolean mainMenuIsDisplayed = true;
	boolean questionIsDisplayed = false;
	boolean evaluationIsDisplayed = false;

	// Variable for the SQLite database
	SQLiteDatabase myDB = null;

	/**
	 * Only the values 1 and 2 open a store page in openMarketURL; any other value makes that
	 * button do nothing.
	 */
	int whichAppWall = 1;

	boolean isTablet = false;

	/**
	 * Must only be called while activity_options is the content view. Otherwise findViewById
	 * returns null and the fade calls throw.
	 */
	public void optionsToMainMenu(View view) {
		// Get IDs from activity_options.xml
		buttonSound = (Button) findViewById(R.id.buttonSound);
		buttonResetStats = (Button) findViewById(R.id.buttonResetStats);
		buttonDeleteHighscores = (Button) findViewById(R.id.buttonDeleteHighscores);
		buttonHelp = (Button) findViewById(R.id.buttonHelp);
		buttonBack = (Button) findViewById(R.id.buttonBack);

		// After the animation is finished...
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// Open the main menu screen
				mainMenu(null);
			}
		}, animationShort); // 0.4 seconds

		// withEndAction needs API 16 and setAlpha needs API 11. Below API 11 neither branch runs,
		// and the buttons stay fully visible until the screen switches.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
				&& animationsEnabled) {
			// Fade the IDs of activity_options.xml to invisible
			buttonSound.animate().alpha(0f).setDuration(animationShort)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							buttonSound.setAlpha(0f);
						}
					});
			buttonResetStats.animate().alpha(0f).setDuration(animationShort)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							buttonResetStats.setAlpha(0f);
						}
					});
			buttonDeleteHighscores.animate().alpha(0f)
					.setDuration(animationShort).withEndAction(new Runnable() {
						@Override
						public void run() {
							buttonDeleteHighscores.setAlpha(0f);
						}
					});
			buttonHelp.animate().alpha(0f).setDuration(animationShort)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							buttonHelp.setAlpha(0f);
						}
					});
			buttonBack.animate().alpha(0f).setDuration(animationShort)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							buttonBack.setAlpha(0f);
						}
					});
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Just set the alpha without fading
			buttonSound.setAlpha(0f);
			buttonResetStats.setAlpha(0f);
			buttonDeleteHighscores.setAlpha(0f);
			buttonHelp.setAlpha(0f);
			buttonBack.setAlpha(0f);
		}

		// Plays a sound
		if (soundEnabled) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
		}
	}

	public void mainMenuToHighscores(View view) {
		// Get the IDs of the main menu
		header = (Button) findViewById(R.id.header);
		buttonNewGame = (Button) findViewById(R.id.buttonNewGame);
		buttonHighscores = (Button) findViewById(R.id.buttonHighscores);
		buttonOptions = (Button) findViewById(R.id.buttonOptions);
		statCorrectQuestions = (TextView) findViewById(R.id.statCorrectQuestions);
		statTotalQuestions = (TextView) findViewById(R.id.statTotalQuestions);

		// The next line is the same as the ID android:id="@+id/LayoutMenu"
		// inside of activity_menu.xml
		LayoutMenu = (LinearLayout) findViewById(R.id.LayoutMenu);

		// After the animation is finished...
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// Open the highscores screen
				highscores(null);
			}
		}, animationShort); // 0.4 seconds

		// Plays a sound
		if (soundEnabled) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
				&& animationsEnabled) {
			// Fade the IDs of activity_menu.xml to invisible
			buttonNewGame.animate().alpha(0f).setDuration(animationShort)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							// The alpha is forced to 0 only if the main menu is still flagged as
							// shown when the fade ends, so a screen that took over in the meantime
							// is left untouched.
							if (mainMenuIsDisplayed) {
								buttonNewGame.setAlpha(0f);
							}
						}
					});
			buttonHighscores.animate().alpha(0f).setDuration(animationShort)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							if (mainMenuIsDisplayed) {
								buttonHighscores.setAlpha(0f);
							}
						}
					});
			buttonOptions.animate().alpha(0f).setDuration(animationShort)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							if (mainMenuIsDisplayed) {
								buttonOptions.setAlpha(0f);
							}
						}
					});
			statCorrectQuestions.animate().alpha(0f).setDuration(animationShort)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							if (mainMenuIsDisplayed) {
								statCorrectQuestions.setAlpha(0f);
							}
						}
					});
			statTotalQuestions.animate().alpha(0f).setDuration(animationShort)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							if (mainMenuIsDisplayed) {
								statTotalQuestions.setAlpha(0f);
							}
						}
					});
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Just set the alpha without fading
			buttonNewGame.setAlpha(0f);
			buttonHighscores.setAlpha(0f);
			buttonOptions.setAlpha(0f);
			statCorrectQuestions.setAlpha(0f);
			statTotalQuestions.setAlpha(0f);
		}
	}

	/**
	 * The lock is set before any view lookup and is cleared by a timer, not by the end of the
	 * transition. A repeated call within 2000 ms sets it again, and the earlier timer can then
	 * clear it early.
	 */
	public void exitToMainMenuExecute() {
		exitToMainMenuClicked = true;

		// After the Exit-animation, we reactivate the Exit button
		new Handler().postDelayed(new Runnable() {
			public void run() {
				exitToMainMenuClicked = false;
			}
		}, animationShort + animationMiddle + animationLong);

		// If the question screen is currently displayed
		if (questionIsDisplayed) {
			// Get the IDs of the question screen
			Question = (TextView) findViewById(R.id.Question);
			AnswerA = (Button) findViewById(R.id.AnswerA);
			AnswerB = (Button) findViewById(R.id.AnswerB);
			AnswerC = (Button) findViewById(R.id.AnswerC);
			AnswerD = (Button) findViewById(R.id.AnswerD);
			AdContainer = (RelativeLayout) findViewById(R.id.AdContainer);
			LayoutAnswers = (LinearLayout) findViewById(R.id.LayoutAnswers);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
					&& animationsEnabled) {
				// Fade out only if currently a question is displayed
				Question.animate().alpha(0f).setDuration(animationShort)
						.withEndAction(new Runnable() {
							@Override
							public void run() {
								Question.setAlpha(0f);
							}
						});
				AnswerA.animate().alpha(0f).setDuration(animationShort)
						.withEndAction(new Runnable() {
							@Override
							public void run() {
								AnswerA.setAlpha(0f);
							}
						});
				AnswerB.animate().alpha(0f).setDuration(animationShort)
						.withEndAction(new Runnable() {
							@Override
							public void run() {
								AnswerB.setAlpha(0f);
							}
						});
				AnswerC.animate().alpha(0f).setDuration(animationShort)
						.withEndAction(new Runnable() {
							@Override
							public void run() {
								AnswerC.setAlpha(0f);
							}
						});
				AnswerD.animate().alpha(0f).setDuration(animationShort)
						.withEndAction(new Runnable() {
							@Override
							public void run() {
								AnswerD.setAlpha(0f);
							}
						});
				AdContainer.animate().alpha(0f).setDuration(animationShort)
						.withEndAction(new Runnable() {
							@Override
							public void run() {
								AdContainer.setAlpha(0f);
							}
						});
				LayoutAnswers.animate().alpha(0f).setDuration(animationShort)
						.withEndAction(new Runnable() {
							@Override
							public void run() {
								LayoutAnswers.setAlpha(0f);
							}
						});
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// Just set the alpha without fading
				Question.setAlpha(0f);
				AnswerA.setAlpha(0f);
				AnswerB.setAlpha(0f);
				AnswerC.setAlpha(0f);
				AnswerD.setAlpha(0f);
				AdContainer.setAlpha(0f);
				LayoutAnswers.setAlpha(0f);
			}
		}

		// if the evaluation screen is currently displayed
		if (evaluationIsDisplayed) {
			// Get id's of evaluation screen
			Question = (TextView) findViewById(R.id.Question);
			ExplanationContainer = (LinearLayout) findViewById(R.id.ExplanationContainer);
			AdContainer = (RelativeLayout) findViewById(R.id.AdContainer);
			LayoutAnswers = (LinearLayout) findViewById(R.id.LayoutAnswers);
			Next = (Button) findViewById(R.id.Next);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
					&& animationsEnabled) {
				Question.animate().alpha(0f).setDuration(animationShort)
						.withEndAction(new Runnable() {
							@Override
							public void run() {
								Question.setAlpha(0f);
							}
						});
				ExplanationContainer.animate().alpha(0f)
						.setDuration(animationShort)
						.withEndAction(new Runnable() {
							@Override
							public void run() {
								ExplanationContainer.setAlpha(0f);
							}
						});
				AdContainer.animate().alpha(0f).setDuration(animationShort)
						.withEndAction(new Runnable() {
							@Override
							public void run() {
								AdContainer.setAlpha(0f);
							}
						});
				LayoutAnswers.animate().alpha(0f).setDuration(animationShort)
						.withEndAction(new Runnable() {
							@Override
							public void run() {
								LayoutAnswers.setAlpha(0f);
							}
						});
				Next.animate().alpha(0f).setDuration(animationShort)
						.withEndAction(new Runnable() {
							@Override
							public void run() {
								Next.setAlpha(0f);
							}
						});
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				Question.setAlpha(0f);
				ExplanationContainer.setAlpha(0f);
				AdContainer.setAlpha(0f);
				LayoutAnswers.setAlpha(0f);
				Next.setAlpha(0f);
			}
		}

		// After the animation is finished...
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// Open the main menu screen
				mainMenu(null);
			}
		}, animationShort); // 0.4 seconds

		// Plays a sound
		if (soundEnabled) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
		}
	}

	/**
	 * The sound plays once when the dialog opens and again when either button is pressed. Only
	 * "Ok" deletes anything.
	 */
	public void deleteHighscores(View view) {
		if (exitToMainMenuClicked == true)
			return;

		// First I define the AlertDialog builder to show an alertdialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Highscores");
		builder.setMessage("Möchtest du die Highscores wirklich löschen?");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface di, int i) {
				deleteHighscoresExecute();

				// Plays a sound
				if (soundEnabled) {
					mp = MediaPlayer.create(getBaseContext(), R.raw.next);
					mp.start();
				}
			}
		});
		builder.setNegativeButton("Abbrechen",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int i) {
						// Plays a sound
						if (soundEnabled) {
							mp = MediaPlayer.create(getBaseContext(),
									R.raw.next);
							mp.start();
						}
					}
				});
		builder.show();

		// Plays a sound
		if (soundEnabled) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
		}
	}

	/**
	 * It mirrors deleteHighscores: locked during exit, a sound on open and on both buttons, and
	 * changes only on "Ok".
	 */
	public void resetStats(View view) {
		if (exitToMainMenuClicked == true)
			return;

		// Show an alertdialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Statistiken");
		builder.setMessage("Möchtest du die Statistiken wirklich zurücksetzen?");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface di, int i) {
				resetStatsExecute();

				// Plays a sound
				if (soundEnabled) {
					mp = MediaPlayer.create(getBaseContext(), R.raw.next);
					mp.start();
				}
			}
		});
		builder.setNegativeButton("Abbrechen",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int i) {
						// Plays a sound
						if (soundEnabled) {
							mp = MediaPlayer.create(getBaseContext(),
									R.raw.next);
							mp.start();
						}
					}
				});
		builder.show();

		// Plays a sound
		if (soundEnabled) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
		}
	}

	/**
	 * Here the menu is shown at once, with no fade and no delay.
	 */
	public void appWallToMainMenu(View view) {
		mainMenu(null);

		// Plays a sound
		if (soundEnabled) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
		}
	}

	/**
	 * Every call opens fry.db again and overwrites myDB. This removes every row of highscores; the
	 * table itself is kept.
	 */
	public void deleteHighscoresExecute() {
		myDB = openOrCreateDatabase("fry.db", MODE_PRIVATE, null);

		myDB.execSQL("DELETE FROM highscores");
	}

	public void resetStatsExecute() {
		// First opens the database
		myDB = openOrCreateDatabase("fry.db", MODE_PRIVATE, null);

		// The counters of every question are reset to 0, but the question rows stay.
		myDB.execSQL("UPDATE questions SET CountCorrectAnswers = 0, CountTotalAnswers = 0");
	}

	public void openMarketPromi(View view) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(Constants.marketURLPromi)));
	}

	public void openMarketStadt(View view) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(Constants.marketURLStadt)));
	}

	public void openMarketFlaggen(View view) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(Constants.marketURLFlaggen)));
	}

	/**
	 * These are separate ifs rather than if/else, so the selection is decided only by the exact
	 * value of whichAppWall.
	 */
	public void openMarketURL(View view) {
		if (whichAppWall == 1)
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(Constants.marketURL_1)));
		if (whichAppWall == 2) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(Constants.marketURL_2)));
		}
	}
}
