/*
 * Main menu. Three layout buttons share one click handler, which opens the options screen, opens a
 * dialog to pick a high-score list, or closes the menu. Each dialog button carries a
 * shared-preferences file name, passed as the "GameType" extra to HighScoresActivity. These names
 * must match the ones GameActivity saves under.
 */
package ru.solnonix.minesweeper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class MainActivity extends Activity implements View.OnClickListener {

	private static final String MINESWEEPER_LARGE = "MinesweeperLarge";
	private static final String MINESWEEPER_MEDIUM = "MinesweeperMedium";
	/**
	 * The dialog offers only these three tiers; GameActivity also writes a "MinesweeperMaster"
	 * file.
	 */
	private static final String MINESWEEPER_SMALL = "MinesweeperSmall";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		addButton(R.id.newGameButton);
		addButton(R.id.highScoresButton);
		addButton(R.id.quitGameButton);
	}

	private void addButton(int buttonId) {
		Button button = (Button) findViewById(buttonId);
		button.setOnClickListener(this);		
	}

	@Override
	public void onClick(View v) {
		// Ids not matched by any case are ignored.
		switch(v.getId()) {
		case R.id.highScoresButton:
			choseHighscoreType();
			break;
		case R.id.newGameButton:
			// A null extra means no "GameType" is attached.
			startActivity(OptionsActivity.class, null);
			break;
		case R.id.quitGameButton:
			exitGame();
			break;
		}		
	}

	private void choseHighscoreType() {
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.high_scores_dialog);
		dialog.setTitle("Chose highscore type!");
		addHighScoresDialogButton(dialog, R.id.minesweeperSmall, MINESWEEPER_SMALL);		
		addHighScoresDialogButton(dialog, R.id.minesweeperMedium, MINESWEEPER_MEDIUM);
		addHighScoresDialogButton(dialog, R.id.minesweeperLarge, MINESWEEPER_LARGE);	
		dialog.show();		
	}

	/**
	 * The file name is final so the anonymous listener can capture it for later clicks.
	 */
	private void addHighScoresDialogButton(Dialog dialog, int buttonId, final String SP_FILE_NAME) {
		Button button = (Button) dialog.findViewById(buttonId);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(HighScoresActivity.class, SP_FILE_NAME);
			}
		});			
	}

	/**
	 * Class-based overload of startActivity; the extra is added only when non-null.
	 */
	private void startActivity(Class<?> toActivity, String gameTypeStringExtra) {
		Intent intent = new Intent(this,toActivity);
		if(gameTypeStringExtra!=null){
			intent.putExtra("GameType", gameTypeStringExtra);
		}
		startActivity(intent);
	}

	/**
	 * Closes the menu through onDestroy, which calls finish.
	 */
	private void exitGame(){
		onDestroy();
	}

	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}
}
