package de.jaldanix.politikgeschichte;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Quiz activity. The answer evaluation reveals the chosen answer, animates the correct and
 * wrong answer buttons into their containers, plays the matching sound, updates the score,
 * and schedules the next step.
 */
@SuppressLint("NewApi")
public class Ingenify extends Activity {

    LinearLayout
            BottomContainer
            ;
    RelativeLayout
            AdContainer
            ,ContainerA
            ,ContainerB
            ,ContainerC
            ,ContainerD
            ;
    Button
            AnswerA
            ,AnswerB
            ,AnswerC
            ,AnswerD
            ,buttonRed
            ,buttonGreen
            ;
    MediaPlayer mp;
    /**
     * Row of the current question. Column 0 is the id, column 2 scales the points and column 8
     * names the correct answer.
     */
    public Cursor c;
    public boolean
            soundEnabled = true,
            animationsEnabled = true;
    /**
     * Durations in milliseconds. animationShort is the fade-in, animationMiddle the pause before
     * fading out and animationLong the fade-out.
     */
    public int
            animationShort = 400
            ,animationMiddle = 1200
            ,animationLong = 400
            ;
    ViewGroup.LayoutParams lp;

    /**
     * questionIsDisplayed decides whether fade-out end actions pin the final alpha.
     */
    boolean
            guest = false,
            exitToMainMenuClicked = false,
            questionIsDisplayed = false;
    /**
     * Only used for writes when guest is false.
     */
    SQLiteDatabase myDB = null;
    int correctAnswersThisRound, countCorrectAnswers;
    /**
     * Set by evaluateAnswer to block repeated answers to the same question.
     */
    boolean answered = false;
    /**
     * Accumulates column 2 times ten for each correct answer.
     */
    int points = 0;

    /**
     * Click handler for the four answer buttons. Requires c to be positioned on the current
     * question's row and AnswerA to AnswerD to be set. The views touched here must exist in the
     * current layout.
     */
    public void evaluateAnswer(View v) {
        // Once the exit to the main menu has been clicked, nothing is evaluated or scheduled any
        // more, not even the view lookups below.
        if (exitToMainMenuClicked) return;
        // The containers are looked up again on each call rather than cached.
        BottomContainer = (LinearLayout) findViewById(R.id.BottomContainer);
        AdContainer = (RelativeLayout) findViewById(R.id.AdContainer);
        ContainerA = (RelativeLayout) findViewById(R.id.ContainerA);
        ContainerB = (RelativeLayout) findViewById(R.id.ContainerB);
        ContainerC = (RelativeLayout) findViewById(R.id.ContainerC);
        ContainerD = (RelativeLayout) findViewById(R.id.ContainerD);

        // Only the first answer per question is evaluated; later clicks return here until answered
        // is cleared again.
        if (answered) return;
        answered = true;

        // Fresh overlay buttons are created for each answer. They are styled below from the answer
        // buttons they cover.
        buttonRed = new Button(this);
        buttonGreen = new Button(this);

        // withEndAction needs API 16, so only there do the original buttons fade out. On API 11 to
        // 15 they vanish at once, because setAlpha exists from API 11. Below that they stay
        // visible under the overlays.
        if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) {
            AnswerA.animate().alpha(0).setDuration(animationShort).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Pins the final alpha in case the animation is cut short.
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

        // Column 8 of the current cursor row holds the position of the correct answer, 1 to 4 for
        // A to D. Any other value shows no green overlay, and every choice is then handled as
        // wrong.
        int right = c.getInt(8);

        if (right==1){
            // Takes over the layout params of the answer button, so the overlay gets its size and
            // placement in the container.
            lp = AnswerA.getLayoutParams();
            buttonGreen.setLayoutParams(lp);
            // Starts transparent only when a fade-in follows. Otherwise the overlay appears at
            // full alpha.
            if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonGreen.setAlpha(0);
            buttonGreen.setText(AnswerA.getText());
            buttonGreen.setTextColor(AnswerA.getTextColors());
            // getTextSize returns pixels, so the unit must be COMPLEX_UNIT_PX. A scaled unit would
            // enlarge the text a second time.
            buttonGreen.setTextSize(TypedValue.COMPLEX_UNIT_PX, AnswerA.getTextSize());
            buttonGreen.setTypeface(null, Typeface.BOLD);

            // setBackground exists from API 16. Older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) buttonGreen.setBackground(getResources().getDrawable(R.drawable.phone_button_green));
            else buttonGreen.setBackgroundDrawable(getResources().getDrawable(R.drawable.phone_button_green));
            buttonGreen.setGravity(Gravity.CENTER);
            // Zero padding keeps the copied text centred regardless of the padding the drawable
            // brings.
            buttonGreen.setPadding(0, 0, 0, 0);

            // Added last, the overlay is drawn above the faded original answer in the same
            // container.
            ContainerA.addView(buttonGreen);
            if (Build.VERSION.SDK_INT >= 16 && animationsEnabled ) buttonGreen.animate().alpha(1).setDuration(animationShort).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Chained in the end action, so the fade-out starts only after the fade-in has
                    // finished. It then waits animationMiddle before it starts.
                    buttonGreen.animate().alpha(0).setDuration(animationLong).setStartDelay(animationMiddle).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The final alpha is pinned only while a question is displayed.
                            if (questionIsDisplayed) {
                                buttonGreen.setAlpha(0);
                            }
                        }
                    });
                    // The ad container fades out with the same timing as the overlay.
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
        // Same reveal as for A, placed in ContainerB.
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
        // Same reveal as for A, placed in ContainerC.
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
        // Same reveal as for A, placed in ContainerD.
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

        // The clicked view is matched by id. A view that is none of the four answer buttons scores
        // nothing, but the green reveal and the delayed evaluation still happen.
        if (v.getId()==AnswerA.getId()){
            if (right==1) {
                if (soundEnabled) {
                    // A new player is created for each correct answer, and only when sound is
                    // enabled.
                    mp = MediaPlayer.create(getBaseContext(), R.raw.up);
                    mp.start();
                }
                // Column 2 is scaled by ten for the score, so a value of 3 adds 30 points.
                points +=  c.getInt(2)*10;
                correctAnswersThisRound++;
                if (!guest) {
                    // Only non-guest play writes to the database. It stores the current
                    // countCorrectAnswers in the row whose id is column 0 of the cursor.
                    myDB.execSQL("UPDATE questions SET countCorrectAnswers = " + countCorrectAnswers + " WHERE id = " + c.getInt(0));
                }
            }
            else{
                // On a wrong choice, a red overlay covers the chosen answer, while the green
                // overlay above marks the correct one.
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
                // Fade-in, pause and fade-out follow the same timing as the green overlay.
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
                        // The ad container fades out alongside the red overlay. When both overlays
                        // exist, it is animated twice with the same timing.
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
                // The sound starts right away and is independent of the animation setting.
                mp=MediaPlayer.create(getBaseContext(),R.raw.down);
                mp.start();
                }
            }
        }
        // Same scoring and red overlay as for A, with B's position and container.
        if (v.getId()==AnswerB.getId()){
            if (right==2) {
                if (soundEnabled) {
                    mp=MediaPlayer.create(getBaseContext(),R.raw.up);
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
                mp.start();
                }
            }
        }
        // Same scoring and red overlay as for A, with C's position and container.
        if (v.getId()==AnswerC.getId()){
            if (right==3) {
                if (soundEnabled) {
                    mp=MediaPlayer.create(getBaseContext(),R.raw.up);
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
                    mp.start();
                }
            }
        }
        // Same scoring and red overlay as for A, with D's position and container.
        if (v.getId()==AnswerD.getId()){
            if (right==4) {
                if (soundEnabled) {
                    mp=MediaPlayer.create(getBaseContext(),R.raw.up);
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
                    mp.start();
                }
            }
        }

        // The delay is the full overlay cycle: 400 ms fade-in, a 1200 ms start delay and a 400 ms
        // fade-out, 2000 ms in all with the defaults, so evaluation() runs once the overlays have
        // faded out. If the durations change, this sum follows them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                evaluation();
            }
        }, animationShort + animationMiddle + animationLong);
    }
}
