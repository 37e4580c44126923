/*
 * Exercises Gameplay with no screen. Each cellClicked places the current mark and returns it. When
 * the move ends the game it returns a line name such as "ROW_X", or "DRAW", and an ignored click
 * returns null. The tests also cover getLocation choosing a win, then a block, then a random free
 * cell, and the point thresholds of the achievement ranks.
 */
package zenletia.modernxo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class GameplayTest {

    /** Plays the moves in turn (X first) and returns the last result. */
    private static String play(Gameplay gameplay, int[]... moves) {
        String result = null;
        for (int[] move : moves) {
            result = gameplay.cellClicked(move[0], move[1]);
        }
        return result;
    }

    @Test
    public void everyLineWinsForItsMark() {
        // X's moves make the line; O's moves stay off it (and off a line of its own).
        assertEquals("ROW_X", play(new Gameplay("COM", 3), new int[][]{{1, 0}, {0, 0}, {1, 1}, {0, 1}, {1, 2}}));
        assertEquals("COLUMN_X", play(new Gameplay("COM", 3), new int[][]{{0, 2}, {0, 0}, {1, 2}, {1, 0}, {2, 2}}));
        assertEquals("DIAGONAL_LEFT_X", play(new Gameplay("COM", 3), new int[][]{{0, 0}, {0, 1}, {1, 1}, {0, 2}, {2, 2}}));
        assertEquals("DIAGONAL_RIGHT_X", play(new Gameplay("COM", 3), new int[][]{{0, 2}, {0, 0}, {1, 1}, {0, 1}, {2, 0}}));
        // An O line takes six moves, with X's three placed so that they complete nothing.
        assertEquals("ROW_O", play(new Gameplay("COM", 3), new int[][]{{0, 0}, {2, 0}, {0, 1}, {2, 1}, {1, 0}, {2, 2}}));
        assertEquals("COLUMN_O", play(new Gameplay("COM", 3), new int[][]{{0, 0}, {0, 1}, {1, 0}, {1, 1}, {2, 2}, {2, 1}}));
        assertEquals("DIAGONAL_LEFT_O", play(new Gameplay("COM", 3), new int[][]{{0, 1}, {0, 0}, {0, 2}, {1, 1}, {1, 0}, {2, 2}}));
        assertEquals("DIAGONAL_RIGHT_O", play(new Gameplay("COM", 3), new int[][]{{0, 0}, {0, 2}, {0, 1}, {1, 1}, {1, 0}, {2, 0}}));
    }

    @Test
    public void aFullBoardWithoutALineIsADrawAndEndsTheGame() {
        Gameplay gameplay = new Gameplay("COM", 3);
        // The board ends as X O X / X O O / O X X, which holds no line.
        assertEquals("DRAW", play(gameplay, new int[][]{{0, 0}, {0, 1}, {0, 2}, {1, 1}, {1, 0}, {1, 2}, {2, 1}, {2, 0}, {2, 2}}));
        assertFalse(gameplay.gameStarted);
    }

    @Test
    public void aTakenCellOrAFinishedGameIgnoresTheClick() {
        Gameplay gameplay = new Gameplay("COM", 3);
        assertEquals("X", gameplay.cellClicked(1, 1));
        assertNull(gameplay.cellClicked(1, 1));
        assertEquals("O", gameplay.turn);

        // O, X, O, X: X completes column 1 with (0,1), (1,1) and (2,1).
        assertEquals("COLUMN_X", play(gameplay, new int[][]{{0, 0}, {0, 1}, {2, 2}, {2, 1}}));
        assertFalse(gameplay.gameStarted);
        assertNull(gameplay.cellClicked(2, 0));

        // After startGame the first click is X's again, although X made the last move.
        gameplay.startGame();
        assertEquals("X", gameplay.cellClicked(2, 0));
    }

    @Test
    public void theComputerWinsFirstThenBlocksThenTakesAFreeCell() {
        // O can finish column 2 at (2,2) and X column 0 at (2,0): O takes its own line.
        Gameplay win = new Gameplay("COM", 3);
        // X holds (0,0) and (1,0), O holds (0,2) and (1,2), so both (2,0) and (2,2) finish a
        // column.
        play(win, new int[][]{{0, 0}, {0, 2}, {1, 0}, {1, 2}});
        Gameplay.Location location = win.getLocation();
        assertEquals(2, location.row);
        assertEquals(2, location.column);

        // Only X threatens, on the left diagonal: O blocks it.
        Gameplay block = new Gameplay("COM", 3);
        play(block, new int[][]{{0, 0}, {0, 1}, {1, 1}});
        location = block.getLocation();
        assertEquals(2, location.row);
        assertEquals(2, location.column);

        // No line is one cell short: a random free cell.
        Gameplay free = new Gameplay("COM", 3);
        free.cellClicked(1, 1);
        Set<Integer> seen = new HashSet<>();
        // Makes 50 calls with no move played. More than one distinct cell shows the choice varies,
        // and cell 4, the centre that X holds, never appears.
        for (int i = 0; i < 50; i++) {
            location = free.getLocation();
            seen.add(location.row * 3 + location.column);
        }
        assertFalse(seen.contains(4));
        assertTrue(seen.size() > 1);
    }

    @Test
    public void achievementsStartAtEachThreshold() {
        // Each threshold (100, 300, 500, 750, 1000) is tested at its value and one below it; a
        // negative count is still BEGINNER.
        int[] points = {-5, 99, 100, 299, 300, 499, 500, 749, 750, 999, 1000};
        String[] ranks = {"BEGINNER", "BEGINNER", "AMATEUR", "AMATEUR", "SEMIPRO", "SEMIPRO", "PROFESSIONAL",
                "PROFESSIONAL", "MASTER", "MASTER", "GRANDMASTER"};
        for (int i = 0; i < points.length; i++) {
            assertEquals(ranks[i], Gameplay.getAchievementFromPoints(points[i]));
        }
    }
}
