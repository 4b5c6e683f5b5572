package de.jaldanix.politikgeschichte;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import java.util.Locale;

/**
*
* Ingenify is a quiz about innovative engineers
*
*/

@SuppressLint("NewApi")
public class Ingenify extends Activity {

	// Views, Layouts, Buttons, etc.
	Button header;
	Button buttonNewGame, buttonHighscores, buttonOptions, buttonSound, buttonResetStats, buttonDeleteHighscores, buttonHelp, buttonBack, buttonCategory1, buttonCategory2, buttonCategory3;
	TextView statCorrectQuestions, statTotalQuestions, statCorrectQuestions1, statCorrectQuestions2, statCorrectQuestions3;

	LinearLayout LayoutHelp, HelpContainer, LayoutMenu;
	WebView help;
	TableLayout LayoutHighsoresTable;

	MediaPlayer mp;

	// Layout parameters used for resizing
	ViewGroup.LayoutParams lp;

	// Screen size
	Integer screenHeight, screenWidth;

	// Other
	public boolean soundEnabled = true;
	/**
	 * When false, or below API 16, views switch alpha at once instead of fading.
	 */
	public boolean animationsEnabled = true;
	/**
	 * Milliseconds used both as the fade duration and as the delay before the next screen is
	 * shown, so the new layout replaces the old one as its fade ends.
	 */
	public int animationShort = 400;

	/**
	 * Exactly one of these flags should be true at a time; onBackPressed reads them to decide
	 * where Back leads.
	 */
	boolean mainMenuIsDisplayed = true;
	boolean categoryIsDisplayed = false;
	boolean questionIsDisplayed = false;
	boolean evaluationIsDisplayed = false;
	boolean optionsMenuIsDisplayed = false;
	boolean optionsSubMenuIsDisplayed = false;
	boolean highscoresAreDisplayed = false;
	
	/**
	 * Mirrors the screen flags for help(): when true it picks the tablet layout and sizes views as
	 * fractions of screenWidth and screenHeight.
	 */
	boolean isTablet = false;

	//
	// Options
	//
	public void optionsToHelp(View view) {
		buttonSound = (Button) findViewById(R.id.buttonSound);
		buttonResetStats = (Button) findViewById(R.id.buttonResetStats);
		buttonDeleteHighscores = (Button) findViewById(R.id.buttonDeleteHighscores);
		buttonHelp = (Button) findViewById(R.id.buttonHelp);
		buttonBack = (Button) findViewById(R.id.buttonBack);


		// Scheduled before the fades start. Both wait animationShort, so help() swaps the layout
		// just as the buttons reach alpha 0.
		new Handler().postDelayed(new Runnable() {

			public void run() {
				help(null);
			}

		}, animationShort);

		// animate().withEndAction needs API 16 and setAlpha needs API 11. Below API 11 the views
		// stay visible until the layout changes.
		if (Build.VERSION.SDK_INT >= 16 && animationsEnabled) {
			buttonSound.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonSound.setAlpha(0);
				}
			});
			buttonResetStats.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonResetStats.setAlpha(0);
				}
			});
			buttonDeleteHighscores.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonDeleteHighscores.setAlpha(0);
				}
			});
			buttonHelp.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonHelp.setAlpha(0);
				}
			});
			buttonBack.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonBack.setAlpha(0);
				}
			});
		} else if (Build.VERSION.SDK_INT >= 11) {
			buttonSound.setAlpha(0);
			buttonResetStats.setAlpha(0);
			buttonDeleteHighscores.setAlpha(0);
			buttonHelp.setAlpha(0);
			buttonBack.setAlpha(0);
		}

		if (soundEnabled) {
			// Each call creates a new player and replaces the previous reference in mp.
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
		}

	}
	// Help
	public void help(View view) {
		if(isTablet==true)
			setContentView(R.layout.help_tablet);
		else
			setContentView(R.layout.help);
		
		mainMenuIsDisplayed = false;
		categoryIsDisplayed = false;
		questionIsDisplayed = false;
		evaluationIsDisplayed = false;
		optionsMenuIsDisplayed = false;
		// Marks help as the options sub menu, so Back runs helpToOptions.
		optionsSubMenuIsDisplayed = true;
		highscoresAreDisplayed = false;

		LayoutHelp = (LinearLayout) findViewById(R.id.LayoutHelp);
		header = (Button) findViewById(R.id.header);
		HelpContainer = (LinearLayout) findViewById(R.id.HelpContainer);
		help = (WebView) findViewById(R.id.Help);
		buttonBack = (Button) findViewById(R.id.buttonBack);
		
		// Resize
		if(isTablet==true)
		{
			View header_above = findViewById(R.id.header_above);
			View header_below = findViewById(R.id.header_below);
						
			lp = header_above.getLayoutParams();
			// screenHeight and screenWidth are Integer and are unboxed here, so they must be set
			// before help() runs. For example, on a 1280 x 800 screen this gives 48 px high and
			// 620 px wide.
			lp.height = (int) (screenHeight * 0.06);
			lp.width = (int) (screenWidth * 0.484375);
			header_above.setLayoutParams(lp);
	
			lp = header.getLayoutParams();
			lp.height = (int) (screenHeight * 0.3);
			lp.width = (int) (screenWidth * 0.484375);
			header.setLayoutParams(lp);
	
			lp = HelpContainer.getLayoutParams();
			// For example, 1280 * 0.65625 = 840 px.
			lp.width = (int) (screenWidth * 0.65625);
			HelpContainer.setLayoutParams(lp);
	
			lp = buttonBack.getLayoutParams();
			lp.height = (int) (screenHeight * 0.08);
			lp.width = (int) (screenWidth * 0.375);
			buttonBack.setLayoutParams(lp);
	
			// Integer division truncates, for example 810 / 40 = 20 px.
			buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
			
			lp = header_below.getLayoutParams();
			lp.height = (int) (screenHeight * 0.06);
			lp.width = (int) (screenWidth * 0.484375);
			header_below.setLayoutParams(lp);
		}
		else
		{
			lp = header.getLayoutParams();
			// Height follows the width, for example 720 * 0.33 = 237.6, truncated to 237 px.
			lp.height = (int) (screenWidth * 0.33);
			header.setLayoutParams(lp);
			
			lp = buttonBack.getLayoutParams();
			lp.height = (int) (screenHeight * 0.1);
			buttonBack.setLayoutParams(lp);
	
			buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
		}

		// Load help
		if (Build.VERSION.SDK_INT >= 11) {
			help.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}
		Integer fontSize = 16;
		// Together with the body style, this lets the layout background show through the page.
		help.setBackgroundColor(0x00000000); // transparent
		help.setHorizontalScrollBarEnabled(false);

		// The help string is inserted without escaping, so any markup it contains is rendered as
		// HTML.
		String dataHelp = "<html><body style=\"background-color:transparent;\"><p align=\"justify\"><span style=\"font-size:" + fontSize + "px\">" + (getString(R.string.help)) + "</span></p> </body></html>";
		help.loadDataWithBaseURL("http://www.google.de", dataHelp, "text/html", "utf-8", "");

		if (Build.VERSION.SDK_INT >= 16 && animationsEnabled) {
			// Fades the help content in from whatever alpha the help layout gives it.
			HelpContainer.animate().alpha(1).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					HelpContainer.setAlpha(1);
				}
			});
			buttonBack.animate().alpha(1).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonBack.setAlpha(1);
				}
			});
		} else if (Build.VERSION.SDK_INT >= 11) {
			HelpContainer.setAlpha(1);
			buttonBack.setAlpha(1);
		}
	}
	
	/**
	 * Leads straight back to the main menu.
	 */
	public void showAppWall(View view) {
		mainMenu(null);
	}

	// Exit Game
	public void exit(View view) {
		finish();
	}
	/**
	 * Fades the menu only when the main menu is showing. The activity finishes after
	 * animationShort in every case.
	 */
	public void exit() {		
		if(mainMenuIsDisplayed==true)
		{
			header = (Button) findViewById(R.id.header);
			buttonNewGame = (Button) findViewById(R.id.buttonNewGame);
			buttonHighscores = (Button) findViewById(R.id.buttonHighscores);
			buttonOptions = (Button) findViewById(R.id.buttonOptions);
			statCorrectQuestions = (TextView) findViewById(R.id.statCorrectQuestions);
			statTotalQuestions = (TextView) findViewById(R.id.statTotalQuestions);
			LayoutMenu = (LinearLayout) findViewById(R.id.LayoutMenu);

			if (Build.VERSION.SDK_INT >= 16 && animationsEnabled) {
				header.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
					public void run() {
						header.setAlpha(0);
					}
				});
				buttonNewGame.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
					public void run() {
						buttonNewGame.setAlpha(0);
					}
				});
				buttonHighscores.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
					public void run() {
						buttonHighscores.setAlpha(0);
					}
				});
				buttonOptions.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
					public void run() {
						buttonOptions.setAlpha(0);
					}
				});
				boolean isTablet = this.isTablet;
				statCorrectQuestions.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
					public void run() {
						statCorrectQuestions.setAlpha(0);
					}
				});
				statTotalQuestions.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
					public void run() {
						statTotalQuestions.setAlpha(0);
					}
				});
			} else if (Build.VERSION.SDK_INT >= 11) {
				header.setAlpha(0);
				buttonNewGame.setAlpha(0);
				buttonHighscores.setAlpha(0);
				buttonOptions.setAlpha(0);
				statCorrectQuestions.setAlpha(0);
				statTotalQuestions.setAlpha(0);
			}
		}

		new Handler().postDelayed(new Runnable() {
			public void run() {
				IngenifyExit();
			}
		}, animationShort);

	}
	public void IngenifyExit() {
		finish();
	}

	//
	// Help
	//
	public void helpToOptions(View view) {
		HelpContainer = (LinearLayout) findViewById(R.id.HelpContainer);
		buttonBack = (Button) findViewById(R.id.buttonBack);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				options(null);
			}
		}, animationShort);

		if (Build.VERSION.SDK_INT >= 16 && animationsEnabled) {
			HelpContainer.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					HelpContainer.setAlpha(0);
				}
			});
			buttonBack.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonBack.setAlpha(0);
				}
			});
		} else if (Build.VERSION.SDK_INT >= 11) {
			HelpContainer.setAlpha(0);
			buttonBack.setAlpha(0);
		}

		if (soundEnabled) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
		}
	}
	
	//
	// Highscores
	//
	public void highscoresToMainMenu(View view) {
		LayoutHighsoresTable = (TableLayout) findViewById(R.id.LayoutHighsoresTable);
		buttonBack = (Button) findViewById(R.id.buttonBack);

		new Handler().postDelayed(new Runnable() {

			public void run() {
				mainMenu(null);
			}

		}, animationShort);

		if (Build.VERSION.SDK_INT >= 16 && animationsEnabled) {
			LayoutHighsoresTable.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					LayoutHighsoresTable.setAlpha(0);
				}
			});
			buttonBack.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonBack.setAlpha(0);
				}
			});
		} else if (Build.VERSION.SDK_INT >= 11) {
			LayoutHighsoresTable.setAlpha(0);
			buttonBack.setAlpha(0);
		}

		if (soundEnabled) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
		}
	}
	
	//
	// Other
	//
	@Override
	public void onBackPressed() {
				
		// Order matters: the options sub menu is checked before the options menu. Any screen
		// without its own flag, such as a question or an evaluation, falls through to the
		// confirmation dialog.
		if(mainMenuIsDisplayed) {
			exit();
		} else if(optionsSubMenuIsDisplayed) {
			// Back -> Options
			helpToOptions(null);
		} else if(optionsMenuIsDisplayed) {
			// Back -> Main Menu
			optionsToMainMenu(null);
		} else if(highscoresAreDisplayed) {
			// Back -> Main Menu
			highscoresToMainMenu(null);
		} else if(categoryIsDisplayed) { // Back -> Main Menu
			categoryToMainMenu(null);
		} else {
			// Ask before going back to the main menu
			exitToMainMenu(null);
		}
	}
		
	public void exitToMainMenu(View view) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// German texts are used only when the default locale's display language name is exactly
		// "Deutsch"; every other locale gets English.
		if (Locale.getDefault().getDisplayLanguage().equals("Deutsch")) {
			alertDialog.setTitle("Beenden?");
			alertDialog.setMessage("Zur\u00fcck zum Hauptmen\u00fc?");
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Leaving the current screen happens only on OK; Cancel just closes the
					// dialog.
					exitToMainMenuExecute();
				}
			});
			alertDialog.setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// In the German dialog, Cancel plays the click sound when sound is on.
					if (soundEnabled) {
						mp = MediaPlayer.create(getBaseContext(), R.raw.next);
						mp.start();
					}
				}
			});
		} else {
			alertDialog.setTitle("Quit?");
			alertDialog.setMessage("Back To Main Menu?");
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					exitToMainMenuExecute();
				}
			});
			alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		}
		alertDialog.show();
	}
	
	// Main Menu -> Options
	public void mainMenuToOptions(View view) {
		header = (Button) findViewById(R.id.header);
		buttonNewGame = (Button) findViewById(R.id.buttonNewGame);
		buttonHighscores = (Button) findViewById(R.id.buttonHighscores);
		buttonOptions = (Button) findViewById(R.id.buttonOptions);
		statCorrectQuestions = (TextView) findViewById(R.id.statCorrectQuestions);
		statTotalQuestions = (TextView) findViewById(R.id.statTotalQuestions);
		LayoutMenu = (LinearLayout) findViewById(R.id.LayoutMenu);
	
		// The options screen appears after animationShort, when the fades below have ended.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				options(null);
			}
		}, animationShort);
	
		if (soundEnabled) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
		}
		
		if (Build.VERSION.SDK_INT >= 16 && animationsEnabled) {
			buttonNewGame.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					// Skips the final alpha once mainMenuIsDisplayed has been cleared by the time
					// the fade ends.
					if(mainMenuIsDisplayed==false) return;
					buttonNewGame.setAlpha(0);
				}
			});
			buttonHighscores.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					if(mainMenuIsDisplayed==false) return;
					buttonHighscores.setAlpha(0);
				}
			});
			buttonOptions.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					if(mainMenuIsDisplayed==false) return;
					buttonOptions.setAlpha(0);
				}
			});
			boolean isTablet = this.isTablet;
			statCorrectQuestions.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					if(mainMenuIsDisplayed==false) return;
					statCorrectQuestions.setAlpha(0);
				}
			});
			statTotalQuestions.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					if(mainMenuIsDisplayed==false) return;
					statTotalQuestions.setAlpha(0);
				}
			});
		} else if (Build.VERSION.SDK_INT >= 11) {
			buttonNewGame.setAlpha(0);
			buttonHighscores.setAlpha(0);
			buttonOptions.setAlpha(0);
			statCorrectQuestions.setAlpha(0);
			statTotalQuestions.setAlpha(0);
		}
	}
	
	//
	// Category -> Main Menu
	//
	public void categoryToMainMenu(View view) {
		// These views exist only in the category layout, so this must run while that layout is
		// shown.
		buttonCategory1 = (Button) findViewById(R.id.buttonCategory1);
		buttonCategory2 = (Button) findViewById(R.id.buttonCategory2);
		buttonCategory3 = (Button) findViewById(R.id.buttonCategory3);
		statCorrectQuestions1 = (TextView) findViewById(R.id.statCorrectQuestions1);
		statCorrectQuestions2 = (TextView) findViewById(R.id.statCorrectQuestions2);
		statCorrectQuestions3 = (TextView) findViewById(R.id.statCorrectQuestions3);

		// The main menu returns once the category fades have ended.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				mainMenu(null);
			}
		}, animationShort);

		if (Build.VERSION.SDK_INT >= 16 && animationsEnabled) {
			buttonCategory1.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonCategory1.setAlpha(0);
				}
			});
			buttonCategory2.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonCategory2.setAlpha(0);
				}
			});
			buttonCategory3.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					buttonCategory3.setAlpha(0);
				}
			});
			statCorrectQuestions1.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					statCorrectQuestions1.setAlpha(0);
				}
			});
			statCorrectQuestions2.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					statCorrectQuestions2.setAlpha(0);
				}
			});
			statCorrectQuestions3.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					statCorrectQuestions3.setAlpha(0);
				}
			});
		} else if (Build.VERSION.SDK_INT >= 11) {
			buttonCategory1.setAlpha(0);
			buttonCategory2.setAlpha(0);
			buttonCategory3.setAlpha(0);
			statCorrectQuestions1.setAlpha(0);
			statCorrectQuestions2.setAlpha(0);
			statCorrectQuestions3.setAlpha(0);
		}

		if (soundEnabled) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
		}
	}

}
