/*
 * Builds a board whose mines avoid the 3x3 block around the first pressed square, so that square
 * holds 0 and opens its neighbors. The inherited putSavingBlocks then fills in the neighbor
 * counts. Returns null for non-positive sizes.
 */
package minesweeper;

import java.util.Random;

public class DynamicMinesweeper extends Minesweeper {



	public static DynamicMinesweeper createMinesweeperData(int rows, int columns, int firstPressedRow, int firstPressedColumn) {
		DynamicMinesweeper minesweeper;
		if (rows > 0 && columns > 0) {
			minesweeper = new DynamicMinesweeper(rows, columns);
			minesweeper.createField(firstPressedRow, firstPressedColumn);
		} else {
			minesweeper = null;
		}
		return minesweeper;
	}
	
	protected DynamicMinesweeper(int rows, int cols) {
		super(rows, cols);
	}
	
    private void createField(int firstPressedRow, int firstPressedColumn) {
        putMines(firstPressedRow, firstPressedColumn);
        putSavingBlocks();
    }
    
    
    private void putMines(int firstPressedRow, int firstPressedColumn) {
        Random rnd = new Random();
        for(int i = 1; i <= NUMBER_OF_MINES; i++) {
            int row = rnd.nextInt(this.minesweeperData.length);
            int col = rnd.nextInt(this.minesweeperData[row].length);
            // A draw inside the excluded block or on an existing mine is retried through i--. The
            // loop ends only after NUMBER_OF_MINES distinct mines lie outside the block, so the
            // board needs that many free squares for it to finish.
            if(isInFirstPressedRange(row, col, firstPressedRow, firstPressedColumn) || !putMine(row, col)) {
                i--;
            }
        }
    }
    
    private boolean isInFirstPressedRange(int row, int column, int firstPressedRow, int firstPressedColumn) {
    	return row >= firstPressedRow - 1 && row <= firstPressedRow + 1 && column >= firstPressedColumn - 1 && column <= firstPressedColumn + 1;
    }
    

}
