/*
 * Drives the Settings screen. It covers the sound and vibration switches, the EASY, MEDIUM and
 * HARD presets and what each stores for the games, and the constraint buttons that change values
 * only in CUSTOM. It also covers the back press that renames a custom set equal to a preset, and
 * the premium purchase through IabHelper's paid answer, with and without a network.
 */
package zenletia.modernxo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zenletia.modernxo.inapp.IabHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit builds a new instance for each test, so this is fetched again each time and read after
     * each action.
     */
    private final SharedPreferences preferences = TestSupport.preferences();

    @Before
    public void setUp() {
        TestSupport.addSounds(R.raw.sound);
    }

    @After
    public void tearDown() {
        // answerPaidForTest is static, so clearing it keeps one test's purchase answer from
        // reaching the next.
        IabHelper.answerPaidForTest(null);
    }

    private static void click(Settings settings, int id) {
        settings.findViewById(id).performClick();
    }

    private static int image(Settings settings, int id) {
        return TestSupport.imageOf((ImageView) settings.findViewById(id));
    }

    @Test
    public void optionsAndDifficultiesAreStoredForTheGames() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        // Fresh preferences give EASY with a 3x3 board.
        assertEquals(R.mipmap.light_3x3_size, image(settings, R.id.size));
        assertEquals("EASY", ((TextView) settings.findViewById(R.id.selectedDifficulty)).getText().toString());

        // Each click flips the stored switch and its icon; two sound clicks return it to enabled.
        click(settings, R.id.sound);
        assertFalse(preferences.getBoolean("SOUND", true));
        assertEquals(R.mipmap.sound_disabled, image(settings, R.id.sound));
        click(settings, R.id.sound);
        assertTrue(preferences.getBoolean("SOUND", false));
        assertEquals(R.mipmap.sound_enabled, image(settings, R.id.sound));
        click(settings, R.id.vibration);
        assertFalse(preferences.getBoolean("VIBRATION", true));
        assertEquals(R.mipmap.vibration_disabled, image(settings, R.id.vibration));

        int[] buttons = {R.id.medium, R.id.hard, R.id.easy};
        String[] names = {"MEDIUM", "HARD", "EASY"};
        int[] colors = {R.color.medium, R.color.hard, R.color.easy};
        // Each row holds MATRIX_SIZE, TIME_LIMIT in seconds and rotation as 1 or 0. MEDIUM is 4x4,
        // 10 s, fixed; HARD is 5x5, 5 s, rotating; EASY is back to 3x3, 15 s, fixed.
        int[][] values = {{4, 10, 0}, {5, 5, 1}, {3, 15, 0}};
        int[][] images = {{R.mipmap.light_4x4_size, R.mipmap.light_10sec_limit, R.mipmap.light_rotation_disabled},
                {R.mipmap.light_5x5_size, R.mipmap.light_5sec_limit, R.mipmap.light_rotation_enabled},
                {R.mipmap.light_3x3_size, R.mipmap.light_15sec_limit, R.mipmap.light_rotation_disabled}};
        for (int i = 0; i < buttons.length; i++) {
            click(settings, buttons[i]);
            TextView selected = settings.findViewById(R.id.selectedDifficulty);
            assertEquals(names[i], preferences.getString("DIFFICULTY", null));
            assertEquals(names[i], selected.getText().toString());
            assertEquals(ContextCompat.getColor(settings, colors[i]), selected.getCurrentTextColor());
            assertEquals(values[i][0], preferences.getInt("MATRIX_SIZE", 0));
            assertEquals(values[i][1], preferences.getInt("TIME_LIMIT", 0));
            assertEquals(values[i][2] == 1, preferences.getBoolean("MATRIX_ROTATION", false));
            assertEquals(images[i][0], image(settings, R.id.size));
            assertEquals(images[i][1], image(settings, R.id.limit));
            assertEquals(images[i][2], image(settings, R.id.rotation));
        }
    }

    @Test
    public void constraintsCycleOnlyInCustom() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        // Outside CUSTOM, the constraint buttons store nothing.
        click(settings, R.id.size);
        click(settings, R.id.limit);
        click(settings, R.id.rotation);
        assertFalse(preferences.contains("MATRIX_SIZE") || preferences.contains("TIME_LIMIT")
                || preferences.contains("MATRIX_ROTATION"));

        click(settings, R.id.custom);
        // Each pass starts from EASY's 3x3, 15 s and no rotation. It steps the size 3→4→5→3 and
        // the limit 15→5→10→15 and flips rotation. So pass 0 stores 4, 5, on; pass 1 stores 5, 10,
        // off; pass 2 stores 3, 15, on.
        int[] sizes = {4, 5, 3};
        int[] limits = {5, 10, 15};
        for (int i = 0; i < 3; i++) {
            click(settings, R.id.size);
            click(settings, R.id.limit);
            click(settings, R.id.rotation);
            assertEquals(sizes[i], preferences.getInt("MATRIX_SIZE", 0));
            assertEquals(limits[i], preferences.getInt("TIME_LIMIT", 0));
            assertEquals(i % 2 == 0, preferences.getBoolean("MATRIX_ROTATION", false));
        }
        // Three flips leave rotation enabled while the size is back at 3x3.
        assertEquals(R.mipmap.light_3x3_size, image(settings, R.id.size));
        assertEquals(R.mipmap.light_rotation_enabled, image(settings, R.id.rotation));
    }

    @Test
    public void backTurnsACustomSetEqualToAPresetIntoThatPreset() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        click(settings, R.id.custom);
        // Starting from 3x3, 15 s, fixed: one size click gives 4x4 and two limit clicks give 5
        // then 10 s, exactly MEDIUM.
        click(settings, R.id.size);
        click(settings, R.id.limit);
        click(settings, R.id.limit);
        settings.onBackPressed();
        assertEquals("MEDIUM", preferences.getString("DIFFICULTY", null));

        settings = Robolectric.setupActivity(Settings.class);
        click(settings, R.id.custom);
        // Turning rotation on gives 4x4, 10 s with rotation, which matches no preset, so CUSTOM
        // stays.
        click(settings, R.id.rotation);
        settings.onBackPressed();
        assertEquals("CUSTOM", preferences.getString("DIFFICULTY", null));
    }

    @Test
    public void buyingWithTheStandInLeavesTheUserUnpaid() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        // No paid answer is set here, so the click stores nothing, keeps the button and shows no
        // dialog.
        click(settings, R.id.buyButton);

        assertFalse(preferences.getBoolean("PREMIUM", false));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.buyButton).getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutANetworkTheBuyButtonShowsTheConnectionError() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the device has no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Settings settings = Robolectric.setupActivity(Settings.class);
        // Even with a paid answer, having no network gives the connection toast and no premium.
        IabHelper.answerPaidForTest("premium");

        click(settings, R.id.buyButton);

        assertEquals(settings.getString(R.string.connectionError), ShadowToast.getTextOfLatestToast());
        assertFalse(preferences.getBoolean("PREMIUM", false));
    }

    @Test
    public void aPaidPurchaseStoresPremiumAndHidesTheBuyButton() {
        preferences.edit().putInt("POINTS", 20).commit();
        // This time the paid answer is set before the screen is created.
        IabHelper.answerPaidForTest("premium");
        Settings settings = Robolectric.setupActivity(Settings.class);

        click(settings, R.id.buyButton);

        assertTrue(preferences.getBoolean("PREMIUM", false));
        // The purchase adds 50 points: 20 becomes 70.
        assertEquals(70, preferences.getInt("POINTS", 0));
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        assertEquals(View.GONE, settings.findViewById(R.id.buyButton).getVisibility());

        // A new screen reads PREMIUM from the preferences, hides the button and shows the
        // purchased message.
        settings = Robolectric.setupActivity(Settings.class);
        assertEquals(View.GONE, settings.findViewById(R.id.buyButton).getVisibility());
        assertEquals(settings.getString(R.string.premiumPurchasedMessage),
                ((TextView) settings.findViewById(R.id.premiumDescription)).getText().toString());
    }
}
