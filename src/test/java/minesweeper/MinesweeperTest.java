/*
 * Tests the minesweeper model through two factories: a plain field, and a DynamicMinesweeper built
 * around a first press. getSquare answers -1 for a mine, -2 for a square off the board and
 * otherwise the count of neighbouring mines. The tests check the mine count, each square's number,
 * how opening spreads and the two ways of winning, reading everything back through getSquare,
 * isOpened and isFlagged.
 */
package minesweeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MinesweeperTest {

	private static final int SIZE = 10;

	/**
	 * Counts the -1 values in the 3x3 block around (row, col), including the centre. This only
	 * works because squares off the board read -2 instead of throwing, which the first test
	 * asserts.
	 */
	private static int minesAround(Minesweeper minesweeper, int row, int col) {
		int mines = 0;
		for (int i = row - 1; i <= row + 1; i++) {
			for (int j = col - 1; j <= col + 1; j++) {
				mines += minesweeper.getSquare(i, j) == -1 ? 1 : 0;
			}
		}
		return mines;
	}

	private static int openedSquares(Minesweeper minesweeper) {
		int opened = 0;
		for (int row = 0; row < SIZE; row++) {
			for (int col = 0; col < SIZE; col++) {
				opened += minesweeper.isOpened(row, col) ? 1 : 0;
			}
		}
		return opened;
	}

	@Test
	public void createdFieldHoldsThirtyPercentMinesAwayFromTheFirstPressAndTheirNumbers() {
		// A zero first dimension and a negative second dimension each give null instead of a
		// field.
		assertNull(Minesweeper.createMinesweeperData(0, SIZE));
		assertNull(DynamicMinesweeper.createMinesweeperData(SIZE, -1, 0, 0));

		// The first press at (4,6) reads 0, so neither it nor any of its neighbours holds a mine.
		DynamicMinesweeper dynamic = DynamicMinesweeper.createMinesweeperData(SIZE, SIZE, 4, 6);
		assertEquals(0, dynamic.getSquare(4, 6));
		for (Minesweeper minesweeper : new Minesweeper[] { Minesweeper.createMinesweeperData(SIZE, SIZE), dynamic }) {
			int mines = 0;
			for (int row = 0; row < SIZE; row++) {
				for (int col = 0; col < SIZE; col++) {
					if (minesweeper.getSquare(row, col) == -1) {
						mines++;
					} else {
						assertEquals(minesAround(minesweeper, row, col), minesweeper.getSquare(row, col));
					}
				}
			}
			// Thirty percent with integer division: 10 * 10 * 30 / 100 = 30 mines.
			assertEquals(SIZE * SIZE * 30 / 100, mines);
			assertEquals(-2, minesweeper.getSquare(SIZE, 0));
			assertEquals(-2, minesweeper.getSquare(0, -1));
		}
	}

	@Test
	public void openingANumberOpensOnlyItAndAnEmptySquareRipplesOpenItsAreaAndNoMine() {
		Minesweeper minesweeper = DynamicMinesweeper.createMinesweeperData(SIZE, SIZE, 0, 0);
		int number = 0;
		// Square index n maps to row n / SIZE and column n % SIZE. The scan stops at the first
		// square numbered at least 1, which skips both mines and empty squares.
		while (minesweeper.getSquare(number / SIZE, number % SIZE) < 1) {
			number++;
		}
		minesweeper.openSquare(number / SIZE, number % SIZE);
		assertEquals(1, openedSquares(minesweeper));

		// (0,0) was the first press and reads 0, so opening it spreads; (1,1) is its diagonal
		// neighbour.
		minesweeper.openSquare(0, 0);
		assertTrue(minesweeper.isOpened(1, 1));
		for (int row = 0; row < SIZE; row++) {
			for (int col = 0; col < SIZE; col++) {
				if (minesweeper.isOpened(row, col)) {
					assertTrue(minesweeper.getSquare(row, col) != -1);
					// The loop condition ends the neighbour check at once for numbered squares.
					// Only an opened 0 square requires all of its neighbours to be open, and a -2
					// neighbour off the board is accepted.
					for (int i = row - 1; i <= row + 1 && minesweeper.getSquare(row, col) == 0; i++) {
						for (int j = col - 1; j <= col + 1; j++) {
							assertTrue(minesweeper.getSquare(i, j) == -2 || minesweeper.isOpened(i, j));
						}
					}
				}
			}
		}
	}

	@Test
	public void gameIsWonWhenEverySafeSquareIsOpenOrEveryFlagIsOnAMine() {
		Minesweeper opened = DynamicMinesweeper.createMinesweeperData(SIZE, SIZE, 5, 5);
		Minesweeper flagged = DynamicMinesweeper.createMinesweeperData(SIZE, SIZE, 5, 5);
		assertFalse(opened.isGameWon());
		assertFalse(flagged.isGameWon());

		// Safe squares are opened from the last index down, and the game must not be won before
		// each one opens. A spread may open several squares at once, and the isOpened test skips
		// those.
		for (int square = SIZE * SIZE - 1; square >= 0; square--) {
			if (opened.getSquare(square / SIZE, square % SIZE) != -1 && !opened.isOpened(square / SIZE, square % SIZE)) {
				assertFalse(opened.isGameWon());
				opened.openSquare(square / SIZE, square % SIZE);
			}
		}
		assertTrue(opened.isGameWon());

		// (5,5) was the first press and is safe, so flagging it spends a flag on a non-mine. When
		// the flags run out, some mine is therefore still unflagged.
		flagged.changeFlagSquareState(5, 5);
		for (int square = 0; square < SIZE * SIZE; square++) {
			if (flagged.getSquare(square / SIZE, square % SIZE) == -1 && flagged.getNumberOfFlagsLeft() > 0) {
				flagged.changeFlagSquareState(square / SIZE, square % SIZE);
			}
		}
		assertEquals(0, flagged.getNumberOfFlagsLeft());
		// With no flags left, flagging another square fails and returns false.
		assertFalse(flagged.changeFlagSquareState(4, 4));
		assertFalse(flagged.isGameWon());
		// Removing the wrong flag frees one flag for an unflagged mine. After that every flag sits
		// on a mine, which wins the game.
		flagged.changeFlagSquareState(5, 5);
		for (int square = 0; square < SIZE * SIZE; square++) {
			if (flagged.getSquare(square / SIZE, square % SIZE) == -1 && !flagged.isFlagged(square / SIZE, square % SIZE)) {
				flagged.changeFlagSquareState(square / SIZE, square % SIZE);
			}
		}
		assertTrue(flagged.isGameWon());
	}
}
