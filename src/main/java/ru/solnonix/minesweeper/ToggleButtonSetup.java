/*
 * Gives a toggle button the shared look: a background drawable, an exact pixel size, no padding,
 * and bold italic centred text.
 */
package ru.solnonix.minesweeper;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

public class ToggleButtonSetup {

	public static void setupButton(ToggleButton onToggleButton, int drawableID, int width, int height){
		onToggleButton.setBackgroundResource(drawableID);
		onToggleButton.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		onToggleButton.setPadding(0, 0, 0, 0);
		// Turning off focus in touch mode makes the first tap click the button instead of only
		// focusing it.
		onToggleButton.setFocusable(false);
		onToggleButton.setFocusableInTouchMode(false);
		onToggleButton.setClickable(true);
		onToggleButton.setTypeface(null, Typeface.BOLD_ITALIC);
		// Clears the label in both states, so callers that want text must set it afterwards.
		onToggleButton.setTextOn("");
		onToggleButton.setTextOff("");
		onToggleButton.setText("");
		onToggleButton.setGravity(Gravity.CENTER);

	}
}
