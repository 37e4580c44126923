/*
 * Lets the user pick a visual theme by tapping cards, storing the choice under "THEME" in the
 * private "MODERN_XO" preferences and calling ThemeManager.setTheme after each tap. A check-mark
 * image is moved beside the chosen card, both at creation (from the stored value) and on each tap.
 * The gold card is accepted only when the "PREMIUM" flag is true; otherwise a dialog explains why.
 * Analytics record the screen view on open and the stored theme when the user leaves.
 */
package zenletia.modernxo;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Themes extends AppCompatActivity{
    /**
     * Built in onCreate with the "THEMES" key and this activity; setTheme runs once at creation
     * and again after every card tap.
     */
    ThemeManager themeManager;

    /**
     * Obtained afresh from preferences on each card tap, so no edit carries over between taps.
     */
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    Tracker tracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);

        tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        tracker.setScreenName("Themes");
        tracker.enableAdvertisingIdCollection(true);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Must be assigned before the stored theme is read further down in onCreate.
        preferences = getSharedPreferences("MODERN_XO",MODE_PRIVATE);
        themeManager = new ThemeManager("THEMES",this);
        themeManager.setTheme();

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Futura.ttf");
        TextView activityTitle = (TextView) findViewById(R.id.activityTitle);
        activityTitle.setTypeface(custom_font);

        // Falls back to "PAPER" when no theme is stored yet, so a first launch marks the paper
        // card.
        updateSelectedThemeCheckMark(preferences.getString("THEME","PAPER"));
    }

    /**
     * The tapped card's view id picks the theme; an unmatched id, or gold without premium, leaves
     * the edit empty so the stored theme stays unchanged.
     */
    public void themeCardClicked(View view) {
        int cardId = view.getId();
        editor = preferences.edit();
        switch (cardId) {
            case R.id.paperCard:
                updateSelectedThemeCheckMark("PAPER");
                editor.putString("THEME", "PAPER");
                break;
            case R.id.nightlyCard:
                updateSelectedThemeCheckMark("NIGHTLY");
                editor.putString("THEME", "NIGHTLY");
                break;
            case R.id.colorsCard:
                updateSelectedThemeCheckMark("COLORS");
                editor.putString("THEME", "COLORS");
                break;
            case R.id.geekCard:
                updateSelectedThemeCheckMark("GEEK");
                editor.putString("THEME", "GEEK");
                break;
            case R.id.goldCard:
                // An absent "PREMIUM" key reads as false, so gold stays locked until that flag is
                // written as true.
                if(preferences.getBoolean("PREMIUM",false) == true) {
                    updateSelectedThemeCheckMark("GOLD");
                    editor.putString("THEME", "GOLD");
                }
                else{
                    new AlertDialog.Builder(this,R.style.AppTheme_Dialog)
                            .setTitle("PREMIUM")
                            .setMessage("You have to be a premium user of Modern XO to use premium themes")
                            .setPositiveButton("OK",null)
                            .show();
                }
                break;
        }

        // Applied even when nothing was put; apply updates the in-memory preferences at once and
        // writes to disk in the background.
        editor.apply();
        themeManager.setTheme();
    }

    /**
     * Matching ignores case, and any name not listed falls through to the paper card; for example
     * "gold" aligns the mark with goldCard.
     */
    public void updateSelectedThemeCheckMark(String themeName) {
        ImageView selectMarkImageView = (ImageView) findViewById(R.id.themeSelectMark);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectMarkImageView.getLayoutParams();
        if (themeName.equalsIgnoreCase("NIGHTLY")) {
            // addRule replaces the anchor of the same verb, so earlier alignments are overwritten
            // rather than stacked.
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.nightlyCard);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.nightlyCard);
            // ALIGN_END exists only from API 17, so older devices rely on ALIGN_RIGHT alone.
            if (Build.VERSION.SDK_INT >= 17)
                layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.nightlyCard);
        } else if (themeName.equalsIgnoreCase("COLORS")) {
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.colorsCard);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.colorsCard);
            if (Build.VERSION.SDK_INT >= 17)
                layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.colorsCard);
        } else if (themeName.equalsIgnoreCase("GEEK")) {
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.geekCard);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.geekCard);
            if (Build.VERSION.SDK_INT >= 17)
                layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.geekCard);
        } else if (themeName.equalsIgnoreCase("GOLD")) {
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.goldCard);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.goldCard);
            if (Build.VERSION.SDK_INT >= 17)
                layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.goldCard);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.paperCard);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.paperCard);
            if (Build.VERSION.SDK_INT >= 17)
                layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.paperCard);
        }
        // Setting the params back makes the layout re-run so the mark moves to its new card.
        selectMarkImageView.setLayoutParams(layoutParams);
    }

    /**
     * Logs the stored theme, defaulting to "PAPER", as the event action before closing the screen.
     */
    public void goBack(View ignored) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Selected Theme")
                .setAction(preferences.getString("THEME", "PAPER"))
                .build());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then goBack logs the selected theme.
        super.onBackPressed();
        goBack(null);
    }
}
