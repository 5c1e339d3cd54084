/*
 * Board operations for opening and reading squares, toggling flags, counting the flags left and
 * checking for a win.
 */
package interfaces;

public interface Minesweepable {
  void openSquare(int onRow, int onCol);
  boolean isOpened(int row, int column);
  int getSquare(int row, int column);
  boolean isFlagged(int row, int column);
  int getNumberOfFlagsLeft();
  boolean changeFlagSquareState(int row, int col);
  boolean isGameWon();
}
