/*
 * Shows StartNewGameDialog over a MainActivity and checks the AlertDialog it builds. The title and
 * message are the ones passed in. The positive button runs the given listener, and the negative
 * button cancels the dialog without running it.
 */
package ru.solnonix.minesweeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartNewGameDialogTest {

	@Test
	public void yesRunsTheGivenActionAndNoCancels() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		// Single-element arrays let the anonymous listeners record a result the test can read,
		// since captured locals must be final.
		final boolean[] started = { false };
		DialogInterface.OnClickListener onYes = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				started[0] = true;
			}
		};

		new StartNewGameDialog(activity).isStartingNewGameDialog("New game", "Start a new game?", onYes);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New game", shadowOf(dialog).getTitle().toString());
		assertEquals("Start a new game?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any callbacks still queued by the click, so the listener has
		// run before the assertion.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(started[0]);

		started[0] = false;
		// A second dialog is built so the cancel listener can be attached to a fresh instance.
		new StartNewGameDialog(activity).isStartingNewGameDialog("New game", "Start a new game?", onYes);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		final boolean[] cancelled = { false };
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface cancelledDialog) {
				cancelled[0] = true;
			}
		});
		// The negative button is expected to cancel the dialog, which fires the cancel listener
		// and never the positive action.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cancelled[0]);
		assertFalse(started[0]);
	}
}
