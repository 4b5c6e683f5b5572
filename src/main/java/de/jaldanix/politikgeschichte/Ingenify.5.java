package de.jaldanix.politikgeschichte;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.Random;

/**
 * Lint's API-level warning is suppressed because the newer calls below are guarded by
 * Build.VERSION checks.
 */
@SuppressLint("NewApi")
public class Ingenify extends Activity {
        
        public boolean animationsEnabled = true;
        public int animationShort = 400;
        
        ViewGroup.LayoutParams lp;
        
        boolean guest = false;
        
        LinearLayout BottomContainer;
        
        public Cursor c;
        /**
         * Holds the ids asked in this round as ",a,b,…". It is only used for guests.
         */
        public String askedQuestions = "";
        
        TextView Question;
        Button AnswerA;
        Button AnswerB;
        Button AnswerC;
        Button AnswerD;
        
        /**
         * askQuestion sets questionIsDisplayed and clears all the other screen flags.
         */
        boolean mainMenuIsDisplayed = true;
        boolean categoryIsDisplayed = false;
        boolean questionIsDisplayed = false;
        boolean evaluationIsDisplayed = false;
        boolean optionsMenuIsDisplayed = false;
        boolean optionsSubMenuIsDisplayed = false;
        boolean highscoresAreDisplayed = false;
        
        SQLiteDatabase myDB = null;
        
        boolean answered = false;
        boolean nextAlreadyClicked = false;
        int countQuestions = 0;
      
        int currentLevel = 1;

        int category = 0;
        
        int countCorrectAnswers;
        int countTotalAnswers;
        
        int points = 0;
        
     // screen dimensions
        Integer screenWidth;
        Integer screenHeight;
        
        final Random myRandom = new Random();
        
        boolean isTablet = false;
        
        TextView QuestionsCount;
        TextView PointsCount;
        
        LinearLayout LayoutQuestion;
        LinearLayout LayoutAnswers;
        
        RelativeLayout AdContainer;
        
        /**
         * Shows the next question. It picks the row, rebuilds the question screen, sizes it from
         * the screen dimensions and fills it in. myDB must be open, and screenWidth and
         * screenHeight must be set before the call, because they are unboxed below. category must
         * be set when category choice is enabled.
         */
        public void askQuestion(){
            
            countQuestions++;
            // Maps the running question number to a level. With 5 questions per level, questions
            // 1–5 give level 1 and question 6 gives level 2. The division by the per-level
            // constant already rounds down, so the floor changes nothing.
            currentLevel = (int) Math.floor( (countQuestions - 1) / Constants.NumberOfQuestionsPerLevel) + 1;
            
            // Guests get questions not asked yet in this round; others the least answered ones first
            if(guest) {
                
                if(Constants.chooseCategoryEnabled){
                    // The leading "0" keeps the IN list valid while askedQuestions is still empty:
                    // "(0" + "" + ")" gives "(0)", and "(0" + ",12,34" + ")" gives "(0,12,34)". As
                    // a side effect, id 0 is never picked for guests.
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
                    c = myDB.rawQuery("SELECT * FROM questions WHERE level = " + currentLevel + " AND category = " + category + " ORDER BY countCorrectAnswers ASC, countTotalAnswers ASC", null);
                }
                else
                {
                    c = myDB.rawQuery("SELECT * FROM questions WHERE level = " + currentLevel + " ORDER BY countCorrectAnswers ASC, countTotalAnswers ASC", null);
                }    
            }

            
            c.moveToFirst();
            
            // Columns 10 and 11 are read by position from SELECT *, so they depend on the table's
            // column order. For non-guests this first row is the least answered question. The
            // cursor must hold at least one row here.
            countCorrectAnswers = c.getInt(10);
            countTotalAnswers = c.getInt(11);
            
            
            // Pick randomly among all questions answered as often as the least answered one
            if(!guest) {
                
                    if(Constants.chooseCategoryEnabled){
                        // Collects every question tied with that least-answered row, so the random
                        // pick below spreads evenly over equally used questions instead of always
                        // taking the first.
                        c = myDB.rawQuery("SELECT * FROM questions WHERE countCorrectAnswers = " + countCorrectAnswers + " AND countTotalAnswers = " + countTotalAnswers + " AND level = " + currentLevel + " AND category = " + category, null);
                    }
                    else
                    {
                        c = myDB.rawQuery("SELECT * FROM questions WHERE countCorrectAnswers = " + countCorrectAnswers + " AND countTotalAnswers = " + countTotalAnswers + " AND level = " + currentLevel, null);
                    }
             
            }
            
            
            // Random.nextInt throws on a count of 0, so every query above must return at least one
            // row. For guests the pick is among all not-yet-asked questions of the level.
            c.moveToPosition(myRandom.nextInt(c.getCount()));
            
            if(guest){
                
                    Integer questionId = c.getInt(0);
                    // Appends ",id" so the string keeps the ",a,b" form that the "(0" prefix above
                    // expects.
                    askedQuestions = askedQuestions + "," + questionId.toString();
               
            }
         
            
            // From here both counters hold the values after this question. Only countTotalAnswers
            // is written back in this method, further below.
            countTotalAnswers++;
            countCorrectAnswers++;
            
            nextAlreadyClicked = false;
            
            // Tablets get the landscape layout and phones the portrait one. Each comes in a full
            // and a plain variant, so the views looked up below must exist in all four layouts.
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
            
            
            mainMenuIsDisplayed = false;
            categoryIsDisplayed = false;
            questionIsDisplayed = true;
            evaluationIsDisplayed = false;
            optionsMenuIsDisplayed = false;
            optionsSubMenuIsDisplayed = false;
            highscoresAreDisplayed = false;
            
            answered = false;
            
            boolean loadAds = Constants.loadAds;
            
            
            Question = (TextView) findViewById(R.id.Question);
            AnswerA = (Button) findViewById(R.id.AnswerA);
            AnswerB = (Button) findViewById(R.id.AnswerB);
            AnswerC = (Button) findViewById(R.id.AnswerC);
            AnswerD = (Button) findViewById(R.id.AnswerD);
            
            QuestionsCount = (TextView) findViewById(R.id.QuestionsCount);
            PointsCount = (TextView) findViewById(R.id.PointsCount);
            
            AdContainer = (RelativeLayout) findViewById(R.id.AdContainer);
            
            // The ad container is hidden in the full version but is still looked up and resized
            // below, so it must exist in the full layouts too.
            if(Constants.fullVersion) {
                AdContainer.setVisibility(View.GONE);
            }
            
            
            // BottomContainer is looked up only on phones and is used only in the phone branch
            // below.
            if (!isTablet) {
                BottomContainer = (LinearLayout) findViewById(R.id.BottomContainer);
            }
            
            LayoutQuestion = (LinearLayout) findViewById(R.id.LayoutQuestion);
            LayoutAnswers = (LinearLayout) findViewById(R.id.LayoutAnswers);
            
            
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
                    lp.height = (int)(screenHeight * 0.09);
                }
                else
                {
                    lp.height = (int)(screenHeight * 0.06);
                }
                // 0.484375 is 31/64 of the width, for example 620 px on a 1280 px wide screen.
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
                    // 0.65625 is 21/32 of the width, for example 840 px on 1280.
                    lp.width = (int)(screenWidth * 0.65625);
                Question.setLayoutParams(lp);
                
                lp = AnswerA.getLayoutParams();
                    lp.height = (int)(screenHeight * 0.08);
                    // 0.375 of the width is 480 px on 1280. All four answer buttons use the same
                    // size.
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

                
                    // The question text is 1.25 times the answer text. With screenHeight 800 that
                    // is 25 px against 20 px. screenHeight / 40 is integer division, so 810 also
                    // gives 20.
                    Question.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenHeight * 1.25 / 40.0));
                    AnswerA.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
                    AnswerB.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
                    AnswerC.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
                    AnswerD.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
                    

                    PointsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
                    QuestionsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
                
                lp = buttonsBelow.getLayoutParams();
                    lp.height = (int)(screenHeight * 0.06);
                    lp.width = (int)(screenWidth * 0.75);
                buttonsBelow.setLayoutParams(lp);
            }
            else
            {

                
                Question.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenHeight * 0.03));
                    lp = BottomContainer.getLayoutParams();
                    lp = BottomContainer.getLayoutParams();
                    if(Constants.fullVersion){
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
                    AnswerA.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
                    
                    lp = AnswerB.getLayoutParams();
                        lp.height = (int)(screenHeight * 0.1);
                    AnswerB.setLayoutParams(lp);
                    AnswerB.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
                    
                    lp = AnswerC.getLayoutParams();
                        lp.height = (int)(screenHeight * 0.1);
                    AnswerC.setLayoutParams(lp);
                    AnswerC.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
                    
                    lp = AnswerD.getLayoutParams();
                        lp.height = (int)(screenHeight * 0.1);
                    AnswerD.setLayoutParams(lp);
                    AnswerD.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 40);
                
            } 
            
            
            
            AnswerA.setGravity(Gravity.CENTER);
            AnswerB.setGravity(Gravity.CENTER);
            AnswerC.setGravity(Gravity.CENTER);
            AnswerD.setGravity(Gravity.CENTER);
            
            
            
            // Equals 10 points per level number for every question. With 5 questions per level and
            // 3 levels: 15 × (4 × 10 / 2) = 300 = 5 × (10 + 20 + 30). (levels + 1) × 10 is always
            // even, so the /2 is exact.
            int maxPoints = (Constants.NumberOfQuestionsPerLevel * Constants.NumberOfLevels) *
                    ((Constants.NumberOfLevels + 1) * 10 / 2);
            
            QuestionsCount.setText(countQuestions + "/" + Constants.NumberOfQuestionsPerLevel * Constants.NumberOfLevels);
            PointsCount.setText(points + "/" + maxPoints);
            
            // Update question's countTotalAnswers immediately
            if(!guest) {
                // The total is stored as soon as the question is shown, before any answer, so a
                // question that is left unanswered still counts as asked. The id comes from the
                // row chosen by the random pick.
                myDB.execSQL("UPDATE questions SET countTotalAnswers = " + countTotalAnswers + " WHERE id = " + c.getInt(0));
            }
            
            // Display question 
            Question.setText(c.getString(3));
            AnswerA.setText(c.getString(4));
            AnswerB.setText(c.getString(5));
            AnswerC.setText(c.getString(6));
            AnswerD.setText(c.getString(7));
            
            // The answer panel fades in only for the first question of a round.
            if(countQuestions == 1){
                    // animate().withEndAction needs API 16, while setAlpha alone needs API 11.
                    // Below API 11 the panel is left as the layout defines it. The end action pins
                    // alpha at 1 once the fade is over.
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
            
            
           
            // Same version split as above. Each view is animated toward full opacity, and on older
            // devices it is set directly.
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
        
}
