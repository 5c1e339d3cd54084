/*
 * Shows one stored high-score list. The "GameType" intent extra names the shared-preferences file.
 * Its "Size" count and "Player"+i JSON entries are read into a HighScores list in stored order.
 * Each entry then becomes a numbered line "1. name : time" in the highScores layout.
 */
package ru.solnonix.minesweeper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import high_scores.HighScores;
import high_scores.Player;

import interfaces.IPlayer;

public class HighScoresActivity extends Activity {
	
	private String gameType;
	private HighScores highScores;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_high_scores);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Intent intent = getIntent();
		// MainActivity sends one of the tier file names here.
		gameType = intent.getStringExtra("GameType");
		highScores = new HighScores();
		loadHighScores(gameType);
		laodScoresToTheScreen();
	}

	private void laodScoresToTheScreen() {
		LinearLayout highScoresLayout = (LinearLayout) findViewById(R.id.highScores);

		for(int i = 0; i < highScores.size(); i++){
			TextView top15 = new TextView(this);
			top15.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/minesweeper_font.ttf"));
			top15.setTextColor(Color.WHITE);
			// Text height is a fifteenth of the screen height: 1920 px gives 128 px.
			top15.setTextSize(TypedValue.COMPLEX_UNIT_PX, HighScoresActivity.this.getScreenHeight()/15);
			top15.setText(i+1 + ". " + highScores.getPlayer(i).getName() + " : " + highScores.getPlayer(i).getTime());
			highScoresLayout.addView(top15);
		}
	}

	/**
	 * Uses the same key scheme GameActivity writes; an absent file yields Size 0 and no lines.
	 */
	private void loadHighScores(String gameType) {
		SharedPreferences settings = getSharedPreferences(gameType, MODE_PRIVATE);
		Gson gson = new Gson();
		int sizeToLoad = settings.getInt("Size", 0);
		for(int i = 0; i < sizeToLoad; i++){
			String json = settings.getString("Player" + i, "");
			IPlayer player = gson.fromJson(json, Player.class);
			highScores.putUnsorted(player);
		}
	}
	
	/**
	 * Returns the default display's height in pixels.
	 */
	private int getScreenHeight(){
	    Display display = getWindowManager().getDefaultDisplay();
	    Point size = new Point();
	    display.getSize(size);
	    return size.y;
	}
}
