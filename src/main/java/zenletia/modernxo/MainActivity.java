package zenletia.modernxo;

import android.animation.Animator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Home screen: a play button that expands the game-mode panel, plus navigation to the other
 * screens.
 */
public class MainActivity extends AppCompatActivity {

    ImageView header;
    ImageView playButton;
    RelativeLayout gameModes;
    RelativeLayout buttonPanel;

    MediaPlayer mediaPlayer;
    boolean isSoundEnabled;
    boolean gameModesVisibleFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_main);

        // The cast needs the application object to be an AnalyticsApplication.
        Tracker analytics = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        analytics.setScreenName("Main Activity");
        analytics.enableAdvertisingIdCollection(true);
        analytics.send(new HitBuilders.ScreenViewBuilder().build());

        SharedPreferences userPreferences = getSharedPreferences(Constants.PREFERENCE_NAME, MODE_PRIVATE);
        // The key includes the app version, so this block runs once per installed version. It
        // resets RATED and sets the prompt time to now plus 2 × 86400000 ms = 172800000 ms.
        if(userPreferences.getBoolean("NEW" + getString(R.string.app_version), true)) {
            SharedPreferences.Editor userPreferencesEditor = userPreferences.edit();
            userPreferencesEditor.putBoolean("NEW" + getString(R.string.app_version), false);
            userPreferencesEditor.putBoolean("RATED", false);
            userPreferencesEditor.putLong("DAYS_UNTIL_PROMPT", System.currentTimeMillis() + (86400000 * Constants.DAYS_UNTIL_PROMPT));
            userPreferencesEditor.putString("VERSION", getString(R.string.app_version));
            userPreferencesEditor.apply();
        }

        // isSoundEnabled starts false. It is read again in onStart, so a change made in Settings is
        // seen on return.
        if(userPreferences.getBoolean("SOUND", Constants.DEFAULT_SOUND)) {
            isSoundEnabled = true;
        }

        // One player is reused for every click sound.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.click);

        //ImageView for holding the header image.
        header = (ImageView) findViewById(R.id.header);

        //ImageView for holding the "PLAY" button image.
        playButton = (ImageView) findViewById(R.id.playButton);

        //Layout that holds the different game modes' buttons
        gameModes = (RelativeLayout) findViewById(R.id.gameModes);

        //Layout that holds all the buttons in the lower half of the screen
        buttonPanel = (RelativeLayout) findViewById(R.id.buttonPanel);

        //Set the scale of the layout that holds different game modes to 20% - needed for the initial animation of the layout
        gameModes.setScaleX(0.2f);
        gameModes.setScaleY(0.2f);
    }

    /**
     * The flag is set when the show animation starts, so back or an outside tap during the 250 ms
     * animation already hides the panel.
     */
    public void playButtonClicked(View view) {
        if(isSoundEnabled) {
            mediaPlayer.start();
        }
        //Animate the layout containing all the game modes to appear on the screen with an overshoot effect
        gameModes.animate().scaleX(1f).scaleY(1f).alpha(1f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        gameModesVisibleFlag = true;
                        header.setVisibility(View.GONE);
                        playButton.setVisibility(View.GONE);
                        buttonPanel.setVisibility(View.GONE);
                        gameModes.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .setInterpolator(new OvershootInterpolator())
                .setDuration(250)
                .start();
    }

    public void outsideClicked(View view) {
        //Animation for hiding the layout that holds the game modes.
        if(gameModesVisibleFlag) {
            gameModes.animate().scaleX(0.2f).scaleY(0.2f).alpha(0f)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            //Nothing to do when the animation is started
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The main screen is restored only after the panel has shrunk, so both
                            // are never visible at once.
                            gameModesVisibleFlag = false;
                            gameModes.setVisibility(View.GONE);
                            header.setVisibility(View.VISIBLE);
                            playButton.setVisibility(View.VISIBLE);
                            buttonPanel.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    })
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(200)
                    .start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied in onStart so the theme is refreshed each time the screen becomes visible again,
        // for example after returning from Themes.
        ThemeManager themeManager = new ThemeManager("MAIN",this);
        themeManager.setTheme();
        isSoundEnabled = getSharedPreferences(Constants.PREFERENCE_NAME, MODE_PRIVATE).getBoolean("SOUND", Constants.DEFAULT_SOUND);
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }

    //If the user clicks any game mode, take him to that activity.
    public void gameModeClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.modeCom: {
                Intent playOnCom = new Intent(this, GameCom.class);
                startActivity(playOnCom);
                // Collapses the mode panel so the main screen shows on return; the view argument
                // is not used.
                outsideClicked(null);
                break;
            }
            case R.id.mode2p: {
                Intent play2P = new Intent(this, Game2P.class);
                startActivity(play2P);
                outsideClicked(null);
                break;
            }
        }
    }

    //If the user clicks on settings button, take him to the Settings Activity
    public void settingsClicked(View view) {
        Intent settings = new Intent(this, Settings.class);
        startActivity(settings);
    }

    //If the user clicks on the themes button, take him to the Themes Activity
    public void themesClicked(View view) {
        Intent themes = new Intent(this,Themes.class);
        startActivity(themes);
    }

    //If the user clicks on the stats button, take him to the Stats Activity
    public void statsClicked(View view) {
        Intent stats = new Intent(this, Stats.class);
        startActivity(stats);
    }

    //If the user clicks on the help button, take him to the Help Activity
    public void helpClicked(View view) {
        Intent help = new Intent(this, Help.class);
        startActivity(help);
    }

    //If the user has the different game modes visible and hits the back button - hide the Game Modes, otherwise use the default back behaviour
    @Override
    public void onBackPressed() {
        // With the panel open, back only hides it and stays on this screen.
        if(gameModesVisibleFlag) {
            outsideClicked(null);
        } else {
            super.onBackPressed();
        }
    }
}
