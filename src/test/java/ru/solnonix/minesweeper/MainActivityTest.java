/*
 * Starts the app from the launch intent that the package manager gives for the package, and checks
 * that it resolves to MainActivity. Its new-game button starts OptionsActivity. The high-scores
 * button shows a dialog whose medium choice starts HighScoresActivity with "GameType" set to
 * "MinesweeperMedium". The quit button finishes the activity.
 */
package ru.solnonix.minesweeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherMainMenuOpensOptionsHighScoresAndQuits() throws Exception {
		// the app's start: the manifest's MAIN/LAUNCHER activity
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ru.solnonix.minesweeper");
		// The class is loaded by the name in the launch intent, so the test follows what the
		// package manager resolves instead of naming MainActivity itself.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertTrue(activity instanceof MainActivity);

		activity.findViewById(R.id.newGameButton).performClick();
		// getNextStartedActivity takes the recorded intents in order, so each check sees the
		// intent started by the click just before it.
		Intent options = shadowOf(activity).getNextStartedActivity();
		assertEquals(OptionsActivity.class.getName(), options.getComponent().getClassName());

		activity.findViewById(R.id.highScoresButton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.minesweeperMedium).performClick();
		Intent highScores = shadowOf(activity).getNextStartedActivity();
		assertEquals(HighScoresActivity.class.getName(), highScores.getComponent().getClassName());
		assertEquals("MinesweeperMedium", highScores.getStringExtra("GameType"));

		activity.findViewById(R.id.quitGameButton).performClick();
		assertTrue(activity.isFinishing());
	}
}
