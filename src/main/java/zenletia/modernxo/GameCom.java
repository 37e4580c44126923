/*
 * Runs a game on a square grid of ImageViews. Each tap goes to Gameplay.cellClicked, and if the
 * move leaves the game open, a reply at the cell from Gameplay.getLocation is played the same way;
 * updateView turns each returned result string into marks, line highlights, rotation and scoring.
 * After every O move a new Timer thread counts the next turn down once a second and, at zero,
 * hands the side still to move to paintRed as the loser. updateScore keeps won, lost and points
 * totals in the MODERN_XO preferences, reports results to analytics, and for non-premium users may
 * show an interstitial ad or a rating dialog. The SoundPool is built and loaded in onResume and
 * released in onPause.
 */
package zenletia.modernxo;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GameCom extends AppCompatActivity
{
    //Declarations
    SoundPool sounds;
    /**
     * Resource ids for the themed cell images and turn indicator, SoundPool sample ids set on a
     * loader thread in onResume, and the countdown values: timeRemaining is written by the Timer
     * thread and read in the runnables it posts to the UI thread, while timeLimit is the number of
     * seconds each countdown starts from.
     */
    int cellX, cellO, cellXWon, cellOWon, cellXLost, cellOLost, cellEmpty, turnIndicatorImage, cellClickSound, timeLeftSound, restartSound, wonSound, lostSound, timeRemaining, timeLimit;
    /**
     * Drawable ids from which updateScore picks one at random to show the opponent's expression
     * after a result.
     */
    int[] emojiWon, emojiLost, emojiDraw;
    /**
     * timeForAd turns true when the delay posted by requestNewInterstitial elapses and is cleared
     * once an interstitial is shown, so at most one ad follows each delay. isSoundEnabled is set
     * once in onCreate, which keeps onResume and onPause building and releasing the pool in pairs.
     */
    boolean isVibrationEnabled, isSoundEnabled, isSoundPoolLoaded, isRotationEnabled, timeForAd;
    AdView bannerAdView;
    InterstitialAd interstitialAd;
    /**
     * Milliseconds before the next interstitial may show; it steps from 45000 to 60000 to 120000
     * and then stays at 120000.
     */
    int interstitialDelay = 45000;
    Gameplay gameplay;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Vibrator vibrator;
    GridLayout gridLayout;
    ImageView[][] matrixView;
    ImageView turnIndicatorAndExpression;
    ProgressBar timeRemainingProgress;
    TextView points, timeRemainingText;
    /**
     * Countdown for the current turn; null before the first O move and after a result or restart,
     * which is why most uses check it first.
     */
    Timer timer;
    Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        //Christening
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        preferences = getSharedPreferences("MODERN_XO", MODE_PRIVATE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The board size comes from preferences with a default, and the whole view grid below is
        // sized from gameplay.matrixSize.
        gameplay = new Gameplay("2P", preferences.getInt("MATRIX_SIZE", Constants.DEFAULT_MATRIX_SIZE));
        timeLimit = preferences.getInt("TIME_LIMIT", Constants.DEFAULT_TIME_LIMIT);
        isRotationEnabled = preferences.getBoolean("MATRIX_ROTATION", false);
        isSoundEnabled = preferences.getBoolean("SOUND", true);
        isVibrationEnabled = preferences.getBoolean("VIBRATION", true);
        turnIndicatorAndExpression = (ImageView) findViewById(R.id.turnIndicator);
        timeRemainingProgress = (ProgressBar) findViewById(R.id.timeRemainingProgress);
        timeRemainingText = (TextView) findViewById(R.id.timeRemaining);
        points = (TextView) findViewById(R.id.points);

        gridLayout = (GridLayout) findViewById(R.id.matrix);

        // Obtain the shared Tracker instance.
        tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        tracker.setScreenName("Game COM");
        tracker.enableAdvertisingIdCollection(true);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        editor = preferences.edit();

        // The bar's maximum equals the limit, so each Timer tick removes one unit, e.g. a limit of
        // 10 shows 9 of 10 after the first second.
        timeRemainingProgress.setMax(timeLimit);
        timeRemainingProgress.setProgress(timeLimit);
        timeRemainingText.setText(String.valueOf(timeLimit));

        // cellEmpty is read at once on the UI thread because the cells below are drawn with it,
        // while the other images and the emoji tables are filled on a separate thread since they
        // are shown only after moves or results.
        final ThemeManager themeManager = new ThemeManager("GAME", GameCom.this);
        themeManager.setTheme();
        cellEmpty = themeManager.getEmptyCell();
        new Thread(new Runnable() {
            @Override
            public void run() {
                cellX = themeManager.getCellX();
                cellO = themeManager.getCellO();
                cellXWon = themeManager.getCellXWon();
                cellOWon = themeManager.getCellOWon();
                cellXLost = themeManager.getCellXLost();
                cellOLost = themeManager.getCellOLost();
                turnIndicatorImage = themeManager.getTurnIndicatorImage();
                emojiWon = new int[]{R.mipmap.emoji_one_relieved, R.mipmap.emoji_won_sunglasses, R.mipmap.emoji_won_winking, R.mipmap.emoji_won_smiling_eyes, R.mipmap.emoji_won_smiling_and_sweat, R.mipmap.emoji_won_closed_eyes_and_tongue, R.mipmap.emoji_won_grinning, R.mipmap.emoji_won_winking_and_tongue, R.mipmap.emoji_won_tears_of_joy, R.mipmap.emoji_won_rofl};
                emojiLost = new int[]{R.mipmap.emoji_lost_unamused, R.mipmap.emoji_lost_disappointed, R.mipmap.emoji_lost_frowning, R.mipmap.emoji_lost_angry, R.mipmap.emoji_lost_pouting, R.mipmap.emoji_lost_screaming, R.mipmap.emoji_lost_drooling, R.mipmap.emoji_lost_crying, R.mipmap.emoji_lost_tired, R.mipmap.emoji_lost_crying_loudly};
                emojiDraw = new int[]{R.mipmap.emoji_draw_neutral, R.mipmap.emoji_draw_worried, R.mipmap.emoji_draw_thinking, R.mipmap.emoji_draw_rolling_eyes, R.mipmap.emoji_draw_triumph, R.mipmap.emoji_draw_sleepy, R.mipmap.emoji_draw_sleeping};
            }
        }).start();
        // With the column count set to the board size the GridLayout wraps the added cells into
        // rows, so adding them in row-major order puts cell [row][column] at that place on screen.
        gridLayout.setColumnCount(gameplay.matrixSize);

        //Setting the initial matrix
        matrixView = new ImageView[gameplay.matrixSize][gameplay.matrixSize];

        for (int row = 0; row < gameplay.matrixSize; row++) {
            for (int column = 0; column < gameplay.matrixSize; column++) {

                ImageView cell = new ImageView(getApplicationContext());
                cell.setImageResource(cellEmpty);

                // Only sizes 3, 4 and 5 have a cell dimension; any other size leaves the cell
                // without layout params set here.
                switch (gameplay.matrixSize) {
                    case 3:
                        cell.setLayoutParams(new RelativeLayout.LayoutParams((int) (getResources().getDimension(R.dimen.cell_size_matrix_3x3)), (int) (getResources().getDimension(R.dimen.cell_size_matrix_3x3))));
                        break;
                    case 4:
                        cell.setLayoutParams(new RelativeLayout.LayoutParams((int) (getResources().getDimension(R.dimen.cell_size_matrix_4x4)), (int) (getResources().getDimension(R.dimen.cell_size_matrix_4x4))));
                        break;
                    case 5:
                        cell.setLayoutParams(new RelativeLayout.LayoutParams((int) (getResources().getDimension(R.dimen.cell_size_matrix_5x5)), (int) (getResources().getDimension(R.dimen.cell_size_matrix_5x5))));
                        break;
                }

                // Row and column are stored on the view so the shared click handler and the line
                // painting in updateView can find a cell's place from the view alone.
                cell.setTag(R.id.cellRowKey, row);
                cell.setTag(R.id.cellColumnKey, column);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A null result changes nothing on screen. A plain X or O result means a
                        // mark was placed without ending the game, so the computer replies at once
                        // through the same cellClicked and updateView path; a win or draw result
                        // gets no reply.
                        String result = gameplay.cellClicked((int) view.getTag(R.id.cellRowKey), (int) view.getTag(R.id.cellColumnKey));
                        updateView(result, (ImageView) view);
                        if (result != null && (result.equalsIgnoreCase("X") || result.equalsIgnoreCase("O"))) {
                            Gameplay.Location location = gameplay.getLocation();
                            String comResult = gameplay.cellClicked(location.row, location.column);
                            updateView(comResult, matrixView[location.row][location.column]);
                        }
                    }
                });
                matrixView[row][column] = cell;
                gridLayout.addView(cell);
            }
        }

        //Setting up other parts of the content
        ((TextView) findViewById(R.id.player1Title)).setText(R.string.playerName);
        ((TextView) findViewById(R.id.player2Title)).setText(R.string.comName);
        findViewById(R.id.pointsLayout).setVisibility(View.VISIBLE);
        // The stored points total is shown here and refreshed by updateScore after each player
        // win.
        points.setText(String.valueOf(preferences.getInt("POINTS", 0)));

        //AdMob Integration
        if (!preferences.getBoolean("PREMIUM", false)) {

            // Ads are set up only when PREMIUM is false; for premium users interstitialAd stays
            // null, which updateScore uses to skip both the ad and the rating prompt.
            bannerAdView = (AdView) findViewById(R.id.bannerAd);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);

            interstitialAd = new InterstitialAd(getApplicationContext());
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            // Closing an interstitial requests the next one, which also starts a new wait before
            // timeForAd turns true again.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    requestNewInterstitial();
                }
            });
            // The first request also starts the first 45-second wait.
            requestNewInterstitial();
        }

        setFontStyles();
    }

    /**
     * Use the values returned to arrive at results and make changes to the matrix accordingly.
     *
     * @param result      The values returned from the gameplay class
     * @param pressedCell The cell clicked by the player
     */
    private void updateView(String result, ImageView pressedCell) {
        // Results are matched without regard to case. X and O place a mark and tag the cell with
        // its value for paintRed; ROW, COLUMN and DIAGONAL results paint the winning line and
        // score it; DRAW tags the last cell and paints the whole board as lost.
        if (result != null) {
            if (result.equalsIgnoreCase("X")) {
                pressedCell.setTag(R.id.cellValue, "X");
                pressedCell.setImageResource(cellX);
                turnIndicatorAndExpression.setVisibility(View.INVISIBLE);
                // Only the X move plays the click sound; sounds is never built when sound is off,
                // so the play call sits behind the flag.
                if (isSoundEnabled) sounds.play(cellClickSound, 1, 1, 0, 0, 1);
                if (isRotationEnabled) {
                    // Math.round of a value in [0, 1) gives 0 or 1, so the board turns 90 degrees
                    // one way or the other at random.
                    int rand = (int) Math.round(Math.random());
                    gridLayout.animate().rotationBy(rand == 0 ? -90f : 90).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                }
            } else if (result.equalsIgnoreCase("O")) {
                // An O move hands the turn on, so any previous countdown is stopped and reset, and
                // a fresh Timer starts from timeLimit for the next turn.
                if (timer != null) timer.resetTimer();
                timer = new Timer();
                timer.start();
                pressedCell.setTag(R.id.cellValue, "O");
                pressedCell.setImageResource(cellO);
                turnIndicatorAndExpression.setVisibility(View.INVISIBLE);
                if (isRotationEnabled) {
                    int rand = (int) Math.round(Math.random());
                    gridLayout.animate().rotationBy(rand == 0 ? -90f : 90).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                }
            }

            //Conditions for X TO WON
            else if (result.equalsIgnoreCase("ROW_X")) {
                // The winning row is the pressed cell's row; matrixView.length is the board size,
                // so every cell across it gets the won image.
                for (int i = 0; i < matrixView.length; i++) {
                    matrixView[(int) pressedCell.getTag(R.id.cellRowKey)][i].setImageResource(cellXWon);
                }
                updateScore("X");
            } else if (result.equalsIgnoreCase("COLUMN_X")) {
                for (int i = 0; i < matrixView.length; i++) {
                    matrixView[i][(int) pressedCell.getTag(R.id.cellColumnKey)].setImageResource(cellXWon);
                }
                updateScore("X");
            } else if (result.equalsIgnoreCase("DIAGONAL_LEFT_X")) {
                for (int i = 0; i < matrixView.length; i++) {
                    matrixView[i][i].setImageResource(cellXWon);
                }
                updateScore("X");
            } else if (result.equalsIgnoreCase("DIAGONAL_RIGHT_X")) {
                // Paints the anti-diagonal: on a 3x3 board i = 2, 1, 0 gives cells [0][2], [1][1]
                // and [2][0].
                for (int i = matrixView.length - 1; i >= 0; i--) {
                    matrixView[(matrixView.length - i - 1)][i].setImageResource(cellXWon);
                }
                updateScore("X");
            }

            //Conditions for O to WON
            else if (result.equalsIgnoreCase("ROW_O")) {
                for (int i = 0; i < matrixView.length; i++) {
                    matrixView[(int) pressedCell.getTag(R.id.cellRowKey)][i].setImageResource(cellOWon);
                }
                updateScore("O");
            } else if (result.equalsIgnoreCase("COLUMN_O")) {
                for (int i = 0; i < matrixView.length; i++) {
                    matrixView[i][(int) pressedCell.getTag(R.id.cellColumnKey)].setImageResource(cellOWon);
                }
                updateScore("O");
            } else if (result.equalsIgnoreCase("DIAGONAL_LEFT_O")) {
                for (int i = 0; i < matrixView.length; i++) {
                    matrixView[i][i].setImageResource(cellOWon);
                }
                updateScore("O");
            } else if (result.equalsIgnoreCase("DIAGONAL_RIGHT_O")) {
                for (int i = matrixView.length - 1; i >= 0; i--) {
                    matrixView[(matrixView.length - i - 1)][i].setImageResource(cellOWon);
                }
                updateScore("O");
            }
            //Condition for DRAW
            else if (result.equalsIgnoreCase("DRAW")) {
                // An odd size gives an odd cell count, e.g. 9 on 3x3, and the last cell is tagged
                // X; an even size, e.g. 16 on 4x4, tags it O. The tag is needed because the ALL
                // branch of paintRed reads every cell's tag without a null check.
                if ((gameplay.matrixSize % 2) != 0) {
                    pressedCell.setTag(R.id.cellValue, "X");
                } else {
                    pressedCell.setTag(R.id.cellValue, "O");
                }
                paintRed("ALL");
            }
        }
    }

    /**
     * Request a new interstitial ad
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The delay used is the value at the time of this call and is raised only after it
        // elapses, so the first wait is 45 seconds, the next 60 and every later one 120.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                timeForAd = true;
                if (interstitialDelay == 45000) interstitialDelay = 60000;
                else if (interstitialDelay == 60000) interstitialDelay = 120000;
            }
        }, interstitialDelay);
    }

    /**
     * Update the score, stored preferences, points text and reset timer
     *
     * @param result Result of the game as determined by the values returned from the gameplay
     *               class in the onClick method
     */
    private void updateScore(String result) {

        // A result ends the turn, so the countdown is stopped and its display reset; nulling it
        // keeps onPause, onResume and restart from touching the finished timer.
        timer.resetTimer();
        timer = null;

        if (result.equalsIgnoreCase("X")) {
            TextView player1Score = (TextView) findViewById(R.id.player1Score);
            player1Score.setText(String.valueOf(Integer.parseInt(String.valueOf(player1Score.getText())) + 1));
            if (isSoundEnabled) sounds.play(wonSound, 1, 1, 0, 0, 1);
            if (isVibrationEnabled) vibrator.vibrate(200);
            // An X result is the player's win, so the opponent's face comes from the lost set;
            // floor(random * length) always lands in 0..length-1.
            turnIndicatorAndExpression.setImageResource(emojiLost[(int) Math.floor(Math.random() * emojiLost.length)]);
            turnIndicatorAndExpression.setVisibility(View.VISIBLE);
            editor.putInt("WON", preferences.getInt("WON", 0) + 1);
            // The level before the points change is kept so a change can be detected afterwards. A
            // difficulty other than EASY, MEDIUM or HARD adds no points.
            String oldAchievement = Gameplay.getAchievementFromPoints(preferences.getInt("POINTS", 0));
            if (preferences.getString("DIFFICULTY", "EASY").equalsIgnoreCase("EASY")) {
                editor.putInt("POINTS", preferences.getInt("POINTS", 0) + Constants.EASY_POINTS);
            } else if (preferences.getString("DIFFICULTY", "EASY").equalsIgnoreCase("MEDIUM")) {
                editor.putInt("POINTS", preferences.getInt("POINTS", 0) + Constants.MEDIUM_POINTS);
            } else if (preferences.getString("DIFFICULTY", "EASY").equalsIgnoreCase("HARD")) {
                editor.putInt("POINTS", preferences.getInt("POINTS", 0) + Constants.HARD_POINTS);
            }
            editor.apply();
            // apply updates the in-memory preferences at once, so reading POINTS right after
            // returns the new total while the disk write happens later.
            points.setText(String.valueOf(preferences.getInt("POINTS", 0)));
            String newAchievement = Gameplay.getAchievementFromPoints(preferences.getInt("POINTS", 0));
            if (!oldAchievement.equalsIgnoreCase(newAchievement)) {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Achievement")
                        .setAction("Unlocked")
                        .setLabel(newAchievement)
                        .build());
            }
        } else if (result.equalsIgnoreCase("O")) {
            TextView player2Score = (TextView) findViewById(R.id.player2Score);
            player2Score.setText(String.valueOf(Integer.parseInt(String.valueOf(player2Score.getText())) + 1));
            if (isSoundEnabled) sounds.play(lostSound, 1, 1, 0, 0, 1);
            if (isVibrationEnabled) vibrator.vibrate(200);
            // An O result is the computer's win, so the opponent's face comes from the won set and
            // LOST goes up; no points are taken away.
            turnIndicatorAndExpression.setImageResource(emojiWon[(int) Math.floor(Math.random() * emojiWon.length)]);
            turnIndicatorAndExpression.setVisibility(View.VISIBLE);
            editor.putInt("LOST", preferences.getInt("LOST", 0) + 1);
            editor.apply();
        } else if (result.equalsIgnoreCase("DRAW")) {
            // A draw plays the lostSound sample and changes no stored counts.
            if (isSoundEnabled) sounds.play(lostSound, 1, 1, 0, 0, 1);
            if (isVibrationEnabled) vibrator.vibrate(200);
            turnIndicatorAndExpression.setImageResource(emojiDraw[(int) Math.floor(Math.random() * emojiDraw.length)]);
            turnIndicatorAndExpression.setVisibility(View.VISIBLE);
        }

        // A loaded, due interstitial takes priority; the rating dialog can appear only when no ad
        // is shown.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded() && timeForAd) {
                interstitialAd.show();
                timeForAd = false;
            } else if (!preferences.getBoolean("RATED", false) && preferences.getInt("POINTS", 0) >= Constants.POINTS_REQUIRED_BY_RATING && preferences.getLong("DAYS_UNTIL_PROMPT", 0l) <= System.currentTimeMillis()) {
                new AlertDialog.Builder(GameCom.this, R.style.AppTheme_Dialog)
                        .setTitle(getString(R.string.ratingTitle))
                        .setMessage(getString(R.string.ratingMessage))
                        .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                try {
                                    // RATED is stored only after the store page opens; if no app
                                    // handles the market link, the exception skips the flag and a
                                    // toast is shown, so the prompt can come back.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                                    editor.putBoolean("RATED", true);
                                    editor.apply();
                                    tracker.send(new HitBuilders.EventBuilder()
                                            .setCategory("Rating")
                                            .setAction("Rated")
                                            .build());
                                } catch (ActivityNotFoundException exception) {
                                    Toast.makeText(getApplicationContext(), "Unable to find app on market", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Postpones the prompt by 48 hours: 1000 * 60 * 60 * 48 =
                                // 172,800,000 ms, which fits in an int before being added to the
                                // long time.
                                editor.putLong("DAYS_UNTIL_PROMPT", System.currentTimeMillis() + (1000 * 60 * 60 * 48));
                                editor.apply();
                                tracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("Rating")
                                        .setAction("Later")
                                        .build());
                            }
                        })
                        .show();
            }
        }
        // Every result is reported with X, O or DRAW as the action and the stored difficulty as
        // the label.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Result COM")
                .setAction(result)
                .setLabel(preferences.getString("DIFFICULTY", "EASY"))
                .build());
    }

    /**
     * Animate losers and make changes to losers colour
     *
     * @param winner The side whose cells are painted as lost, or ALL for a draw
     */
    public void paintRed(String winner) {
        // The game is marked as not started in Gameplay before any branch paints or scores.
        gameplay.gameStarted = false;
        // The argument names the losing side: X paints X's cells lost and scores the game as O's
        // win, O does the reverse, and ALL, used for a draw, paints both sides lost.
        if (winner.equalsIgnoreCase("X")) {
            for (int row = 0; row < matrixView.length; row++) {
                for (int column = 0; column < matrixView.length; column++) {
                    if (matrixView[row][column].getTag(R.id.cellValue) != null && ((String) matrixView[row][column].getTag(R.id.cellValue)).equalsIgnoreCase("X"))
                        matrixView[row][column].setImageResource(cellXLost);
                }
            }
            updateScore("O");
        } else if (winner.equalsIgnoreCase("O")) {
            for (int row = 0; row < matrixView.length; row++) {
                for (int column = 0; column < matrixView.length; column++) {
                    if (matrixView[row][column].getTag(R.id.cellValue) != null && ((String) matrixView[row][column].getTag(R.id.cellValue)).equalsIgnoreCase("O"))
                        matrixView[row][column].setImageResource(cellOLost);
                }
            }
            updateScore("X");
        } else if (winner.equalsIgnoreCase("ALL")) {
            for (int row = 0; row < matrixView.length; row++) {
                for (int column = 0; column < matrixView.length; column++) {
                    // No null check here, so every cell must carry a value tag; on a full board
                    // this holds once updateView has tagged the final cell.
                    if (((String) matrixView[row][column].getTag(R.id.cellValue)).equalsIgnoreCase("X"))
                        matrixView[row][column].setImageResource(cellXLost);
                    else if (((String) matrixView[row][column].getTag(R.id.cellValue)).equalsIgnoreCase("O"))
                        matrixView[row][column].setImageResource(cellOLost);
                }
            }
            updateScore("DRAW");
        }
    }

    /**
     * Clear the matrix and prepare for a new start
     *
     * @param button Restart button
     */
    public void restartButtonClicked(View button) {
        if (timer != null) {
            timer.resetTimer();
            timer = null;
        }
        if (isSoundEnabled) sounds.play(restartSound, 1, 1, 0, 0, 1);
        button.animate().rotationBy(360).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
        turnIndicatorAndExpression.setImageResource(turnIndicatorImage);
        turnIndicatorAndExpression.setVisibility(View.VISIBLE);
        // startGame resets the model; the loop then clears images and value tags so paintRed's
        // null checks treat cleared cells as empty.
        gameplay.startGame();
        for (int row = 0; row < matrixView.length; row++) {
            for (int column = 0; column < matrixView.length; column++) {
                matrixView[row][column].setImageResource(cellEmpty);
                matrixView[row][column].setTag(R.id.cellValue, null);
            }
        }
    }

    /**
     * Sets the font styles for the page
     */
    private void setFontStyles() {
        // Typefaces are created from the app's assets each time the activity is created.
        Typeface semiBold = Typeface.createFromAsset(getAssets(), "fonts/PillGothicSemibold.ttf");
        Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/ProximaNovaBold.otf");
        Typeface regular = Typeface.createFromAsset(getAssets(), "fonts/ProximaNovaRegular.otf");

        TextView pointsLabel = (TextView) findViewById(R.id.pointsLabel);
        TextView player1Name = (TextView) findViewById(R.id.player1Title), player2Name = (TextView) findViewById(R.id.player2Title), player1Score = (TextView) findViewById(R.id.player1Score), player2Score = (TextView) findViewById(R.id.player2Score);

        pointsLabel.setTypeface(regular);
        player1Name.setTypeface(bold);
        player2Name.setTypeface(bold);
        player1Score.setTypeface(regular);
        player2Score.setTypeface(regular);
        points.setTypeface(bold);
        timeRemainingText.setTypeface(semiBold);
    }

    /**
     * SoundPool.Builder and AudioAttributes need API 21, and onResume calls this only on SDK 21 or
     * later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        sounds = new SoundPool.Builder().setAudioAttributes(audioAttributes).build();
    }

    protected void createOldSoundPool() {
        // The older constructor allows up to 5 streams at once on the music stream.
        sounds = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counting picks up from the value held at pause; ticks that fell during the pause were
        // skipped.
        if (timer != null) timer.resumeTimer();
        if (isSoundEnabled) {
            // The pool is rebuilt on every resume because onPause releases it. It is built here,
            // so that a pause right after finds it; only the loading runs on its own thread.
            if (Build.VERSION.SDK_INT >= 21) createNewSoundPool();
            else createOldSoundPool();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sounds.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(SoundPool soundPool, int sampleID, int sampleStatus) {
                            isSoundPoolLoaded = true;
                        }
                    });
                    cellClickSound = sounds.load(getApplicationContext(), R.raw.click, 1);
                    timeLeftSound = sounds.load(getApplicationContext(), R.raw.time, 1);
                    restartSound = sounds.load(getApplicationContext(), R.raw.restart, 1);
                    wonSound = sounds.load(getApplicationContext(), R.raw.won, 1);
                    // The lost and draw results share this sample, loaded from the draw sound.
                    lostSound = sounds.load(getApplicationContext(), R.raw.draw, 1);
                }
            }).start();
        }
        if (bannerAdView != null) bannerAdView.resume();
    }

    @Override
    protected void onPause() {
        // Pausing only sets a flag: the Timer thread keeps waking each second but skips its
        // decrement.
        if (timer != null) timer.pauseTimer();
        if (isSoundEnabled) {
            // autoPause stops playing samples before release frees the pool; onResume builds a new
            // one.
            sounds.autoPause();
            sounds.release();
        }
        if (bannerAdView != null) bannerAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the timer's alive flag so its thread ends at its next wake.
        if (timer != null) timer.resetTimer();
        if (bannerAdView != null) bannerAdView.destroy();
        super.onDestroy();
    }

    /**
     * Counts one turn down from timeLimit on its own thread, one second per tick, posting every
     * view change through runOnUiThread; after resetTimer an instance is done, since alive never
     * turns true again.
     */
    class Timer extends Thread {
        /**
         * Both flags are volatile because the UI thread writes them and this thread reads them
         * after each sleep.
         */
        private volatile boolean alive = true;
        private volatile boolean paused = false;

        @Override
        public void run() {
            timeRemaining = timeLimit;
            while (true) {
                try {
                    // Flags are checked only after a full sleep, so a reset or pause takes effect
                    // within about a second.
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                // A reset ends the thread without posting a timeout; a paused timer loops without
                // changing timeRemaining.
                if (!alive) {
                    return;
                } else if (paused) {
                    continue;
                }
                timeRemaining--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The warning sound plays at 3, 2 and 1 seconds left but not at 0; the
                        // colour turns red once, at 3, and resetTimer restores blue.
                        if (timeRemaining <= 3 && timeRemaining != 0 && isSoundEnabled)
                            sounds.play(timeLeftSound, 1, 1, 0, 0, 1);
                        if (timeRemaining == 3) {
                            timeRemainingProgress.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circular_progress_red));
                            timeRemainingText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.circularProgressRed));
                        }
                        timeRemainingProgress.setProgress(timeRemaining);
                        timeRemainingText.setText(String.valueOf(timeRemaining));
                    }
                });
                if (timeRemaining == 0) break;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A move made after the last tick has reset this timer, so its turn did not
                    // run out.
                    if (!alive) return;
                    // The side whose turn it still is ran out of time and goes to paintRed as the
                    // loser, e.g. when X's countdown hits 0, paintRed("X") paints X's cells lost
                    // and scores O's win.
                    if (gameplay.turn.equalsIgnoreCase("X")) paintRed("X");
                    else paintRed("O");
                }
            });
        }

        public void pauseTimer() {
            paused = true;
        }

        public void resumeTimer() {
            paused = false;
        }

        /**
         * Runs on the UI thread since it updates views directly. Blue is restored only if at least
         * one tick ran, because red can only appear after a tick has lowered timeRemaining below
         * the limit.
         */
        public void resetTimer() {
            alive = false;
            if (timeLimit != timeRemaining) {
                timeRemainingProgress.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circular_progress_blue));
                timeRemainingText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.circularProgressBlue));
            }
            // Progress and text return to the full limit so the next Timer starts from a full
            // display.
            timeRemainingProgress.setProgress(timeLimit);
            timeRemainingText.setText(String.valueOf(timeLimit));
        }
    }
}
