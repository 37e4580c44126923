/*
 * Drives the two-player screen through its own click handlers. Players alternate X and O, a
 * completed line scores for whoever holds that mark, a turn that runs out loses for the side to
 * move, and restart swaps who starts. Each test writes a five-second turn limit before the
 * activity is created.
 */
package zenletia.modernxo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Game2PTest {
    private Game2P game;

    @Before
    public void setUp() throws InterruptedException {
        // The limit is written before setupActivity so the screen reads it on creation; the
        // timeout test depends on it.
        TestSupport.preferences().edit().putInt("TIME_LIMIT", 5).commit();
        game = Robolectric.setupActivity(Game2P.class);
        // Waits until cellOLost is set and the sounds exist, so taps and pauses find them ready.
        TestSupport.waitUntil(5, () -> game.cellOLost != 0 && game.sounds != null);
    }

    /**
     * Cells are numbered row by row: cell 5 is row 5 / 3 = 1, column 5 % 3 = 2. The 250 ms idle
     * lets work posted by each click run before the next tap.
     */
    private void tap(int... cells) {
        for (int cell : cells) {
            game.matrixView[cell / 3][cell % 3].performClick();
            TestSupport.idleFor(250);
        }
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void twoPlayersTakeTurnsAndTheLineWins() {
        ImageView indicator = game.findViewById(R.id.turnIndicator);
        tap(0);
        assertEquals(R.mipmap.paper_cell_x, TestSupport.imageOf(game.matrixView[0][0]));
        // A rotation of 180 marks the second player's turn.
        assertEquals(180f, indicator.getRotation(), 0f);
        tap(3);
        assertEquals(R.mipmap.paper_cell_o, TestSupport.imageOf(game.matrixView[1][0]));
        assertEquals(0f, indicator.getRotation(), 0f);
        // A taken cell ignores the tap: the turn stays with X and the O remains.
        tap(3);
        assertEquals("X", game.gameplay.turn);
        assertEquals(R.mipmap.paper_cell_o, TestSupport.imageOf(game.matrixView[1][0]));

        // X completes row 0 with cells 1 and 2 while O holds 3 and 4.
        tap(1, 4, 2);
        assertEquals("1", text(R.id.player1Score));
        assertEquals("0", text(R.id.player2Score));
        for (int column = 0; column < 3; column++) {
            assertEquals(R.mipmap.paper_cell_x_won, TestSupport.imageOf(game.matrixView[0][column]));
        }
        // The finished game shows the full limit again, and a tap on cell 8 leaves that cell
        // empty.
        assertEquals("5", text(R.id.timeRemaining));
        tap(8);
        assertNull(game.matrixView[2][2].getTag(R.id.cellValue));
        assertFalse(TestSupport.preferences().contains("POINTS") || TestSupport.preferences().contains("WON")
                || TestSupport.preferences().contains("LOST"));
    }

    @Test
    public void restartSwapsWhoStartsAndTheScoresFollow() {
        View restart = game.findViewById(R.id.restartButton);
        int[] at = new int[2];
        restart.getLocationInWindow(at);
        assertTrue(at[1] + restart.getHeight() <= game.getWindow().getDecorView().getHeight());
        tap(0, 3, 1, 4, 2);
        restart.performClick();
        ImageView indicator = game.findViewById(R.id.turnIndicator);
        assertEquals(180f, indicator.getRotation(), 0f);
        assertEquals(R.mipmap.paper_cell_empty, TestSupport.imageOf(game.matrixView[0][0]));

        // Player 2 now holds X and wins; then player 1, holding O, wins the next game.
        tap(0, 3, 1, 4, 2);
        assertEquals("1", text(R.id.player2Score));
        game.findViewById(R.id.restartButton).performClick();
        assertEquals(0f, indicator.getRotation(), 0f);
        game.findViewById(R.id.restartButton).performClick();
        // X, now player 2, takes 0, 1 and 8 while O completes row 1 with 3, 4 and 5. The second
        // restart swapped the starter again, so O is player 1.
        tap(0, 3, 1, 4, 8, 5);
        assertEquals("2", text(R.id.player1Score));
        assertEquals(R.mipmap.paper_cell_o_won, TestSupport.imageOf(game.matrixView[1][2]));
    }

    @Test
    public void theTurnTimesOutAgainstTheSideToMove() throws InterruptedException {
        tap(0, 4, 8);
        // The 7-second wait outlasts the 5-second limit, with O to move after X, O, X.
        TestSupport.waitUntil(7, () -> !game.gameplay.gameStarted);

        assertEquals("1", text(R.id.player1Score));
        assertEquals(R.mipmap.paper_cell_o_lost, TestSupport.imageOf(game.matrixView[1][1]));
        assertEquals(R.mipmap.paper_cell_x, TestSupport.imageOf(game.matrixView[0][0]));
    }

    @Test
    public void aPauseRightAfterTheGameResumesFindsItsSounds() {
        // The sounds load on a thread of their own, which may not have run yet.
        for (int i = 0; i < 10; i++) {
            // Each pass pauses as soon as the screen resumes; the test passes when no pass throws.
            Robolectric.buildActivity(Game2P.class).create().start().resume().pause();
        }
    }
}
