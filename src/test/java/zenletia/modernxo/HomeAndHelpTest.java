/*
 * Checks the home screen. A first launch records its version flags and a rating prompt due 48
 * hours later. The play button swaps the header and buttons for a game-mode panel, which a tap
 * outside or back closes, and each button starts its screen. It also checks that the Help screen,
 * once recreated, holds exactly its two cards in their own font.
 */
package zenletia.modernxo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeAndHelpTest {

    @Before
    public void setUp() {
        // The click sound is registered for each test, since the play button plays it.
        TestSupport.addSounds(R.raw.click);
    }

    private static String nextScreen(MainActivity home) {
        // Each call takes the next recorded start from the shadow, so the calls must follow the
        // clicks in order.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeScreenOpensThePanelAndEveryScreen() {
        long before = System.currentTimeMillis();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        SharedPreferences preferences = TestSupport.preferences();
        assertFalse(preferences.getBoolean("NEW1.0", true));
        assertFalse(preferences.getBoolean("RATED", true));
        assertEquals("1.0", preferences.getString("VERSION", null));
        long due = preferences.getLong("DAYS_UNTIL_PROMPT", 0);
        // The due time lies 172800000 ms, 48 hours, after launch: bounded below by the time before
        // setup and above by now.
        assertTrue(due >= before + 172800000L && due <= System.currentTimeMillis() + 172800000L);

        home.findViewById(R.id.playButton).performClick();
        // The idle lets work posted by the click run before visibility is read.
        TestSupport.idleFor(300);
        assertEquals(View.VISIBLE, home.findViewById(R.id.gameModes).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.header).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.playButton).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.buttonPanel).getVisibility());
        // The click sound played through to completion.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, ((ShadowMediaPlayer) shadowOf(home.mediaPlayer)).getState());

        home.findViewById(R.id.mainLayout).performClick();
        TestSupport.idleFor(300);
        assertEquals(View.GONE, home.findViewById(R.id.gameModes).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.header).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.buttonPanel).getVisibility());

        int[] modes = {R.id.modeCom, R.id.mode2p};
        Class<?>[] games = {GameCom.class, Game2P.class};
        for (int i = 0; i < modes.length; i++) {
            home.findViewById(R.id.playButton).performClick();
            TestSupport.idleFor(300);
            home.findViewById(modes[i]).performClick();
            TestSupport.idleFor(300);
            // The mode button starts its game and closes the panel, leaving play visible for the
            // next pass.
            assertEquals(games[i].getName(), nextScreen(home));
            assertEquals(View.GONE, home.findViewById(R.id.gameModes).getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(R.id.playButton).getVisibility());
        }

        int[] buttons = {R.id.settingsButton, R.id.themeButton, R.id.statsButton, R.id.helpButton};
        Class<?>[] screens = {Settings.class, Themes.class, Stats.class, Help.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(home));
        }
    }

    @Test
    public void laterStartsLeaveTheVersionFlagsAlone() {
        Robolectric.setupActivity(MainActivity.class);
        // These are values a first launch would not write: RATED true and a due time of 5 ms.
        TestSupport.preferences().edit().putBoolean("RATED", true).putLong("DAYS_UNTIL_PROMPT", 5L).commit();

        Robolectric.setupActivity(MainActivity.class);

        // The second launch kept both, so a later start does not overwrite the flags.
        assertTrue(TestSupport.preferences().getBoolean("RATED", false));
        assertEquals(5L, TestSupport.preferences().getLong("DAYS_UNTIL_PROMPT", 0));
    }

    @Test
    public void backClosesAnOpenPanelThenLeaves() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        home.findViewById(R.id.playButton).performClick();
        TestSupport.idleFor(300);

        // With the panel open, back closes it and the screen stays.
        home.onBackPressed();
        TestSupport.idleFor(300);
        assertEquals(View.GONE, home.findViewById(R.id.gameModes).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.header).getVisibility());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void helpShowsTheDifficultyAndAchievementCards() {
        // The system recreates the screen, and its cards, on rotation.
        Help help = Robolectric.buildActivity(Help.class).setup().recreate().get();
        // Recreation restores the fragments. Help's savedInstanceState check keeps them from being
        // added a second time, so there are two children, not four.
        ViewGroup cards = help.findViewById(R.id.helpCards);

        assertEquals(2, cards.getChildCount());
        TextView difficulty = cards.getChildAt(0).findViewById(R.id.cardTitle);
        TextView achievements = cards.getChildAt(1).findViewById(R.id.cardTitle);
        TextView description = cards.getChildAt(0).findViewById(R.id.cardDescription);
        assertEquals("DIFFICULTY", difficulty.getText().toString());
        assertEquals("ACHIEVEMENTS", achievements.getText().toString());
        assertTrue(description.getText().toString().startsWith("EASY"));
        // A non-default typeface shows that the cards set their own font on both texts.
        assertNotEquals(Typeface.DEFAULT, difficulty.getTypeface());
        assertNotEquals(Typeface.DEFAULT, description.getTypeface());

        help.onBackPressed();
        assertTrue(help.isFinishing());
    }
}
