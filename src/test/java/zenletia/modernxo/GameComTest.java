/*
 * Plays the screen against the computer through real taps. A helper picks the player's move: a
 * winning cell if there is one, else the centre, a corner or any free cell. Rounds repeat because
 * the computer's free moves are random. The tests check scoring into the stored statistics and
 * points, the turn timeout against the player with its colours and rating prompt, and that the
 * turn timer thread ends when the screen is destroyed.
 */
package zenletia.modernxo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameComTest {

    /**
     * Every test that needs a ready board creates it here. With sound disabled, the wait asks only
     * for emojiDraw.
     */
    private static GameCom start() throws InterruptedException {
        GameCom game = Robolectric.setupActivity(GameCom.class);
        // The cell images and the sounds are loaded on threads of their own.
        TestSupport.waitUntil(5, () -> game.emojiDraw != null && (!game.isSoundEnabled || game.sounds != null));
        return game;
    }

    /**
     * A free cell has no cellValue tag, so this returns null for it.
     */
    private static String mark(ImageView cell) {
        return (String) cell.getTag(R.id.cellValue);
    }

    private static String text(GameCom game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** Whether an X at this free cell of a 3x3 board completes a line. */
    private static boolean completes(ImageView[][] m, int r, int c) {
        // A diagonal counts only when the cell lies on it: r == c for the left one, r + c == 2 for
        // the right. Each check skips the cell itself, since it is the one being filled. For
        // example, with r = 0 and c = 2 the right diagonal needs X at (1,1) and (2,0). The indices
        // assume a 3x3 board.
        boolean row = true, column = true, left = r == c, right = r + c == 2;
        for (int i = 0; i < 3; i++) {
            row &= i == c || "X".equals(mark(m[r][i]));
            column &= i == r || "X".equals(mark(m[i][c]));
            left &= i == r || "X".equals(mark(m[i][i]));
            right &= i == r || "X".equals(mark(m[i][2 - i]));
        }
        return row || column || left || right;
    }

    /** The player's tap: a winning cell, else the centre, a corner or any free cell. */
    private static ImageView nextMove(ImageView[][] m) {
        // The order is the centre, then the four corners, then the edges. The first pass looks for
        // a winning cell in this order; the second takes the first free cell.
        int[][] order = {{1, 1}, {0, 0}, {0, 2}, {2, 0}, {2, 2}, {0, 1}, {1, 0}, {1, 2}, {2, 1}};
        for (int[] cell : order) {
            if (mark(m[cell[0]][cell[1]]) == null && completes(m, cell[0], cell[1])) return m[cell[0]][cell[1]];
        }
        for (int[] cell : order) {
            if (mark(m[cell[0]][cell[1]]) == null) return m[cell[0]][cell[1]];
        }
        // This is reached only on a full board, which ends the game and the loop that calls it.
        throw new AssertionError("no free cell");
    }

    @Test
    public void aGameIsWonByTapsAndScored() throws InterruptedException {
        TestSupport.preferences().edit().putInt("POINTS", 40).commit();
        TestSupport.addSounds(R.raw.click);
        GameCom game = start();
        ImageView[][] m = game.matrixView;

        // No MATRIX_SIZE is stored, so the board is the default 3x3, nine cells.
        assertEquals(9, ((GridLayout) game.findViewById(R.id.matrix)).getChildCount());
        assertEquals(R.mipmap.paper_cell_empty, TestSupport.imageOf(m[2][2]));
        assertEquals("YOU", text(game, R.id.player1Title));
        assertEquals("COM", text(game, R.id.player2Title));
        assertEquals("0", text(game, R.id.player1Score));
        assertEquals("40", text(game, R.id.points));

        // The computer's free moves are random: play rounds until one is won.
        for (int round = 0; round < 60 && "0".equals(text(game, R.id.player1Score)); round++) {
            while (game.gameplay.gameStarted) {
                ImageView cell = nextMove(m);
                cell.performClick();
                if (game.gameplay.gameStarted) {
                    // Checked only while the game goes on, because a winning tap shows the won
                    // image instead.
                    assertEquals(R.mipmap.paper_cell_x, TestSupport.imageOf(cell));
                    // The computer answered at once.
                    assertEquals("X", game.gameplay.turn);
                }
            }
            if ("0".equals(text(game, R.id.player1Score))) game.findViewById(R.id.restartButton).performClick();
        }

        assertEquals("1", text(game, R.id.player1Score));
        assertEquals(1, TestSupport.preferences().getInt("WON", 0));
        // A win at the default settings adds 5 points: 40 becomes 45.
        assertEquals(45, TestSupport.preferences().getInt("POINTS", 0));
        assertEquals("45", text(game, R.id.points));
        long wonCells = Arrays.stream(m).flatMap(Arrays::stream)
                .filter(cell -> TestSupport.imageOf(cell) == R.mipmap.paper_cell_x_won).count();
        // At least three, and more when the last X completes two lines at once.
        assertTrue(wonCells >= 3);
        ImageView expression = game.findViewById(R.id.turnIndicator);
        assertEquals(View.VISIBLE, expression.getVisibility());
        assertTrue(Arrays.stream(game.emojiLost).anyMatch(id -> id == TestSupport.imageOf(expression)));

        // A finished game ignores taps; restart clears the board and the expression.
        ImageView free = Arrays.stream(m).flatMap(Arrays::stream).filter(cell -> mark(cell) == null
                && TestSupport.imageOf(cell) == R.mipmap.paper_cell_empty).findFirst().orElse(null);
        // A won game may leave no free cell, so the ignored tap is checked only when one exists.
        if (free != null) {
            free.performClick();
            assertNull(mark(free));
        }
        game.findViewById(R.id.restartButton).performClick();
        for (ImageView[] row : m) {
            for (ImageView cell : row) {
                assertEquals(R.mipmap.paper_cell_empty, TestSupport.imageOf(cell));
                assertNull(mark(cell));
            }
        }
        assertEquals(R.mipmap.paper_turn_indicator, TestSupport.imageOf(expression));
        // Restart shows the default 15-second limit again.
        assertEquals("15", text(game, R.id.timeRemaining));
    }

    @Test
    public void theTurnTimesOutAgainstThePlayerAndThePromptMayBePostponed() throws InterruptedException {
        // Sets a 4x4 board, a five-second limit, sound off and a rating prompt that is already
        // due.
        TestSupport.preferences().edit().putInt("MATRIX_SIZE", 4).putInt("TIME_LIMIT", 5).putBoolean("SOUND", false)
                .putInt("POINTS", 100).putLong("DAYS_UNTIL_PROMPT", 0L).commit();
        GameCom game = start();
        assertEquals(16, ((GridLayout) game.findViewById(R.id.matrix)).getChildCount());
        TextView time = game.findViewById(R.id.timeRemaining);
        assertEquals("5", time.getText().toString());

        // X moves and the computer answers at once, so the clock then runs against the player.
        game.matrixView[0][0].performClick();
        TestSupport.waitUntil(5, () -> "3".equals(time.getText().toString()));
        assertEquals(ContextCompat.getColor(game, R.color.circularProgressRed), time.getCurrentTextColor());
        TestSupport.waitUntil(5, () -> !game.gameplay.gameStarted);

        assertEquals("1", text(game, R.id.player2Score));
        assertEquals(1, TestSupport.preferences().getInt("LOST", 0));
        // The player's mark shows the lost image because the player was the side to move.
        assertEquals(R.mipmap.paper_cell_x_lost, TestSupport.imageOf(game.matrixView[0][0]));
        assertEquals("5", time.getText().toString());
        assertEquals(ContextCompat.getColor(game, R.color.circularProgressBlue), time.getCurrentTextColor());

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        long before = System.currentTimeMillis();
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idleFor(100);
        // The negative button moves the prompt at least 172800000 ms, 48 hours, past the click.
        assertTrue(TestSupport.preferences().getLong("DAYS_UNTIL_PROMPT", 0) >= before + 172800000L);
    }

    @Test
    public void leavingTheGameEndsTheTurnTimer() throws InterruptedException {
        ActivityController<GameCom> controller = Robolectric.buildActivity(GameCom.class).setup();
        GameCom game = controller.get();
        game.matrixView[0][0].performClick();
        GameCom.Timer timer = game.timer;
        assertTrue(timer.isAlive());

        controller.pause().stop().destroy();
        // Waits at most 3 seconds, so a timer left running fails the assertion instead of hanging
        // the test.
        timer.join(3000);
        assertFalse(timer.isAlive());
    }
}
