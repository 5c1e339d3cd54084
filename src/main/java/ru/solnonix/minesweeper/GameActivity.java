/*
 * Hosts one game. It reads the board size and player name from the launching intent, loads that
 * size tier's high-score list from shared preferences, hands a square board to
 * MinesweeperController and loads a banner ad. Each tier file holds a "Size" count plus
 * "Player0".."PlayerN" JSON entries. The controller calls saveGame on a win to insert a sorted
 * entry, and the list is written back on pause and on destroy.
 */
package ru.solnonix.minesweeper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import high_scores.HighScores;
import high_scores.Player;

import interfaces.IPlayer;

public class GameActivity extends Activity{
	private static final String MINESWEEPER_LARGE = "MinesweeperLarge";
	private static final String MINESWEEPER_MEDIUM = "MinesweeperMedium";
	private static final String MINESWEEPER_SMALL = "MinesweeperSmall";
	private static final String MINESWEEPER_MASTER = "MinesweeperMaster";
	private int size;
	private String name;
	private HighScores highScores;
    
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_game);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This is the private setup method, not an activity launch; it runs after setContentView
        // because the controller looks up views by id in this activity.
        startActivity();
		AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
	}

	private void startActivity() {
		highScores = new HighScores();
		Intent intent = getIntent();
		// A missing extra gives 0, which filename maps to the small tier.
		size = intent.getIntExtra("size", 0);
		// Must follow the size assignment, since filename(size) picks the file to read.
		loadHighScores();
		name = intent.getStringExtra("name");
		MinesweeperController controller = new MinesweeperController(this, size, size);
		controller.startNewGame();
	}

	private void loadHighScores() {
		SharedPreferences settings = getSharedPreferences(filename(size), MODE_PRIVATE);
		Gson gson = new Gson();
		int sizeToLoad = settings.getInt("Size", 0);
		// Entries were written in list order by saveHighScores, so they are appended unsorted.
		for(int i = 0; i < sizeToLoad; i++){
			String json = settings.getString("Player" + i, "");
			IPlayer player = gson.fromJson(json, Player.class);
			highScores.putUnsorted(player);
		}
	}
	
	/**
	 * Records a score only when both time and name are non-null and non-empty, and returns whether
	 * it did.
	 */
	public boolean saveGame(String time) {
		boolean ifGameSaved = false;
    	if( time != null && name != null && !time.equals("") && !name.equals("")) {
    		addGame(time);
    		Log.i("game", "added" + highScores.size());
    		ifGameSaved = true;
    	}
        return ifGameSaved;
	}

	private void addGame(String time) {
		IPlayer player = new Player(name, time);
		highScores.putSorted(player);
	}

	/**
	 * Below 10 is small, 10 to 14 medium, 15 to 19 large, 20 and up master; for example 12 gives
	 * "MinesweeperMedium".
	 */
	private String filename(int size) {
		return size < 10 ? MINESWEEPER_SMALL : size < 15 ? MINESWEEPER_MEDIUM : size < 20 ? MINESWEEPER_LARGE : MINESWEEPER_MASTER;
	}
	
	@Override
	protected void onDestroy() {
		// Saves before finishing, so the final list reaches storage.
		saveHighScores();
		finish();
		super.onDestroy();
	}
	

    @Override
    protected void onPause() {
    	saveHighScores();
        super.onPause();
    }

	/**
	 * Overwrites Size and Player0..Player(n-1). Older entries beyond n stay in the file, but
	 * loaders read only up to Size, so they are ignored.
	 */
	private void saveHighScores() {
		SharedPreferences settings = getSharedPreferences(filename(size), MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		Gson gson = new Gson();
		editor.putInt("Size", highScores.size());
        for(int i = 0; i < highScores.size(); i++){
			String json = gson.toJson(highScores.getPlayer(i));
	        editor.putString("Player"+i, json);
        }
		editor.commit();				//commits to preferences - MANDATORY
	}
	
	@Override
    protected void onResume() {
        super.onResume();
    }
	
}
