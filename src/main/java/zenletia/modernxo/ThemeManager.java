/*
 * Applies one of five visual themes to the screens of an X/O board game and supplies themed
 * drawable ids for the board. A theme name stored under the key THEME in the private preference
 * file MODERN_XO is read when the object is built and again on each setTheme call. setTheme then
 * dispatches to a per-theme method, which uses the activityName given at construction to choose
 * which view ids to look up and restyle. The getters pick drawable ids from the cached themeName,
 * so they reflect the theme as of construction or the latest setTheme call. The activity's layout
 * must already be inflated before setTheme runs.
 */
package zenletia.modernxo;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * One instance is bound to a single activity and a single screen name for its whole life; neither
 * activity nor activityName is reassigned after the constructor.
 */
public class ThemeManager {
    /**
     * activityName picks the branch inside each theme method (MAIN, GAME, SETTINGS, THEMES or
     * STATS, compared case-insensitively); themeName is the cached preference value every getter
     * reads.
     */
    String activityName, themeName;
    /**
     * Used both to open the preference file and to find views, so the views found always belong to
     * this activity's current content.
     */
    AppCompatActivity activity;
    /**
     * Kept open so setTheme can re-read the THEME key each time without reopening the preference
     * file.
     */
    SharedPreferences preferences;

    /**
     * Does not touch any view; it only captures the screen name and caches the stored theme, so it
     * is usable before setContentView, unlike setTheme.
     */
    ThemeManager(String activityName, AppCompatActivity activity) {
        this.activityName = activityName;
        this.activity = activity;
        // MODE_PRIVATE limits the file to this app; every screen that builds a ThemeManager opens
        // the same MODERN_XO file, so they all see one shared THEME value.
        preferences = activity.getSharedPreferences("MODERN_XO", Context.MODE_PRIVATE);
        // When no THEME has ever been written, the default PAPER is cached, which makes every
        // getter return its paper or light drawable.
        themeName = preferences.getString("THEME", "PAPER");
    }

    /**
     * Re-reads the preference before dispatching, so a theme chosen elsewhere (for example on the
     * themes screen) takes effect when the caller calls this again, such as on resume.
     */
    public void setTheme() {
        // This refresh also updates the field the getters use; without it, getCellX and the rest
        // would keep returning images for the theme cached at construction.
        themeName = preferences.getString("THEME", "PAPER");
        // Matching is case-insensitive: a stored "nightly" or "Nightly" selects the same branch as
        // "NIGHTLY".
        if (themeName.equalsIgnoreCase("NIGHTLY")) {
            setNightlyTheme();
        } else if (themeName.equalsIgnoreCase("COLORS")) {
            setColorsTheme();
        } else if (themeName.equalsIgnoreCase("GEEK")) {
            setGeekTheme();
        } else if (themeName.equalsIgnoreCase("GOLD")) {
            setGoldTheme();
        } else {
            // Any value not matched above, including PAPER itself or an unknown string, falls
            // through to the paper look.
            setPaperTheme();
        }
    }

    /**
     * Only restyles the MAIN and THEMES screens; on GAME, SETTINGS or STATS it sets nothing, so
     * those views keep whatever appearance they already have, from the layout XML or from an
     * earlier call on the same screen.
     */
    private void setPaperTheme() {
        // Each branch looks up views by id on the activity; if activityName does not match the
        // layout actually shown, findViewById returns null and the first setter call throws a
        // NullPointerException.
        if (activityName.equalsIgnoreCase("MAIN")) {
            // findViewById is generic here, so the declared type is a cast; the view with this id
            // must really be a RelativeLayout or a ClassCastException is raised.
            RelativeLayout mainLayout = activity.findViewById(R.id.mainLayout);
            ImageView header = activity.findViewById(R.id.header);
            ImageView playButton = activity.findViewById(R.id.playButton);
            ImageView settings = activity.findViewById(R.id.settingsButton);
            ImageView theme = activity.findViewById(R.id.themeButton);
            ImageView stats = activity.findViewById(R.id.statsButton);
            ImageView help = activity.findViewById(R.id.helpButton);

            // Paper uses a plain colour, not a wallpaper image; ContextCompat.getColor turns the
            // colour resource into an ARGB int using the application context.
            mainLayout.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.windowBackground));
            header.setImageResource(R.mipmap.paper_header);
            playButton.setImageResource(R.mipmap.paper_play_button);
            settings.setImageResource(R.mipmap.paper_settings_button);
            theme.setImageResource(R.mipmap.paper_theme_button);
            stats.setImageResource(R.mipmap.paper_stats_button);
            help.setImageResource(R.mipmap.paper_help_button);
        } else if (activityName.equalsIgnoreCase("THEMES")) {
            // On the themes screen the root is a ScrollView, not a RelativeLayout, so the id and
            // the type must both match that layout.
            ScrollView themeLayout = activity.findViewById(R.id.themeLayout);
            TextView title = activity.findViewById(R.id.activityTitle);
            ImageView back = activity.findViewById(R.id.backButton);

            // Only three views are restyled on this screen: background, title text colour and back
            // button image.
            themeLayout.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.windowBackground));
            title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.paperActivityTitle));
            back.setImageResource(R.mipmap.paper_back_button);
        }
    }

    /**
     * Covers all five screen names; on MAIN and the others the background becomes the nightly
     * wallpaper image, replacing any colour or image set earlier.
     */
    private void setNightlyTheme() {
        // Same seven views as the other MAIN branches, so a switch between themes on the main
        // screen overwrites every one of them.
        if (activityName.equalsIgnoreCase("MAIN")) {
            RelativeLayout mainLayout = activity.findViewById(R.id.mainLayout);
            ImageView header = activity.findViewById(R.id.header);
            ImageView playButton = activity.findViewById(R.id.playButton);
            ImageView settings = activity.findViewById(R.id.settingsButton);
            ImageView theme = activity.findViewById(R.id.themeButton);
            ImageView stats = activity.findViewById(R.id.statsButton);
            ImageView help = activity.findViewById(R.id.helpButton);

            // setBackgroundResource replaces the whole background drawable, so a colour set by a
            // previous paper or geek call does not remain underneath.
            mainLayout.setBackgroundResource(R.mipmap.nightly_wallpaper);
            header.setImageResource(R.mipmap.nightly_header);
            playButton.setImageResource(R.mipmap.nightly_play_button);
            // On the main screen this theme reuses the paper images for the settings, theme, stats
            // and help buttons; only background, header and play button get nightly images.
            settings.setImageResource(R.mipmap.paper_settings_button);
            theme.setImageResource(R.mipmap.paper_theme_button);
            stats.setImageResource(R.mipmap.paper_stats_button);
            help.setImageResource(R.mipmap.paper_help_button);
        } else if (activityName.equalsIgnoreCase("GAME")) {
            // The GAME branch styles the score card and labels around the board; the board cells
            // themselves are not touched here and are drawn with the getCell methods below.
            RelativeLayout gameLayout = activity.findViewById(R.id.gameLayout);
            CardView scoreCard = activity.findViewById(R.id.scoreCard);
            ImageView restartButton = activity.findViewById(R.id.restartButton);
            ImageView turnIndicator = activity.findViewById(R.id.turnIndicator);
            TextView pointsLabel = activity.findViewById(R.id.pointsLabel);
            TextView points = activity.findViewById(R.id.points);
            TextView player1Title = activity.findViewById(R.id.player1Title);
            TextView player2Title = activity.findViewById(R.id.player2Title);
            TextView player1Score = activity.findViewById(R.id.player1Score);
            TextView player2Score = activity.findViewById(R.id.player2Score);

            // Background first, then label colours, then card and images; the order does not
            // matter because each call sets an independent property of a different view.
            gameLayout.setBackgroundResource(R.mipmap.nightly_wallpaper);
            // The label uses the title colour while the points value beneath it uses the card text
            // colour, giving two different shades on the same card.
            pointsLabel.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyActivityTitle));
            points.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
            scoreCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardBackground));
            // The restart button image is the dark variant in nightly, colors and geek, and the
            // light variant only in gold.
            restartButton.setImageResource(R.mipmap.dark_restart_button);
            // Sets the starting turn image; getTurnIndicatorImage returns the same id, so code
            // that swaps the indicator during play can stay on this theme.
            turnIndicator.setImageResource(R.mipmap.nightly_turn_indicator);
            player1Title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
            player2Title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
            player1Score.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
            player2Score.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
        } else if (activityName.equalsIgnoreCase("SETTINGS")) {
            // The settings screen has three cards; every card gets the same background colour and
            // every caption the same text colour.
            ScrollView settingsLayout = activity.findViewById(R.id.settingsLayout);
            TextView title = activity.findViewById(R.id.activityTitle);
            ImageView back = activity.findViewById(R.id.backButton);
            CardView optionsCard = activity.findViewById(R.id.optionsCard);
            CardView difficultyCard = activity.findViewById(R.id.difficultyCard);
            CardView premiumCard = activity.findViewById(R.id.premiumCard);
            TextView optionsTitle = activity.findViewById(R.id.optionsTitle);
            TextView difficultyTitle = activity.findViewById(R.id.difficultyTitle);
            TextView premiumTitle = activity.findViewById(R.id.premiumTitle);
            TextView soundText = activity.findViewById(R.id.soundText);
            TextView vibrationText = activity.findViewById(R.id.vibrationText);
            TextView premiumDesc = activity.findViewById(R.id.premiumDescription);

            // The settings root is a ScrollView, so the id settingsLayout must refer to a
            // ScrollView in that layout.
            settingsLayout.setBackgroundResource(R.mipmap.nightly_wallpaper);
            title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyActivityTitle));
            back.setImageResource(R.mipmap.nightly_back_button);
            optionsCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardBackground));
            difficultyCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardBackground));
            premiumCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardBackground));
            optionsTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
            difficultyTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
            premiumTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
            soundText.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
            vibrationText.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
            premiumDesc.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
        } else if (activityName.equalsIgnoreCase("THEMES")) {
            // Same three views as the paper THEMES branch, so switching between paper and nightly
            // on the themes screen fully replaces the earlier look.
            ScrollView themeLayout = activity.findViewById(R.id.themeLayout);
            TextView title = activity.findViewById(R.id.activityTitle);
            ImageView back = activity.findViewById(R.id.backButton);

            themeLayout.setBackgroundResource(R.mipmap.nightly_wallpaper);
            title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyActivityTitle));
            back.setImageResource(R.mipmap.nightly_back_button);
        } else if (activityName.equalsIgnoreCase("STATS")) {
            // The stats screen reuses the ids activityTitle, backButton and scoreCard; they
            // resolve within this activity only, so they do not clash with views of the same id on
            // other screens.
            RelativeLayout statsLayout = activity.findViewById(R.id.statsLayout);
            TextView title = activity.findViewById(R.id.activityTitle);
            ImageView back = activity.findViewById(R.id.backButton);
            CardView prizeCard = activity.findViewById(R.id.prizeCard);
            CardView scoreCard = activity.findViewById(R.id.scoreCard);
            TextView nextLevel = activity.findViewById(R.id.nextLevel);
            TextView pointsRequired = activity.findViewById(R.id.pointsRequired);
            TextView wonTitle = activity.findViewById(R.id.wonTitle);
            TextView lostTitle = activity.findViewById(R.id.lostTitle);
            TextView won = activity.findViewById(R.id.timesWon);
            TextView lost = activity.findViewById(R.id.timesLost);

            // All eight text views on the stats cards use the card text colour in this theme, with
            // no separate title colour for the won and lost captions.
            statsLayout.setBackgroundResource(R.mipmap.nightly_wallpaper);
            title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyActivityTitle));
            back.setImageResource(R.mipmap.nightly_back_button);
            prizeCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardBackground));
            scoreCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardBackground));
            nextLevel.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
            pointsRequired.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
            wonTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
            lostTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
            won.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
            lost.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nightlyCardText));
        }
    }

    /**
     * Mirrors the nightly method view for view, changing only the resource names, so a new view
     * added to one screen has to be added in all four of these methods.
     */
    private void setColorsTheme() {
        if (activityName.equalsIgnoreCase("MAIN")) {
            RelativeLayout mainLayout = activity.findViewById(R.id.mainLayout);
            ImageView header = activity.findViewById(R.id.header);
            ImageView playButton = activity.findViewById(R.id.playButton);
            ImageView settings = activity.findViewById(R.id.settingsButton);
            ImageView theme = activity.findViewById(R.id.themeButton);
            ImageView stats = activity.findViewById(R.id.statsButton);
            ImageView help = activity.findViewById(R.id.helpButton);

            // Unlike the nightly main branch, every main button gets its own colors-theme image
            // here.
            mainLayout.setBackgroundResource(R.mipmap.colors_wallpaper);
            header.setImageResource(R.mipmap.colors_header);
            playButton.setImageResource(R.mipmap.colors_play_button);
            settings.setImageResource(R.mipmap.colors_settings_button);
            theme.setImageResource(R.mipmap.colors_theme_button);
            stats.setImageResource(R.mipmap.colors_stats_button);
            help.setImageResource(R.mipmap.colors_help_button);
        } else if (activityName.equalsIgnoreCase("GAME")) {
            RelativeLayout gameLayout = activity.findViewById(R.id.gameLayout);
            CardView scoreCard = activity.findViewById(R.id.scoreCard);
            ImageView restartButton = activity.findViewById(R.id.restartButton);
            ImageView turnIndicator = activity.findViewById(R.id.turnIndicator);
            TextView pointsLabel = activity.findViewById(R.id.pointsLabel);
            TextView points = activity.findViewById(R.id.points);
            TextView player1Title = activity.findViewById(R.id.player1Title);
            TextView player2Title = activity.findViewById(R.id.player2Title);
            TextView player1Score = activity.findViewById(R.id.player1Score);
            TextView player2Score = activity.findViewById(R.id.player2Score);

            // Background comes from the colors wallpaper image rather than a colour.
            gameLayout.setBackgroundResource(R.mipmap.colors_wallpaper);
            pointsLabel.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsActivityTitle));
            // Both the points label and the points value use the title colour, while the player
            // titles and scores below use the card text colour.
            points.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsActivityTitle));
            scoreCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardBackground));
            // Shares the dark restart image with the nightly and geek themes.
            restartButton.setImageResource(R.mipmap.dark_restart_button);
            turnIndicator.setImageResource(R.mipmap.colors_turn_indicator);
            player1Title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
            player2Title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
            player1Score.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
            player2Score.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
        } else if (activityName.equalsIgnoreCase("SETTINGS")) {
            // Restyles the same twelve views as the other SETTINGS branches in the same order,
            // only with colors resources.
            ScrollView settingsLayout = activity.findViewById(R.id.settingsLayout);
            TextView title = activity.findViewById(R.id.activityTitle);
            ImageView back = activity.findViewById(R.id.backButton);
            CardView optionsCard = activity.findViewById(R.id.optionsCard);
            CardView difficultyCard = activity.findViewById(R.id.difficultyCard);
            CardView premiumCard = activity.findViewById(R.id.premiumCard);
            TextView optionsTitle = activity.findViewById(R.id.optionsTitle);
            TextView difficultyTitle = activity.findViewById(R.id.difficultyTitle);
            TextView premiumTitle = activity.findViewById(R.id.premiumTitle);
            TextView soundText = activity.findViewById(R.id.soundText);
            TextView vibrationText = activity.findViewById(R.id.vibrationText);
            TextView premiumDesc = activity.findViewById(R.id.premiumDescription);

            settingsLayout.setBackgroundResource(R.mipmap.colors_wallpaper);
            title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsActivityTitle));
            back.setImageResource(R.mipmap.colors_back_button);
            optionsCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardBackground));
            difficultyCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardBackground));
            premiumCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardBackground));
            optionsTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
            difficultyTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
            premiumTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
            soundText.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
            vibrationText.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
            premiumDesc.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
        } else if (activityName.equalsIgnoreCase("THEMES")) {
            // The themes screen only needs background, title and back button to change.
            ScrollView themeLayout = activity.findViewById(R.id.themeLayout);
            TextView title = activity.findViewById(R.id.activityTitle);
            ImageView back = activity.findViewById(R.id.backButton);

            themeLayout.setBackgroundResource(R.mipmap.colors_wallpaper);
            title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsActivityTitle));
            back.setImageResource(R.mipmap.colors_back_button);
        } else if (activityName.equalsIgnoreCase("STATS")) {
            // All eight card texts use colorsCardText, matching the nightly layout of colours on
            // this screen.
            RelativeLayout statsLayout = activity.findViewById(R.id.statsLayout);
            TextView title = activity.findViewById(R.id.activityTitle);
            ImageView back = activity.findViewById(R.id.backButton);
            CardView prizeCard = activity.findViewById(R.id.prizeCard);
            CardView scoreCard = activity.findViewById(R.id.scoreCard);
            TextView nextLevel = activity.findViewById(R.id.nextLevel);
            TextView pointsRequired = activity.findViewById(R.id.pointsRequired);
            TextView wonTitle = activity.findViewById(R.id.wonTitle);
            TextView lostTitle = activity.findViewById(R.id.lostTitle);
            TextView won = activity.findViewById(R.id.timesWon);
            TextView lost = activity.findViewById(R.id.timesLost);

            statsLayout.setBackgroundResource(R.mipmap.colors_wallpaper);
            title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsActivityTitle));
            back.setImageResource(R.mipmap.colors_back_button);
            prizeCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardBackground));
            scoreCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardBackground));
            nextLevel.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
            pointsRequired.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
            wonTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
            lostTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
            won.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
            lost.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorsCardText));
        }
    }

    /**
     * The only theme besides paper that uses a plain background colour instead of a wallpaper
     * image, on every screen it styles.
     */
    private void setGeekTheme() {
        if (activityName.equalsIgnoreCase("MAIN")) {
            RelativeLayout mainLayout = activity.findViewById(R.id.mainLayout);
            ImageView header = activity.findViewById(R.id.header);
            ImageView playButton = activity.findViewById(R.id.playButton);
            ImageView settings = activity.findViewById(R.id.settingsButton);
            ImageView theme = activity.findViewById(R.id.themeButton);
            ImageView stats = activity.findViewById(R.id.statsButton);
            ImageView help = activity.findViewById(R.id.helpButton);

            // setBackgroundColor replaces any wallpaper drawable left from an earlier theme with a
            // solid colour.
            mainLayout.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekBackground));
            header.setImageResource(R.mipmap.geek_header);
            playButton.setImageResource(R.mipmap.geek_play_button);
            settings.setImageResource(R.mipmap.geek_settings_button);
            theme.setImageResource(R.mipmap.geek_theme_button);
            stats.setImageResource(R.mipmap.geek_stats_button);
            help.setImageResource(R.mipmap.geek_help_button);
        } else if (activityName.equalsIgnoreCase("GAME")) {
            RelativeLayout gameLayout = activity.findViewById(R.id.gameLayout);
            CardView scoreCard = activity.findViewById(R.id.scoreCard);
            ImageView restartButton = activity.findViewById(R.id.restartButton);
            ImageView turnIndicator = activity.findViewById(R.id.turnIndicator);
            TextView pointsLabel = activity.findViewById(R.id.pointsLabel);
            TextView points = activity.findViewById(R.id.points);
            TextView player1Title = activity.findViewById(R.id.player1Title);
            TextView player2Title = activity.findViewById(R.id.player2Title);
            TextView player1Score = activity.findViewById(R.id.player1Score);
            TextView player2Score = activity.findViewById(R.id.player2Score);

            // Solid geek background colour on the game screen as well.
            gameLayout.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekBackground));
            pointsLabel.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekActivityTitle));
            points.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardText));
            scoreCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardBackground));
            restartButton.setImageResource(R.mipmap.dark_restart_button);
            turnIndicator.setImageResource(R.mipmap.geek_turn_indicator);
            // The player titles use the title colour while the scores use the card text colour, so
            // names and numbers are shown in different colours.
            player1Title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekActivityTitle));
            player2Title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekActivityTitle));
            player1Score.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardText));
            player2Score.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardText));
        } else if (activityName.equalsIgnoreCase("SETTINGS")) {
            ScrollView settingsLayout = activity.findViewById(R.id.settingsLayout);
            TextView title = activity.findViewById(R.id.activityTitle);
            ImageView back = activity.findViewById(R.id.backButton);
            CardView optionsCard = activity.findViewById(R.id.optionsCard);
            CardView difficultyCard = activity.findViewById(R.id.difficultyCard);
            CardView premiumCard = activity.findViewById(R.id.premiumCard);
            TextView optionsTitle = activity.findViewById(R.id.optionsTitle);
            TextView difficultyTitle = activity.findViewById(R.id.difficultyTitle);
            TextView premiumTitle = activity.findViewById(R.id.premiumTitle);
            TextView soundText = activity.findViewById(R.id.soundText);
            TextView vibrationText = activity.findViewById(R.id.vibrationText);
            TextView premiumDesc = activity.findViewById(R.id.premiumDescription);

            // Settings cards all use geekCardBackground; only the screen title uses the title
            // colour.
            settingsLayout.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekBackground));
            title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekActivityTitle));
            back.setImageResource(R.mipmap.geek_back_button);
            optionsCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardBackground));
            difficultyCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardBackground));
            premiumCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardBackground));
            optionsTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardText));
            difficultyTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardText));
            premiumTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardText));
            soundText.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardText));
            vibrationText.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardText));
            premiumDesc.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardText));
        } else if (activityName.equalsIgnoreCase("THEMES")) {
            ScrollView themeLayout = activity.findViewById(R.id.themeLayout);
            TextView title = activity.findViewById(R.id.activityTitle);
            ImageView back = activity.findViewById(R.id.backButton);

            // Same three-view restyle as the other THEMES branches, with the geek background
            // colour.
            themeLayout.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekBackground));
            title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekActivityTitle));
            back.setImageResource(R.mipmap.geek_back_button);
        } else if (activityName.equalsIgnoreCase("STATS")) {
            RelativeLayout statsLayout = activity.findViewById(R.id.statsLayout);
            TextView title = activity.findViewById(R.id.activityTitle);
            ImageView back = activity.findViewById(R.id.backButton);
            CardView prizeCard = activity.findViewById(R.id.prizeCard);
            CardView scoreCard = activity.findViewById(R.id.scoreCard);
            TextView nextLevel = activity.findViewById(R.id.nextLevel);
            TextView pointsRequired = activity.findViewById(R.id.pointsRequired);
            TextView wonTitle = activity.findViewById(R.id.wonTitle);
            TextView lostTitle = activity.findViewById(R.id.lostTitle);
            TextView won = activity.findViewById(R.id.timesWon);
            TextView lost = activity.findViewById(R.id.timesLost);

            // Stats background as a solid colour, consistent with the other geek screens.
            statsLayout.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekBackground));
            title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekActivityTitle));
            back.setImageResource(R.mipmap.geek_back_button);
            prizeCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardBackground));
            scoreCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardBackground));
            nextLevel.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardText));
            pointsRequired.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardText));
            // The won and lost captions take the title colour here, while the counts below keep
            // the card text colour.
            wonTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekActivityTitle));
            lostTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekActivityTitle));
            won.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardText));
            lost.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.geekCardText));
        }
    }

    /**
     * Follows the same five-screen structure as the nightly, colors and geek methods, using gold
     * wallpaper images for every background.
     */
    private void setGoldTheme() {
        if (activityName.equalsIgnoreCase("MAIN")) {
            RelativeLayout mainLayout = activity.findViewById(R.id.mainLayout);
            ImageView header = activity.findViewById(R.id.header);
            ImageView playButton = activity.findViewById(R.id.playButton);
            ImageView settings = activity.findViewById(R.id.settingsButton);
            ImageView theme = activity.findViewById(R.id.themeButton);
            ImageView stats = activity.findViewById(R.id.statsButton);
            ImageView help = activity.findViewById(R.id.helpButton);

            // Every main screen button has its own gold image in this theme.
            mainLayout.setBackgroundResource(R.mipmap.gold_wallpaper);
            header.setImageResource(R.mipmap.gold_header);
            playButton.setImageResource(R.mipmap.gold_play_button);
            settings.setImageResource(R.mipmap.gold_settings_button);
            theme.setImageResource(R.mipmap.gold_theme_button);
            stats.setImageResource(R.mipmap.gold_stats_button);
            help.setImageResource(R.mipmap.gold_help_button);
        } else if (activityName.equalsIgnoreCase("GAME")) {
            RelativeLayout gameLayout = activity.findViewById(R.id.gameLayout);
            CardView scoreCard = activity.findViewById(R.id.scoreCard);
            ImageView restartButton = activity.findViewById(R.id.restartButton);
            ImageView turnIndicator = activity.findViewById(R.id.turnIndicator);
            TextView pointsLabel = activity.findViewById(R.id.pointsLabel);
            TextView points = activity.findViewById(R.id.points);
            TextView player1Title = activity.findViewById(R.id.player1Title);
            TextView player2Title = activity.findViewById(R.id.player2Title);
            TextView player1Score = activity.findViewById(R.id.player1Score);
            TextView player2Score = activity.findViewById(R.id.player2Score);

            // Wallpaper image background on the game screen.
            gameLayout.setBackgroundResource(R.mipmap.gold_wallpaper);
            pointsLabel.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldActivityTitle));
            points.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardText));
            scoreCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardBackground));
            // Gold is the only theme whose game screen gets the light restart button image.
            restartButton.setImageResource(R.mipmap.light_restart_button);
            turnIndicator.setImageResource(R.mipmap.gold_turn_indicator);
            // Player titles use a dedicated score-title colour that only the gold theme uses;
            // scores use the card text colour.
            player1Title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldScoreTitle));
            player2Title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldScoreTitle));
            player1Score.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardText));
            player2Score.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardText));
        } else if (activityName.equalsIgnoreCase("SETTINGS")) {
            ScrollView settingsLayout = activity.findViewById(R.id.settingsLayout);
            TextView title = activity.findViewById(R.id.activityTitle);
            ImageView back = activity.findViewById(R.id.backButton);
            CardView optionsCard = activity.findViewById(R.id.optionsCard);
            CardView difficultyCard = activity.findViewById(R.id.difficultyCard);
            CardView premiumCard = activity.findViewById(R.id.premiumCard);
            TextView optionsTitle = activity.findViewById(R.id.optionsTitle);
            TextView difficultyTitle = activity.findViewById(R.id.difficultyTitle);
            TextView premiumTitle = activity.findViewById(R.id.premiumTitle);
            TextView soundText = activity.findViewById(R.id.soundText);
            TextView vibrationText = activity.findViewById(R.id.vibrationText);
            TextView premiumDesc = activity.findViewById(R.id.premiumDescription);

            // Settings restyle identical in shape to the other themes, with gold resources.
            settingsLayout.setBackgroundResource(R.mipmap.gold_wallpaper);
            title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldActivityTitle));
            back.setImageResource(R.mipmap.gold_back_button);
            optionsCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardBackground));
            difficultyCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardBackground));
            premiumCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardBackground));
            optionsTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardText));
            difficultyTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardText));
            premiumTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardText));
            soundText.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardText));
            vibrationText.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardText));
            premiumDesc.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardText));
        } else if (activityName.equalsIgnoreCase("THEMES")) {
            ScrollView themeLayout = activity.findViewById(R.id.themeLayout);
            TextView title = activity.findViewById(R.id.activityTitle);
            ImageView back = activity.findViewById(R.id.backButton);

            // Themes screen: background image, title colour and back button only.
            themeLayout.setBackgroundResource(R.mipmap.gold_wallpaper);
            title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldActivityTitle));
            back.setImageResource(R.mipmap.gold_back_button);
        } else if (activityName.equalsIgnoreCase("STATS")) {
            RelativeLayout statsLayout = activity.findViewById(R.id.statsLayout);
            TextView title = activity.findViewById(R.id.activityTitle);
            ImageView back = activity.findViewById(R.id.backButton);
            CardView prizeCard = activity.findViewById(R.id.prizeCard);
            CardView scoreCard = activity.findViewById(R.id.scoreCard);
            TextView nextLevel = activity.findViewById(R.id.nextLevel);
            TextView pointsRequired = activity.findViewById(R.id.pointsRequired);
            TextView wonTitle = activity.findViewById(R.id.wonTitle);
            TextView lostTitle = activity.findViewById(R.id.lostTitle);
            TextView won = activity.findViewById(R.id.timesWon);
            TextView lost = activity.findViewById(R.id.timesLost);

            // Stats screen with gold wallpaper; captions and values get separate colours below.
            statsLayout.setBackgroundResource(R.mipmap.gold_wallpaper);
            title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldActivityTitle));
            back.setImageResource(R.mipmap.gold_back_button);
            prizeCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardBackground));
            scoreCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardBackground));
            nextLevel.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardText));
            pointsRequired.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardText));
            // Won and lost captions reuse the gold score-title colour that the player titles on
            // the game screen also use.
            wonTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldScoreTitle));
            lostTitle.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldScoreTitle));
            won.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardText));
            lost.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.goldCardText));
        }
    }

    /**
     * Reads only the cached themeName, not the preferences, so it returns the image for the theme
     * cached at construction or by the last setTheme call.
     */
    public int getTurnIndicatorImage() {
        // Starting from the paper image means PAPER and any unrecognised name both return
        // paper_turn_indicator without a branch of their own.
        int turnIndicator = R.mipmap.paper_turn_indicator;
        // For example a cached "Gold" matches none of the first three tests and then matches GOLD,
        // returning gold_turn_indicator.
        if (themeName.equalsIgnoreCase("NIGHTLY")) {
            turnIndicator = R.mipmap.nightly_turn_indicator;
        } else if (themeName.equalsIgnoreCase("COLORS")) {
            turnIndicator = R.mipmap.colors_turn_indicator;
        } else if (themeName.equalsIgnoreCase("GEEK")) {
            turnIndicator = R.mipmap.geek_turn_indicator;
        } else if (themeName.equalsIgnoreCase("GOLD")) {
            turnIndicator = R.mipmap.gold_turn_indicator;
        }
        // Always a drawable id, never zero, since every path assigns a real resource.
        return turnIndicator;
    }

    /**
     * Image for a cell with no mark; chosen with the same five-way test and paper fallback as the
     * turn indicator.
     */
    public int getEmptyCell() {
        // Default paper image covers PAPER and unknown theme names alike.
        int cell = R.mipmap.paper_cell_empty;
        if (themeName.equalsIgnoreCase("NIGHTLY")) {
            cell = R.mipmap.nightly_cell_empty;
        } else if (themeName.equalsIgnoreCase("COLORS")) {
            cell = R.mipmap.colors_cell_empty;
        } else if (themeName.equalsIgnoreCase("GEEK")) {
            cell = R.mipmap.geek_cell_empty;
        } else if (themeName.equalsIgnoreCase("GOLD")) {
            cell = R.mipmap.gold_cell_empty;
        }
        return cell;
    }

    /**
     * Image for a cell holding an X, picked from the cached theme with a paper default.
     */
    public int getCellX() {
        int cell = R.mipmap.paper_cell_x;
        if (themeName.equalsIgnoreCase("NIGHTLY")) {
            cell = R.mipmap.nightly_cell_x;
        } else if (themeName.equalsIgnoreCase("COLORS")) {
            cell = R.mipmap.colors_cell_x;
        } else if (themeName.equalsIgnoreCase("GEEK")) {
            cell = R.mipmap.geek_cell_x;
        } else if (themeName.equalsIgnoreCase("GOLD")) {
            cell = R.mipmap.gold_cell_x;
        }
        return cell;
    }

    /**
     * Image for a cell holding an O; same selection rule as getCellX so X and O always come from
     * the same theme.
     */
    public int getCellO() {
        int cell = R.mipmap.paper_cell_o;
        if (themeName.equalsIgnoreCase("NIGHTLY")) {
            cell = R.mipmap.nightly_cell_o;
        } else if (themeName.equalsIgnoreCase("COLORS")) {
            cell = R.mipmap.colors_cell_o;
        } else if (themeName.equalsIgnoreCase("GEEK")) {
            cell = R.mipmap.geek_cell_o;
        } else if (themeName.equalsIgnoreCase("GOLD")) {
            cell = R.mipmap.gold_cell_o;
        }
        return cell;
    }

    /**
     * Variant of the X image for a cell marked as won; a cached "geek" returns geek_cell_x_won.
     */
    public int getCellXWon() {
        int cell = R.mipmap.paper_cell_x_won;
        if (themeName.equalsIgnoreCase("NIGHTLY")) {
            cell = R.mipmap.nightly_cell_x_won;
        } else if (themeName.equalsIgnoreCase("COLORS")) {
            cell = R.mipmap.colors_cell_x_won;
        } else if (themeName.equalsIgnoreCase("GEEK")) {
            cell = R.mipmap.geek_cell_x_won;
        } else if (themeName.equalsIgnoreCase("GOLD")) {
            cell = R.mipmap.gold_cell_x_won;
        }
        return cell;
    }

    /**
     * Variant of the O image for a cell marked as won, following the same theme test as the other
     * cell getters.
     */
    public int getCellOWon() {
        int cell = R.mipmap.paper_cell_o_won;
        if (themeName.equalsIgnoreCase("NIGHTLY")) {
            cell = R.mipmap.nightly_cell_o_won;
        } else if (themeName.equalsIgnoreCase("COLORS")) {
            cell = R.mipmap.colors_cell_o_won;
        } else if (themeName.equalsIgnoreCase("GEEK")) {
            cell = R.mipmap.geek_cell_o_won;
        } else if (themeName.equalsIgnoreCase("GOLD")) {
            cell = R.mipmap.gold_cell_o_won;
        }
        return cell;
    }

    /**
     * Variant of the X image for a cell marked as lost; unknown theme names yield
     * paper_cell_x_lost.
     */
    public int getCellXLost() {
        int cell = R.mipmap.paper_cell_x_lost;
        if (themeName.equalsIgnoreCase("NIGHTLY")) {
            cell = R.mipmap.nightly_cell_x_lost;
        } else if (themeName.equalsIgnoreCase("COLORS")) {
            cell = R.mipmap.colors_cell_x_lost;
        } else if (themeName.equalsIgnoreCase("GEEK")) {
            cell = R.mipmap.geek_cell_x_lost;
        } else if (themeName.equalsIgnoreCase("GOLD")) {
            cell = R.mipmap.gold_cell_x_lost;
        }
        return cell;
    }

    /**
     * Variant of the O image for a cell marked as lost; like every cell getter it never looks at
     * activityName.
     */
    public int getCellOLost() {
        int cell = R.mipmap.paper_cell_o_lost;
        if (themeName.equalsIgnoreCase("NIGHTLY")) {
            cell = R.mipmap.nightly_cell_o_lost;
        } else if (themeName.equalsIgnoreCase("COLORS")) {
            cell = R.mipmap.colors_cell_o_lost;
        } else if (themeName.equalsIgnoreCase("GEEK")) {
            cell = R.mipmap.geek_cell_o_lost;
        } else if (themeName.equalsIgnoreCase("GOLD")) {
            cell = R.mipmap.gold_cell_o_lost;
        }
        return cell;
    }

    /**
     * Unlike the cell getters, the constraint getters only distinguish a light and a dark image
     * set: NIGHTLY and GEEK give dark, every other name, including PAPER and unknown values, gives
     * light.
     */
    public int getConstraintSize3x3() {
        // Light is the starting value, so the result stays light unless the dark test below
        // matches.
        int constraint = R.mipmap.light_3x3_size;
        // For COLORS or GOLD this assigns the same light image again, so the value returned is the
        // light one; only the dark test below changes the outcome.
        if (themeName.equalsIgnoreCase("COLORS") || themeName.equalsIgnoreCase("GOLD")) {
            constraint = R.mipmap.light_3x3_size;
        } else if (themeName.equalsIgnoreCase("NIGHTLY") || themeName.equalsIgnoreCase("GEEK")) {
            constraint = R.mipmap.dark_3x3_size;
        }
        return constraint;
    }

    /**
     * Same light/dark rule as getConstraintSize3x3, for the 4x4 board image.
     */
    public int getConstraintSize4x4() {
        int constraint = R.mipmap.light_4x4_size;
        if (themeName.equalsIgnoreCase("COLORS") || themeName.equalsIgnoreCase("GOLD")) {
            constraint = R.mipmap.light_4x4_size;
        } else if (themeName.equalsIgnoreCase("NIGHTLY") || themeName.equalsIgnoreCase("GEEK")) {
            constraint = R.mipmap.dark_4x4_size;
        }
        return constraint;
    }

    /**
     * Same light/dark rule for the 5x5 board image; paper gets light because of the default value.
     */
    public int getConstraintSize5x5() {
        int constraint = R.mipmap.light_5x5_size;
        if (themeName.equalsIgnoreCase("COLORS") || themeName.equalsIgnoreCase("GOLD")) {
            constraint = R.mipmap.light_5x5_size;
        } else if (themeName.equalsIgnoreCase("NIGHTLY") || themeName.equalsIgnoreCase("GEEK")) {
            constraint = R.mipmap.dark_5x5_size;
        }
        return constraint;
    }

    /**
     * Light or dark image for the 15-second limit, dark only for NIGHTLY and GEEK.
     */
    public int getConstraintLimit15() {
        int constraint = R.mipmap.light_15sec_limit;
        if (themeName.equalsIgnoreCase("COLORS") || themeName.equalsIgnoreCase("GOLD")) {
            constraint = R.mipmap.light_15sec_limit;
        } else if (themeName.equalsIgnoreCase("NIGHTLY") || themeName.equalsIgnoreCase("GEEK")) {
            constraint = R.mipmap.dark_15sec_limit;
        }
        return constraint;
    }

    /**
     * Light or dark image for the 10-second limit, with the same theme test as the other limit
     * getters.
     */
    public int getConstraintLimit10() {
        int constraint = R.mipmap.light_10sec_limit;
        if (themeName.equalsIgnoreCase("COLORS") || themeName.equalsIgnoreCase("GOLD")) {
            constraint = R.mipmap.light_10sec_limit;
        } else if (themeName.equalsIgnoreCase("NIGHTLY") || themeName.equalsIgnoreCase("GEEK")) {
            constraint = R.mipmap.dark_10sec_limit;
        }
        return constraint;
    }

    /**
     * Light or dark image for the 5-second limit; an unrecognised theme name falls back to the
     * light image.
     */
    public int getConstraintLimit5() {
        int constraint = R.mipmap.light_5sec_limit;
        if (themeName.equalsIgnoreCase("COLORS") || themeName.equalsIgnoreCase("GOLD")) {
            constraint = R.mipmap.light_5sec_limit;
        } else if (themeName.equalsIgnoreCase("NIGHTLY") || themeName.equalsIgnoreCase("GEEK")) {
            constraint = R.mipmap.dark_5sec_limit;
        }
        return constraint;
    }

    /**
     * Light or dark image for the rotation-enabled option; a cached "GEEK" returns
     * dark_rotation_enabled.
     */
    public int getConstraintRotationEnabled() {
        int constraint = R.mipmap.light_rotation_enabled;
        if (themeName.equalsIgnoreCase("COLORS") || themeName.equalsIgnoreCase("GOLD")) {
            constraint = R.mipmap.light_rotation_enabled;
        } else if (themeName.equalsIgnoreCase("NIGHTLY") || themeName.equalsIgnoreCase("GEEK")) {
            constraint = R.mipmap.dark_rotation_enabled;
        }
        return constraint;
    }

    /**
     * Light or dark image for the rotation-disabled option, paired with
     * getConstraintRotationEnabled so both come from the same light or dark set.
     */
    public int getConstraintRotationDisabled() {
        int constraint = R.mipmap.light_rotation_disabled;
        if (themeName.equalsIgnoreCase("COLORS") || themeName.equalsIgnoreCase("GOLD")) {
            constraint = R.mipmap.light_rotation_disabled;
        } else if (themeName.equalsIgnoreCase("NIGHTLY") || themeName.equalsIgnoreCase("GEEK")) {
            constraint = R.mipmap.dark_rotation_disabled;
        }
        return constraint;
    }
}
