/*
 * Wins a 5 by 5 game, tears the activity down, then opens HighScoresActivity for
 * "MinesweeperSmall" and expects the first row to read "1. Ivan : " followed by the final time. A
 * 10 by 10 game that is only started and paused must leave "MinesweeperMedium" empty, so only the
 * won game of its own size is listed.
 */
package ru.solnonix.minesweeper;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HighScoresActivityTest {

	@Test
	public void wonGameIsSavedForItsSizeAndListed() {
		ActivityController<GameActivity> controller = GameActivityTest.startGame();
		GameActivity game = controller.get();
		GameActivityTest.square(game, GameActivityTest.CENTRE).performClick();
		GameActivityTest.openAllSafeSquares(game);
		// The time is read before teardown; it is the value expected in the saved row.
		String time = GameActivityTest.text(game, GameActivityTest.SQUARES + 2);
		controller.pause().stop().destroy();

		assertEquals("1. Ivan : " + time, ((TextView) list("MinesweeperSmall").getChildAt(0)).getText().toString());

		Intent medium = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
		medium.putExtra("size", 10);
		Robolectric.buildActivity(GameActivity.class, medium).setup().pause();
		assertEquals(0, list("MinesweeperMedium").getChildCount());
	}

	/**
	 * Opens HighScoresActivity for the given GameType extra and returns its highScores layout,
	 * whose children are the listed rows.
	 */
	private static LinearLayout list(String gameType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighScoresActivity.class);
		intent.putExtra("GameType", gameType);
		HighScoresActivity scores = Robolectric.buildActivity(HighScoresActivity.class, intent).setup().get();
		return (LinearLayout) scores.findViewById(R.id.highScores);
	}
}
