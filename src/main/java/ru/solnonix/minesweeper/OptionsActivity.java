/*
 * Options screen where the player types a name and picks a board size. On start, the field is
 * pre-filled with the name last stored in this activity's private preferences. Each of the three
 * size buttons saves the name and then starts GameActivity with a "size" extra of 5, 10 or 15 and
 * a "name" extra.
 */
package ru.solnonix.minesweeper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class OptionsActivity extends Activity implements OnClickListener{


	private static String defaultName;

	private TextView playerName;
	private static final String DEFAULT_PLAYER_NAME = "Player";
	private static final int SMALL_SIZE_BOARD = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_options);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		defaultName = getSavedName();
		playerName = (TextView) findViewById(R.id.editName);
		// An empty stored name, which is also the default when nothing was saved, leaves the field
		// as the layout defines it.
		if (defaultName != null && !defaultName.equals("")){
			playerName.setText(defaultName);
		}

		addButton(R.id.smallSizeButton);
		addButton(R.id.largeSizeButton);
		addButton(R.id.mediumSizeButton);
	}


	private String getSavedName() {
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		return preferences.getString("name", "");
	}


	/**
	 * An empty field gives "Player", and that same value is what saveName stores.
	 */
	private String getPlayerName() {
		String playerN = playerName.getText().toString();
		if (playerN == null || playerN.equals("")){
			// fall back to the default name when nothing was entered
			playerN = DEFAULT_PLAYER_NAME;
		}
		return playerN;
	}


	private void addButton(int id){
		Button newGameButton = (Button) findViewById(id);
		newGameButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent startingGameSizeIntent = new Intent(OptionsActivity.this, GameActivity.class);
		switch(v.getId()){
		case R.id.smallSizeButton: startingGameSizeIntent.putExtra("size", SMALL_SIZE_BOARD);	break;
		case R.id.mediumSizeButton: startingGameSizeIntent.putExtra("size", 10); break;
		case R.id.largeSizeButton: startingGameSizeIntent.putExtra("size", 15); break;
		}

		// Saving before the launch means the next visit shows the name used for this game,
		// including the "Player" fallback.
		saveName();

		startingGameSizeIntent.putExtra("name", getPlayerName());
		startActivity(startingGameSizeIntent);
	}

	private void saveName() {
		SharedPreferences settings = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("name", getPlayerName());
		// commit writes synchronously, so the value is stored before the game activity starts.
		editor.commit();

	}


}
