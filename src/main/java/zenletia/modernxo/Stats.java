/*
 * Shows the player's saved progress. It reads points, wins and losses from the "MODERN_XO"
 * preferences and maps the points to a rank through Gameplay.getAchievementFromPoints. That rank
 * picks the prize image and the next-level texts. Once the views are filled, ThemeManager themes
 * the screen and custom fonts are applied last.
 */
package zenletia.modernxo;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Stats extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);

        // A screen view named "Stats" is sent each time the activity is created.
        Tracker tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        tracker.setScreenName("Stats");
        tracker.enableAdvertisingIdCollection(true);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        SharedPreferences preferences = getSharedPreferences("MODERN_XO", MODE_PRIVATE);
        // Missing keys read as 0, so a fresh install shows 0 points, 0 wins and 0 losses.
        int pointsValue = preferences.getInt("POINTS", 0);
        String achievement = Gameplay.getAchievementFromPoints(pointsValue);
        TextView points = (TextView) findViewById(R.id.points);
        TextView nextLevel = (TextView) findViewById(R.id.nextLevel);
        TextView pointsRequired = (TextView) findViewById(R.id.pointsRequired);
        TextView won = (TextView) findViewById(R.id.timesWon);
        TextView lost = (TextView) findViewById(R.id.timesLost);
        ImageView prize = (ImageView) findViewById(R.id.prize);

        points.setText("Points: " + pointsValue);
        won.setText(String.valueOf(preferences.getInt("WON", 0)));
        lost.setText(String.valueOf(preferences.getInt("LOST", 0)));

        // Both stay null unless the rank matches one of the six names checked below, and are then
        // passed to setText as they are.
        String nextLevelValue = null;
        String pointsRequiredValue = null;

        // Comparisons ignore case. Each branch shows the fixed threshold of the next rank: for
        // example, AMATEUR reports 300 points as required for Semi-Pro, whatever the current point
        // total is.
        if (achievement.equalsIgnoreCase("BEGINNER")) {
            prize.setImageResource(R.mipmap.beginner);
            nextLevelValue = "Next Level: Amateur";
            pointsRequiredValue = "Points required: 100";
        }
        else if (achievement.equalsIgnoreCase("AMATEUR")) {
            prize.setImageResource(R.mipmap.amateur);
            nextLevelValue = "Next Level: Semi-Pro";
            pointsRequiredValue = "Points required: 300";

        }
        else if (achievement.equalsIgnoreCase("SEMIPRO")) {
            prize.setImageResource(R.mipmap.semipro);
            nextLevelValue = "Next Level: Professional";
            pointsRequiredValue = "Points required: 500";

        }
        else if (achievement.equalsIgnoreCase("PROFESSIONAL")) {
            prize.setImageResource(R.mipmap.professional);
            nextLevelValue = "Next Level: Master";
            pointsRequiredValue = "Points required: 750";

        }
        else if (achievement.equalsIgnoreCase("MASTER")) {
            prize.setImageResource(R.mipmap.master);
            nextLevelValue = "Next Level: Grandmaster";
            pointsRequiredValue = "Points required: 1000";

        }
        else if (achievement.equalsIgnoreCase("GRANDMASTER")) {
            // The top rank has no next level, so both labels show a closing message instead of a
            // target.
            prize.setImageResource(R.mipmap.grandmaster);
            nextLevelValue = "Congratulations!";
            pointsRequiredValue = "You have the highest rank";
        }

        nextLevel.setText(nextLevelValue);
        pointsRequired.setText(pointsRequiredValue);

        // Theming runs only after the texts and prize image are set, and setFontStyles runs after
        // it.
        ThemeManager themeManager = new ThemeManager("STATS", this);
        themeManager.setTheme();
        setFontStyles();
    }

    /**
     * Loads three typefaces from the app's assets on each call. Futura goes on the title, bold
     * Proxima Nova on the values and regular Proxima Nova on their labels. It finds the views by
     * id again instead of reusing those from onCreate.
     */
    private void setFontStyles() {
        Typeface futura = Typeface.createFromAsset(getAssets(), "fonts/Futura.ttf");
        Typeface proximaNovaBold = Typeface.createFromAsset(getAssets(), "fonts/ProximaNovaBold.otf");
        Typeface proximaNovaReg = Typeface.createFromAsset(getAssets(), "fonts/ProximaNovaRegular.otf");
        TextView activityTitle = (TextView) findViewById(R.id.activityTitle);
        activityTitle.setTypeface(futura);
        TextView pointsText = (TextView) findViewById(R.id.points);
        pointsText.setTypeface(proximaNovaBold);
        TextView nextLevelText = (TextView) findViewById(R.id.nextLevel);
        nextLevelText.setTypeface(proximaNovaReg);
        TextView pointsRequiredText = (TextView) findViewById(R.id.pointsRequired);
        pointsRequiredText.setTypeface(proximaNovaReg);
        TextView wonTitle = (TextView) findViewById(R.id.wonTitle);
        wonTitle.setTypeface(proximaNovaReg);
        TextView timesWon = (TextView) findViewById(R.id.timesWon);
        timesWon.setTypeface(proximaNovaBold);
        TextView lostTitle = (TextView) findViewById(R.id.lostTitle);
        lostTitle.setTypeface(proximaNovaReg);
        TextView timesLost = (TextView) findViewById(R.id.timesLost);
        timesLost.setTypeface(proximaNovaBold);
    }

    /**
     * Takes a View so it can act as a click handler; the view is ignored and the activity simply
     * finishes.
     */
    public void goBack(View view) {
        finish();
    }
}
