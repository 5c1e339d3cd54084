/*
 * Drives GameActivity in Robolectric on a 5 by 5 board, started with the same "size" and "name"
 * extras OptionsActivity sends. Views are found by numeric id. Ids 0 to 24 are the square
 * ToggleButtons, numbered row * 5 + col. The next five ids are the Chronometer, the face button,
 * the elapsed-time text, the flags-left text and the flag-mode toggle. Mines and flags are
 * recognised by the resource id of each view's background drawable, read through its shadow, not
 * from the model.
 */
package ru.solnonix.minesweeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private static final int SIZE = 5;
	static final int SQUARES = SIZE * SIZE;
	/**
	 * 2 * 5 + 2 = 12 is square (2,2), whose 3x3 neighbourhood covers rows and columns 1 to 3.
	 */
	static final int CENTRE = 2 * SIZE + 2;

	static ActivityController<GameActivity> startGame() {
		// as OptionsActivity starts it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
		intent.putExtra("size", SIZE);
		intent.putExtra("name", "Ivan");
		return Robolectric.buildActivity(GameActivity.class, intent).setup();
	}

	static ToggleButton square(GameActivity game, int id) {
		return (ToggleButton) game.findViewById(id);
	}

	private static int drawableOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static boolean isMine(GameActivity game, int id) {
		// Mines are counted this way straight after the first press, so mine squares carry
		// mined_toggle_block while they are still closed.
		return drawableOf(square(game, id)) == R.drawable.mined_toggle_block;
	}

	static String text(GameActivity game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	static void openAllSafeSquares(GameActivity game) {
		for (int id = 0; id < SQUARES; id++) {
			// Opened squares are disabled, and a spread from an earlier click may already have
			// disabled squares further on, so those are skipped.
			if (!isMine(game, id) && square(game, id).isEnabled()) {
				square(game, id).performClick();
			}
		}
	}

	/**
	 * The first press lays the mines, then the scan clicks the lowest-numbered mine. The scan
	 * relies on there being at least one mine; the thirty percent rule gives 7.
	 */
	private static void openAMine(GameActivity game) {
		square(game, CENTRE).performClick();
		int mine = 0;
		while (!isMine(game, mine)) {
			mine++;
		}
		square(game, mine).performClick();
	}

	@Test
	public void firstClickLaysMinesAwayFromItAndOpensIt() {
		GameActivity game = startGame().get();
		View grid = game.findViewById(R.id.mineGridLinearLayout);
		for (int id = 0; id < SQUARES + 5; id++) {
			assertTrue(grid.findViewById(id) != null);
		}
		// 25 * 30 / 100 = 7 mines with integer division, which is also the "007" shown in the
		// flags counter.
		assertEquals("000", text(game, SQUARES + 2));

		square(game, CENTRE).performClick();

		assertTrue(square(game, CENTRE).isChecked());
		assertFalse(square(game, CENTRE).isEnabled());
		for (int row = 1; row <= 3; row++) {
			for (int col = 1; col <= 3; col++) {
				assertFalse(isMine(game, row * SIZE + col));
			}
		}
		int mines = 0;
		for (int id = 0; id < SQUARES; id++) {
			mines += isMine(game, id) ? 1 : 0;
		}
		assertEquals(SQUARES * 30 / 100, mines);
		assertEquals("007", text(game, SQUARES + 3));
	}

	@Test
	public void longPressOrFlagModeFlagsAndFlagsDoNotOpen() {
		GameActivity game = startGame().get();
		square(game, CENTRE).performClick();
		int id = 0;
		while (!square(game, id).isEnabled()) {
			id++;
		}
		ToggleButton closed = square(game, id);

		// A long press flags a closed square and uses up one flag. A plain click on a flagged
		// square then neither opens it nor removes the flag.
		closed.performLongClick();
		assertEquals(R.drawable.flagged_block, drawableOf(closed));
		assertEquals("006", text(game, SQUARES + 3));
		closed.performClick();
		assertTrue(closed.isEnabled());
		assertEquals(R.drawable.flagged_block, drawableOf(closed));

		closed.performLongClick();
		assertNotEquals(R.drawable.flagged_block, drawableOf(closed));
		assertEquals("007", text(game, SQUARES + 3));

		// With the flag-mode toggle on, a plain click flags a square instead of opening it.
		square(game, SQUARES + 4).performClick();
		closed.performClick();
		assertEquals(R.drawable.flagged_block, drawableOf(closed));
		assertEquals("006", text(game, SQUARES + 3));

		// Still in flag mode, every closed unflagged square is clicked. The total stops at 7 flags
		// and the counter at "000", so clicks made after the flags run out flag nothing.
		int flagged = 0;
		for (id = 0; id < SQUARES; id++) {
			if (square(game, id).isEnabled() && drawableOf(square(game, id)) != R.drawable.flagged_block) {
				square(game, id).performClick();
			}
			flagged += drawableOf(square(game, id)) == R.drawable.flagged_block ? 1 : 0;
		}
		assertEquals(7, flagged);
		assertEquals("000", text(game, SQUARES + 3));
	}

	@Test
	public void openingAMineLoses() {
		GameActivity game = startGame().get();
		openAMine(game);

		assertEquals("Game Over...\nYou Lost!", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.mined_face, drawableOf(game.findViewById(SQUARES + 1)));
		for (int id = 0; id < SQUARES; id++) {
			assertFalse(square(game, id).isEnabled());
		}
	}

	/**
	 * True when the two ids are at most one row and one column apart on the 5-wide grid; a square
	 * counts as near itself.
	 */
	private static boolean isNear(int id, int other) {
		return Math.abs(id / SIZE - other / SIZE) <= 1 && Math.abs(id % SIZE - other % SIZE) <= 1;
	}

	/**
	 * Counts the squares near id, itself included, that are mines when mines is true, or that are
	 * still closed (enabled) otherwise.
	 */
	private static int closedNear(GameActivity game, int id, boolean mines) {
		int closed = 0;
		for (int other = 0; other < SQUARES; other++) {
			closed += isNear(id, other) && (mines ? isMine(game, other) : square(game, other).isEnabled()) ? 1 : 0;
		}
		return closed;
	}

	@Test
	public void openingEverySafeSquareWinsOnceEvenWhenARippleOpensTheLast() {
		GameActivity game = startGame().get();
		int empty;
		// Each pass restarts through the face button, presses the centre and looks for the first
		// closed square with no mine around it. It then opens every safe square outside that
		// square's neighbourhood. The loop repeats until such a square exists and has at least one
		// other closed square beside it, so the final click must spread to finish the game.
		do {
			game.findViewById(SQUARES + 1).performClick();
			square(game, CENTRE).performClick();
			empty = 0;
			while (empty < SQUARES && (!square(game, empty).isEnabled() || closedNear(game, empty, true) > 0)) {
				empty++;
			}
			for (int id = 0; id < SQUARES && empty < SQUARES; id++) {
				if (!isNear(id, empty) && !isMine(game, id) && square(game, id).isEnabled()) {
					square(game, id).performClick();
				}
			}
		} while (empty == SQUARES || closedNear(game, empty, false) < 2);

		square(game, empty).performClick();

		assertEquals("Game Over...\nYou WON! :)", ShadowToast.getTextOfLatestToast());
		// The win is reported exactly once, even though the final spread opens several squares.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(R.drawable.happy_face, drawableOf(game.findViewById(SQUARES + 1)));
	}

	@Test
	public void pausingAndResumingKeepsTheGameGoing() {
		ActivityController<GameActivity> controller = startGame();
		GameActivity game = controller.get();
		square(game, CENTRE).performClick();

		controller.pause().resume();

		assertFalse(game.isFinishing());
		assertTrue(square(game, CENTRE).isChecked());
	}

	@Test
	public void smileyFaceRestartsALostGame() {
		GameActivity game = startGame().get();
		openAMine(game);

		game.findViewById(SQUARES + 1).performClick();

		assertEquals(R.drawable.smiley_face, drawableOf(game.findViewById(SQUARES + 1)));
		for (int id = 0; id < SQUARES; id++) {
			assertTrue(square(game, id).isEnabled());
			assertFalse(square(game, id).isChecked());
			assertEquals(R.drawable.toggle_block, drawableOf(square(game, id)));
		}
		assertEquals("000", text(game, SQUARES + 2));
	}

	@Test
	public void timerTickAddsASecondAndStopsAt999() {
		GameActivity game = startGame().get();
		square(game, CENTRE).performClick();
		Chronometer timer = (Chronometer) game.findViewById(SQUARES);

		// Calling the tick listener directly adds one second to the time text, for example "000"
		// to "001". Once the text reads "999", a tick leaves it unchanged.
		timer.getOnChronometerTickListener().onChronometerTick(timer);
		assertEquals("001", text(game, SQUARES + 2));

		((TextView) game.findViewById(SQUARES + 2)).setText("999");
		timer.getOnChronometerTickListener().onChronometerTick(timer);
		assertEquals("999", text(game, SQUARES + 2));
	}
}
