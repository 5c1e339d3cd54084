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
		String time = GameActivityTest.text(game, GameActivityTest.SQUARES + 2);
		controller.pause().stop().destroy();

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighScoresActivity.class);
		intent.putExtra("GameType", "MinesweeperSmall");
		HighScoresActivity scores = Robolectric.buildActivity(HighScoresActivity.class, intent).setup().get();
		LinearLayout rows = (LinearLayout) scores.findViewById(R.id.highScores);
		assertEquals("1. Ivan : " + time, ((TextView) rows.getChildAt(0)).getText().toString());
	}
}
