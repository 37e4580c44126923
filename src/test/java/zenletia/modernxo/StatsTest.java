/*
 * Opens the stats screen with points, wins and losses preset in the app preferences. It then
 * checks the shown points, the rank image, the next level with its threshold and the win and loss
 * counts, and finally that the back button closes the screen.
 */
package zenletia.modernxo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    /**
     * Reads a TextView's text as a String so that it can be compared with plain equals checks.
     */
    private static String text(Stats stats, int id) {
        return ((TextView) stats.findViewById(id)).getText().toString();
    }

    @Test
    public void statsShowPointsRankAndResults() {
        // commit writes synchronously, so the values are stored before setupActivity creates the
        // screen that reads them.
        TestSupport.preferences().edit().putInt("POINTS", 320).putInt("WON", 7).putInt("LOST", 3).commit();
        Stats stats = Robolectric.setupActivity(Stats.class);

        // With 320 points the semipro rank is shown, and its next level, Professional, needs 500
        // points.
        assertEquals("Points: 320", text(stats, R.id.points));
        assertEquals(R.mipmap.semipro, TestSupport.imageOf(stats.findViewById(R.id.prize)));
        assertEquals("Next Level: Professional", text(stats, R.id.nextLevel));
        assertEquals("Points required: 500", text(stats, R.id.pointsRequired));
        assertEquals("7", text(stats, R.id.timesWon));
        assertEquals("3", text(stats, R.id.timesLost));

        stats.findViewById(R.id.backButton).performClick();
        assertTrue(stats.isFinishing());
    }
}
