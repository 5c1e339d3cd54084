/*
 * Records which squares are open and spreads the opening outward from squares whose value is 0.
 * Square values are read back through the Minesweepable it was given.
 */
package minesweeper;

import interfaces.Minesweepable;

class OppenedMinesweeper {

  private boolean[][] isOppenedSquare;
  private Minesweepable minesweeper;

  boolean isOppenedSquare(int row, int column) {
    return this.isOppenedSquare[row][column];
  }

  private OppenedMinesweeper(Minesweepable minesweeper, int row, int column) {
    this.minesweeper = minesweeper;
    this.isOppenedSquare = new boolean[row][column];
  }

  static OppenedMinesweeper createOppenedMinesweeper(Minesweepable minesweeper, int row, int column) {
    return minesweeper == null || row <= 0 || column <= 0 ? null : new OppenedMinesweeper(minesweeper, row, column);
  }

  void openSquareWithRippleEffect(int row, int column) {
    if (this.isValidExistaintSquare(row, column)) {
      this.isOppenedSquare[row][column] = true;
      if (this.minesweeper.getSquare(row, column) == 0) {
        // Only a 0 square spreads, while a numbered square opens alone. A 0 square has no adjacent
        // mines, so the spread never opens a mine.
        rippleSquares(row, column);
      }
    }
  }

  private void rippleSquares(int row, int column) {
    for (int i = -1; i < 2; i++) {
      for (int j = -1; j < 2; j++) {
        try {
          // Already open squares are skipped, which keeps the recursion from revisiting squares,
          // and neighbors off the board throw and are ignored. Numbered neighbors open but do not
          // spread any further.
          if (!this.isOppenedSquare[row + i][column + j]) {
            this.isOppenedSquare[row + i][column + j] = true;
            if (this.minesweeper.getSquare(row + i, column + j) == 0) {
              rippleSquares(row + i, column + j);
            }
          }
        } catch (IndexOutOfBoundsException e) {
          // Do Nothing
        }
      }
    }
  }

  private boolean isValidExistaintSquare(int row, int column) {
    return row >= 0 && column >= 0 && row < this.isOppenedSquare.length && column < this.isOppenedSquare[row].length;
  }

}
