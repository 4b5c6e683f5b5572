/*
 * Runs a four-answer quiz inside one Activity that swaps layouts with setContentView instead of
 * starting new activities. On creation it copies the bundled SQLite database on first run, or
 * brings the stored questions in line with the bundled copy on later runs, then shows the main
 * menu. From there control goes through newGame, optionally chooseCategory, askQuestion,
 * evaluateAnswer, evaluation and nextQuestion until the last question leads to the score screen
 * and addHighscore. Most screen changes fade the current views and post the next screen method
 * after animationShort, and boolean screen flags record which screen is showing so onBackPressed
 * and delayed callbacks can decide what to do. The screens share the database myDB, the cursor c
 * and many view fields, so methods look their views up again after a layout change and usually
 * close c before assigning a new query to it.
 */
package de.jaldanix.politikgeschichte;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Random;

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class Ingenify extends Activity {

	/**
	 * Comma-prefixed list of question ids already asked in a guest round, spliced after "(0" into
	 * a NOT IN clause by askQuestion. After ids 12 and 7 were asked the string is ",12,7" and the
	 * clause reads "NOT id IN (0,12,7)"; the leading 0 keeps the list valid while the string is
	 * still empty. mainMenu clears it, so exclusion only lasts for one round.
	 */
	public String askedQuestions = "";

	//Requests from the options Menu
	boolean exitToMainMenuClicked = false;					//true, as soon as the user leaves to the main menu

	// Layouts
	LinearLayout LayoutAnswers;
	RelativeLayout AdContainer;
	LinearLayout BottomContainer;
	RelativeLayout BottomContainerRelative;
	LinearLayout ExplanationContainer;
	LinearLayout HelpContainer;
	LinearLayout LayoutEvaluation;
	LinearLayout LayoutHelp;
	LinearLayout LayoutHighscores;
	TableLayout LayoutHighsoresTable;
	// Layout of the menu on menu.xml
	LinearLayout LayoutMenu;
	LinearLayout LayoutQuestion;
	LinearLayout LayoutScore;

	// Views
	// IDs of the activity contents on question.xml
	Button AnswerA;
	Button AnswerB;
	Button AnswerC;
	Button AnswerD;
	WebView Explanation;
	Button Next;
	TextView PointsCount;
	TextView Question;
	TextView QuestionsCount;
	TextView Score_Label_Points_Value;
	TextView Score_Label_Questions_Value;
	TextView Score_Text;
	// highscore-layout
	Button Score_mainMenu;
	// Buttons on options.xml
	Button buttonBack;
	// category-layout
	Button buttonCategory1;
	Button buttonCategory2;
	Button buttonCategory3;
	Button buttonDeleteHighscores;
	Button buttonGreen;
	Button buttonHelp;
	// Menu buttons on menu.xml
	Button buttonHighscores;
	Button buttonNewGame;
	Button buttonOptions;
	Button buttonRed;
	Button buttonResetStats;
	Button buttonSound;
	// layout foundations
	Button header;
	WebView help;
	ProgressBar progressBar;
	// TextViews containing the statistics values
	TextView statCorrectQuestions;
	TextView statCorrectQuestions1;
	TextView statCorrectQuestions2;
	TextView statCorrectQuestions3;
	TextView statTotalQuestions;

	// Booleans

	boolean guest = false;

	boolean guestClicked = false;

	// currently displayed screen
	/**
	 * askQuestion sets questionIsDisplayed and clears all the other screen flags.
	 *
	 * questionIsDisplayed decides whether fade-out end actions pin the final alpha.
	 *
	 * Exactly one of these flags should be true at a time; onBackPressed reads them to decide
	 * where Back leads.
	 *
	 * exitToMainMenuExecute reads these flags to decide which views to fade. The question and
	 * evaluation flags are checked independently, so both screens' views are faded if both are
	 * true.
	 */
	boolean mainMenuIsDisplayed = true;
	boolean categoryIsDisplayed = false;
	boolean questionIsDisplayed = false;
	boolean evaluationIsDisplayed = false;
	boolean optionsMenuIsDisplayed = false;
	boolean optionsSubMenuIsDisplayed = false;
	boolean highscoresAreDisplayed = false;

	// Sound and database

	MediaPlayer mp;											//loads and plays sounds via res/raw/
	// Each player is released once its sound has played
	MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
		// Shared by every MediaPlayer this class creates. The field mp is overwritten by each new
		// sound, so a player that is still playing is not reachable through mp any more; this
		// callback frees each one when its own sound has finished.
		public void onCompletion(MediaPlayer player) {
			player.release();
		}
	};

	/**
	 * Used both as the name of the bundled asset and as the database name passed to
	 * openOrCreateDatabase, so the copied file and the opened database are the same file only
	 * while DB_PATH points at the folder openOrCreateDatabase uses.
	 */
	public static String DB_NAME = "fry.db";
	/**
	 * Receives a fresh copy of the bundled database on every start after the first, so createDB
	 * can compare it with the stored one and copy rows across.
	 */
	public static String DB_TEMP = "temp.db";

	/**
	 * Only a starting value; onCreate replaces it with the parent folder of
	 * getDatabasePath(DB_NAME) before createDB reads it.
	 */
	public static String DB_PATH = Environment.getDataDirectory()
			+ Constants.directory + "databases/";

	// Variable for the SQLite database
	SQLiteDatabase myDB = null;
	/**
	 * Open only while createDB compares or copies questions; both the equal-count path and the
	 * worker thread's finally block close it.
	 */
	SQLiteDatabase tempDB = null;

	/**
	 * Cursor over tempDB. It is a field so that the worker thread's Runnable in createDB can close
	 * and reassign it inside the loop.
	 */
	public Cursor t;

	// Booleans
	boolean notFirstStart = false;

	/**
	 * Guards evaluateAnswer and addHighscore against a second tap while their delayed work is
	 * pending. askQuestion, evaluation, chooseCategory and mainMenu set it back to false.
	 */
	boolean answered = false;

	/**
	 * Blocks repeated taps on Next during the fade before the next screen; the delayed runnable in
	 * nextQuestion, askQuestion, evaluation and mainMenu reset it.
	 */
	boolean nextAlreadyClicked = false;

	/**
	 * Kept only in memory, so the two promotion dialogs in mainMenu can appear once per process,
	 * and again after the app is started anew.
	 */
	boolean IngenifyAlertAlreadyShown = false;
	boolean FilmquizAlertAlreadyShown = false;

	/**
	 * Read by openMarketURL: 1 and 2 open two different market URLs from Constants, any other
	 * value opens nothing.
	 */
	int whichAppWall = 1;

	// Game variables
	int countQuestions = 0; 							//counts the questions like - 1 on the first question, 2 on the second and so on...
	/**
	 * Derived in askQuestion from countQuestions; it selects the level column in every question
	 * query.
	 */
	int currentLevel = 1;
	/**
	 * Stays 0 until category() sets it. The question queries filter on it only when
	 * Constants.chooseCategoryEnabled is true.
	 */
	int category = 0;
	/**
	 * Each correct answer adds the question's level times 10, so a level 3 question is worth 30
	 * points.
	 */
	int points = 0; 									//counts the points
	/**
	 * Copied from points when the score screen is built. addHighscore reads this copy because it
	 * calls showAppWall, which runs mainMenu and resets points to 0 before the name dialog is
	 * answered.
	 */
	int pointsLastRound = 0; 							//count points from last run (evaluation screen)

	// Other variables

	int countCorrectAnswers;
	/**
	 * Counters of the picked question, read in askQuestion, each raised by one there and written
	 * back: the total at once, the correct count only when evaluateAnswer sees a right answer.
	 */
	int countTotalAnswers;

	/**
	 * Correct answers in the current round; shown on the score screen and reset by mainMenu.
	 */
	int correctAnswersThisRound;

	/**
	 * Chooses between the *_tablet layouts and the phone layouts, and between the two resizing
	 * schemes.
	 *
	 * Mirrors the screen flags for help(): when true it picks the tablet layout and sizes views as
	 * fractions of screenWidth and screenHeight.
	 */
	boolean isTablet = false;

	//Settings
	public boolean soundEnabled = true; 					//Enables the ingame sounds
	/**
	 * mainMenu sets this again from the SDK level on every call, so the value given here only
	 * holds until the first main menu is shown.
	 */
	public boolean animationsEnabled = true; 				//Enable small animations to make the user experience more pleasently (clicken, fading, etc.)

	/**
	 * Loaded from the settings table by updateDoNotShowRatingHint; the session flag below is never
	 * written to the database and only lasts until the process ends.
	 */
	public boolean doNotShowRatingHint = false;
	public boolean doNotShowRatingHintThisSession = false;

	// Config vars
	/**
	 * Durations in milliseconds. animationShort is the fade-in, animationMiddle the pause before
	 * fading out and animationLong the fade-out.
	 *
	 * Milliseconds used both as the fade duration and as the delay before the next screen is
	 * shown, so the new layout replaces the old one as its fade ends.
	 *
	 * animationShort is also the delay before every screen switch, so it must stay at least as
	 * long as the fades. The three values add up to 400 + 1200 + 400 = 2000 ms, which is how long
	 * the exit lock lasts.
	 */
	public int animationShort = 400; 						//define the short animations lengths (milliseconds)
	public int animationMiddle = 1200; // milliseconds
	public int animationLong = 400; // milliseconds

	// Global variables
	public static final int SCREENHEIGHTDIVISOR = 40;
	// Screen size
	Integer screenWidth; // Width of the touch screen
	/**
	 * Set in onCreate from the display metrics; in tablet mode the two values are swapped so that
	 * they match the landscape orientation the tablet layouts request.
	 */
	Integer screenHeight; // Height of the touch screen

	// Layout parameters used for resizing
	ViewGroup.LayoutParams lp;

	/**
	 * One generator for the whole activity; askQuestion uses it to pick a row among equally
	 * suitable questions.
	 */
	final Random myRandom = new Random();
	
	//declare cursors
	public Cursor c; // Cursor for database access
	
	
	/**
	 * Used by createDB to open the bundled database from the assets.
	 */
	public Context myContext = this; // Context in order to access application

	// Receives the progress of the database update from the worker thread;
	// arg1 == 9999 signals that the update is finished
	@SuppressLint("HandlerLeak")
	private Handler startMainMenu = new Handler() {
		// The Handler is created with the activity on the main thread, so this runs on the UI
		// thread even though the messages come from the update thread. The worker only posts
		// progress when n % 10 == 0, so a real progress value can never be 9999 and cannot be
		// mistaken for the end signal; on that signal the settings are checked and the main menu
		// replaces the update layout.
		@Override
		public void handleMessage(Message msg) {

			if (msg.arg1 == 9999) {
				createSettings();					
				mainMenu(null);
			} else {
				// Looked up again on every message because the field may have been replaced since
				// the update layout was set.
				progressBar = (ProgressBar) findViewById(R.id.progressBar);
				progressBar.setProgress(msg.arg1);

				// ProgressBar width == 80% width
				lp = progressBar.getLayoutParams();
				// 80 percent of screenWidth, for example 720 px becomes 576 px; it is applied
				// again on every progress message.
				lp.width = (int) (screenWidth * 0.8);
				progressBar.setLayoutParams(lp);
			}

		}
	};

	/**
	 * Only forwards to the superclass, as do onDestroy and onStop below; no database or player is
	 * closed here.
	 */
	@Override
	protected void onStart() { // Method gets called on every application start

		super.onStart();

	};
	
	@Override
	protected void onDestroy() { // Method gets called on every application destroy 

		super.onDestroy();
		
	};
	
	@Override
	protected void onStop() { // Method gets called on every application stop

		super.onStop();

	};

	/**
	 * Call the activity's own onPause and onResume directly; no other work is done.
	 */
	public void onApplicationPause() {

		onPause();

	}

	public void onApplicationResume() {

		onResume();

	}

	/**
	 * Requests a 32-bit RGBA window format with dithering once the window is attached; onCreate
	 * sets the same values on the window as well.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
		window.addFlags(WindowManager.LayoutParams.FLAG_DITHER);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) { // Creates main activity

		// The window format is set here as well as in onAttachedToWindow, so it is in place before
		// the first layout is drawn.
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);

		// Check if application is running on phone or tablet

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Computes the diagonal in inches by Pythagoras from pixels per inch. For 720 x 1280
		// pixels at 320 dpi the sides are 2.25 and 4 inches, giving sqrt(5.06 + 16) = 4.59 inches,
		// so the device counts as a phone. The int pixel count is divided by the float dpi, so no
		// integer truncation happens.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// A build switch in Constants forces the tablet path by pretending to have a 7 inch
		// screen, which is above the 6 inch limit below.
		if (Constants.forceTabletMode) {
			screenInches = 7;
		}

		// Above 6 inches the tablet layouts and landscape orientation are used. A device that
		// reports 800 x 1280 in portrait ends with screenWidth 1280 and screenHeight 800, so the
		// fractions used for sizing refer to the landscape sides.
		if (screenInches > 6) {
			isTablet = true;

			// Swap screenWidth and screenHeight
			screenWidth = dm.heightPixels;
			screenHeight = dm.widthPixels;
		}

		// The bundled database is copied to where openOrCreateDatabase looks for it
		DB_PATH = getDatabasePath(DB_NAME).getParent() + "/";

		// If copying from the assets fails, the exception is only printed; createDB then returns
		// before any layout is set.
		try {
			createDB();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * c must not be null here because it is closed first; createSettings always leaves a cursor in
	 * c. The settings row must exist, which createSettings ensures by inserting it with value 0; a
	 * stored 1 means true and every other value false.
	 */
	public void updateDoNotShowRatingHint() {

		c.close();
		c = myDB
				.rawQuery(
						"SELECT value FROM settings WHERE key = \"doNotShowRatingHint\"",
						null);
		c.moveToFirst();

		if (c.getInt(0) == 1) {
			doNotShowRatingHint = true;
		} else {
			doNotShowRatingHint = false;
		}

	}

	/**
	 * Stores the string "1" in the integer value column; SQLite converts it by column affinity.
	 * The field doNotShowRatingHint is not changed here, so the dialog is suppressed only from the
	 * next mainMenu call, which reloads the field.
	 */
	public void enableDoNotShowRatingHint() {

		ContentValues cv = new ContentValues();
		String doNotShowRatingHint[] = new String[] { "doNotShowRatingHint" };

		cv.put("value", "1");

		myDB.update("settings", cv, "key=?", doNotShowRatingHint);
		cv.clear();

	}

	/**
	 * Same pattern as updateDoNotShowRatingHint: reads the soundEnabled row that createSettings
	 * guarantees and maps 1 to true, anything else to false.
	 */
	public void updateSoundEnabled() {

		c.close();
		c = myDB.rawQuery(
				"SELECT value FROM settings WHERE key = \"soundEnabled\"",
				null);
		c.moveToFirst();

		if (c.getInt(0) == 1) {
			soundEnabled = true;
		} else {
			soundEnabled = false;
		}

	}

	/**
	 * Toggles the sound setting by writing the opposite of the current value and then reading it
	 * back, so the field always matches what is stored. soundSwitchIsActive blocks further taps
	 * until the button's colour change has finished: at the end of the fade-in when animated, at
	 * once otherwise.
	 */
	public void switchSound(View v) {

		if (soundSwitchIsActive == true) {
			return;
		}

		soundSwitchIsActive = true;

		// Looked up again because the options layout may have been set again since the field was
		// last assigned.
		buttonSound = (Button) findViewById(R.id.buttonSound);

		ContentValues cv = new ContentValues();
		String soundEnabled[] = new String[] { "soundEnabled" };

		// Decides on the value before the toggle: sound on is written as 0, sound off as 1.
		if (this.soundEnabled == true) {
			cv.put("value", "0");
		} else {
			cv.put("value", "1");
			// The click sound plays only when sound is being turned on, so the user hears that it
			// works; when turning off nothing plays.
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
		}

		myDB.update("settings", cv, "key=?", soundEnabled);
		cv.clear();

		// Reloads the field from the row just written, so the branch below follows the stored
		// value.
		updateSoundEnabled();

		// Green background for sound on, red for off, matching what options shows when the screen
		// opens.
		if (this.soundEnabled == true) {
			// Sound enabled

			if (Build.VERSION.SDK_INT >= 16 && animationsEnabled) {
				// Animated switch

				buttonSound.animate().alpha(0f).setDuration(animationShort)
						.withEndAction(new Runnable() {
							public void run() {
								buttonSound.setAlpha(0f);

								if (Build.VERSION.SDK_INT >= 16) {
									buttonSound.setBackground(getResources()
											.getDrawable(
													R.drawable.phone_button_green));
								} else {
									buttonSound.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.phone_button_green));
								}

								// Second half of the switch: fade back in, after which taps are
								// accepted again.
								buttonSound.animate().alpha(1f).setDuration(animationShort).withEndAction(new Runnable() {

									public void run() {

										buttonSound.setAlpha(1f);

										soundSwitchIsActive = false;

									}

								});

							}
						});

			} else {
				// Switch without animation
				if (Build.VERSION.SDK_INT >= 16) {
					buttonSound.setBackground(getResources().getDrawable(
							R.drawable.phone_button_green));
				} else {
					buttonSound.setBackgroundDrawable(getResources().getDrawable(R.drawable.phone_button_green));
				}

				soundSwitchIsActive = false;
			}

		} else {
			// Sound disabled

			if (Build.VERSION.SDK_INT >= 16 && animationsEnabled) {
				// Animated switch

				buttonSound.animate().alpha(0f).setDuration(animationShort)
						.withEndAction(new Runnable() {
							public void run() {
								buttonSound.setAlpha(0f);

								if (Build.VERSION.SDK_INT >= 16) {
									buttonSound.setBackground(getResources()
											.getDrawable(
													R.drawable.phone_button_red));
								} else {
									buttonSound.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.phone_button_red));
								}

								buttonSound.animate().alpha(1f)
										.setDuration(animationShort)
										.withEndAction(new Runnable() {

											public void run() {

												buttonSound.setAlpha(1f);

												soundSwitchIsActive = false;

											}

										});

							}
						});

			} else {
				// Switch without animation
				if (Build.VERSION.SDK_INT >= 16) {
					buttonSound.setBackground(getResources().getDrawable(
							R.drawable.phone_button_red));
				} else {
					buttonSound.setBackgroundDrawable(getResources().getDrawable(R.drawable.phone_button_red));
				}

				soundSwitchIsActive = false;
			}

		}

	}

	// Creates/updates the database
	
	public void createDB() throws IOException {

		// Whether the database file exists decides between first run, where the bundled file is
		// copied in place, and later runs, where the bundled file is copied to DB_TEMP and
		// compared.
		File dbFile = new File(DB_PATH + DB_NAME);

		// On first run the bundled database is copied into DB_PATH and then opened by name;
		// onCreate sets DB_PATH to the folder where openOrCreateDatabase resolves that name.
		if (!dbFile.exists()) { // Create database if not existent

			File dir = new File(DB_PATH);
			// Creates the databases folder, because FileOutputStream fails if the parent folder
			// does not exist yet.
			dir.mkdirs();

			InputStream myInput = myContext.getAssets().open(DB_NAME);
			String outFileName = DB_PATH + DB_NAME;
			OutputStream myOutput = new FileOutputStream(outFileName);
			// Copies the asset in 1 KB chunks; read returns -1 at the end of the stream, which
			// ends the loop.
			byte[] buffer = new byte[1024];
			int length;

			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
			myOutput.close();
			myInput.close();					

			// createSettings opens myDB and adds the settings table and rows the bundled file may
			// lack; myDB is then closed and opened again before mainMenu runs its queries.
			createSettings();
			
			myDB.close();
			myDB = openOrCreateDatabase(DB_NAME, MODE_PRIVATE, null);

			// On first run no comparison is needed, so the main menu is shown at once.
			mainMenu(null);

		} else {

			// Copy the bundled app database into a temporary database file

			InputStream myInput = myContext.getAssets().open(DB_NAME);
			// The temporary copy is overwritten on every start, so it always holds the rows of the
			// currently bundled asset.
			String outFileName = DB_PATH + DB_TEMP;
			OutputStream myOutput = new FileOutputStream(outFileName);
			byte[] buffer = new byte[1024];
			int length;

			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
			myOutput.close();
			myInput.close();

			// Open the temporary database
			tempDB = openOrCreateDatabase(DB_TEMP, MODE_PRIVATE, null);
			// Both databases are open at once so the loop below can read from one and write to the
			// other.
			myDB = openOrCreateDatabase(DB_NAME, MODE_PRIVATE, null);

			// Counts the questions in the stored and in the bundled database; c is still null on
			// this path, so it is assigned without a close.
			c = myDB.rawQuery("SELECT COUNT(id) AS count_id FROM questions",
					null);
			t = tempDB.rawQuery("SELECT COUNT(id) AS count_id FROM questions",
					null);
			c.moveToFirst();
			t.moveToFirst();

			// Checks if the number of questions in the system database is
			// equal to the number of questions in the app database

			if (c.getInt(0) == t.getInt(0)) {

				// Only the row counts are compared: when they match, the stored questions are kept
				// as they are, even if the bundled rows differ in text. The stored answer counters
				// are never touched on this path.
				tempDB.close();
				createSettings();
				mainMenu(null);
			} else {

				// Update the questions in a background thread while a
				// progress bar is shown

				setContentView(R.layout.update);

				// The maximum is the bundled row count, so the loop index n sent as progress maps
				// directly onto the bar.
				progressBar = (ProgressBar) findViewById(R.id.progressBar);
				progressBar.setMax(t.getInt(0));
				progressBar.setProgress(0);
				// The row copying runs on a separate thread so the UI thread can draw the progress
				// bar; results reach the UI only through the startMainMenu handler.
				new Thread(new Runnable() {

					public void run() {

						try {
							ContentValues cv = new ContentValues();

							String ID[] = new String[1];

							// Turning synchronous writes off speeds up the many single-row inserts
							// and updates; the finally block restores NORMAL whether or not the
							// loop failed.
							myDB.execSQL("PRAGMA synchronous=OFF");

							// The count cursor is replaced by a cursor over all bundled rows.
							t.close();
							t = tempDB.rawQuery("SELECT * FROM questions",
									null);
							t.moveToFirst();

							int count = t.getCount();

							// Copies every bundled row by column position 0 to 9, so the bundled
							// questions table must keep the order id, category, level, question,
							// answerA to answerD, correct, explanation. The counters
							// countCorrectAnswers and countTotalAnswers are not in cv, so an
							// update keeps the user's statistics and an insert leaves them at the
							// column default.
							for (int n = 0; n < count; n++) {

								cv.put("id", t.getInt(0));
								cv.put("category", t.getInt(1));
								cv.put("level", t.getInt(2));
								cv.put("question", t.getString(3));
								cv.put("answerA", t.getString(4));
								cv.put("answerB", t.getString(5));
								cv.put("answerC", t.getString(6));
								cv.put("answerD", t.getString(7));
								cv.put("correct", t.getInt(8));
								cv.put("explanation", t.getString(9));

								// Kept as an Integer so it can be turned into the single bind
								// argument for update and delete.
								Integer masterID = t.getInt(0);
								ID[0] = masterID.toString();

								// Looks up the stored row with the same id; c is closed and
								// reassigned on every pass.
								c.close();
								c = myDB
										.rawQuery(
												"SELECT * FROM questions WHERE id = "
														+ masterID, null);

								// No stored row with this id means a new question, which is
								// inserted; otherwise the stored row is overwritten with the
								// bundled values.
								if (c.getCount() == 0) {
									myDB.insert("questions", null, cv);

								} else {
									myDB.update("questions", cv, "id=?", ID);

								}

								Message msg = new Message();
								msg.arg1 = n;
								msg.arg2 = count;

								// Only every tenth row is reported, for n = 0, 10, 20 and so on;
								// with 253 rows the last progress value is 250 before the end
								// signal.
								if (n % 10 == 0) {
									startMainMenu.sendMessage(msg);
								}

								cv.clear();
								t.moveToNext();

							}

							// Delete questions that no longer exist in the app database
							c.close();
							// Second pass: walks every stored question and deletes it if its id is
							// missing from the bundled database.
							c = myDB.rawQuery("SELECT * FROM questions", null);
							c.moveToFirst();

							// c is not reassigned inside this loop, only t, so the count and
							// position of c stay valid across iterations.
							for (int n = 0; n < c.getCount(); n++) {
								Integer masterID = c.getInt(0);

								t.close();
								t = tempDB.rawQuery(
										"SELECT id FROM questions WHERE id = "
												+ masterID, null);

								if (t.getCount() == 0) {

									ID[0] = masterID.toString();
									// The id is passed as a bind argument for the id=? clause.
									myDB.delete("questions", "id=?", ID);
								}

								c.moveToNext();
							}

						} catch (SQLException sqle) {
							// Update errors are ignored, the main menu starts anyway
						} finally {

							// The finally block runs after an SQLException as well, so the
							// synchronous setting is restored, tempDB is closed and the UI thread
							// always receives the 9999 end signal.
							myDB.execSQL("PRAGMA synchronous=NORMAL");

							Message endMsg = new Message();
							endMsg.arg1 = 9999;

							tempDB.close();
							// The handler runs createSettings and mainMenu on the UI thread, where
							// layouts may be changed.
							startMainMenu.sendMessage(endMsg);

						}

					}
				}).start();

			}

		}

	};

	// Creates the settings (or restores the defaults if they get lost)

	public void createSettings() {

		// Closes and reopens myDB, so it can be called after the update thread or on first run
		// with myDB still null; afterwards myDB is open and c holds a cursor, which later methods
		// rely on because they call c.close() first.
		if (myDB != null) myDB.close();
		myDB = openOrCreateDatabase(DB_NAME, MODE_PRIVATE, null);

		// The key column is not unique, so duplicates are avoided only by the existence checks
		// below.
		myDB.execSQL("CREATE TABLE IF NOT EXISTS \"settings\" (\"id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE, \"key\" CHAR(64), \"value\" INTEGER)");

		ContentValues cv = new ContentValues();

		// c is null on first run and holds an earlier query otherwise.
		if (c != null) c.close();
		c = myDB.rawQuery(
				"SELECT value FROM settings WHERE key = \"soundEnabled\"", null);

		// A missing soundEnabled row is added with value 1, so sound is on by default.
		if (c == null || c.getCount() <= 0) {

			cv.put("key", "soundEnabled");
			cv.put("value", "1");
			myDB.insert("settings", null, cv);
			cv.clear();

		}

		c.close();
		c = myDB.rawQuery(
				"SELECT value FROM settings WHERE key = \"doNotShowRatingHint\"",
				null);

		// A missing doNotShowRatingHint row is added with value 0, so the rating dialog may
		// appear. After this block c is left open on the last query.
		if (c == null || c.getCount() <= 0) {

			cv.put("key", "doNotShowRatingHint");
			cv.put("value", "0");
			myDB.insert("settings", null, cv);
			cv.clear();

		}

	}

	/**
	 * Lock for switchSound while the sound button is changing colour; released when the fade-in
	 * ends or at once without animation.
	 */
	boolean soundSwitchIsActive = false;

	/**
	 * Parents of the four answer buttons in the question layout; evaluateAnswer adds its green and
	 * red overlay buttons to them.
	 */
	RelativeLayout ContainerA;
	RelativeLayout ContainerB;
	RelativeLayout ContainerC;
	RelativeLayout ContainerD;
	

	/**
	 * Resets the round state, reloads the settings, builds and sizes the menu, fills in the
	 * overall statistics and may show one rating or promotion dialog. Callers include the update
	 * handler, every back-to-menu transition and showAppWall.
	 */
	public void mainMenu(View view) {

		// Animations are turned off at SDK 11 and below. The fades themselves need SDK 16, so on
		// SDK 12 to 15 the flag is true but the views are only set to full opacity directly.
		if (android.os.Build.VERSION.SDK_INT <= 11) animationsEnabled = false;
		else animationsEnabled = true;
		
		// reset alle variablen
		points = 0;
		// Clears the round counters. pointsLastRound is kept, because addHighscore reads it after
		// this method has already run.
		correctAnswersThisRound = 0;
		countQuestions = 0;
		answered = false;
		nextAlreadyClicked = false;

		currentLevel = 1;
		
		guest = false;
		guestClicked = false;
		// Clearing the list lets a new guest round be offered every question again.
		askedQuestions = "";
		
		// Both calls close c first and read single settings rows, so createSettings must have run
		// before the first mainMenu.
		updateSoundEnabled();
		updateDoNotShowRatingHint();
		
		// With animations off every transition delay that uses animationShort drops from 400 to
		// 100 ms. animationsEnabled depends only on the SDK level, so this value then stays 100
		// for the whole run.
		if (!animationsEnabled) animationShort = 100;
		
		// initiale Layouts laden
		if (isTablet) {
			// Tablets get the landscape layout, matching the swapped screenWidth and screenHeight
			// from onCreate.
			setContentView(R.layout.menu_tablet);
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
		
		
		// Sets the header's alpha directly when arriving from options, highscores or categories;
		// this has to happen before the flags are reset below, because it reads the flags of the
		// previous screen.
		if ((optionsMenuIsDisplayed || highscoresAreDisplayed || categoryIsDisplayed)  && android.os.Build.VERSION.SDK_INT >=11 && animationsEnabled)		header.setAlpha(1.0f);				// header
		
		
		// The main menu flag must be true for onBackPressed to call exit() and for the fade end
		// actions in mainMenuToOptions and mainMenuToHighscores to pin their alpha.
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
			View header_above = findViewById(R.id.header_above);
			View header_below = findViewById(R.id.header_below);
			View buttons_between_middle = findViewById(R.id.buttons_between_middle);
			View buttons_between = findViewById(R.id.buttons_between);
			View buttons_below = findViewById(R.id.buttons_below);
			
			// header_above
			lp = header_above.getLayoutParams();
			// Tablet views are sized as fractions of the landscape screen. 0.484375 is 31/64, so a
			// 1280 px wide screen gives a header 620 px wide; 0.375 gives the buttons 480 px.
			lp.height = (int)(screenHeight * 0.06); 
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
			// Text size in pixels from integer division, for example 800 / 40 = 20 px on a tablet
			// 800 px high.
			buttonNewGame.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
			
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
			buttonHighscores.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
			
			// buttonOptions
			lp = buttonOptions.getLayoutParams();
			lp.height = (int)(screenHeight * 0.08); 
			lp.width = (int)(screenWidth * 0.375);
			buttonOptions.setLayoutParams(lp);
			buttonOptions.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
			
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
			statCorrectQuestions.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
			
			// statTotalQuestions
			lp = statTotalQuestions.getLayoutParams();
			lp.height = (int)(screenHeight * 0.08); 
			lp.width = (int)(screenWidth * 0.375);
			statTotalQuestions.setLayoutParams(lp);
			statTotalQuestions.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
		}
		else {
			// header
			lp = header.getLayoutParams();
			// On phones the header height follows the width: 720 px times 0.33 is 237.6, truncated
			// to 237.
			lp.height = (int)(screenWidth * 0.33); 
			header.setLayoutParams(lp);
			
			// buttonNewGame
			lp = buttonNewGame.getLayoutParams();
			// Each phone menu button gets a tenth of the screen height, 128 px on a 1280 px
			// screen.
			lp.height = (int)(screenHeight * 0.1); 
			buttonNewGame.setLayoutParams(lp);
			buttonNewGame.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
			
			// buttonHighscores
			lp = buttonHighscores.getLayoutParams();
			lp.height = (int)(screenHeight * 0.1); 
			buttonHighscores.setLayoutParams(lp);
			buttonHighscores.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
			
			// buttonOptions
			lp = buttonOptions.getLayoutParams();
			lp.height = (int)(screenHeight * 0.1); 
			buttonOptions.setLayoutParams(lp);
			buttonOptions.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
			
			// statCorrectQuestions
			lp = statCorrectQuestions.getLayoutParams();
			lp.height = (int)(screenHeight * 0.1);
			statCorrectQuestions.setLayoutParams(lp);
			statCorrectQuestions.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
			
			// statTotalQuestions
			lp = statTotalQuestions.getLayoutParams();
			lp.height = (int)(screenHeight * 0.1); 
			statTotalQuestions.setLayoutParams(lp);
			statTotalQuestions.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
		}


		// count als int
		c.close();
		// Counts the questions answered correctly at least once, not the number of correct
		// answers.
		c = myDB.rawQuery("SELECT SUM(CASE WHEN countCorrectAnswers > 0 THEN 1 ELSE 0 END) AS sum_countCorrectQuestions FROM questions", null);
		c.moveToFirst();
		// anzahl richtige Fragen
			int countCorrectQuestions = c.getInt(0);
		//  anzahl Fragen insgesamt
		c.close();
		c = myDB.rawQuery("SELECT COUNT(id) AS count_id FROM questions", null);
		c.moveToFirst();
			int count_id = c.getInt(0);
		
		// Prozent
		Double correctRate_questions;
		// Percentage with one decimal: 37 of 120 gives 0.30833 times 1000 = 308.33, rounded to 308
		// and divided by 10.0 to 30.8. With no questions the division yields NaN, which Math.round
		// turns into 0, so 0.0 is shown.
		correctRate_questions = Math.round(((float)countCorrectQuestions/(float)count_id*1000.0))/10.0;

		// zusammen Antworten richtig insgesamt
		c.close();
		c = myDB.rawQuery("SELECT SUM(countCorrectAnswers) AS sum_countCorrectQuestions FROM questions", null);
		c.moveToFirst();
			// Total of all correct answers over all questions, also used below as the threshold
			// for the rating dialog.
			int correctRate_answers_correct = c.getInt(0);
		
		// zusammen Antworten insgesamt
		c.close();
		c = myDB.rawQuery("SELECT SUM(countTotalAnswers) AS sum_countTotalAnswers FROM questions", null);
		c.moveToFirst();
			int correctRate_answers_total = c.getInt(0);
		
		// Prozent
		Double correctRate_answers;
		// Same rounding for answers: 150 correct of 200 gives 750 / 10.0 = 75.0; a total of 0
		// again shows 0.0.
		correctRate_answers = Math.round(((float)correctRate_answers_correct/(float)correctRate_answers_total*1000.0))/10.0;
		
		// Anzeige richtige Fragen
		statCorrectQuestions = (TextView) findViewById(R.id.statCorrectQuestions);
		// Shown as, for example, "37/120 (30.8%)".
		statCorrectQuestions.setText(countCorrectQuestions + "/" + count_id + " (" + correctRate_questions.toString() + "%)");
				
		statTotalQuestions = (TextView) findViewById(R.id.statTotalQuestions);
		statTotalQuestions.setText(correctRate_answers_correct + "/" + correctRate_answers_total + " (" + correctRate_answers.toString() + "%)");

		
		// Fades each menu view to full opacity over animationShort; the end actions set the final
		// alpha once each fade completes.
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
			// Without animations, or on SDK 11 to 15, the views are made fully opaque at once;
			// below SDK 11 setAlpha is not available and nothing is changed.
			header.setAlpha(1.0f);				// header
			buttonNewGame.setAlpha(1.0f);		
			buttonHighscores.setAlpha(1.0f);		
			buttonOptions.setAlpha(1.0f);		
			statCorrectQuestions.setAlpha(1.0f);				
			statTotalQuestions.setAlpha(1.0f);				
		}
		
		
		// Lets at most one dialog open per call: the rating dialog comes first, and the two
		// promotion dialogs are checked only while no dialog has been shown yet.
		boolean ratingDialogShown = false;
		
		// Every condition must hold: the hint is not disabled in the database or for this session,
		// the total of correct answers exceeds the threshold in Constants, notFirstStart is true
		// and the build is not the full version.
		if (!doNotShowRatingHint && correctRate_answers_correct > Constants.CorrectQuestionsBeforeRating && notFirstStart && !doNotShowRatingHintThisSession && !Constants.fullVersion) {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Bewertung");
			builder.setMessage("Wenn dir die App gefällt, dann nimm dir bitte einen Moment Zeit um sie zu bewerten.");
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) { 
					// Marktlink aufrufen, damit App zum Bewerten geöffnet wird
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketURL)));
					// OK and No both store the setting, so the dialog does not come back; the
					// neutral button only suppresses it for the current process.
					enableDoNotShowRatingHint();			// nicht das nochmal aufzurufen
					if (soundEnabled) {
						mp = MediaPlayer.create(Ingenify.this.getBaseContext(), R.raw.next);
						mp.setOnCompletionListener(releaseOnCompletion);
						mp.start();
					}
				}
			});
			builder.setNeutralButton("Später", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) {
					doNotShowRatingHintThisSession = true;
					if (soundEnabled) {
						mp = MediaPlayer.create(Ingenify.this.getBaseContext(), R.raw.next);
						mp.setOnCompletionListener(releaseOnCompletion);
						mp.start();
					}
				}
			});
			builder.setNegativeButton("Nein", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) {
					enableDoNotShowRatingHint();			// nicht das nochmal aufzurufen
					if (soundEnabled) {
						mp = MediaPlayer.create(Ingenify.this.getBaseContext(), R.raw.next);
						mp.setOnCompletionListener(releaseOnCompletion);
						mp.start();
					}
				}
			});
			// Not cancelable, so the dialog can only be closed through one of its three buttons.
			builder.setCancelable(false);
			
			builder.show();
			
			ratingDialogShown = true;
			
		}

		
		// Shown at most once per process through IngenifyAlertAlreadyShown, and only if no rating
		// dialog appeared in this call.
		if (notFirstStart && ratingDialogShown == false && Constants.showIngenifyAlert && !IngenifyAlertAlreadyShown) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Quiz Allgemeinwissen");
			builder.setMessage("Wenn dir die App gefällt, dann probiere auch unsere kostenlose App zum Thema Allgemeinwissen aus! Über 1.000 Fragen mit Erklärungen. Schau dir die App im Google Play Store an!");
			builder.setPositiveButton("OK!", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) { 
					// Marktlink aufrufen, damit App zum anschauen geöffnet wird
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketURL_Ingenify)));
					// Accepting this promotion also stores the rating hint as disabled.
					enableDoNotShowRatingHint();			// nicht das nochmal aufzurufen
					if (soundEnabled) {
						mp = MediaPlayer.create(Ingenify.this.getBaseContext(), R.raw.next);
						mp.setOnCompletionListener(releaseOnCompletion);
						mp.start();
					}
				}
			});

			builder.setNegativeButton("Nein", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) {
					if (soundEnabled) {
						mp = MediaPlayer.create(Ingenify.this.getBaseContext(), R.raw.next);
						mp.setOnCompletionListener(releaseOnCompletion);
						mp.start();
					}
				}
			});
			builder.setCancelable(false);
			
			builder.show();
			
			IngenifyAlertAlreadyShown = true;
			
			ratingDialogShown = true;
			
		}
		
		
		// The last of the three dialogs; the flag set below keeps it to once per process.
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
						mp.setOnCompletionListener(releaseOnCompletion);
						mp.start();
					}
				}
			});

			builder.setNegativeButton("Nein", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) {
					if (soundEnabled) {
						mp = MediaPlayer.create(Ingenify.this.getBaseContext(), R.raw.next);
						mp.setOnCompletionListener(releaseOnCompletion);
						mp.start();
					}
				}
			});
			builder.setCancelable(false);
			
			builder.show();
			
			FilmquizAlertAlreadyShown = true;
			
		}
		
		
	}

	/*
	 * executed as the options button is clicked.
	 */
	public void options(View view) {
		
		//switch layout
		if(isTablet == true) {
			// Tablets get their own options layout; the orientation stays as mainMenu set it.
			setContentView(R.layout.options_tablet);
		} else {
			setContentView(R.layout.options);
		}
		
    	// Only optionsMenuIsDisplayed is set, so Back from here calls optionsToMainMenu.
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
    		View header_above = findViewById(R.id.header_above);
    			lp = header_above.getLayoutParams();
    			lp.height = (int) (screenHeight * 0.06);
    			// 0.25 + 0.125 + 0.109375 adds up to 0.484375, the same header width used on the
    			// other tablet screens.
    			lp.width = (int) (screenWidth * (0.25+0.125+0.1093750 ));
    			header_above.setLayoutParams(lp);
    			
    		lp = header.getLayoutParams();
			lp.height = (int) (screenHeight * 0.30);
			lp.width = (int) (screenWidth * (0.25+0.125+0.1093750 ));
			header.setLayoutParams(lp);
			
			lp = buttonSound.getLayoutParams();
			lp.height = (int) (screenHeight * 0.08);
			// 0.25 + 0.125 = 0.375 of the width, 480 px on a 1280 px screen.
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
			
			
			buttonSound.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/SCREENHEIGHTDIVISOR)));
			buttonResetStats.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/SCREENHEIGHTDIVISOR)));
			buttonDeleteHighscores.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/SCREENHEIGHTDIVISOR)));
			buttonHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/SCREENHEIGHTDIVISOR)));
			buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/SCREENHEIGHTDIVISOR)));
			
			
    	} else {
    		
    		//resizing
    		lp = header.getLayoutParams();
    		lp.height = (int) (screenWidth * 0.33);
    		header.setLayoutParams(lp);

    		lp = buttonSound.getLayoutParams();
    		lp.height = (int) (screenHeight * 0.10);
    		buttonSound.setLayoutParams(lp);
    		buttonSound.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/SCREENHEIGHTDIVISOR)));

    		lp = buttonResetStats.getLayoutParams();
    		lp.height = (int) (screenHeight * 0.10);
    		buttonResetStats.setLayoutParams(lp);
    		buttonResetStats.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/SCREENHEIGHTDIVISOR)));

    		lp = buttonDeleteHighscores.getLayoutParams();
    		lp.height = (int) (screenHeight * 0.10);
    		buttonDeleteHighscores.setLayoutParams(lp);
    		buttonDeleteHighscores.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/SCREENHEIGHTDIVISOR)));

    		lp = buttonHelp.getLayoutParams();
    		lp.height = (int) (screenHeight * 0.10);
    		buttonHelp.setLayoutParams(lp);
    		buttonHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/SCREENHEIGHTDIVISOR)));

    		lp = buttonBack.getLayoutParams();
    		lp.height = (int) (screenHeight * 0.10);
    		buttonBack.setLayoutParams(lp);
    		buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/SCREENHEIGHTDIVISOR)));
    		
    	}
    	
    	//Design the buttons --> selected
    	if(soundEnabled == true) {
    		
        	// The sound button shows the current setting: green background when sound is on, red
        	// when off.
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
			
			// The option buttons fade in over animationShort, like the main menu views.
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
		
		// A second tap within the transition does nothing; the flag is cleared once the delayed
		// runnable has chosen the next screen.
		if(nextAlreadyClicked == true) {
			return;
		}
		
		nextAlreadyClicked = true;
		
		//collect views
		Question = (TextView) findViewById(R.id.Question);
		// These views belong to the evaluation layout, which must be the content view when Next is
		// tapped.
		Explanation = (WebView) findViewById(R.id.Explanation);
		ExplanationContainer = (LinearLayout) findViewById(R.id.ExplanationContainer);
		Next = (Button) findViewById(R.id.Next);
		AdContainer = (RelativeLayout) findViewById(R.id.AdContainer);
		
		//fade out
		if(Build.VERSION.SDK_INT >= 16 && animationsEnabled == true) {
			
			// Fades out the evaluation view so the next screen can replace it once the fade has
			// ended.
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
					AdContainer.setAlpha(0.00f);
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
		// Runs after animationShort, the same time the fades take, so the layout change follows
		// the end of the fade.
		handlerAnimationLeave.postDelayed(new Runnable() {
			public void run() {
				
				//if the user clicked on the menubutton, break the further process to return to the root menu
				if(exitToMainMenuClicked == true) {
					// An exit to the main menu is in progress, so this transition is dropped and
					// the mainMenu call posted by exitToMainMenuExecute takes over; mainMenu
					// resets nextAlreadyClicked.
					return;
				}
				
				//check for last question
				if(countQuestions >= (Constants.NumberOfQuestionsPerLevel*Constants.NumberOfLevels)) {
					
					// The round ends once countQuestions reaches questions per level times levels,
					// for example 5 times 3 = 15.
					nextAlreadyClicked = false;
					
					//change notFirstStart
					if(notFirstStart == true) {
						// Alternates with each finished round: false at start, true after round 1,
						// false after round 2. mainMenu only offers the rating and promotion
						// dialogs while it is true, so after every other round.
						notFirstStart = false;
					} else {
						notFirstStart = true;
					}
					
					// The full version uses score layouts without an ad area.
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
					
			    	// No flag marks the score screen, so onBackPressed falls to its last branch
			    	// and asks before returning to the main menu.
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
					// In the full version the ad container takes no space at all.
					if(Constants.fullVersion == true) {
						AdContainer.setVisibility(View.GONE);
					}
					Score_Label_Points_Value = (TextView) findViewById(R.id.Score_Label_Points_Value);
					Score_Label_Questions_Value = (TextView) findViewById(R.id.Score_Label_Questions_Value);
					
					//resize
					if(isTablet == true) {
						
						//answers
						lp = LayoutAnswers.getLayoutParams();
						// The tablet score layout is sized with the same fractions as the other
						// tablet screens; the bottom container takes half of the width.
						lp.height = (int) (screenHeight * 0.06);
						LayoutAnswers.setLayoutParams(lp);
						
						BottomContainerRelative = (RelativeLayout) findViewById(R.id.BottomContainerRelative);
						//header_above
						View header_above = findViewById(R.id.header_above);
							lp = header_above.getLayoutParams();
			    			lp.height = (int) (screenHeight * 0.06);
			    			lp.width = (int) (screenWidth * (0.25+0.125+0.1093750 ));
			    			header_above.setLayoutParams(lp);
						//bottomcontainerrelative
						lp = BottomContainerRelative.getLayoutParams();
						lp.height = (int) (screenHeight * 0.32);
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
						Score_Headline.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((screenHeight*1.4)/SCREENHEIGHTDIVISOR));
						Score_Label_Points.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((screenHeight*1.25)/SCREENHEIGHTDIVISOR));
						Score_Label_Questions.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((screenHeight*1.25)/SCREENHEIGHTDIVISOR));
						Score_Label_Points_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((screenHeight*1.25)/SCREENHEIGHTDIVISOR));
						Score_Label_Questions_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((screenHeight*1.25)/SCREENHEIGHTDIVISOR));
						
						Score_mainMenu.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/SCREENHEIGHTDIVISOR)));
			    		PointsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/SCREENHEIGHTDIVISOR)));
			    		QuestionsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/SCREENHEIGHTDIVISOR)));
			    		
			    		
			    		//let in come the layout
			    		if(Build.VERSION.SDK_INT >= 16 && animationsEnabled == true) {
			    			
			    			// Only the bottom container fades in; the rest of the score layout
			    			// appears at once.
			    			BottomContainerRelative.animate().alpha(1.00F).setDuration(animationShort).withEndAction(new Runnable() {
			    				public void run() {
			    					BottomContainerRelative.setAlpha(1.00F);
			    				}
			    			});
			    			
			    		} else if(Build.VERSION.SDK_INT >= 11) {
			    			BottomContainerRelative.setAlpha(1.00F);
			    		}
						
					} else {
						
						Score_mainMenu.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenHeight/SCREENHEIGHTDIVISOR)));
						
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
					
					QuestionsCount = (TextView) findViewById(R.id.QuestionsCount);
					PointsCount = (TextView) findViewById(R.id.PointsCount);
					
					// Maximum score: each level k gives k times 10 per question, so the maximum is
					// the mean level value (L+1)*10/2 times the number of questions. With 3 levels
					// and 5 questions per level: 40 / 2 = 20 times 15 = 300, which equals 5 * (10
					// + 20 + 30).
					int tempMaxPoints = (((Constants.NumberOfLevels+1)*10)/2)*(Constants.NumberOfQuestionsPerLevel*Constants.NumberOfLevels);
					QuestionsCount.setText(countQuestions + "/" + Constants.NumberOfQuestionsPerLevel*Constants.NumberOfLevels);
					PointsCount.setText(points + "/" + tempMaxPoints);
					Score_Label_Points_Value.setText(points + "/" + tempMaxPoints);
					// The score screen shows correct answers out of all questions, for example
					// "11/15".
					Score_Label_Questions_Value.setText(correctAnswersThisRound + "/" + Constants.NumberOfQuestionsPerLevel*Constants.NumberOfLevels);
					
					// Kept for addHighscore, because the points field is reset by mainMenu before
					// the name dialog is answered.
					pointsLastRound = points;
					
				} else {
					
					// Cleared before askQuestion, which also clears it, so Next works again on the
					// following evaluation screen.
					nextAlreadyClicked = false;
					
					//more questions -> get the next question
					askQuestion();
					
				}

				
				
			}
		}, animationShort);
		
		//sound
		if(soundEnabled == true) {
			// The click sound plays at once, while the fade is running.
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
		}
		
	}

	/**
	 * Reached from the score screen. The answered flag allows only one call until mainMenu resets
	 * it; the rest runs after animationShort so the click can be seen and heard first.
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
		handler.postDelayed(new Runnable() {
		    @Override
		    public void run() {
		    	// An exit to the main menu is underway, so no dialog is shown.
		    	if(exitToMainMenuClicked) {
		    		return;
		    	}
		    	
		    	c.close();
		    	// Top ten by score; moveToLast puts the cursor on the lowest of them.
		    	c = myDB.rawQuery("SELECT * FROM highscores ORDER BY score DESC LIMIT 10", null);
		    	c.moveToLast();
		    	
		    	// new entry if the list is not full yet or the score beats the lowest one
		    	if(c.getCount() == 0 || pointsLastRound > c.getInt(2) || c.getCount() < 10) {
					// showAppWall only calls mainMenu, so the main menu is built behind the dialog
					// and the round state is reset before the name is entered.
					showAppWall(null);
					
					AlertDialog.Builder builder = new AlertDialog.Builder(Ingenify.this);
					builder.setTitle("Neuer Highscore");
					builder.setMessage("Bitte Namen eingeben");
					final EditText input = new EditText(Ingenify.this);
					// Names are limited to 15 characters; an empty name is stored as it is.
					input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
					builder.setView(input);
					builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di, int id) {
							Editable name = input.getText();
							
							ContentValues insertValues = new ContentValues();
							// The score comes from pointsLastRound, because points has already
							// been reset by mainMenu at this point.
							insertValues.put("name", name.toString());
							insertValues.put("score", pointsLastRound);
							
							myDB.insert("highscores", null, insertValues);
							
							if(soundEnabled) {
				        		mp = MediaPlayer.create(getBaseContext(), R.raw.next);
				    			mp.setOnCompletionListener(releaseOnCompletion);
				    			mp.start();
				        	}
						}
					});
					builder.setNegativeButton("Abbrechen",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface di, int id) {
								if(soundEnabled) {
					        		mp = MediaPlayer.create(getBaseContext(), R.raw.next);
					    			mp.setOnCompletionListener(releaseOnCompletion);
					    			mp.start();
					        	}
							}
					});
					
					// prefill with the name of the latest entry
					c.close();
					// Pre-fills the field with the name of the most recently inserted entry,
					// column 1, if one exists.
					c = myDB.rawQuery("SELECT * FROM highscores ORDER BY id DESC LIMIT 1", null);
					
					if(c.getCount() > 0) {
						c.moveToFirst();
						input.setText(c.getString(1));
					}
					builder.show();
				} else {
					// A score that does not qualify leads straight back to the main menu.
					mainMenu(null);
				}
		    }
		}, animationShort);
		
		if(soundEnabled) {
    		mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
    	}
	}
	
	/**
	 * Shows the three category buttons with their per-category statistics. Only reached from
	 * newGame when Constants.chooseCategoryEnabled is true.
	 */
	public void chooseCategory() {
		if(isTablet) {
			setContentView(R.layout.category_tablet);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setContentView(R.layout.category);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		mainMenuIsDisplayed = false;
		categoryIsDisplayed = true;
		questionIsDisplayed = false;
		evaluationIsDisplayed = false;
		optionsMenuIsDisplayed = false;
		optionsSubMenuIsDisplayed = false;
		highscoresAreDisplayed = false;
		
		// Cleared here so a new round starts with answer taps accepted.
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
	    	View header_above = findViewById(R.id.header_above);
	        View header_below = findViewById(R.id.header_below);
	        View buttons_between_middle    = findViewById(R.id.buttons_between_middle);
	        View buttons_between = findViewById(R.id.buttons_between);
	        View buttons_between_below = findViewById(R.id.buttons_between_below);
	       
	    	lp = header_above.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.06);
	 	    // Same tablet fractions as the main menu: header 31/64 of the width, buttons 3/8.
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
	 	    buttonCategory1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
	 	    
	 	    lp = buttonCategory2.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.08);
	 	    lp.width  = (int) (screenWidth*0.375);
	 	    buttonCategory2.setLayoutParams(lp);
	 	    buttonCategory2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
	 	    
	 	    lp = buttonCategory3.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.08);
	 	    lp.width  = (int) (screenWidth*0.375);
	 	    buttonCategory3.setLayoutParams(lp);
	 	    buttonCategory3.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
	 	    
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
	 	    statCorrectQuestions1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
	 	    
	 	    lp = statCorrectQuestions2.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.08);
	 	    lp.width  = (int) (screenWidth*0.375);
	 	    statCorrectQuestions2.setLayoutParams(lp);
	 	    statCorrectQuestions2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
	 	    
	 	    lp = statCorrectQuestions3.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.08);
	 	    lp.width  = (int) (screenWidth*0.375);
	 	    statCorrectQuestions3.setLayoutParams(lp);
	 	    statCorrectQuestions3.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
	    } else {
	    	lp = header.getLayoutParams();
	 	    lp.height = (int) (screenWidth*0.33);
	 	   	header.setLayoutParams(lp);
	 	    
	 	    lp = buttonCategory1.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.1);
	 	    buttonCategory1.setLayoutParams(lp);
	 	    buttonCategory1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
	 	    
	 	    lp = buttonCategory2.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.1);
	 	    buttonCategory2.setLayoutParams(lp);
	 	    buttonCategory2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
	 	    
	 	    lp = buttonCategory3.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.1);
	 	    buttonCategory3.setLayoutParams(lp);
	 	    buttonCategory3.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
	 	    
	 	    lp = statCorrectQuestions1.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.06);
	 	    statCorrectQuestions1.setLayoutParams(lp);
	 	    statCorrectQuestions1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
	 	    
	 	    lp = statCorrectQuestions2.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.06);
	 	    statCorrectQuestions2.setLayoutParams(lp);
	 	    statCorrectQuestions2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
	 	    
	 	    lp = statCorrectQuestions3.getLayoutParams();
	 	    lp.height = (int) (screenHeight*0.06);
	 	    statCorrectQuestions3.setLayoutParams(lp);
	 	    statCorrectQuestions3.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
	    }
	   	
		c.close();
		// For each category 1 to 3 the number of questions answered correctly at least once is set
		// against the number of questions in it.
		c = myDB.rawQuery("SELECT SUM(CASE WHEN countCorrectAnswers > 0 THEN 1 ELSE 0 END) AS sum_countCorrectQuestions FROM questions WHERE category = 1", null);
        c.moveToFirst();
        int sumCorrectQuestions1 = c.getInt(0);
		c.close();
		c = myDB.rawQuery("SELECT COUNT(id) AS count_id FROM questions WHERE category = 1", null);
        c.moveToFirst();
        int countQuestions1 = c.getInt(0);
        // The long from Math.round is cast to double before dividing by 10, so one decimal
        // survives: 12 of 40 gives 300 / 10 = 30.0. An empty category gives NaN, which Math.round
        // turns into 0, so 0.0 is shown.
        Double percentage1 = (double)Math.round(sumCorrectQuestions1/(float)countQuestions1 *1000.0)/10;
        statCorrectQuestions1.setText(sumCorrectQuestions1 + "/" + countQuestions1 + " (" + percentage1.toString() + "%)");
		
		c.close();
		c = myDB.rawQuery("SELECT SUM(CASE WHEN countCorrectAnswers > 0 THEN 1 ELSE 0 END) AS sum_countCorrectQuestions FROM questions WHERE category = 2", null);
        c.moveToFirst();
        int sumCorrectQuestions2 = c.getInt(0);
		c.close();
		c = myDB.rawQuery("SELECT COUNT(id) AS count_id FROM questions WHERE category = 2", null);
        c.moveToFirst();
        int countQuestions2 = c.getInt(0);
        Double percentage2 = (double)Math.round(sumCorrectQuestions2/(float)countQuestions2 *1000.0)/10;
        statCorrectQuestions2.setText(sumCorrectQuestions2 + "/" + countQuestions2 + " (" + percentage2.toString() + "%)");
		
		c.close();
		c = myDB.rawQuery("SELECT SUM(CASE WHEN countCorrectAnswers > 0 THEN 1 ELSE 0 END) AS sum_countCorrectQuestions FROM questions WHERE category = 3", null);
        c.moveToFirst();
        int sumCorrectQuestions3 = c.getInt(0);
		c.close();
		c = myDB.rawQuery("SELECT COUNT(id) AS count_id FROM questions WHERE category = 3", null);
        c.moveToFirst();
        int countQuestions3 = c.getInt(0);
        Double percentage3 = (double)Math.round(sumCorrectQuestions3/(float)countQuestions3 *1000.0)/10;
        statCorrectQuestions3.setText(sumCorrectQuestions3 + "/" + countQuestions3 + " (" + percentage3.toString() + "%)");
		
		// Fades in the category screen the same way the main menu does.
		if(Build.VERSION.SDK_INT >= 16 && animationsEnabled) {
			header.animate().alpha(1.0f).setDuration(animationShort).withEndAction(
			new Runnable() {
				public void run() {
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
	
	/**
	 * The category is stored before askQuestion runs because the question queries read the field
	 * when Constants.chooseCategoryEnabled is true.
	 */
	public void category(final int category) {
		this.category = category;
		askQuestion();
		
		if(soundEnabled) {
    		mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
    	}
	}
	
	/**
	 * Click handlers for the three category buttons, each fixing one category number.
	 */
	public void category1(View view) {
		category(1);
	}
	
	public void category2(View view) {
		category(2);
	}
	
	public void category3(View view) {
		category(3);
	}

        /**
         * Picks and shows the next question. The question number and level are updated, a row is
         * chosen at random, its counters are stored in fields, the question layout is built and
         * the total answer count is written at once.
         */
        public void askQuestion(){
            
            // Incremented first, so the first question of a round is number 1.
            countQuestions++;
            // Maps the running question number to a level. With 5 questions per level, questions
            // 1–5 give level 1 and question 6 gives level 2; the integer division rounds down.
            currentLevel = (countQuestions - 1) / Constants.NumberOfQuestionsPerLevel + 1;
            
            // The previous cursor is closed before the new query replaces it.
            c.close();
            // Guests get questions not asked yet in this round; others the least answered ones first
            if(guest) {
                
                if(Constants.chooseCategoryEnabled){
                    // Guests get any question of the level not yet asked in this round; no
                    // ordering is needed because the pick below is random among all remaining
                    // rows.
                    c = myDB.rawQuery("SELECT * FROM questions WHERE level = " + currentLevel + " AND NOT id IN (0" + askedQuestions + ") AND category = " + category, null);
                }
                else
                {
                    c = myDB.rawQuery("SELECT * FROM questions WHERE level = " + currentLevel + " AND NOT id IN (0" + askedQuestions + ")", null);
                }
            }
            else
            {
                if(Constants.chooseCategoryEnabled){
                    // Other players get the level's questions ordered by fewest correct answers,
                    // then fewest total answers, so the first row is the least practised one.
                    c = myDB.rawQuery("SELECT * FROM questions WHERE level = " + currentLevel + " AND category = " + category + " ORDER BY countCorrectAnswers ASC, countTotalAnswers ASC", null);
                }
                else
                {
                    c = myDB.rawQuery("SELECT * FROM questions WHERE level = " + currentLevel + " ORDER BY countCorrectAnswers ASC, countTotalAnswers ASC", null);
                }    
            }

            
            // The query must return at least one row, otherwise the reads below fail.
            c.moveToFirst();
            
            // Columns 10 and 11 are countCorrectAnswers and countTotalAnswers; for non-guests they
            // come from the least practised row.
            countCorrectAnswers = c.getInt(10);
            countTotalAnswers = c.getInt(11);
            
            
            // Pick randomly among all questions answered as often as the least answered one
            if(!guest) {
                
                    // Re-queries all questions of the level that share both counters with the
                    // least practised row. If that row has 0 correct and 2 total answers, every
                    // (0, 2) question at that level is a candidate.
                    c.close();
                    if(Constants.chooseCategoryEnabled){
                        c = myDB.rawQuery("SELECT * FROM questions WHERE countCorrectAnswers = " + countCorrectAnswers + " AND countTotalAnswers = " + countTotalAnswers + " AND level = " + currentLevel + " AND category = " + category, null);
                    }
                    else
                    {
                        c = myDB.rawQuery("SELECT * FROM questions WHERE countCorrectAnswers = " + countCorrectAnswers + " AND countTotalAnswers = " + countTotalAnswers + " AND level = " + currentLevel, null);
                    }
             
            }
            
            
            // Random position among the candidates. Random.nextInt throws for a count of 0, so
            // each level must have at least one matching question.
            c.moveToPosition(myRandom.nextInt(c.getCount()));
            
            if(guest){
                
                    // Records the asked id for the NOT IN exclusion of later guest questions.
                    Integer questionId = c.getInt(0);
                    askedQuestions = askedQuestions + "," + questionId.toString();
               
            }
         
            
            // For non-guests the chosen row has the same counters as the first row, by the second
            // query, so these are the chosen question's counts plus one: the total is written
            // below, the correct count only on a correct answer.
            countTotalAnswers++;
            countCorrectAnswers++;
            
            // Cleared so that Next can be used again after this question has been evaluated.
            nextAlreadyClicked = false;
            
            if(isTablet) {
                if(Constants.fullVersion){
                    setContentView(R.layout.question_tablet_full);
                }
                else
                {
                    setContentView(R.layout.question_tablet);
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            else{
                if(Constants.fullVersion){
                    setContentView(R.layout.question_full);
                }
                else
                {
                    setContentView(R.layout.question);
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            
            
            // questionIsDisplayed decides the Back behaviour and which views exitToMainMenuExecute
            // fades.
            mainMenuIsDisplayed = false;
            categoryIsDisplayed = false;
            questionIsDisplayed = true;
            evaluationIsDisplayed = false;
            optionsMenuIsDisplayed = false;
            optionsSubMenuIsDisplayed = false;
            highscoresAreDisplayed = false;
            
            // Allows one answer tap in evaluateAnswer for this question.
            answered = false;
            
            
            Question = (TextView) findViewById(R.id.Question);
            AnswerA = (Button) findViewById(R.id.AnswerA);
            AnswerB = (Button) findViewById(R.id.AnswerB);
            AnswerC = (Button) findViewById(R.id.AnswerC);
            AnswerD = (Button) findViewById(R.id.AnswerD);
            
            QuestionsCount = (TextView) findViewById(R.id.QuestionsCount);
            PointsCount = (TextView) findViewById(R.id.PointsCount);
            
            AdContainer = (RelativeLayout) findViewById(R.id.AdContainer);
            
            if(Constants.fullVersion) {
                AdContainer.setVisibility(View.GONE);
            }
            
            
            if (!isTablet) {
                BottomContainer = (LinearLayout) findViewById(R.id.BottomContainer);
            }
            
            LayoutQuestion = (LinearLayout) findViewById(R.id.LayoutQuestion);
            LayoutAnswers = (LinearLayout) findViewById(R.id.LayoutAnswers);
            
            
            // The ad container spans the full screen width in every layout variant.
            lp = AdContainer.getLayoutParams();
            lp.width = screenWidth;
            AdContainer.setLayoutParams(lp);

            
            if(isTablet) {

                View headerAbove = findViewById(R.id.header_above);
                View headerBelow = findViewById(R.id.header_below);
                
                View buttonsBetweenMiddle = findViewById(R.id.buttons_between_middle);
                View buttonsBetween = findViewById(R.id.buttons_between);
                View buttonsBelow = findViewById(R.id.buttons_below);

                lp = LayoutAnswers.getLayoutParams();
                lp.height = (int)(screenHeight * 0.06);
                LayoutAnswers.setLayoutParams(lp);
                
                
                lp = headerAbove.getLayoutParams();
                if(Constants.fullVersion) {
                    // The full version has no ad area, so the spacers above and below are taller:
                    // 9 instead of 6 percent of the height.
                    lp.height = (int)(screenHeight * 0.09);
                }
                else
                {
                    lp.height = (int)(screenHeight * 0.06);
                }
                lp.width = (int)(screenWidth * 0.484375);
                headerAbove.setLayoutParams(lp);
                

                lp = headerBelow.getLayoutParams();
                if(Constants.fullVersion) {
                    lp.height = (int)(screenHeight * 0.09);
                }
                else
                {
                    lp.height = (int)(screenHeight * 0.06);
                }
                lp.width = (int)(screenWidth * 0.484375);
                headerBelow.setLayoutParams(lp);
                
                
                lp = Question.getLayoutParams();
                    lp.height = (int)(screenHeight * 0.2);
                    // 0.65625 is 21/32 of the width, 840 px on a 1280 px wide screen.
                    lp.width = (int)(screenWidth * 0.65625);
                Question.setLayoutParams(lp);
                
                lp = AnswerA.getLayoutParams();
                    lp.height = (int)(screenHeight * 0.08);
                    lp.width = (int)(screenWidth * 0.375);
                AnswerA.setLayoutParams(lp);
                
                lp = AnswerB.getLayoutParams();
                    lp.height = (int)(screenHeight * 0.08);
                    lp.width = (int)(screenWidth * 0.375);
                AnswerB.setLayoutParams(lp);
                
                
                lp = buttonsBetweenMiddle.getLayoutParams();
                    lp.height = (int)(screenHeight * 0.08);
                    lp.width = (int)(screenWidth * 0.05);
                buttonsBetweenMiddle.setLayoutParams(lp);
                
                
                lp = buttonsBetween.getLayoutParams();
                if(Constants.fullVersion) {
                    lp.height = (int)(screenHeight * 0.075);
                }
                else
                {
                    lp.height = (int)(screenHeight * 0.06);
                }
                    lp.width = (int)(screenWidth * 0.75);
                buttonsBetween.setLayoutParams(lp);
                                 
                
                lp = AnswerC.getLayoutParams();
                    lp.height = (int)(screenHeight * 0.08);
                    lp.width = (int)(screenWidth * 0.375);
                AnswerC.setLayoutParams(lp);
                
                lp = AnswerD.getLayoutParams();
                    lp.height = (int)(screenHeight * 0.08);
                    lp.width = (int)(screenWidth * 0.375);
                AnswerD.setLayoutParams(lp);

                
                    // Question text is 1.25 times the base size, 25 px on a screen 800 px high.
                    Question.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenHeight * 1.25 / SCREENHEIGHTDIVISOR));
                    AnswerA.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
                    AnswerB.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
                    AnswerC.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
                    AnswerD.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
                    

                    PointsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
                    QuestionsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
                
                lp = buttonsBelow.getLayoutParams();
                    lp.height = (int)(screenHeight * 0.06);
                    lp.width = (int)(screenWidth * 0.75);
                buttonsBelow.setLayoutParams(lp);
            }
            else
            {

                
                // On phones the question text is 3 percent of the height, 38.4 px on 1280 px.
                Question.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenHeight * 0.03));
                    lp = BottomContainer.getLayoutParams();
                    if(Constants.fullVersion){
                        // The full version uses 57 percent of the height for the answer area, the
                        // ad version 50 percent.
                        lp.height = (int)(screenHeight * 0.57);
                    }
                    else
                    {
                        lp.height = (int)(screenHeight * 0.50);
                    }
                    BottomContainer.setLayoutParams(lp);
                    
                    
                    lp = AnswerA.getLayoutParams();
                        lp.height = (int)(screenHeight * 0.1);
                    AnswerA.setLayoutParams(lp);
                    AnswerA.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
                    
                    lp = AnswerB.getLayoutParams();
                        lp.height = (int)(screenHeight * 0.1);
                    AnswerB.setLayoutParams(lp);
                    AnswerB.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
                    
                    lp = AnswerC.getLayoutParams();
                        lp.height = (int)(screenHeight * 0.1);
                    AnswerC.setLayoutParams(lp);
                    AnswerC.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
                    
                    lp = AnswerD.getLayoutParams();
                        lp.height = (int)(screenHeight * 0.1);
                    AnswerD.setLayoutParams(lp);
                    AnswerD.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
                
            } 
            
            
            
            AnswerA.setGravity(Gravity.CENTER);
            AnswerB.setGravity(Gravity.CENTER);
            AnswerC.setGravity(Gravity.CENTER);
            AnswerD.setGravity(Gravity.CENTER);
            
            
            
            // Same maximum as on the score screen, grouped differently: 15 questions times 20
            // gives 300 for 5 questions per level and 3 levels.
            int maxPoints = (Constants.NumberOfQuestionsPerLevel * Constants.NumberOfLevels) *
                    ((Constants.NumberOfLevels + 1) * 10 / 2);
            
            QuestionsCount.setText(countQuestions + "/" + Constants.NumberOfQuestionsPerLevel * Constants.NumberOfLevels);
            PointsCount.setText(points + "/" + maxPoints);
            
            // Update question's countTotalAnswers immediately
            if(!guest) {
                // The total answer count is written when the question is shown, so a question
                // counts as answered even if the round is left before a choice is made. Guests
                // leave the statistics untouched.
                myDB.execSQL("UPDATE questions SET countTotalAnswers = " + countTotalAnswers + " WHERE id = " + c.getInt(0));
            }
            
            // Display question 
            Question.setText(c.getString(3));
            // Columns 4 to 7 hold answers A to D; column 8, read by evaluateAnswer, says which of
            // them is correct.
            AnswerA.setText(c.getString(4));
            AnswerB.setText(c.getString(5));
            AnswerC.setText(c.getString(6));
            AnswerD.setText(c.getString(7));
            
            // The answer container is faded in only on the first question of a round; later
            // questions fade just the text and buttons.
            if(countQuestions == 1){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && animationsEnabled == true) {
                        LayoutAnswers.setAlpha(0f);
                        LayoutAnswers.animate()
                          .alpha(1f)
                          .setDuration(animationShort)
                          .withEndAction(
                            new Runnable() {
                               public void run() {
                                  LayoutAnswers.setAlpha(1f);  
                                  }
                               }
                          );
                       } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                         LayoutAnswers.setAlpha(1f);
                         }
            }
            
            
           
            // Question and answer buttons fade in over animationShort.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && animationsEnabled == true) {
              Question.animate()
               .alpha(1f)
               .setDuration(animationShort)
               .withEndAction(
                 new Runnable() {
                     public void run() {
                          Question.setAlpha(1f);	
                      }
                  }
                );
              
              AnswerA.animate()
               .alpha(1f)
               .setDuration(animationShort)
               .withEndAction(
                 new Runnable() {
                     public void run() {
                          AnswerA.setAlpha(1f);	
                      }
                  }
                );
              
              AnswerB.animate()
               .alpha(1f)
               .setDuration(animationShort)
               .withEndAction(
                 new Runnable() {
                     public void run() {
                          AnswerB.setAlpha(1f);	
                      }
                  }
                );
              
              AnswerC.animate()
               .alpha(1f)
               .setDuration(animationShort)
               .withEndAction(
                 new Runnable() {
                     public void run() {
                          AnswerC.setAlpha(1f);	
                      }
                  }
                );
              
              AnswerD.animate()
               .alpha(1f)
               .setDuration(animationShort)
               .withEndAction(
                 new Runnable() {
                     public void run() {
                          AnswerD.setAlpha(1f);	
                      }
                  }
                );
              
           } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
             Question.setAlpha(1f);
             AnswerA.setAlpha(1f);
             AnswerB.setAlpha(1f);
             AnswerC.setAlpha(1f);
             AnswerD.setAlpha(1f);
          }
                        
        }

    /**
     * Handles a tap on one of the four answers. The answer buttons fade out, a green copy is laid
     * over the correct answer and, for a wrong choice, a red copy over the tapped one; the score
     * and statistics are updated, and the evaluation screen is posted after the overlay sequence.
     */
    public void evaluateAnswer(View v) {
        // After an exit to the main menu has started, taps on answers are ignored.
        if (exitToMainMenuClicked) return;
        BottomContainer = (LinearLayout) findViewById(R.id.BottomContainer);
        AdContainer = (RelativeLayout) findViewById(R.id.AdContainer);
        ContainerA = (RelativeLayout) findViewById(R.id.ContainerA);
        ContainerB = (RelativeLayout) findViewById(R.id.ContainerB);
        ContainerC = (RelativeLayout) findViewById(R.id.ContainerC);
        ContainerD = (RelativeLayout) findViewById(R.id.ContainerD);

        // Only the first tap per question counts; askQuestion and evaluation clear the flag.
        if (answered) return;
        answered = true;

        // New overlay buttons are made for every answer; they are dropped with the layout when the
        // next screen is set.
        buttonRed = new Button(this);
        buttonGreen = new Button(this);

        // The original answer buttons fade out while the coloured copies fade in on top of them.
        if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) {
            AnswerA.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
                @Override
                public void run() {
                    AnswerA.setAlpha(0);
                }
            });
            AnswerB.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
                @Override
                public void run() {
                    AnswerB.setAlpha(0);
                }
            });
            AnswerC.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
                @Override
                public void run() {
                    AnswerC.setAlpha(0);
                }
            });
            AnswerD.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
                @Override
                public void run() {
                    AnswerD.setAlpha(0);
                }
            });
        }
        else if (Build.VERSION.SDK_INT >= 11)
        {
            AnswerA.setAlpha(0);
            AnswerB.setAlpha(0);
            AnswerC.setAlpha(0);
            AnswerD.setAlpha(0);
        }

        // Column 8 holds the number of the correct answer: 1 for A up to 4 for D. Any other value
        // shows no green overlay and counts every tap as wrong.
        int right = c.getInt(8);

        if (right==1){
            // The overlay takes the answer button's layout parameters, text, colour and size, so
            // it sits exactly on top of that button in its container.
            lp = AnswerA.getLayoutParams();
            buttonGreen.setLayoutParams(lp);
            // Made transparent only when it is going to fade in; otherwise it is shown at full
            // opacity below.
            if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonGreen.setAlpha(0);
            buttonGreen.setText(AnswerA.getText());
            buttonGreen.setTextColor(AnswerA.getTextColors());
            buttonGreen.setTextSize(TypedValue.COMPLEX_UNIT_PX, AnswerA.getTextSize());
            buttonGreen.setTypeface(null, Typeface.BOLD);

            if (Build.VERSION.SDK_INT >= 16) buttonGreen.setBackground(getResources().getDrawable(R.drawable.phone_button_green));
            else buttonGreen.setBackgroundDrawable(getResources().getDrawable(R.drawable.phone_button_green));
            buttonGreen.setGravity(Gravity.CENTER);
            buttonGreen.setPadding(0, 0, 0, 0);

            ContainerA.addView(buttonGreen);
            // Overlay sequence: fade in for animationShort, hold for animationMiddle, fade out for
            // animationLong. The ad container fades out at the same time as the overlay.
            if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonGreen.animate().alpha(1).setDuration(animationShort).withEndAction(new Runnable() {
                @Override
                public void run() {
                    buttonGreen.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (questionIsDisplayed) {
                                buttonGreen.setAlpha(0);
                            }
                        }
                    });
                    AdContainer.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (questionIsDisplayed) {
                                AdContainer.setAlpha(0);
                            }
                        }
                    });
                }
            });
            else if (Build.VERSION.SDK_INT >= 11) buttonGreen.setAlpha(1);
        }
        if (right==2){
            lp = AnswerB.getLayoutParams();
            buttonGreen.setLayoutParams(lp);
            if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonGreen.setAlpha(0);
            buttonGreen.setText(AnswerB.getText());
            buttonGreen.setTextColor(AnswerB.getTextColors());
            buttonGreen.setTextSize(TypedValue.COMPLEX_UNIT_PX, AnswerB.getTextSize());
            buttonGreen.setTypeface(null, Typeface.BOLD);

            if (Build.VERSION.SDK_INT >= 16) buttonGreen.setBackground(getResources().getDrawable(R.drawable.phone_button_green));
            else buttonGreen.setBackgroundDrawable(getResources().getDrawable(R.drawable.phone_button_green));
            buttonGreen.setGravity(Gravity.CENTER);
            buttonGreen.setPadding(0, 0, 0, 0);

            ContainerB.addView(buttonGreen);
            if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonGreen.animate().alpha(1).setDuration(animationShort).withEndAction(new Runnable() {
                @Override
                public void run() {
                    buttonGreen.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (questionIsDisplayed) {
                                buttonGreen.setAlpha(0);
                            }
                        }
                    });
                    AdContainer.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (questionIsDisplayed) {
                                AdContainer.setAlpha(0);
                            }
                        }
                    });
                }
            });
            else if (Build.VERSION.SDK_INT >= 11) buttonGreen.setAlpha(1);
        }
        if (right==3){
            lp = AnswerC.getLayoutParams();
            buttonGreen.setLayoutParams(lp);
            if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonGreen.setAlpha(0);
            buttonGreen.setText(AnswerC.getText());
            buttonGreen.setTextColor(AnswerC.getTextColors());
            buttonGreen.setTextSize(TypedValue.COMPLEX_UNIT_PX, AnswerC.getTextSize());
            buttonGreen.setTypeface(null, Typeface.BOLD);

            if (Build.VERSION.SDK_INT >= 16) buttonGreen.setBackground(getResources().getDrawable(R.drawable.phone_button_green));
            else buttonGreen.setBackgroundDrawable(getResources().getDrawable(R.drawable.phone_button_green));
            buttonGreen.setGravity(Gravity.CENTER);
            buttonGreen.setPadding(0, 0, 0, 0);

            ContainerC.addView(buttonGreen);
            if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonGreen.animate().alpha(1).setDuration(animationShort).withEndAction(new Runnable() {
                @Override
                public void run() {
                    buttonGreen.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (questionIsDisplayed) {
                                buttonGreen.setAlpha(0);
                            }
                        }
                    });
                    AdContainer.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (questionIsDisplayed) {
                                AdContainer.setAlpha(0);
                            }
                        }
                    });
                }
            });
            else if (Build.VERSION.SDK_INT >= 11) buttonGreen.setAlpha(1);
        }
        if (right==4){
            lp = AnswerD.getLayoutParams();
            buttonGreen.setLayoutParams(lp);
            if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonGreen.setAlpha(0);
            buttonGreen.setText(AnswerD.getText());
            buttonGreen.setTextColor(AnswerD.getTextColors());
            buttonGreen.setTextSize(TypedValue.COMPLEX_UNIT_PX, AnswerD.getTextSize());
            buttonGreen.setTypeface(null, Typeface.BOLD);

            if (Build.VERSION.SDK_INT >= 16) buttonGreen.setBackground(getResources().getDrawable(R.drawable.phone_button_green));
            else buttonGreen.setBackgroundDrawable(getResources().getDrawable(R.drawable.phone_button_green));
            buttonGreen.setGravity(Gravity.CENTER);
            buttonGreen.setPadding(0, 0, 0, 0);

            ContainerD.addView(buttonGreen);
            if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonGreen.animate().alpha(1).setDuration(animationShort).withEndAction(new Runnable() {
                @Override
                public void run() {
                buttonGreen.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (questionIsDisplayed) {
                            buttonGreen.setAlpha(0);
                        }
                    }
                });
                AdContainer.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (questionIsDisplayed) {
                            AdContainer.setAlpha(0);
                        }
                    }
                });
                }
            });
            else if (Build.VERSION.SDK_INT >= 11) buttonGreen.setAlpha(1);
        }

        // The tapped view is matched by id; only the branch of the tapped answer changes score or
        // statistics.
        if (v.getId()==AnswerA.getId()){
            if (right==1) {
                if (soundEnabled) {
                    mp = MediaPlayer.create(getBaseContext(), R.raw.up);
                    mp.setOnCompletionListener(releaseOnCompletion);
                    mp.start();
                }
                // Points are the question's level from column 2 times 10, so a level 3 question
                // gives 30.
                points +=  c.getInt(2)*10;
                correctAnswersThisRound++;
                if (!guest) {
                    // Writes the correct count raised in askQuestion, for example a stored 0
                    // becomes 1.
                    myDB.execSQL("UPDATE questions SET countCorrectAnswers = " + countCorrectAnswers + " WHERE id = " + c.getInt(0));
                }
            }
            else{
                // A wrong choice gets a red overlay on the tapped button in addition to the green
                // one on the correct answer.
                lp = AnswerA.getLayoutParams();
                buttonRed.setLayoutParams(lp);
                if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonRed.setAlpha(0);
                buttonRed.setText(AnswerA.getText());
                buttonRed.setTextColor(AnswerA.getTextColors());
                buttonRed.setTextSize(TypedValue.COMPLEX_UNIT_PX, AnswerA.getTextSize());
                buttonRed.setTypeface(null, Typeface.BOLD);

                if (Build.VERSION.SDK_INT >= 16) buttonRed.setBackground(getResources().getDrawable(R.drawable.phone_button_red));
                else buttonRed.setBackgroundDrawable(getResources().getDrawable(R.drawable.phone_button_red));
                buttonRed.setGravity(Gravity.CENTER);
                buttonRed.setPadding(0, 0, 0, 0);

                ContainerA.addView(buttonRed);
                if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonRed.animate().alpha(1).setDuration(animationShort).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        buttonRed.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (questionIsDisplayed) {
                                    buttonRed.setAlpha(0);
                                }
                            }
                        });
                        AdContainer.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (questionIsDisplayed) {
                                    AdContainer.setAlpha(0);
                                }
                            }
                        });
                    }
                });
                else if (Build.VERSION.SDK_INT >= 11) buttonRed.setAlpha(1);

                // The down sound marks a wrong answer; the up sound above marks a right one.
                if (soundEnabled) {
                mp=MediaPlayer.create(getBaseContext(),R.raw.down);
                mp.setOnCompletionListener(releaseOnCompletion);
                mp.start();
                }
            }
        }
        if (v.getId()==AnswerB.getId()){
            if (right==2) {
                if (soundEnabled) {
                    mp=MediaPlayer.create(getBaseContext(),R.raw.up);
                    mp.setOnCompletionListener(releaseOnCompletion);
                    mp.start();
                }
                points +=  c.getInt(2)*10;
                correctAnswersThisRound++;
                if (!guest) {
                    myDB.execSQL("UPDATE questions SET countCorrectAnswers = " + countCorrectAnswers + " WHERE id = " + c.getInt(0));
                }
            }
            else{
                lp = AnswerB.getLayoutParams();
                buttonRed.setLayoutParams(lp);
                if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonRed.setAlpha(0);
                buttonRed.setText(AnswerB.getText());
                buttonRed.setTextColor(AnswerB.getTextColors());
                buttonRed.setTextSize(TypedValue.COMPLEX_UNIT_PX, AnswerB.getTextSize());
                buttonRed.setTypeface(null, Typeface.BOLD);

                if (Build.VERSION.SDK_INT >= 16) buttonRed.setBackground(getResources().getDrawable(R.drawable.phone_button_red));
                else buttonRed.setBackgroundDrawable(getResources().getDrawable(R.drawable.phone_button_red));
                buttonRed.setGravity(Gravity.CENTER);
                buttonRed.setPadding(0, 0, 0, 0);

                ContainerB.addView(buttonRed);
                if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonRed.animate().alpha(1).setDuration(animationShort).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        buttonRed.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (questionIsDisplayed) {
                                    buttonRed.setAlpha(0);
                                }
                            }
                        });
                        AdContainer.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (questionIsDisplayed) {
                                    AdContainer.setAlpha(0);
                                }
                            }
                        });
                    }
                });
                else if (Build.VERSION.SDK_INT >= 11) buttonRed.setAlpha(1);

                if (soundEnabled) {
                mp=MediaPlayer.create(getBaseContext(),R.raw.down);
                mp.setOnCompletionListener(releaseOnCompletion);
                mp.start();
                }
            }
        }
        if (v.getId()==AnswerC.getId()){
            if (right==3) {
                if (soundEnabled) {
                    mp=MediaPlayer.create(getBaseContext(),R.raw.up);
                    mp.setOnCompletionListener(releaseOnCompletion);
                    mp.start();
                }
                points +=  c.getInt(2)*10;
                correctAnswersThisRound++;
                if (!guest) {
                    myDB.execSQL("UPDATE questions SET countCorrectAnswers = " + countCorrectAnswers + " WHERE id = " + c.getInt(0));
                }
            }
            else{
                lp = AnswerC.getLayoutParams();
                buttonRed.setLayoutParams(lp);
                if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonRed.setAlpha(0);
                buttonRed.setText(AnswerC.getText());
                buttonRed.setTextColor(AnswerC.getTextColors());
                buttonRed.setTextSize(TypedValue.COMPLEX_UNIT_PX, AnswerC.getTextSize());
                buttonRed.setTypeface(null, Typeface.BOLD);

                if (Build.VERSION.SDK_INT >= 16) buttonRed.setBackground(getResources().getDrawable(R.drawable.phone_button_red));
                else buttonRed.setBackgroundDrawable(getResources().getDrawable(R.drawable.phone_button_red));
                buttonRed.setGravity(Gravity.CENTER);
                buttonRed.setPadding(0, 0, 0, 0);

                ContainerC.addView(buttonRed);
                if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonRed.animate().alpha(1).setDuration(animationShort).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        buttonRed.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (questionIsDisplayed) {
                                    buttonRed.setAlpha(0);
                                }
                            }
                        });
                        AdContainer.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (questionIsDisplayed) {
                                    AdContainer.setAlpha(0);
                                }
                            }
                        });
                    }
                });
                else if (Build.VERSION.SDK_INT >= 11) buttonRed.setAlpha(1);

                if (soundEnabled) {
                    mp=MediaPlayer.create(getBaseContext(),R.raw.down);
                    mp.setOnCompletionListener(releaseOnCompletion);
                    mp.start();
                }
            }
        }
        if (v.getId()==AnswerD.getId()){
            if (right==4) {
                if (soundEnabled) {
                    mp=MediaPlayer.create(getBaseContext(),R.raw.up);
                    mp.setOnCompletionListener(releaseOnCompletion);
                    mp.start();
                }

                points +=  c.getInt(2)*10;
                correctAnswersThisRound++;
                if (!guest) {
                    myDB.execSQL("UPDATE questions SET countCorrectAnswers = " + countCorrectAnswers + " WHERE id = " + c.getInt(0));
                }
            }
            else{
                lp = AnswerD.getLayoutParams();
                buttonRed.setLayoutParams(lp);
                if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonRed.setAlpha(0);
                buttonRed.setText(AnswerD.getText());
                buttonRed.setTextColor(AnswerD.getTextColors());
                buttonRed.setTextSize(TypedValue.COMPLEX_UNIT_PX, AnswerD.getTextSize());
                buttonRed.setTypeface(null, Typeface.BOLD);

                if (Build.VERSION.SDK_INT >= 16) buttonRed.setBackground(getResources().getDrawable(R.drawable.phone_button_red));
                else buttonRed.setBackgroundDrawable(getResources().getDrawable(R.drawable.phone_button_red));
                buttonRed.setGravity(Gravity.CENTER);
                buttonRed.setPadding(0, 0, 0, 0);

                ContainerD.addView(buttonRed);
                if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonRed.animate().alpha(1).setDuration(animationShort).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        buttonRed.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (questionIsDisplayed) {
                                    buttonRed.setAlpha(0);
                                }
                            }
                        });
                        AdContainer.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (questionIsDisplayed) {
                                    AdContainer.setAlpha(0);
                                }
                            }
                        });
                    }
                });
                else if (Build.VERSION.SDK_INT >= 11) buttonRed.setAlpha(1);

                if (soundEnabled) {
                    mp=MediaPlayer.create(getBaseContext(),R.raw.down);
                    mp.setOnCompletionListener(releaseOnCompletion);
                    mp.start();
                }
            }
        }

        // Posted after animationShort + animationMiddle + animationLong, the full overlay
        // sequence, so the evaluation screen appears as the overlays fade out; with animations off
        // this is 100 + 1200 + 400 = 1700 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                evaluation();
            }
        }, animationShort + animationMiddle + animationLong);
    }

	/**
	 * Shows the evaluation screen: the question again, its explanation in a WebView and the Next
	 * button. It relies on c still pointing at the row chosen by askQuestion, so c must not be
	 * moved or replaced in between.
	 */
	public void evaluation() {	
		// An exit to the main menu is underway, so the evaluation screen is not shown.
		if (exitToMainMenuClicked == true) {
			return;
		}
		else {	
			// Cleared so that the Next button on this screen accepts one tap.
			nextAlreadyClicked = false;
			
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
			
			mainMenuIsDisplayed = false;
			categoryIsDisplayed = false;
			questionIsDisplayed = false;
			evaluationIsDisplayed = true;
			optionsMenuIsDisplayed = false;
			optionsSubMenuIsDisplayed = false;
			highscoresAreDisplayed = false;
			// The answered flag is cleared when this screen opens.
			answered=false;

			AdContainer = (RelativeLayout) findViewById(R.id.AdContainer);
			Next = (Button) findViewById(R.id.Next);	
			QuestionsCount = (TextView) findViewById(R.id.QuestionsCount);	
			PointsCount = (TextView) findViewById(R.id.PointsCount);	
			Question = (TextView) findViewById(R.id.Question);
			Explanation = (WebView) findViewById(R.id.Explanation);
			ExplanationContainer = (LinearLayout) findViewById(R.id.ExplanationContainer);
			// A fully transparent background lets the layout behind the explanation show through.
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
				View bottomBlack = findViewById(R.id.buttons_below);
				View bottomAds = findViewById(R.id.buttons_below2);
				RelativeLayout LayoutQuestions = (RelativeLayout) findViewById(R.id.QuestionsContainer);
				
				//Answers
				lp = LayoutAnswers.getLayoutParams();
				lp.height = (int)(screenHeight * 0.06);
				LayoutAnswers.setLayoutParams(lp);
				
				//top
				lp = topBlack.getLayoutParams();
				if (Constants.fullVersion == true) {
					lp.height = (int)(screenHeight * 0.09);
				}
				else {
					lp.height = (int)(screenHeight * 0.06);
				}
				lp.width = (int)(screenWidth * 0.484375);
				topBlack.setLayoutParams(lp);
				//topAds
				lp = topAds.getLayoutParams();
				lp.height = (int)(screenHeight * 0.06);
				lp.width = (int)(screenWidth * 0.484375);
				topAds.setLayoutParams(lp);
				
				//Question
				lp = Question.getLayoutParams();
				lp.height = (int)(screenHeight * 0.2);
				lp.width = (int)(screenWidth * 0.65625);
				Question.setLayoutParams(lp);
				
				lp = LayoutQuestions.getLayoutParams();
				lp.height = (int)(screenHeight * 0.31);
				lp.width = (int)(screenWidth * 0.65625);
				LayoutQuestions.setLayoutParams(lp);
				
				//Explanation
				lp = ExplanationContainer.getLayoutParams();
				lp.height = (int)(screenHeight * 0.31);
				lp.width = (int)(screenWidth * 0.65625);
				ExplanationContainer.setLayoutParams(lp);
				
				//Explanation webview
				lp = Explanation.getLayoutParams();
				lp.height = (int)(screenHeight * 0.25);
				// The WebView is 48 px narrower than its container, 24 px for each side.
				lp.width = (int)(screenWidth * 0.65625 - 24*2);
				Explanation.setLayoutParams(lp);
				
				Question.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (screenHeight*1.25 / SCREENHEIGHTDIVISOR));
				PointsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
				QuestionsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
				Next.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
				lp = Next.getLayoutParams();
				lp.height = (int)(screenHeight * 0.08);
				lp.width = (int)(screenWidth * 0.375);
				Next.setLayoutParams(lp);
				
				//bottom
				lp = bottomBlack.getLayoutParams();
				lp.height = (int)(screenHeight * 0.03);
				lp.width = (int)(screenWidth * 0.75);
				bottomBlack.setLayoutParams(lp);
				//bottomAds
				lp = bottomAds.getLayoutParams();
				lp.height = (int)(screenHeight * 0.03);
				lp.width = (int)(screenWidth * 0.75);
				bottomAds.setLayoutParams(lp);
			}
			else {
				Question.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (screenHeight * 0.03));
				//BottomContainer
					BottomContainer = (LinearLayout) findViewById(R.id.BottomContainer);
					//AdContainer
					lp = AdContainer.getLayoutParams();
					lp.width = screenWidth;
					AdContainer.setLayoutParams(lp);
					lp = BottomContainer.getLayoutParams();
					if (Constants.fullVersion == true) lp.height = (int)(screenHeight * 0.57);
					else lp.height = (int)(screenHeight * 0.50);
					BottomContainer.setLayoutParams(lp);
					//Next
					lp = Next.getLayoutParams();
					lp.height = (int)(screenHeight * 0.1);
					Next.setLayoutParams(lp);
					Next.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
			}
			
			//display data
			
			final int MaxPoints = Constants.NumberOfQuestionsPerLevel * Constants.NumberOfLevels * (( Constants.NumberOfLevels + 1) * 10 / 2);
			// Progress and score are shown in the same format as on the question screen.
			QuestionsCount.setText(countQuestions + "/" + Constants.NumberOfQuestionsPerLevel * Constants.NumberOfLevels);
			PointsCount.setText(points + "/" + MaxPoints);
			
			// The WebView is drawn in software from SDK 11 on.
			if (Build.VERSION.SDK_INT >= 11) Explanation.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null); // set webview to software rendering
			// Column 3 is the question text of the row still selected in c.
			Question.setText(c.getString(3));	
			Explanation.setHorizontalScrollBarEnabled(false);
			Integer textSize;
	        textSize = 16;
	        // The explanation from column 9 is placed as it is into the HTML body at 16 px, so any
	        // markup stored with the question is rendered.
	        String webViewString =  "<html><body style=\"background-color:transparent; padding-left:0px; padding-right:0px;\"><p align=\"justify\"><span style=\"font-size:" + textSize + "px\">" + c.getString(9) + "</span></p> </body></html>";
	        // The HTML is loaded as UTF-8 with an empty history URL.
	        Explanation.loadDataWithBaseURL("http://www.google.de", webViewString, "text/html", "utf-8", "");
	        
	        // Cleared a second time after the content is loaded; it was already cleared above.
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
	 * Shows the ten best scores. The layout provides ten fixed rows; only as many are filled as
	 * the query returns.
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
		// With only this flag set, Back calls highscoresToMainMenu.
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
			lp.height = (int)(screenHeight * 0.06);
			lp.width = (int)(screenWidth * 0.484375);
			black.setLayoutParams(lp);
			
			lp = header.getLayoutParams();
			lp.height = (int)(screenHeight * 0.3);
			lp.width = (int)(screenWidth * 0.484375);
			header.setLayoutParams(lp);
			
			lp = LayoutHighsoresTable.getLayoutParams();
			lp.width = (int)(screenWidth * 0.5);
			LayoutHighsoresTable.setLayoutParams(lp);
			
			//bottom
			lp = buttonBack.getLayoutParams();
			lp.height = (int)(screenHeight * 0.08);
			lp.width = (int)(screenWidth * 0.375);
			buttonBack.setLayoutParams(lp);
			buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
			
			lp = ads.getLayoutParams();
			lp.height = (int)(screenHeight * 0.06);
			lp.width = (int)(screenWidth * 0.484375);
			ads.setLayoutParams(lp);
		}
		else {
			lp = header.getLayoutParams();
			lp.height = (int)(screenWidth * 0.33);
			header.setLayoutParams(lp);
			
			lp = buttonBack.getLayoutParams();
			lp.height = (int)(screenHeight * 0.10);
			buttonBack.setLayoutParams(lp);
			buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/SCREENHEIGHTDIVISOR);
		}
		
		// Select data
		int count;
		c.close();
		// Top ten by score, highest first.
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
		
		// Row text is screenHeight / 32 on phones and / 48 on tablets, by integer division: 1280 /
		// 32 = 40 px, 800 / 48 = 16 px.
		int factor = 32;
		if (isTablet == true) {
			factor = 48;
		}
		
		sc1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		points1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		sc2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		points2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		sc3.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		points3.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		sc4.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text4.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		points4.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		sc5.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text5.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		points5.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		sc6.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text6.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		points6.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		sc7.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text7.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		points7.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		sc8.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text8.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		points8.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		sc9.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text9.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		points9.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		sc10.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		text10.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		points10.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/factor);
		
		// Row i of the cursor fills text and points view i + 1; rows without an entry keep the
		// text given in the layout.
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
	 * Marks the next round as a guest round; newGame hands the mark on to guest only when its
	 * delayed step runs.
	 */
	public void guestGame(View view) {
		guestClicked = true;
		newGame (null);
	}

	/**
	 * Fades out the main menu and, after animationShort, starts the round with either the category
	 * screen or the first question.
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
    		// The header is faded only when the game goes straight to a question; with categories
    		// enabled it stays visible, and chooseCategory fades the new header in.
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
						// The guest mode is decided here, after the fade, from the mark set by
						// guestGame.
						guest = true;
					}
					else {
						guest = false;
					}
					// Cleared so the next newGame is a normal round unless guestGame is used
					// again.
					guestClicked = false;
					
				 //choose Category or not?
				 if (Constants.chooseCategoryEnabled == true) {
					 // With categories enabled the category must be chosen first; category() then
					 // calls askQuestion.
					 chooseCategory ();
				 }
				 else {
						askQuestion ();
				 }
			 }
	    }, animationShort);
		 
		 //play sound
		 if (soundEnabled == true) {
	    	mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
		}
    }

	//
	// Options
	//
	public void optionsToHelp(View view) {
		// The buttons of the options layout are looked up again so they can be faded out before
		// help replaces the layout.
		buttonSound = (Button) findViewById(R.id.buttonSound);
		buttonResetStats = (Button) findViewById(R.id.buttonResetStats);
		buttonDeleteHighscores = (Button) findViewById(R.id.buttonDeleteHighscores);
		buttonHelp = (Button) findViewById(R.id.buttonHelp);
		buttonBack = (Button) findViewById(R.id.buttonBack);


		// help runs after animationShort, when the fade-out has ended.
		new Handler().postDelayed(new Runnable() {

			public void run() {
				help(null);
			}

		}, animationShort);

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
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
		}

	}
	// Help
	public void help(View view) {
		// Shows the help text from the string resources in a WebView.
		if(isTablet==true)
			setContentView(R.layout.help_tablet);
		else
			setContentView(R.layout.help);
		
		mainMenuIsDisplayed = false;
		categoryIsDisplayed = false;
		questionIsDisplayed = false;
		evaluationIsDisplayed = false;
		optionsMenuIsDisplayed = false;
		// Only the sub menu flag is set, so Back leads to helpToOptions and not to the main menu.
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
			lp.height = (int) (screenHeight * 0.06);
			lp.width = (int) (screenWidth * 0.484375);
			header_above.setLayoutParams(lp);
	
			lp = header.getLayoutParams();
			lp.height = (int) (screenHeight * 0.3);
			lp.width = (int) (screenWidth * 0.484375);
			header.setLayoutParams(lp);
	
			lp = HelpContainer.getLayoutParams();
			lp.width = (int) (screenWidth * 0.65625);
			HelpContainer.setLayoutParams(lp);
	
			lp = buttonBack.getLayoutParams();
			lp.height = (int) (screenHeight * 0.08);
			lp.width = (int) (screenWidth * 0.375);
			buttonBack.setLayoutParams(lp);
	
			buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
			
			lp = header_below.getLayoutParams();
			lp.height = (int) (screenHeight * 0.06);
			lp.width = (int) (screenWidth * 0.484375);
			header_below.setLayoutParams(lp);
		}
		else
		{
			lp = header.getLayoutParams();
			lp.height = (int) (screenWidth * 0.33);
			header.setLayoutParams(lp);
			
			lp = buttonBack.getLayoutParams();
			lp.height = (int) (screenHeight * 0.1);
			buttonBack.setLayoutParams(lp);
	
			buttonBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / SCREENHEIGHTDIVISOR);
		}

		// Load help
		if (Build.VERSION.SDK_INT >= 11) {
			help.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}
		Integer fontSize = 16;
		help.setBackgroundColor(0x00000000); // transparent
		help.setHorizontalScrollBarEnabled(false);

		// The help string is placed as it is into the HTML body at 16 px, so markup in the
		// resource is rendered.
		String dataHelp = "<html><body style=\"background-color:transparent;\"><p align=\"justify\"><span style=\"font-size:" + fontSize + "px\">" + (getString(R.string.help)) + "</span></p> </body></html>";
		help.loadDataWithBaseURL("http://www.google.de", dataHelp, "text/html", "utf-8", "");

		if (Build.VERSION.SDK_INT >= 16 && animationsEnabled) {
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
	 * Only calls mainMenu; addHighscore calls it to return to the menu before showing the name
	 * dialog.
	 */
	public void showAppWall(View view) {
		mainMenu(null);
	}

	// Exit Game
	public void exit(View view) {
		// Finishes the activity at once, without the fade that exit() runs.
		finish();
	}
	/**
	 * Fades out the main menu views when they are on screen, then finishes the activity after
	 * animationShort.
	 */
	public void exit() {		
		// The update screen also counts as the main menu here, but has none of its views
		if(mainMenuIsDisplayed==true && findViewById(R.id.header) != null)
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

		// The activity finishes after the fade has ended.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				IngenifyExit();
			}
		}, animationShort);

	}
	/**
	 * Finishes the activity; called by the delayed step of exit().
	 */
	public void IngenifyExit() {
		finish();
	}

	//
	// Help
	//
	public void helpToOptions(View view) {
		// Fades out the help screen and returns to options after animationShort.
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
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
		}
	}
	
	//
	// Highscores
	//
	public void highscoresToMainMenu(View view) {
		// Fades out the highscore table and the back button, then rebuilds the main menu after
		// animationShort.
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
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
		}
	}
	
	//
	// Other
	//
	@Override
	public void onBackPressed() {
				
		// The flags are tested in this order: main menu, help, options, highscores, categories.
		// help sets only the sub menu flag, so Back from help leads to options. Question,
		// evaluation and score screens fall to the last branch, which asks before leaving.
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
		// Asks before leaving a running round; only OK calls exitToMainMenuExecute.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// getDisplayLanguage gives the language name in the default locale's own language, so a
		// device set to German returns "Deutsch" and gets the German texts; every other language
		// gets English.
		if (Locale.getDefault().getDisplayLanguage().equals("Deutsch")) {
			alertDialog.setTitle("Beenden?");
			alertDialog.setMessage("Zur\u00fcck zum Hauptmen\u00fc?");
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					exitToMainMenuExecute();
				}
			});
			alertDialog.setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (soundEnabled) {
						mp = MediaPlayer.create(getBaseContext(), R.raw.next);
						mp.setOnCompletionListener(releaseOnCompletion);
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
		// Fades out the main menu buttons and statistics, then shows options after animationShort;
		// the header stays visible.
		header = (Button) findViewById(R.id.header);
		buttonNewGame = (Button) findViewById(R.id.buttonNewGame);
		buttonHighscores = (Button) findViewById(R.id.buttonHighscores);
		buttonOptions = (Button) findViewById(R.id.buttonOptions);
		statCorrectQuestions = (TextView) findViewById(R.id.statCorrectQuestions);
		statTotalQuestions = (TextView) findViewById(R.id.statTotalQuestions);
		LayoutMenu = (LinearLayout) findViewById(R.id.LayoutMenu);
	
		new Handler().postDelayed(new Runnable() {
			public void run() {
				options(null);
			}
		}, animationShort);
	
		if (soundEnabled) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
		}
		
		if (Build.VERSION.SDK_INT >= 16 && animationsEnabled) {
			buttonNewGame.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
				public void run() {
					// The end actions only pin the alpha while the main menu flag is still true.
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
		// Fades out the category buttons and statistics, then rebuilds the main menu after
		// animationShort.
		buttonCategory1 = (Button) findViewById(R.id.buttonCategory1);
		buttonCategory2 = (Button) findViewById(R.id.buttonCategory2);
		buttonCategory3 = (Button) findViewById(R.id.buttonCategory3);
		statCorrectQuestions1 = (TextView) findViewById(R.id.statCorrectQuestions1);
		statCorrectQuestions2 = (TextView) findViewById(R.id.statCorrectQuestions2);
		statCorrectQuestions3 = (TextView) findViewById(R.id.statCorrectQuestions3);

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
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
		}
	}

	/**
	 * Must only be called while the options layout is the content view. Otherwise findViewById
	 * returns null and the fade calls throw.
	 */
	public void optionsToMainMenu(View view) {
		// Get IDs from options.xml
		buttonSound = (Button) findViewById(R.id.buttonSound);
		// The buttons of the options layout are looked up so they can be faded out before mainMenu
		// replaces the layout.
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

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
				&& animationsEnabled) {
			// Fade the IDs of options.xml to invisible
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
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
		}
	}

	public void mainMenuToHighscores(View view) {
		// Get the IDs of the main menu
		header = (Button) findViewById(R.id.header);
		// Fades out the main menu buttons and statistics, then shows the highscores after
		// animationShort.
		buttonNewGame = (Button) findViewById(R.id.buttonNewGame);
		buttonHighscores = (Button) findViewById(R.id.buttonHighscores);
		buttonOptions = (Button) findViewById(R.id.buttonOptions);
		statCorrectQuestions = (TextView) findViewById(R.id.statCorrectQuestions);
		statTotalQuestions = (TextView) findViewById(R.id.statTotalQuestions);

		// The next line is the same as the ID android:id="@+id/LayoutMenu"
		// inside of menu.xml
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
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
				&& animationsEnabled) {
			// Fade the IDs of menu.xml to invisible
			buttonNewGame.animate().alpha(0f).setDuration(animationShort)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							// Only pins the alpha while the main menu flag is still true.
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

	public void exitToMainMenuExecute() {
		// Sets the exit lock, which the delayed steps of nextQuestion, addHighscore and
		// evaluateAnswer check. The lock lasts animationShort + animationMiddle + animationLong;
		// evaluateAnswer posts evaluation with the same delay counted from the tap, so an
		// evaluation still pending when the lock is set finds it set and returns.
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
			// Looks up the question screen's views so they can be faded out before mainMenu
			// replaces the layout.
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
			// The evaluation screen has its own views; they are faded out the same way.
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
			// mainMenu runs after animationShort; it does not clear the exit lock, so
			// deleteHighscores and resetStats stay inactive until the lock ends.
			public void run() {
				// Open the main menu screen
				mainMenu(null);
			}
		}, animationShort); // 0.4 seconds

		// Plays a sound
		if (soundEnabled) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
		}
	}

	/**
	 * Asks before deleting all highscores; the click sound plays when the dialog opens and again
	 * on either button.
	 */
	public void deleteHighscores(View view) {
		// Does nothing while the exit lock is set.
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
					mp.setOnCompletionListener(releaseOnCompletion);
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
							mp.setOnCompletionListener(releaseOnCompletion);
							mp.start();
						}
					}
				});
		builder.show();

		// Plays a sound
		if (soundEnabled) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
		}
	}

	/**
	 * Asks before resetting the answer counters of all questions; the sound pattern matches
	 * deleteHighscores.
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
					mp.setOnCompletionListener(releaseOnCompletion);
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
							mp.setOnCompletionListener(releaseOnCompletion);
							mp.start();
						}
					}
				});
		builder.show();

		// Plays a sound
		if (soundEnabled) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
		}
	}

	/**
	 * Returns to the main menu and plays the click sound.
	 */
	public void appWallToMainMenu(View view) {
		mainMenu(null);

		// Plays a sound
		if (soundEnabled) {
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.setOnCompletionListener(releaseOnCompletion);
			mp.start();
		}
	}

	/**
	 * Reopens myDB and deletes every row of the highscores table; the table itself remains.
	 */
	public void deleteHighscoresExecute() {
		myDB.close();
		myDB = openOrCreateDatabase(DB_NAME, MODE_PRIVATE, null);

		myDB.execSQL("DELETE FROM highscores");
	}

	/**
	 * Sets both counters of every question to 0, so the main menu and category statistics show 0
	 * afterwards.
	 */
	public void resetStatsExecute() {
		// First opens the database
		myDB.close();
		myDB = openOrCreateDatabase(DB_NAME, MODE_PRIVATE, null);

		// SQLite treats column names without regard to case, so CountCorrectAnswers names the same
		// column as countCorrectAnswers.
		myDB.execSQL("UPDATE questions SET CountCorrectAnswers = 0, CountTotalAnswers = 0");
	}

	/**
	 * Each of these three opens a market URL from Constants through an ACTION_VIEW intent.
	 */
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
	 * Opens the market URL selected by whichAppWall; values other than 1 and 2 start no activity.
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
