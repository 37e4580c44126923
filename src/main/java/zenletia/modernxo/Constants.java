/*
 * Holds static values the app shares: the preference file name, default settings, premium purchase
 * identifiers, achievement point thresholds and points per difficulty level.
 */
package zenletia.modernxo;

public class Constants {

    protected static final String PREFERENCE_NAME = "MODERN_XO";
    protected static final String DEFAULT_DIFFICULTY = "EASY";
    protected static final int DEFAULT_TIME_LIMIT = 15;
    protected static final int DEFAULT_MATRIX_SIZE = 3;
    protected static final String DEFAULT_THEME = "PAPER";
    protected static final boolean DEFAULT_SOUND = true;
    protected static final boolean DEFAULT_VIBRATION = true;
    protected static final boolean DEFAULT_MATRIX_ROTATION = false;
    protected static final String SKU_PREMIUM = "premium";
    protected static final int PREMIUM_REQUEST = 1001;
    protected static final boolean PURCHASED_PREMIUM = false;
    protected static final int PREMIUM_REWARD_POINTS = 50;

    /**
     * These must stay ascending, because getAchievementFromPoints checks them from GRANDMASTER
     * down and returns the first one met.
     */
    protected static final int AMATEUR_POINTS_REQUIREMENT = 100;
    protected static final int SEMIPRO_POINTS_REQUIREMENT = 300;
    protected static final int PROFESSIONAL_POINTS_REQUIREMENT = 500;
    protected static final int MASTER_POINTS_REQUIREMENT = 750;
    protected static final int GRANDMASTER_POINTS_REQUIREMENT = 1000;
    protected static final int POINTS_REQUIRED_BY_RATING = 100;
    /**
     * MainActivity multiplies this by 86400000 ms (one day), so 2 sets the stored prompt time
     * 172800000 ms after first launch.
     */
    protected static final int DAYS_UNTIL_PROMPT = 2;

    protected static final int EASY_POINTS = 5;
    protected static final int MEDIUM_POINTS = 10;
    protected static final int HARD_POINTS = 15;
}
