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

public class ChronometerTextView extends TextView{
	private Context context;
	
	public ChronometerTextView(Context context) {
		super(context);
		this.context=context;
	}
	
	public void initializeView(int screenWidth, int screenHeight){
		setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/minesweeper_font.ttf"));
		// The right inset is a fifth minus a twentieth of the width, in integer pixels: 1080 gives
		// 216 - 54 = 162.
		setPadding(0, 0, screenWidth/5-screenWidth/20, 0);
		setTextColor(Color.WHITE);
		setText("000");
        setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/15);
	}
}
