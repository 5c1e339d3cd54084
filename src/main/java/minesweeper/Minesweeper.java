/*
 * Holds the board as an int grid in which -1 marks a mine and every other square holds the count
 * of adjacent mines. Open and flag state are delegated to OppenedMinesweeper and
 * FlaggedMinesweeper, which read squares back through getSquare. The factory sizes the grid,
 * places mines at random and only then fills in the counts. A win means either every flag sits on
 * a mine or the opened count plus the mine count equals the number of squares.
 */
package minesweeper;

import interfaces.Minesweepable;

import java.util.Random;

public class Minesweeper implements Minesweepable {

  protected final int NUMBER_OF_MINES;

  protected int[][] minesweeperData;

  private OppenedMinesweeper oppenedSquares;
  private FlaggedMinesweeper flagsSquares;

  public static Minesweeper createMinesweeperData(int rows, int columns) {
    Minesweeper minesweeper;
    if (rows > 0 && columns > 0) {
      minesweeper = new Minesweeper(rows, columns);
      minesweeper.createField();
    } else {
      minesweeper = null;
    }
    return minesweeper;
  }

  @Override
  public boolean changeFlagSquareState(int row, int col) {
    boolean result;
    // Placing a new flag is refused when none are left, while removing a flag is always allowed.
    // Coordinates must be on the board, because isFlaggedSquare indexes the array directly.
    if (!flagsSquares.isFlaggedSquare(row, col) && flagsSquares.flagsLeft() <= 0) {
      result = false;
    } else {
      flagsSquares.changeFlagSquareState(row, col);
      result = true;
    }

    return result;
  }

  @Override
  public boolean isFlagged(int row, int col) {
    return this.flagsSquares.isFlaggedSquare(row, col);
  }

  @Override
  public boolean isGameWon() {
    boolean won = true;
    int oppenedSquares = 0;
    if (!this.flagsSquares.isAllFlagsCorectlyPlaced()) {
      for (int i = 0; i < this.minesweeperData.length; i++) {
        for (int j = 0; j < this.minesweeperData[i].length; j++) {
          if (this.isOpened(i, j)) {
            oppenedSquares++;
          }
        }
      }
      // For example, a 10x10 board has 30 mines and needs 70 opened squares. The width is taken
      // from row 0.
      if (this.NUMBER_OF_MINES + oppenedSquares != this.minesweeperData.length * this.minesweeperData[0].length) {
        won = false;
      }
    } else {
      return won;
    }
    return won;
  }

  @Override
  public int getNumberOfFlagsLeft() {
    return this.flagsSquares.flagsLeft();
  }

  @Override
  public void openSquare(int row, int column) {
    if (this.isValidExistaintSquare(row, column)) {
      this.oppenedSquares.openSquareWithRippleEffect(row, column);
    }
  }

  @Override
  public int getSquare(int row, int column) {
    // Returns -2 for squares off the board, which keeps it distinct from -1 for mines and 0 to 8
    // for counts.
    return this.isValidExistaintSquare(row, column) ? this.minesweeperData[row][column] : -2;
  }

  @Override
  public boolean isOpened(int row, int column) {
    return this.isValidExistaintSquare(row, column) ? this.oppenedSquares.isOppenedSquare(row, column) : false;
  }

  protected Minesweeper(int rows, int cols) {
    // Integer division keeps 30% of the squares, rounded down, so 10x10 gives 30 and 3x3 gives 2.
    this.NUMBER_OF_MINES = rows * cols * 30 / 100;
    this.minesweeperData = new int[rows][cols];
    this.oppenedSquares = OppenedMinesweeper.createOppenedMinesweeper(this, this.minesweeperData.length, this.minesweeperData[0].length);
    this.flagsSquares = FlaggedMinesweeper.createFlaggedMinesweeper(this, this.minesweeperData.length, this.minesweeperData[0].length, this.NUMBER_OF_MINES);
  }

  private void createField() {
    putMines();
    putSavingBlocks();
  }

  protected void putSavingBlocks() {
    for (int i = 0; i < this.minesweeperData.length; i++) {
      for (int j = 0; j < this.minesweeperData[i].length; j++) {
        // Mines keep -1 and every other square is overwritten, so this must run only after all
        // mines are placed.
        if (this.minesweeperData[i][j] != -1) {
          this.minesweeperData[i][j] = this.getSurroundedMines(i, j);
        }
      }
    }
  }

  private void putMines() {
    Random rnd = new Random();
    for (int i = 1; i <= this.NUMBER_OF_MINES; i++) {
      int row = rnd.nextInt(this.minesweeperData.length);
      int col = rnd.nextInt(this.minesweeperData[row].length);
      // A draw on an existing mine is retried, so exactly NUMBER_OF_MINES distinct squares end up
      // mined.
      if (!putMine(row, col)) {
        i--;
      }
    }
  }

  protected boolean putMine(int onRow, int onCol) {
    boolean placed;
    if (this.minesweeperData[onRow][onCol] != -1) {
      this.minesweeperData[onRow][onCol] = -1;
      placed = true;
    } else {
      placed = false;
    }
    return placed;
  }

  protected int getSurroundedMines(int row, int col) {
    int minesAroundRowCol = 0;
    for (int i = -1; i < 2; i++) {
      for (int j = -1; j < 2; j++) {
        // Neighbors off the board throw and are skipped, so a corner square checks only its three
        // real neighbors. The square itself is also checked, but callers pass only non-mine
        // squares.
        try {
          if (this.minesweeperData[row + i][col + j] == -1) {
            minesAroundRowCol++;
          }
        } catch (IndexOutOfBoundsException e) {
          // Do Nothing
        }
      }
    }
    return minesAroundRowCol;
  }

  protected boolean isValidExistaintSquare(int row, int column) {
    return row >= 0 && column >= 0 && row < this.minesweeperData.length && column < this.minesweeperData[row].length;
  }

}
