package de.jaldanix.politikgeschichte;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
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
import java.util.Random;

@SuppressLint("NewApi")
public class Ingenify extends Activity {

	public String askedQuestions = "";

	boolean exitToMainMenuClicked = false;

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
	LinearLayout LayoutMenu;
	LinearLayout LayoutQuestion;
	LinearLayout LayoutScore;

	// Views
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
	Button Score_mainMenu;
	Button buttonBack;
	Button buttonCategory1;
	Button buttonCategory2;
	Button buttonCategory3;
	Button buttonDeleteHighscores;
	Button buttonGreen;
	Button buttonHelp;
	Button buttonHighscores;
	Button buttonNewGame;
	Button buttonOptions;
	Button buttonRed;
	Button buttonResetStats;
	Button buttonSound;
	Button header;
	WebView help;
	ProgressBar progressBar;
	TextView statCorrectQuestions;
	TextView statCorrectQuestions1;
	TextView statCorrectQuestions2;
	TextView statCorrectQuestions3;
	TextView statTotalQuestions;

	// Booleans

	boolean guest = false;

	boolean guestClicked = false;

	boolean mainMenuIsDisplayed = true;
	boolean categoryIsDisplayed = false;
	boolean questionIsDisplayed = false;
	boolean evaluationIsDisplayed = false;
	boolean optionsMenuIsDisplayed = false;
	boolean optionsSubMenuIsDisplayed = false;
	boolean highscoresAreDisplayed = false;

	// Sound and database

	MediaPlayer mp;

	public static String DB_NAME = "fry.db";
	public static String DB_TEMP = "temp.db";

	public static String DB_PATH = Environment.getDataDirectory()
			+ Constants.directory + "databases/";

	SQLiteDatabase myDB = null;
	SQLiteDatabase tempDB = null;

	public Cursor t;

	// Booleans
	boolean notFirstStart = false;

	boolean answered = false;

	boolean nextAlreadyClicked = false;

	boolean IngenifyAlertAlreadyShown = false;
	boolean FilmquizAlertAlreadyShown = false;

	int whichAppWall = 1;

	// Game variables
	int countQuestions = 0;
	int currentLevel = 1;
	int category = 0;
	int points = 0;
	int pointsLastRound = 0;

	// Other variables

	int countCorrectAnswers;
	int countTotalAnswers;

	int correctAnswersThisRound;

	boolean isTablet = false;

	public boolean soundEnabled = true;
	public boolean animationsEnabled = true;

	public boolean doNotShowRatingHint = false;
	public boolean doNotShowRatingHintThisSession = false;

	// Config vars
	public int animationShort = 400;
	public int animationMiddle = 1200;
	public int animationLong = 400;

	// Global variables
	public static final int SCREENHEIGHTDIVISOR = 40;
	Integer screenWidth; // Width of the touch screen
	Integer screenHeight; // Height of the touch screen

	// Layout parameters of the progress bar
	ViewGroup.LayoutParams lp;

	final Random myRandom = new Random();
	
	public Cursor c; // Cursor for database access
	
	
	public Context myContext = this; // Context in order to access application


	// Receives the progress of the database update from the worker thread;
	// arg1 == 9999 signals that the update is finished
	@SuppressLint("HandlerLeak")
	private Handler startMainMenu = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Progress messages carry the row index n and are sent only when n % 10 == 0, so 9999
			// itself never arrives as progress and can mark the end of the update.
			if (msg.arg1 == 9999) {
				createSettings();					
				mainMenu(null);
			} else {
				progressBar = (ProgressBar) findViewById(R.id.progressBar);
				progressBar.setProgress(msg.arg1);

				// ProgressBar width == 80% width
				lp = progressBar.getLayoutParams();
				// On tablets screenWidth holds heightPixels, swapped in onCreate; a value of 1080
				// gives a bar 864 pixels wide.
				lp.width = (int) (screenWidth * 0.8);
				progressBar.setLayoutParams(lp);
			}

		}
	};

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

	public void onApplicationPause() {

		onPause();

	}

	public void onApplicationResume() {

		onResume();

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
		window.addFlags(WindowManager.LayoutParams.FLAG_DITHER);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) { // Creates main activity

		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);

		// Check if application is running on phone or tablet

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Diagonal in inches from the pixels per inch on each axis; 1080 x 1920 pixels at 432 dpi
		// gives 2.5 and about 4.44 inches, a diagonal of about 5.1, so not a tablet.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		if (Constants.forceTabletMode) {
			screenInches = 7;
		}

		// Above 6 inches, including the forced value 7, the device counts as a tablet and width
		// and height are swapped, so screenWidth then holds heightPixels.
		if (screenInches > 6) {
			isTablet = true;

			// Swap screenWidth and screenHeight
			screenWidth = dm.heightPixels;
			screenHeight = dm.widthPixels;
		}

		try {
			createDB();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void updateDoNotShowRatingHint() {

		c = myDB
				.rawQuery(
						"SELECT value FROM settings WHERE key = \"doNotShowRatingHint\"",
						null);
		c.moveToFirst();

		// Relies on createSettings() having inserted the row; any value other than 1 counts as
		// false.
		if (c.getInt(0) == 1) {
			doNotShowRatingHint = true;
		} else {
			doNotShowRatingHint = false;
		}

	}

	public void enableDoNotShowRatingHint() {

		ContentValues cv = new ContentValues();
		String soundEnabled[] = new String[] { "doNotShowRatingHint" };

		cv.put("value", "1");

		myDB.update("settings", cv, "key=?", soundEnabled);
		cv.clear();

	}

	public void updateSoundEnabled() {

		c = myDB.rawQuery(
				"SELECT value FROM settings WHERE key = \"soundEnabled\"",
				null);
		c.moveToFirst();

		// As with the rating hint, only 1 means enabled.
		if (c.getInt(0) == 1) {
			soundEnabled = true;
		} else {
			soundEnabled = false;
		}

	}

	public void switchSound(View v) {

		// Taps are ignored while a fade is still running; the flag is cleared only at the end of
		// the fade-in, or at once when no animation is used.
		if (soundSwitchIsActive == true) {
			return;
		}

		soundSwitchIsActive = true;

		buttonSound = (Button) findViewById(R.id.buttonSound);

		ContentValues cv = new ContentValues();
		String soundEnabled[] = new String[] { "soundEnabled" };

		// The stored value is the inverse of the current state, and the tone plays only when sound
		// is being switched on.
		if (this.soundEnabled == true) {
			cv.put("value", "0");
		} else {
			cv.put("value", "1");
			mp = MediaPlayer.create(getBaseContext(), R.raw.next);
			mp.start();
		}

		myDB.update("settings", cv, "key=?", soundEnabled);
		cv.clear();

		// Re-reads the setting so the field follows what was actually stored.
		updateSoundEnabled();

		// A green background means sound on and red means off; the fade runs only from API 16,
		// where withEndAction exists, and only when animationsEnabled is set.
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

		File dbFile = new File(DB_PATH + DB_NAME);

		// On first run the bundled database is copied into DB_PATH and then opened by name, so
		// openOrCreateDatabase must resolve to the same file as DB_PATH + DB_NAME for the copy to
		// be read.
		if (!dbFile.exists()) { // Create database if not existent

			File dir = new File(DB_PATH);
			dir.mkdirs();

			InputStream myInput = myContext.getAssets().open(DB_NAME);
			String outFileName = DB_PATH + DB_NAME;
			OutputStream myOutput = new FileOutputStream(outFileName);
			byte[] buffer = new byte[1024];
			int length;

			// The read returns -1 at the end of the asset, and the loop also stops on 0.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
			myOutput.close();
			myInput.close();					

			createSettings();
			
			myDB = openOrCreateDatabase("fry.db", 0, null);

			mainMenu(null);

		} else {

			// Copy the bundled app database into a temporary database file

			InputStream myInput = myContext.getAssets().open(DB_NAME);
			// Every later start writes the bundled file again as temp.db, truncating the previous
			// copy, so the comparison always uses the current bundled questions.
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
			tempDB = openOrCreateDatabase("temp.db", 0, null);
			myDB = openOrCreateDatabase("fry.db", 0, null);

			c = myDB.rawQuery("SELECT COUNT(id) AS count_id FROM questions",
					null);
			t = tempDB.rawQuery("SELECT COUNT(id) AS count_id FROM questions",
					null);
			c.moveToFirst();
			t.moveToFirst();

			// Checks if the number of questions in the system database is
			// equal to the number of questions in the app database

			if (c.getInt(0) == t.getInt(0)) {

				createSettings();
				mainMenu(null);
			} else {

				// Update the questions in a background thread while a
				// progress bar is shown

				setContentView(R.layout.update);

				progressBar = (ProgressBar) findViewById(R.id.progressBar);
				// The maximum equals the number of bundled rows, which matches the index n the
				// worker sends as progress.
				progressBar.setMax(t.getInt(0));
				progressBar.setProgress(0);
				new Thread(new Runnable() {

					public void run() {

						try {
							ContentValues cv = new ContentValues();

							String ID[] = new String[1];

							// Turning off synchronous writes speeds up the row-by-row upsert; the
							// finally block sets it back to NORMAL even when an error ends the
							// loop early.
							myDB.execSQL("PRAGMA synchronous=OFF");

							t = tempDB.rawQuery("SELECT * FROM questions",
									null);
							t.moveToFirst();

							int count = t.getCount();

							for (int n = 0; n < count; n++) {

								// Columns are read by position 0 to 9, so the bundled questions
								// table must keep this column order.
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

								Integer masterID = t.getInt(0);
								ID[0] = masterID.toString();

								c = myDB
										.rawQuery(
												"SELECT * FROM questions WHERE id = "
														+ masterID, null);

								// Rows are matched by id: a new id is inserted, an existing one is
								// overwritten with the bundled values.
								if (c.getCount() == 0) {
									myDB.insert("questions", null, cv);

								} else {
									myDB.update("questions", cv, "id=?", ID);

								}

								Message msg = new Message();
								msg.arg1 = n;
								msg.arg2 = count;

								if (n % 10 == 0) {
									startMainMenu.sendMessage(msg);
								}

								cv.clear();
								t.moveToNext();

							}

							// Delete questions that no longer exist in the app database
							c = myDB.rawQuery("SELECT * FROM questions", null);
							c.moveToFirst();

							for (int n = 0; n < c.getCount(); n++) {
								Integer masterID = c.getInt(0);

								t = tempDB.rawQuery(
										"SELECT id FROM questions WHERE id = "
												+ masterID, null);

								if (t.getCount() == 0) {

									ID[0] = masterID.toString();
									myDB.delete("questions", "id=?", ID);
								}

								c.moveToNext();
							}

						} catch (SQLException sqle) {
							// Update errors are ignored, the main menu starts anyway
						} finally {

							myDB.execSQL("PRAGMA synchronous=NORMAL");

							// Sent on every outcome, including after an SQLException, so the
							// handler always calls createSettings() and leaves the update screen
							// for the main menu.
							Message endMsg = new Message();
							endMsg.arg1 = 9999;

							startMainMenu.sendMessage(endMsg);

						}

					}
				}).start();

			}

		}

	};

	// Creates the settings (or restores the defaults if they get lost)

	public void createSettings() {

		// This runs before every mainMenu call; the settings table and both keys are created only
		// when absent, so stored user choices are kept.
		myDB = openOrCreateDatabase("fry.db", 0, null);

		myDB.execSQL("CREATE TABLE IF NOT EXISTS \"settings\" (\"id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE, \"key\" CHAR(64), \"value\" INTEGER)");

		ContentValues cv = new ContentValues();

		c = myDB.rawQuery(
				"SELECT value FROM settings WHERE key = \"soundEnabled\"", null);

		// The defaults are sound on (1) and the rating hint shown (0).
		if (c == null || c.getCount() <= 0) {

			cv.put("key", "soundEnabled");
			cv.put("value", "1");
			myDB.insert("settings", null, cv);
			cv.clear();

		}

		c = myDB.rawQuery(
				"SELECT value FROM settings WHERE key = \"doNotShowRatingHint\"",
				null);

		if (c == null || c.getCount() <= 0) {

			cv.put("key", "doNotShowRatingHint");
			cv.put("value", "0");
			myDB.insert("settings", null, cv);
			cv.clear();

		}

	}

	boolean soundSwitchIsActive = false;

	RelativeLayout ContainerA;
	RelativeLayout ContainerB;
	RelativeLayout ContainerC;
	RelativeLayout ContainerD;
	
}
