/*
 * Tracks which squares are flagged, along with two counters. flagsLeft starts at the mine count,
 * and minesLeft counts the mines not yet flagged. Minesweeper owns one instance and refuses new
 * flags once flagsLeft reaches 0.
 */
package minesweeper;

import interfaces.Minesweepable;

class FlaggedMinesweeper {

  private boolean[][] isFlaggedSquare;
  private int minesLeft;
  private int flagsLeft;
  private Minesweepable minesweeper;
  
  
  int flagsLeft() {
    return flagsLeft;
  }

  /**
   * True only when every flag sits on a mine. For example, with 3 mines, flagging 2 mines and 1
   * plain square leaves flagsLeft at 0 but minesLeft at 1.
   */
  boolean isAllFlagsCorectlyPlaced() {
    return flagsLeft == 0 && minesLeft == 0;
  }

  boolean isFlaggedSquare(int row, int column) {
    return isFlaggedSquare[row][column];
  }
  
  private FlaggedMinesweeper(Minesweepable minesweeper, int row, int column, int numberOfMines) {
    this.minesweeper = minesweeper;
    this.isFlaggedSquare = new boolean[row][column];
    this.minesLeft = numberOfMines;
    this.flagsLeft = this.minesLeft;
  }

  static FlaggedMinesweeper createFlaggedMinesweeper(Minesweepable minesweeper, int row, int column, int numberOfMines) {
    return minesweeper == null || row <= 0 || column <= 0 ? null : new FlaggedMinesweeper(minesweeper, row, column, numberOfMines);
  }

  void changeFlagSquareState(int row, int column) {
    // Coordinates off the board are ignored silently. The direction of the counter change is
    // chosen from the flag state before it flips.
    if(this.isValidExistaintSquare(row, column)) {
      if(!this.isFlaggedSquare(row, column)) {
        this.updateMinesValidation(row, column, -1);
      } else {
        this.updateMinesValidation(row, column, +1);
      }
      this.isFlaggedSquare[row][column] = !this.isFlaggedSquare[row][column];
    }
  }
  
  private void updateMinesValidation(int row, int column, int updateWith) {
    if(updateWith == 1 || updateWith == -1) {
      this.flagsLeft += updateWith;
      // A mine square (value -1) also moves minesLeft, keeping it in step with flagsLeft.
      if(minesweeper.getSquare(row, column) == -1) {
        this.minesLeft += updateWith;
      }
    }
  }
  
  private boolean isValidExistaintSquare(int row, int column) {
    return row >= 0 && column >= 0 && row < this.isFlaggedSquare.length && column < this.isFlaggedSquare[row].length;
  }
  
}
