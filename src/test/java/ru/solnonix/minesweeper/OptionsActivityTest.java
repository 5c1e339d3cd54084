/*
 * Checks that OptionsActivity's size buttons start GameActivity with the matching size (15 for
 * large, 5 for small) and the typed name. A new OptionsActivity shows the last name used again,
 * and an empty name is sent as "Player".
 */
package ru.solnonix.minesweeper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

	@Test
	public void sizeButtonStartsGameWithNameWhichIsSavedOrDefault() {
		OptionsActivity options = Robolectric.setupActivity(OptionsActivity.class);
		((TextView) options.findViewById(R.id.editName)).setText("Ivan");
		options.findViewById(R.id.largeSizeButton).performClick();
		Intent game = shadowOf(options).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(15, game.getIntExtra("size", 0));
		assertEquals("Ivan", game.getStringExtra("name"));

		// A fresh activity instance fills the name field with "Ivan", so the name outlives the
		// activity that took it.
		OptionsActivity nextVisit = Robolectric.setupActivity(OptionsActivity.class);
		TextView editName = (TextView) nextVisit.findViewById(R.id.editName);
		assertEquals("Ivan", editName.getText().toString());

		// With the name cleared, the started game receives "Player" instead.
		editName.setText("");
		nextVisit.findViewById(R.id.smallSizeButton).performClick();
		game = shadowOf(nextVisit).getNextStartedActivity();
		assertEquals(5, game.getIntExtra("size", 0));
		assertEquals("Player", game.getStringExtra("name"));
	}
}
