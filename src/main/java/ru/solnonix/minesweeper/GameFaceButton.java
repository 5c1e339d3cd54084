/*
 * Face button that sizes itself with LinearLayout params and shows "New" in bold italic at the
 * bottom. It also carries a game-over flag that starts false.
 */
package ru.solnonix.minesweeper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

public class GameFaceButton extends Button{
	
	private boolean isGameOver;
	
	public GameFaceButton(Context context) {
		super(context);
		isGameOver=false;
	}
	
	public void setupButton(int drawableID, int width, int height){
		setBackgroundResource(drawableID);
		setLayoutParams(new LinearLayout.LayoutParams(width,height));
		setPadding(0, 0, 0, 0);
		setClickable(true);
		setTypeface(null, Typeface.BOLD_ITALIC);
		setText("New");
		setGravity(Gravity.BOTTOM);
	}
	
    public boolean isGameOver(){
    	return this.isGameOver;
    }
    
    /**
     * Toggles rather than sets, so two calls restore the earlier state.
     */
    public void changeGameState(){
    	this.isGameOver=!this.isGameOver;
    }
}
