/*
 * Checks the theme screen in three ways. Picking a card stores its name under THEME in the app
 * preferences, moves the selection mark onto that card and recolours the title at once. The gold
 * card stays locked until PREMIUM is true. The stored theme shows on the home, game and settings
 * screens. Each test sets preferences through TestSupport and reads images and layout rules back
 * through Robolectric.
 */
package zenletia.modernxo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    /**
     * The mark is placed by aligning its bottom with a card, so its ALIGN_BOTTOM rule holds the
     * view id of the marked card; a value of 0 would mean no such rule is set.
     */
    private static int markedCard(Themes themes) {
        return ((RelativeLayout.LayoutParams) themes.findViewById(R.id.themeSelectMark).getLayoutParams())
                .getRules()[RelativeLayout.ALIGN_BOTTOM];
    }

    private static int titleColor(Themes themes) {
        return ((TextView) themes.findViewById(R.id.activityTitle)).getCurrentTextColor();
    }

    @Test
    public void aChosenThemeIsStoredMarkedAndShownAtOnce() {
        Themes themes = Robolectric.setupActivity(Themes.class);
        // With no THEME stored, the paper card is marked and the title uses the paper colour.
        assertEquals(R.id.paperCard, markedCard(themes));
        assertEquals(ContextCompat.getColor(themes, R.color.paperActivityTitle), titleColor(themes));

        // The three arrays run in step. Paper comes last, so the loop both leaves the starting
        // theme and returns to it.
        int[] cards = {R.id.nightlyCard, R.id.colorsCard, R.id.geekCard, R.id.paperCard};
        String[] names = {"NIGHTLY", "COLORS", "GEEK", "PAPER"};
        int[] titles = {R.color.nightlyActivityTitle, R.color.colorsActivityTitle, R.color.geekActivityTitle,
                R.color.paperActivityTitle};
        for (int i = 0; i < cards.length; i++) {
            themes.findViewById(cards[i]).performClick();
            assertEquals(names[i], TestSupport.preferences().getString("THEME", null));
            assertEquals(cards[i], markedCard(themes));
            assertEquals(ContextCompat.getColor(themes, titles[i]), titleColor(themes));
        }

        themes.onBackPressed();
        assertTrue(themes.isFinishing());
    }

    @Test
    public void goldNeedsPremium() {
        TestSupport.preferences().edit().putString("THEME", "GEEK").commit();
        Themes themes = Robolectric.setupActivity(Themes.class);
        assertEquals(R.id.geekCard, markedCard(themes));

        themes.findViewById(R.id.goldCard).performClick();
        // Without PREMIUM the click opens a dialog and changes neither the stored theme nor the
        // mark.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("GEEK", TestSupport.preferences().getString("THEME", null));
        assertEquals(R.id.geekCard, markedCard(themes));

        // PREMIUM is set after the screen opened and the next click honours it, so the flag is
        // read at click time, not at start-up.
        TestSupport.preferences().edit().putBoolean("PREMIUM", true).commit();
        themes.findViewById(R.id.goldCard).performClick();
        assertEquals("GOLD", TestSupport.preferences().getString("THEME", null));
        assertEquals(R.id.goldCard, markedCard(themes));
        assertEquals(ContextCompat.getColor(themes, R.color.goldActivityTitle), titleColor(themes));
    }

    @Test
    public void theStoredThemeReachesTheOtherScreens() throws InterruptedException {
        // The home screen exists before the theme changes; cycling it through stop and resume
        // checks that it shows the new theme on return, not only when it is created.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Themes themes = Robolectric.setupActivity(Themes.class);
        themes.findViewById(R.id.colorsCard).performClick();
        home.pause().stop().restart().start().resume();
        assertEquals(R.mipmap.colors_header, TestSupport.imageOf(home.get().findViewById(R.id.header)));
        assertEquals(R.mipmap.colors_play_button, TestSupport.imageOf(home.get().findViewById(R.id.playButton)));

        TestSupport.preferences().edit().putString("THEME", "GEEK").putBoolean("SOUND", false).commit();
        GameCom game = Robolectric.setupActivity(GameCom.class);
        // Waits up to five seconds of real time, idling the main looper, until emojiDraw is set,
        // since the checks below expect the board to be ready by then.
        TestSupport.waitUntil(5, () -> game.emojiDraw != null);
        assertEquals(ContextCompat.getColor(game, R.color.geekBackground),
                ((ColorDrawable) game.findViewById(R.id.gameLayout).getBackground()).getColor());
        assertEquals(R.mipmap.geek_cell_empty, TestSupport.imageOf(game.matrixView[0][0]));
        // Tapping the centre cell places the first mark, an X, drawn with the geek cell image.
        game.matrixView[1][1].performClick();
        assertEquals(R.mipmap.geek_cell_x, TestSupport.imageOf(game.matrixView[1][1]));
        game.findViewById(R.id.restartButton).performClick();

        Settings settings = Robolectric.setupActivity(Settings.class);
        assertEquals(R.mipmap.dark_3x3_size, TestSupport.imageOf(settings.findViewById(R.id.size)));
        assertEquals(R.mipmap.geek_back_button, TestSupport.imageOf(settings.findViewById(R.id.backButton)));
    }
}
