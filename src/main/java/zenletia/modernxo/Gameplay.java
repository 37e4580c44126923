/*
 * Keeps the state of one square noughts-and-crosses board and applies moves to it. The board is a
 * matrixSize by matrixSize array where null marks a free cell and "X" or "O" a taken one;
 * startGame, called from the constructor, clears it and gives X the first move. cellClicked places
 * the current mark, flips turn, then asks checkSuccessWithDirection whether the move ended the
 * game and stops play if so. getLocation picks a free cell, preferring one that completes a line
 * of O marks, then one that completes a line of X marks, else a random one, and the static
 * getAchievementFromPoints maps a point total to a rank name using the thresholds in Constants.
 */
package zenletia.modernxo;

import android.support.annotation.Nullable;

public class Gameplay {

    /**
     * Side length of the board; row and column arguments are not range-checked, so they must lie
     * in 0..matrixSize-1.
     */
    public int matrixSize;
    public String modeName;
    /**
     * Each cell holds null, "X" or "O", and reads compare with equalsIgnoreCase; startGame swaps
     * in a fresh all-null array.
     */
    private String[][] matrixValues;
    /**
     * Mark that the next accepted click places; any value other than "X" (ignoring case) is
     * treated as O's turn.
     */
    public String turn;
    /**
     * Cleared once a win or draw is found; while it is false, cellClicked ignores every click.
     */
    public boolean gameStarted;

    Gameplay(String modeName, int matrixSize) {
        this.modeName = modeName;
        this.matrixSize = matrixSize;
        startGame();
    }

    /**
     * Returns null when the click is ignored (game over or cell taken), the placed mark while play
     * goes on, or an outcome code such as "ROW_X" or "DRAW" when the move ends the game, so on the
     * final move the caller sees the outcome instead of the mark.
     */
    public String cellClicked(int row, int column) {
        String cellValue = null;
        if (gameStarted && matrixValues[row][column] == null) {
            // The turn flips before the outcome check, so after a winning move turn already names
            // the other player.
            if (turn.equalsIgnoreCase("X")) {
                turn = "O";
                matrixValues[row][column] = "X";
                cellValue = "X";
            } else {
                turn = "X";
                matrixValues[row][column] = "O";
                cellValue = "O";
            }

            // Only the clicked cell changed, so only its row and column can have newly filled;
            // both diagonals are checked whichever cell was clicked.
            String success = checkSuccessWithDirection(row, column);

            if(success != null) {
                cellValue = success;
                gameStarted = false;
            }
        }
        return cellValue;
    }

    /**
     * Example on a 3x3 board: a row {O, O, null} gives freeFound 1 with no X, so (row, 2) is
     * returned; {O, null, null} has two gaps and is skipped, and any X in the row clears flag and
     * stops the scan.
     */
    public Location getLocation() {
        //Check if there is a row where only one cell is free and no cell was clicked by X
        for(int row=0; row < matrixSize; row++) {
            int freeFound = 0;
            int freeRow = 0;
            int freeColumn = 0;
            boolean flag=true;
            for(int column=0; column < matrixSize; column++) {
                if(matrixValues[row][column] == null) {
                    freeFound++;
                    freeRow = row;
                    freeColumn = column;
                } else if(matrixValues[row][column].equalsIgnoreCase("X")) {
                    flag=false;
                    break;
                }
            }
            // freeFound of 1 means every other cell in the row is filled, and flag still true
            // means none of them is X, so all of them are O.
            if(freeFound == 1 && flag) {
                return new Location(freeRow,freeColumn);
            }
        }

        //Check if there is a column where only one cell is free and no cell was clicked by X
        for(int column=0; column < matrixSize; column++) {
            int freeFound = 0;
            int freeRow = 0;
            int freeColumn = 0;
            boolean flag=true;
            for(int row=0; row < matrixSize; row++) {
                if(matrixValues[row][column] == null) {
                    freeFound++;
                    freeRow = row;
                    freeColumn = column;
                } else if(matrixValues[row][column].equalsIgnoreCase("X")) {
                    flag=false;
                    break;
                }
            }
            if(freeFound == 1 && flag) {
                return new Location(freeRow,freeColumn);
            }
        }

        //Check if there is left diagonal where only one cell is free and no cell was clicked by X
        int freeFound = 0;
        int freeRow = 0;
        int freeColumn = 0;
        boolean flag=true;
        // The left diagonal runs (0,0), (1,1) up to (matrixSize-1, matrixSize-1).
        for(int row=0,column=0; row < matrixSize; row++,column++) {
            if(matrixValues[row][column] == null) {
                freeFound++;
                freeRow = row;
                freeColumn = column;
            } else if(matrixValues[row][column].equalsIgnoreCase("X")) {
                flag=false;
                break;
            }
        }
        if(freeFound == 1 && flag) {
            return new Location(freeRow, freeColumn);
        }

        //Check if there is right diagonal where only one cell is free and no cell was clicked by X
        freeFound = 0;
        freeRow = 0;
        freeColumn = 0;
        flag=true;
        // Walks the right diagonal using row = matrixSize-column-1; for size 3 that visits (0,2),
        // (1,1), (2,0).
        for(int column=matrixSize-1; column >= 0; column--) {
            if(matrixValues[matrixSize-column-1][column] == null) {
                freeFound++;
                freeRow = matrixSize-column-1;
                freeColumn = column;
            } else if(matrixValues[matrixSize-column-1][column].equalsIgnoreCase("X")) {
                flag=false;
                break;
            }
        }
        if(freeFound == 1 && flag) {
            return new Location(freeRow,freeColumn);
        }

        //Check if there is a row where only one cell is free and no cell was clicked by O
        for(int row=0; row < matrixSize; row++) {
            // The same four scans now run with the marks swapped: a line whose only gap sits
            // beside all X marks is returned, and only when no line of O marks was found above.
            int freeFound2 = 0;
            int freeRow2 = 0;
            int freeColumn2 = 0;
            boolean flag2=true;
            for(int column=0; column < matrixSize; column++) {
                if(matrixValues[row][column] == null) {
                    freeFound2++;
                    freeRow2 = row;
                    freeColumn2 = column;
                } else if(matrixValues[row][column].equalsIgnoreCase("O")) {
                    flag2=false;
                    break;
                }
            }
            if(freeFound2 == 1 && flag2) {
                return new Location(freeRow2,freeColumn2);
            }
        }

        //Check if there is a column where only one cell is free and no cell was clicked by O
        for(int column=0; column < matrixSize; column++) {
            int freeFound2 = 0;
            int freeRow2 = 0;
            int freeColumn2 = 0;
            boolean flag2=true;
            for(int row=0; row < matrixSize; row++) {
                if(matrixValues[row][column] == null) {
                    freeFound2++;
                    freeRow2 = row;
                    freeColumn2 = column;
                } else if(matrixValues[row][column].equalsIgnoreCase("O")) {
                    flag2=false;
                    break;
                }
            }
            if(freeFound2 == 1 && flag2) {
                return new Location(freeRow2,freeColumn2);
            }
        }

        //Check if there is left diagonal where only one cell is free and no cell was clicked by O
        int freeFound2 = 0;
        int freeRow2 = 0;
        int freeColumn2 = 0;
        boolean flag2=true;
        for(int row=0,column=0; row < matrixSize; row++,column++) {
            if(matrixValues[row][column] == null) {
                freeFound2++;
                freeRow2 = row;
                freeColumn2 = column;
            } else if(matrixValues[row][column].equalsIgnoreCase("O")) {
                flag2=false;
                break;
            }
        }
        if(freeFound2 == 1 && flag2) {
            return new Location(freeRow2, freeColumn2);
        }

        //Check if there is right diagonal where only one cell is free and no cell was clicked by O
        int freeFound3 = 0;
        int freeRow3 = 0;
        int freeColumn3 = 0;
        boolean flag3=true;
        for(int column=matrixSize-1; column >= 0; column--) {
            if(matrixValues[matrixSize-column-1][column] == null) {
                freeFound3++;
                freeRow3 = matrixSize-column-1;
                freeColumn3 = column;
            } else if(matrixValues[matrixSize-column-1][column].equalsIgnoreCase("O")) {
                flag3=false;
                break;
            }
        }
        if(freeFound3 == 1 && flag3) {
            return new Location(freeRow3,freeColumn3);
        }

        //Get a random Location otherwise
        return getRandomLocation();
    }

    /**
     * Draws a row and a column uniformly from 0..matrixSize-1 (for size 3, Math.random() of 0.99
     * gives floor(2.97) = 2) and calls itself again until the cell is null, so at least one free
     * cell must exist for it to return.
     */
    private Location getRandomLocation() {
        int freeRow = (int) Math.floor(Math.random()*this.matrixSize);
        int freeColumn = (int) Math.floor(Math.random()*this.matrixSize);
        if(matrixValues[freeRow][freeColumn] == null) {
            return new Location(freeRow,freeColumn);
        } else {
            return getRandomLocation();
        }
    }

    /**
     * Tests lines in a fixed order (row X, row O, column X, column O, left diagonal X then O,
     * right diagonal X then O) and returns the first code that matches; with no line won it
     * returns "DRAW" when no cell is null, else null.
     */
    @Nullable
    private String checkSuccessWithDirection(int clickedRow, int clickedColumn) {
        // Each flag starts true and is cleared when its scan meets a null cell or the other mark;
        // each later check runs only when all earlier ones failed.
        boolean rowX = true,rowO = true,colX = true,colO = true,diaLeftX = true,diaLeftO=true,diaRightX=true,diaRightO=true,allCells=true;

        for(int i=0; i < this.matrixSize; i++) {
            if(this.matrixValues[clickedRow][i] == null) {
                rowX = false;
                break;
            } else {
                if(!this.matrixValues[clickedRow][i].equalsIgnoreCase("X")) {
                    rowX = false;
                    break;
                }
            }
        }
        if(!rowX) {
            for(int i=0; i < this.matrixSize; i++) {
                if(this.matrixValues[clickedRow][i] == null) {
                    rowO = false;
                    break;
                } else {
                    if(!this.matrixValues[clickedRow][i].equalsIgnoreCase("O")) {
                        rowO = false;
                        break;
                    }
                }
            }
            if (rowO) {
                return "ROW_O";
            } else {
                for (int i = 0; i < this.matrixSize; i++) {
                    if (this.matrixValues[i][clickedColumn] == null) {
                        colX = false;
                        break;
                    } else {
                        if (!this.matrixValues[i][clickedColumn].equalsIgnoreCase("X")) {
                            colX = false;
                            break;
                        }
                    }
                }
                if (colX) {
                    return "COLUMN_X";
                } else {
                    for (int i = 0; i < this.matrixSize; i++) {
                        if (this.matrixValues[i][clickedColumn] == null) {
                            colO = false;
                            break;
                        } else {
                            if (!this.matrixValues[i][clickedColumn].equalsIgnoreCase("O")) {
                                colO = false;
                                break;
                            }
                        }
                    }
                    if (colO) {
                        return "COLUMN_O";
                    } else {
                        for (int i = 0; i < this.matrixSize; i++) {
                            if (this.matrixValues[i][i] == null) {
                                diaLeftX = false;
                                break;
                            } else {
                                if (!this.matrixValues[i][i].equalsIgnoreCase("X")) {
                                    diaLeftX = false;
                                    break;
                                }
                            }
                        }
                        if (diaLeftX) {
                            return "DIAGONAL_LEFT_X";
                        } else {
                            for (int i = 0; i < this.matrixSize; i++) {
                                if (this.matrixValues[i][i] == null) {
                                    diaLeftO = false;
                                    break;
                                } else {
                                    if (!this.matrixValues[i][i].equalsIgnoreCase("O")) {
                                        diaLeftO = false;
                                        break;
                                    }
                                }
                            }
                            if (diaLeftO) {
                                return "DIAGONAL_LEFT_O";
                            } else {
                                // Uses the same right-diagonal walk as getLocation, where row =
                                // matrixSize - i - 1.
                                for (int i = this.matrixSize - 1; i >= 0; i--) {
                                    if (this.matrixValues[this.matrixSize - i - 1][i] == null) {
                                        diaRightX = false;
                                        break;
                                    } else {
                                        if (!this.matrixValues[this.matrixSize - i - 1][i].equalsIgnoreCase("X")) {
                                            diaRightX = false;
                                            break;
                                        }
                                    }
                                }
                                if (diaRightX) {
                                    return "DIAGONAL_RIGHT_X";
                                } else {
                                    for (int i = this.matrixSize - 1; i >= 0; i--) {
                                        if (this.matrixValues[this.matrixSize - i - 1][i] == null) {
                                            diaRightO = false;
                                            break;
                                        } else {
                                            if (!this.matrixValues[this.matrixSize - i - 1][i].equalsIgnoreCase("O")) {
                                                diaRightO = false;
                                                break;
                                            }
                                        }
                                    }
                                    if (diaRightO) {
                                        return "DIAGONAL_RIGHT_O";
                                    } else {
                                        // Any null cell means the board is not full, so the method
                                        // returns null and the game goes on.
                                        for (int i = 0; i < this.matrixSize; i++) {
                                            for (int j = 0; j < this.matrixSize; j++) {
                                                if (this.matrixValues[i][j] == null) {
                                                    allCells = false;
                                                    break;
                                                }
                                            }
                                        }
                                        if (allCells) {
                                            return "DRAW";
                                        } else {
                                            return null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Reached when every cell of the clicked row is X; this case is tested before every
            // other line.
            return "ROW_X";
        }
    }

    /**
     * Can be called again to restart: it discards the old board with any moves on it and gives X
     * the first move.
     */
    public void startGame() {
        this.gameStarted = true;
        this.matrixValues = new String[this.matrixSize][this.matrixSize];
        this.turn = "X";
    }

    /**
     * Non-static inner class, so each instance is tied to the Gameplay that built it; row and
     * column index matrixValues.
     */
    public class Location {
        public int row;
        public int column;

        Location(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /**
     * Checks thresholds from highest down and returns the first one met, so 320 skips 1000, 750
     * and 500 and gives "SEMIPRO", while 99 or any negative total gives "BEGINNER".
     */
    public static String getAchievementFromPoints(int points) {
        String achievement;
        if(points >= Constants.GRANDMASTER_POINTS_REQUIREMENT) {
            achievement = "GRANDMASTER";
        } else if(points >= Constants.MASTER_POINTS_REQUIREMENT) {
            achievement = "MASTER";
        } else if(points >= Constants.PROFESSIONAL_POINTS_REQUIREMENT) {
            achievement = "PROFESSIONAL";
        } else if(points >= Constants.SEMIPRO_POINTS_REQUIREMENT) {
            achievement = "SEMIPRO";
        } else if(points >= Constants.AMATEUR_POINTS_REQUIREMENT) {
            achievement = "AMATEUR";
        } else {
            achievement = "BEGINNER";
        }

        return achievement;
    }
}
