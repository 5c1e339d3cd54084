/*
 * Three-digit counter label in the game's asset font, white and starting at "000"; initializeView
 * must follow construction because it loads the font through the stored context.
 */
package ru.solnonix.minesweeper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class FlagsTextView extends TextView{
	private Context context;
	
	
	public FlagsTextView(Context context) {
		super(context);
		this.context=context;
	}
	
	public void initializeView(int screenWidth, int screenHeight){
		setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/minesweeper_font.ttf"));
		// The left inset is a fifth minus a twentieth of the width: 1080 gives 216 - 54 = 162 px.
		setPadding(screenWidth/5-screenWidth/20, 0, 0, 0);
		setText("000");
		setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/15);
	}
}
