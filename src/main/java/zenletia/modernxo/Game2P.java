/*
 * Runs a two-player, tap-to-place noughts-and-crosses screen on a square board of ImageViews whose
 * size and options come from shared preferences. Each cell tap goes to Gameplay.cellClicked, and
 * the returned string selects what happens: a plain move swaps the turn indicator and restarts the
 * per-turn Timer, while a win or draw paints the board and calls updateScore. Timer is an inner
 * thread that counts down the shared timeRemaining field and, on reaching zero, calls paintRed for
 * the side whose turn it is. updateScore keeps the score labels, plays feedback, and may show an
 * interstitial ad or a rating prompt, while the lifecycle methods pause, rebuild and release the
 * timer, sound pool and banner.
 */
package zenletia.modernxo;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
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

public class Game2P extends AppCompatActivity {

    Gameplay gameplay;
    Timer timer;
    /**
     * The cell* fields hold drawable resource ids from ThemeManager. firstTurn is 1 when player 1
     * plays X this round and 2 when player 1 plays O; restartButtonClicked flips it between
     * rounds.
     */
    int timeLimit, timeRemaining, cellEmpty, cellX, cellO, cellXWon, cellOWon, cellXLost, cellOLost, firstTurn = 1;
    ImageView[][] matrixView;
    GridLayout gridLayout;
    ImageView turnIndicator;
    ProgressBar timeRemainingProgress;
    TextView timeRemainingText;
    String difficulty;
    AdView bannerAdView;
    InterstitialAd interstitialAd;
    /**
     * Milliseconds until the next interstitial may show. requestNewInterstitial steps it from
     * 45000 to 60000 to 120000, and it then stays at 120000.
     */
    int interstitialDelay = 45000;
    /**
     * timeForAd is set only by the delayed runnable in requestNewInterstitial and cleared once an
     * ad is shown. The three options are read once in onCreate and never change while the activity
     * lives.
     */
    boolean timeForAd, isRotationEnabled, isSoundEnabled, isVibrationEnabled;
    boolean isSoundPoolLoaded;
    SoundPool sounds;
    /**
     * Sample ids returned by SoundPool.load in onResume. They are replaced each time the pool is
     * rebuilt.
     */
    int cellClickSound, timeLeftSound, restartSound, wonSound, drawSound;
    Vibrator vibrator;
    Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // Every setting below is read from the same private preferences file, which updateScore
        // reads again for the rating state.
        final SharedPreferences settings = getSharedPreferences("MODERN_XO", MODE_PRIVATE);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // The board size comes from the saved preference, and the rest of onCreate sizes the grid
        // and the matrixView array from gameplay.matrixSize.
        gameplay = new Gameplay("2P", settings.getInt("MATRIX_SIZE", Constants.DEFAULT_MATRIX_SIZE));
        timeLimit = settings.getInt("TIME_LIMIT", Constants.DEFAULT_TIME_LIMIT);
        isRotationEnabled = settings.getBoolean("MATRIX_ROTATION", false);
        isSoundEnabled = settings.getBoolean("SOUND", true);
        isVibrationEnabled = settings.getBoolean("VIBRATION", true);

        turnIndicator = (ImageView) findViewById(R.id.turnIndicator);
        timeRemainingProgress = (ProgressBar) findViewById(R.id.timeRemainingProgress);
        timeRemainingText = (TextView) findViewById(R.id.timeRemaining);

        gridLayout = (GridLayout) findViewById(R.id.matrix);
        difficulty = settings.getString("DIFFICULTY", "EASY");

        tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        tracker.setScreenName("Game 2P");
        tracker.enableAdvertisingIdCollection(true);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // The progress bar counts in whole seconds, so its max equals the time limit, and each
        // Timer tick lowers it by one.
        timeRemainingProgress.setMax(timeLimit);
        timeRemainingProgress.setProgress(timeLimit);
        timeRemainingText.setText(String.valueOf(timeLimit));

        final ThemeManager themeManager = new ThemeManager("GAME", this);
        themeManager.setTheme();
        // The empty-cell drawable is fetched here on the UI thread because the cell loop below
        // uses it straight away. The other drawables are only needed once a move is made.
        cellEmpty = themeManager.getEmptyCell();

        // Fills the move, win and loss drawable ids on a background thread. The cells stay empty
        // until a tap, so nothing reads them during onCreate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                cellX = themeManager.getCellX();
                cellO = themeManager.getCellO();
                cellXWon = themeManager.getCellXWon();
                cellOWon = themeManager.getCellOWon();
                cellXLost = themeManager.getCellXLost();
                cellOLost = themeManager.getCellOLost();
            }
        }).start();

        // Setting the column count makes the GridLayout wrap the children added in row-major order
        // into matrixSize rows. On a 4x4 board, child 5 (i=1, j=1) lands in the second row, second
        // column.
        gridLayout.setColumnCount(gameplay.matrixSize);
        matrixView = new ImageView[gameplay.matrixSize][gameplay.matrixSize];

        for (int i = 0; i < gameplay.matrixSize; i++) {
            for (int j = 0; j < gameplay.matrixSize; j++) {
                ImageView cell = new ImageView(getApplicationContext());
                cell.setImageResource(cellEmpty);

                // Sizes 3, 4 and 5 each get their own square cell dimension. Any other size gets
                // no layout params set here.
                switch (gameplay.matrixSize) {
                    case 3:
                        cell.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.cell_size_matrix_3x3),
                                (int) getResources().getDimension(R.dimen.cell_size_matrix_3x3)));
                        break;
                    case 4:
                        cell.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.cell_size_matrix_4x4),
                                (int) getResources().getDimension(R.dimen.cell_size_matrix_4x4)));
                        break;
                    case 5:
                        cell.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.cell_size_matrix_5x5),
                                (int) getResources().getDimension(R.dimen.cell_size_matrix_5x5)));
                        break;
                }

                // The row and column are stored on the view itself, so one listener shape serves
                // every cell. These tags also stay correct while the grid is visually rotated.
                cell.setTag(R.id.cellRowKey, i);
                cell.setTag(R.id.cellColumnKey, j);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener works only from the returned string: "X" or "O" for a
                        // placed move, ROW_, COLUMN_, DIAGONAL_LEFT_ or DIAGONAL_RIGHT_ plus the
                        // winner for a win, and "DRAW". A null result changes nothing.
                        String result = gameplay.cellClicked((int) v.getTag(R.id.cellRowKey), (int) v.getTag(R.id.cellColumnKey));

                        // Any other result string is ignored, so this whole block does nothing for
                        // it.
                        if (result != null) {
                            if (result.equalsIgnoreCase("X")) {
                                if (timer != null)
                                    timer.resetTimer();

                                // Each move gets a fresh Timer thread, because a Thread cannot be
                                // restarted. The old one is stopped first with resetTimer, which
                                // also puts the countdown display back to full.
                                timer = new Timer();
                                timer.start();

                                // The cellValue tag records the mark so that paintRed can later
                                // find which cells belong to which side.
                                v.setTag(R.id.cellValue, "X");
                                ((ImageView) v).setImageResource(cellX);
                                // The indicator flips between 0 and 180 degrees to show whose turn
                                // is next. restartButtonClicked sets the starting angle from
                                // firstTurn.
                                if (turnIndicator.getRotation() == 0) {
                                    turnIndicator.animate()
                                            .rotation(180)
                                            .setDuration(200)
                                            .setInterpolator(new DecelerateInterpolator())
                                            .start();
                                } else {
                                    turnIndicator.animate()
                                            .rotation(0)
                                            .setDuration(200)
                                            .setInterpolator(new DecelerateInterpolator())
                                            .start();
                                }

                                if (isSoundEnabled)
                                    sounds.play(cellClickSound, 1f, 1f, 0, 0, 1f);

                                if (isRotationEnabled) {
                                    // Math.random() is in [0,1), so rounding gives 0 for values
                                    // below 0.5 and 1 otherwise. That is a near even choice
                                    // between a quarter turn to the left and one to the right.
                                    int rand = (int) Math.round(Math.random());
                                    if (rand == 0) {
                                        gridLayout.animate()
                                                .rotationBy(-90)
                                                .setDuration(300)
                                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                                .start();
                                    } else {
                                        gridLayout.animate()
                                                .rotationBy(90)
                                                .setDuration(300)
                                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                                .start();
                                    }
                                }
                            } else if (result.equalsIgnoreCase("O")) {
                                if (timer != null)
                                    timer.resetTimer();

                                timer = new Timer();
                                timer.start();

                                v.setTag(R.id.cellValue, "O");
                                ((ImageView) v).setImageResource(cellO);
                                if (turnIndicator.getRotation() == 0) {
                                    turnIndicator.animate()
                                            .rotation(180)
                                            .setDuration(200)
                                            .setInterpolator(new DecelerateInterpolator())
                                            .start();
                                } else {
                                    turnIndicator.animate()
                                            .rotation(0)
                                            .setDuration(200)
                                            .setInterpolator(new DecelerateInterpolator())
                                            .start();
                                }

                                if (isSoundEnabled)
                                    sounds.play(cellClickSound, 1f, 1f, 0, 0, 1f);

                                if (isRotationEnabled) {
                                    int rand = (int) Math.round(Math.random());
                                    if (rand == 0) {
                                        gridLayout.animate()
                                                .rotationBy(-90)
                                                .setDuration(300)
                                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                                .start();
                                    } else {
                                        gridLayout.animate()
                                                .rotationBy(90)
                                                .setDuration(300)
                                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                                .start();
                                    }
                                }

                            } else if (result.equalsIgnoreCase("ROW_X")) {
                                // On a win the whole line, including the tapped cell, gets the won
                                // drawable instead of the plain mark. The clicked cell's row tag
                                // picks which row to paint.
                                for (int i = 0; i < matrixView.length; i++) {
                                    matrixView[((int) v.getTag(R.id.cellRowKey))][i].setImageResource(cellXWon);
                                }
                                updateScore("X");
                            } else if (result.equalsIgnoreCase("COLUMN_X")) {
                                for (int i = 0; i < matrixView.length; i++) {
                                    matrixView[i][((int) v.getTag(R.id.cellColumnKey))].setImageResource(cellXWon);
                                }
                                updateScore("X");
                            } else if (result.equalsIgnoreCase("DIAGONAL_LEFT_X")) {
                                for (int i = 0; i < matrixView.length; i++) {
                                    matrixView[i][i].setImageResource(cellXWon);
                                }
                                updateScore("X");
                            } else if (result.equalsIgnoreCase("DIAGONAL_RIGHT_X")) {
                                // This loop walks the anti-diagonal. For n = 3 it visits i = 2, 1,
                                // 0, giving the cells (0,2), (1,1) and (2,0).
                                for (int i = matrixView.length - 1; i >= 0; i--) {
                                    matrixView[matrixView.length - i - 1][i].setImageResource(cellXWon);
                                }
                                updateScore("X");
                            } else if (result.equalsIgnoreCase("ROW_O")) {
                                for (int i = 0; i < matrixView.length; i++) {
                                    matrixView[((int) v.getTag(R.id.cellRowKey))][i].setImageResource(cellOWon);
                                }
                                updateScore("O");
                            } else if (result.equalsIgnoreCase("COLUMN_O")) {
                                for (int i = 0; i < matrixView.length; i++) {
                                    matrixView[i][((int) v.getTag(R.id.cellColumnKey))].setImageResource(cellOWon);
                                }
                                updateScore("O");
                            } else if (result.equalsIgnoreCase("DIAGONAL_LEFT_O")) {
                                for (int i = 0; i < matrixView.length; i++) {
                                    matrixView[i][i].setImageResource(cellOWon);
                                }
                                updateScore("O");
                            } else if (result.equalsIgnoreCase("DIAGONAL_RIGHT_O")) {
                                for (int i = matrixView.length - 1; i >= 0; i--) {
                                    matrixView[matrixView.length - i - 1][i].setImageResource(cellOWon);
                                }
                                updateScore("O");
                            } else if (result.equalsIgnoreCase("DRAW")) {
                                // The final move's mark is not tagged by the X/O branches, so it
                                // is set here so that paintRed("ALL") can paint that cell. A 3x3
                                // board has 9 cells, which is odd, so X is tagged. A 4x4 board has
                                // 16, which is even, so O is tagged. This matches the last mover
                                // when X moved first and turns alternated.
                                if (gameplay.matrixSize % 2 != 0) {
                                    v.setTag(R.id.cellValue, "X");
                                } else {
                                    v.setTag(R.id.cellValue, "O");
                                }

                                paintRed("ALL");
                            }
                        }
                    }
                });

                matrixView[i][j] = cell;
                gridLayout.addView(cell);
            }
        }

        // Ads are set up only when the PREMIUM flag is false. interstitialAd stays null otherwise,
        // which is what later turns off the ad and rating branch in updateScore.
        if (!settings.getBoolean("PREMIUM", false)) {
            bannerAdView = (AdView) findViewById(R.id.bannerAd);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);

            interstitialAd = new InterstitialAd(getApplicationContext());
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            // After an interstitial closes, a new one is loaded and a new waiting period starts.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    requestNewInterstitial();
                }
            });
            requestNewInterstitial();
        }

        setFontStyles();
    }

    /**
     * Loads an ad and, after interstitialDelay milliseconds, marks it as allowed to show. The
     * delay is read when the runnable is posted, and it is only lengthened afterwards. The first
     * wait is therefore 45 s, the second 60 s and every later one 120 s.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();
        interstitialAd.loadAd(adRequest);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                timeForAd = true;
                if(interstitialDelay == 45000){
                    interstitialDelay = 60000;
                }else if(interstitialDelay == 60000){
                    interstitialDelay = 120000;
                }
            }
        }, interstitialDelay);
    }

    /**
     * Stops the turn timer, credits the winner to the right player, gives sound and vibration
     * feedback, then may show an interstitial or rating dialog and logs the result. winner is "X",
     * "O" or "DRAW". Every caller reaches it after a move or a timeout, so a timer exists.
     */
    private void updateScore(String winner) {
        timer.resetTimer();
        timer = null;

        if (winner.equalsIgnoreCase("X")) {
            // X is player 1's mark when firstTurn is 1. The O branch below checks firstTurn == 2
            // for player 1 for the same reason.
            if (firstTurn == 1) {
                TextView player1Score = (TextView) findViewById(R.id.player1Score);
                // The score is kept only as label text: it is parsed, incremented and written
                // back. For example, "2" becomes "3".
                player1Score.setText(String.valueOf(Integer.parseInt(String.valueOf(player1Score.getText())) + 1));
            } else {
                TextView player2Score = (TextView) findViewById(R.id.player2Score);
                player2Score.setText(String.valueOf(Integer.parseInt(String.valueOf(player2Score.getText())) + 1));
            }

            if (isSoundEnabled)
                sounds.play(wonSound, 1f, 1f, 0, 0, 1F);

            if (isVibrationEnabled)
                vibrator.vibrate(200);
        } else if (winner.equalsIgnoreCase("O")) {
            if (firstTurn == 2) {
                TextView player1Score = (TextView) findViewById(R.id.player1Score);
                player1Score.setText(String.valueOf(Integer.parseInt(String.valueOf(player1Score.getText())) + 1));
            } else {
                TextView player2Score = (TextView) findViewById(R.id.player2Score);
                player2Score.setText(String.valueOf(Integer.parseInt(String.valueOf(player2Score.getText())) + 1));
            }

            if (isSoundEnabled)
                sounds.play(wonSound, 1f, 1f, 0, 0, 1F);

            if (isVibrationEnabled)
                vibrator.vibrate(200);
        } else if (winner.equalsIgnoreCase("DRAW")) {
            if (isSoundEnabled)
                sounds.play(drawSound, 1f, 1f, 0, 0, 1f);

            if (isVibrationEnabled)
                vibrator.vibrate(200);
        }

        // Only non-premium sessions reach the ad or rating step, and at most one of them happens
        // per result, with the ad taking precedence.
        if (interstitialAd != null) {
            final SharedPreferences settings = getSharedPreferences("MODERN_XO", MODE_PRIVATE);

            if (interstitialAd.isLoaded() && timeForAd) {
                interstitialAd.show();
                timeForAd = false;
            } else if (!settings.getBoolean("RATED", false) && settings.getInt("POINTS", 0) >= Constants.POINTS_REQUIRED_BY_RATING) {
                // DAYS_UNTIL_PROMPT holds an epoch-millisecond time, not a day count. The default
                // of 0 means the first eligible result prompts at once.
                if (settings.getLong("DAYS_UNTIL_PROMPT", 0) <= System.currentTimeMillis()) {
                    final SharedPreferences.Editor editor = settings.edit();

                    new AlertDialog.Builder(this, R.style.AppTheme_Dialog)
                            .setTitle(getString(R.string.ratingTitle))
                            .setMessage(getString(R.string.ratingMessage))
                            .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // RATED is saved only after the store intent starts. If no
                                        // activity can handle the market URI, the toast is shown
                                        // and the prompt can come back on a later result.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                                        editor.putBoolean("RATED", true);
                                        editor.apply();

                                        tracker.send(new HitBuilders.EventBuilder()
                                                .setCategory("Rating")
                                                .setAction("Rated")
                                                .build());
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(getApplicationContext(), "Unable to find app on market", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }).setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Pushes the next prompt forward by two days: 2 × 1000 × 60 × 60 × 24
                            // = 172,800,000 ms from now.
                            editor.putLong("DAYS_UNTIL_PROMPT", System.currentTimeMillis() + (2 * 1000L * 60 * 60 * 24));
                            editor.apply();

                            tracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("Rating")
                                    .setAction("Later")
                                    .build());
                        }
                    }).show();
                }
            }
        }

        // Every result is logged, labelled with the saved difficulty string even though this
        // screen has two human players.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Result 2P")
                .setAction(winner)
                .setLabel(difficulty)
                .build());
    }

    /**
     * Ends the round by painting cells with the lost drawables. "X" or "O" names the side that ran
     * out of time, so the other side scores. "ALL" paints both sides for a draw.
     */
    public void paintRed(String option) {
        // Clearing gameStarted ends the round on the Gameplay side before the score update.
        gameplay.gameStarted = false;

        if (option.equalsIgnoreCase("X")) {
            for (int i = 0; i < matrixView.length; i++) {
                for (int j = 0; j < matrixView.length; j++) {
                    if (matrixView[i][j].getTag(R.id.cellValue) != null && ((String) matrixView[i][j].getTag(R.id.cellValue)).equalsIgnoreCase("X")) {
                        matrixView[i][j].setImageResource(cellXLost);
                    }
                }
            }
            updateScore("O");
        } else if (option.equalsIgnoreCase("O")) {
            for (int i = 0; i < matrixView.length; i++) {
                for (int j = 0; j < matrixView.length; j++) {
                    if (matrixView[i][j].getTag(R.id.cellValue) != null && ((String) matrixView[i][j].getTag(R.id.cellValue)).equalsIgnoreCase("O")) {
                        matrixView[i][j].setImageResource(cellOLost);
                    }
                }
            }
            updateScore("X");
        } else if (option.equalsIgnoreCase("ALL")) {
            for (int i = 0; i < matrixView.length; i++) {
                for (int j = 0; j < matrixView.length; j++) {
                    // In the draw case every cell is read as a non-null String tag. The DRAW
                    // handler tags the final cell just before calling here.
                    if (((String) matrixView[i][j].getTag(R.id.cellValue)).equalsIgnoreCase("X")) {
                        matrixView[i][j].setImageResource(cellXLost);
                    } else if (((String) matrixView[i][j].getTag(R.id.cellValue)).equalsIgnoreCase("O")) {
                        matrixView[i][j].setImageResource(cellOLost);
                    }
                }
            }

            updateScore("DRAW");
        }
    }

    /**
     * Linked from the layout as the restart button's click handler. It stops any running countdown
     * before the board is cleared, so an old timer cannot end the new round.
     */
    public void restartButtonClicked(View view) {
        if (timer != null) {
            timer.resetTimer();
            timer = null;
        }

        if (isSoundEnabled)
            sounds.play(restartSound, 1f, 1f, 0, 0, 1F);

        view.animate().rotationBy(360).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();

        // Resetting gameplay comes before clearing the views, and the cleared cellValue tags keep
        // paintRed from seeing marks from the previous round.
        gameplay.startGame();

        for (int i = 0; i < matrixView.length; i++) {
            for (int j = 0; j < matrixView.length; j++) {
                matrixView[i][j].setImageResource(cellEmpty);
                matrixView[i][j].setTag(R.id.cellValue, null);
            }
        }

        // The player who goes first alternates each round. The indicator angle is set directly
        // rather than animated, so it always starts at 0 or 180 exactly.
        if (firstTurn == 1) {
            firstTurn = 2;
            turnIndicator.setRotation(180);
        } else {
            firstTurn = 1;
            turnIndicator.setRotation(0);
        }
    }

    /**
     * Loads three font files from assets on every call and applies them to the player titles,
     * scores and countdown text.
     */
    private void setFontStyles() {
        Typeface pillGothicSemibold = Typeface.createFromAsset(getAssets(), "fonts/PillGothicSemibold.ttf");
        Typeface proximaNovaBold = Typeface.createFromAsset(getAssets(), "fonts/ProximaNovaBold.otf");
        Typeface proximaNovaReg = Typeface.createFromAsset(getAssets(), "fonts/ProximaNovaRegular.otf");

        TextView player1Title = (TextView) findViewById(R.id.player1Title);
        TextView player2Title = (TextView) findViewById(R.id.player2Title);
        TextView player1Score = (TextView) findViewById(R.id.player1Score);
        TextView player2Score = (TextView) findViewById(R.id.player2Score);

        player1Title.setTypeface(proximaNovaBold);
        player2Title.setTypeface(proximaNovaBold);

        player1Score.setTypeface(proximaNovaReg);
        player2Score.setTypeface(proximaNovaReg);

        timeRemainingText.setTypeface(pillGothicSemibold);
    }

    /**
     * Builds the pool with game-usage audio attributes, using the Builder that needs API 21
     * (Lollipop). onResume calls it only on such devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool(){
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        sounds = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
    }

    /**
     * Used on devices below API 21. The pool can play at most 5 streams at once on the music
     * stream.
     */
    @SuppressWarnings("deprecation")
    protected void createOldSoundPool(){
        sounds = new SoundPool(5, AudioManager.STREAM_MUSIC,0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes a countdown that onPause froze, so a turn keeps its remaining seconds across a
        // pause.
        if (timer != null)
            timer.resumeTimer();

        // The pool is built again on every resume because onPause releases it. It is built here,
        // so that a pause right after finds it; only the loading runs off the UI thread.
        if (isSoundEnabled) {
            if(Build.VERSION.SDK_INT >= 21) {
                createNewSoundPool();
            }else{
                createOldSoundPool();
            }

            // The listener is attached before the loads start so that no load-complete callback is
            // missed. The sample ids are written from this thread, and a sound played before its
            // load finishes gets no sample to play.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sounds.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                            isSoundPoolLoaded = true;
                        }
                    });

                    cellClickSound = sounds.load(getApplicationContext(), R.raw.click, 1);
                    timeLeftSound = sounds.load(getApplicationContext(), R.raw.time, 1);
                    restartSound = sounds.load(getApplicationContext(), R.raw.restart, 1);
                    wonSound = sounds.load(getApplicationContext(), R.raw.won, 1);
                    drawSound = sounds.load(getApplicationContext(), R.raw.draw, 1);
                }
            }).start();
        }

        if (bannerAdView != null)
            bannerAdView.resume();
    }

    @Override
    protected void onPause() {
        // Pausing only stops ticks from counting down; the Timer thread keeps running and
        // sleeping.
        if (timer != null)
            timer.pauseTimer();

        // The pool is released on every pause and rebuilt in onResume. Both methods check the same
        // isSoundEnabled flag, so create and release stay paired.
        if (isSoundEnabled) {
            sounds.autoPause();
            sounds.release();
        }

        if (bannerAdView != null)
            bannerAdView.pause();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown thread so it cannot post a timeout to a destroyed activity.
        if (timer != null)
            timer.resetTimer();

        if (bannerAdView != null)
            bannerAdView.destroy();

        super.onDestroy();
    }

    /**
     * Counts down one turn on its own thread and reports each second to the UI thread. Each
     * instance runs once, and the listener replaces it on every move.
     */
    class Timer extends Thread {
        /**
         * Both flags are written on the UI thread by the control methods and read by this thread,
         * so volatile makes each change visible here on the next tick.
         */
        private volatile boolean alive = true, paused = false;

        @Override
        public void run() {
            // Every new timer sets the shared remaining count back to the limit, overwriting
            // whatever an earlier timer left there.
            timeRemaining = timeLimit;

            while (true) {
                try {
                    // The sleep comes before the flag checks, so a reset or pause takes effect at
                    // the next one-second boundary. An interrupt only shortens that wait.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                if (!alive)
                    return;

                // A paused timer keeps looping without decrementing, so no time is lost while the
                // activity is paused.
                if (paused)
                    continue;

                timeRemaining--;

                // View updates are posted to the UI thread, which reads the shared timeRemaining
                // when the post runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The warning sound plays at 3, 2 and 1 seconds but not at 0. With a 10 s
                        // limit the display runs 9 … 0, beeps on 3, 2 and 1, and turns red at 3.
                        if (timeRemaining <= 3 && timeRemaining != 0) {
                            if (isSoundEnabled)
                                sounds.play(timeLeftSound, 1f, 1f, 0, 0, 1f);
                        }

                        // Red is applied once, at 3. resetTimer puts the blue style back only when
                        // timeRemaining differs from the limit.
                        if (timeRemaining == 3) {
                            timeRemainingProgress.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(),
                                    R.drawable.circular_progress_red));
                            timeRemainingText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.circularProgressRed));
                        }

                        timeRemainingProgress.setProgress(timeRemaining);
                        timeRemainingText.setText(String.valueOf(timeRemaining));
                    }
                });

                // Reaching 0 leaves the loop, and the timeout runnable below is posted once.
                if (timeRemaining == 0)
                    break;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A move made after the last tick has reset this timer, so its turn did not
                    // run out.
                    if (!alive)
                        return;

                    // The side whose turn it is when time runs out is the one that loses.
                    if (gameplay.turn.equalsIgnoreCase("X")) {
                        paintRed("X");
                    } else {
                        paintRed("O");
                    }
                }
            });
        }

        /**
         * Called from onPause.
         */
        public void pauseTimer() {
            paused = true;
        }

        public void resumeTimer() {
            paused = false;
        }

        /**
         * Runs on the UI thread, marks this timer dead so its thread stops at the next check and
         * its timeout runnable does nothing, then resets the progress bar and text to the full
         * limit.
         */
        public void resetTimer() {
            alive = false;

            // The blue style is only needed once the count has moved from the limit; the red style
            // is set at 3 seconds.
            if (timeLimit != timeRemaining) {
                timeRemainingProgress.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(),
                        R.drawable.circular_progress_blue));
                timeRemainingText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.circularProgressBlue));
            }

            timeRemainingProgress.setProgress(timeLimit);
            timeRemainingText.setText(String.valueOf(timeLimit));
        }
    }
}
