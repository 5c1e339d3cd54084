/*
 * Colours a revealed number by its value. A value of 0 leaves the text colour unchanged, 1 to 8
 * each get a fixed colour with 6 and 7 both red, and any other value gets black.
 */
package ru.solnonix.minesweeper;

import android.graphics.Color;
import android.widget.ToggleButton;

public class NumbersColourFactory {
	public static void setApropriateColor(ToggleButton tg, int number){
		switch (number){
		case 0: break;
		case 1: tg.setTextColor(Color.CYAN); break;
		case 2: tg.setTextColor(Color.GREEN); break;
		case 3: tg.setTextColor(Color.LTGRAY); break;
		case 4: tg.setTextColor(Color.YELLOW); break;	
		case 5: tg.setTextColor(Color.MAGENTA); break;	
		case 6: tg.setTextColor(Color.RED); break;
		case 7: tg.setTextColor(Color.RED); break;	
		case 8: tg.setTextColor(Color.WHITE); break;
		default: tg.setTextColor(Color.BLACK); break;
		}
	}
}
