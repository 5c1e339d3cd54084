/*
 * Drives one game on a grid of toggle buttons whose view ids are their cell index, row*cols+col.
 * Controls sit at fixed ids past the grid: +1 the face button, +2 the time counter, +3 the flags
 * counter and +4 the flag-mode toggle. The model stays null until the first cell is pressed. That
 * press builds it with DynamicMinesweeper around the pressed cell, paints every cell and starts
 * the timer. Later presses flag or open cells, and a mine or a win ends the game through
 * gameOverToast.
 */
package ru.solnonix.minesweeper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import interfaces.Minesweepable;

import minesweeper.DynamicMinesweeper;

public class MinesweeperController implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, View.OnLongClickListener {
	private int sizeCols;
	private int sizeRows;
	private MinesweeperView minesweeperView;
	private Activity context;
    private InterstitialAd interstitial;
	
	private Minesweepable minesweeper; 

	/**
	 * Views with all these ids must already exist in the activity, so this runs after
	 * initializeViews.
	 */
	private void setupControllerListeners() {
		for(int i = 0; i < sizeCols*sizeRows; i++){
			final ToggleButton toggleButtonListenerSetuper = (ToggleButton) context.findViewById(i);
			toggleButtonListenerSetuper.setOnCheckedChangeListener(this);
			toggleButtonListenerSetuper.setOnLongClickListener(this);
		}
		final Button smileFace = (Button) context.findViewById(sizeCols*sizeRows+1);
		smileFace.setOnClickListener(this);
	}
	
    // Invoke displayInterstitial() when you are ready to display an interstitial.
    public void displayInterstitial() {
      if (interstitial != null && interstitial.isLoaded()) {
        interstitial.show();
      }
    }	

    
    /**
     * Clearing the model makes the next cell press build a fresh board around that cell.
     */
    public void startNewGame(){
		minesweeper=null;
		minesweeperView = new MinesweeperView(context);
		minesweeperView.initializeViews(sizeRows, sizeCols);
		setupControllerListeners();
        // Create the interstitial.
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getResources().getString(R.string.full_ad_unit_id));
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);
	}
    
	/**
	 * Only stores its arguments; startNewGame must be called before any view exists or any
	 * listener is set.
	 */
	public MinesweeperController(Activity context, int sizeRows, int sizeCols){
		this.context = context;
		this.sizeCols = sizeCols;
		this.sizeRows = sizeRows;
	}
	
	/**
	 * The pressed cell is passed to the model factory; afterwards every cell's background and
	 * number are painted from the model.
	 */
	private void setupMinesweeper(int rows, int columns, int positionRow, int positionCol) {
		minesweeper = DynamicMinesweeper.createMinesweeperData(rows,columns,positionRow,positionCol);
		for(int j = 0; j < sizeRows; j++){
			for(int i = 0; i < sizeCols; i++){
				final ToggleButton singleSquare = (ToggleButton) context.findViewById(sizeCols*j+i);
				if(minesweeper != null){
					setGameToggleButtonNumbers(minesweeper.getSquare(j,i),singleSquare);
				}
			}
		}		
		final TextView mine = (TextView) context.findViewById(	sizeRows*sizeCols+3);
		mine.setText(minesweeperCustomStringUpdate());	
		// The timer starts only when the board exists, so the counter stays at "000" until the
		// first press.
		startChronometer();
	}
	
	private void startChronometer() {
		minesweeperView.getChronometer().start();
		minesweeperView.getChronometer().setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// Each tick adds one to the three-digit text and pads it with zeros, so "009"
				// becomes "010". At "999" the chronometer stops.
				final TextView chronometerTimeTextView = (TextView) context.findViewById(	sizeCols*sizeRows+2);
				if(!chronometerTimeTextView.getText().toString().equals("999")){
					String timeString = Integer.toString(Integer.parseInt(chronometerTimeTextView.getText().toString())+1);
					while(timeString.length()<3){timeString="0"+timeString;} 
					chronometerTimeTextView.setText(timeString);
				} else {chronometer.stop();}
			}
		});
	}
	
	/**
	 * A value of -1 gets the mined drawable and everything else the plain one. Only positive
	 * values get a colour and a label shown when checked, so 0 shows nothing.
	 */
	private void setGameToggleButtonNumbers(int number, ToggleButton singleSquare) {
		if(number==-1){
			singleSquare.setBackgroundResource(R.drawable.mined_toggle_block);
		} else {
			singleSquare.setBackgroundResource(R.drawable.toggle_block);
		}
		if(number>0){
			NumbersColourFactory.setApropriateColor(singleSquare, number);
			singleSquare.setTextOn(""+number);
		}
	}
	
	/**
	 * Pads the flags-left count to three characters, so 7 becomes "007". It gives "000" while the
	 * model is null.
	 */
	private String minesweeperCustomStringUpdate(){
		String minesString="";
		if(minesweeper!=null){
			minesString = Integer.toString(minesweeper.getNumberOfFlagsLeft());
		}
		while(minesString.length()<3){minesString="0"+minesString;} 
		return minesString;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only grid cells are handled; ids past the grid are controls.
		if(buttonView.getId()<sizeCols*sizeRows){
			final ToggleButton flagging = (ToggleButton) context.findViewById(sizeCols*sizeRows+4);
			// On the first press this builds the model and turns flag mode off, so the first press
			// always opens a cell.
			startupMinesweeperOnButton(buttonView, flagging);
			if(flagging.isChecked()&&minesweeper!=null){
				makeChangesOnCheckedFlag(buttonView);
				final TextView mine = (TextView) context.findViewById(	sizeRows*sizeCols+3);
				mine.setText(minesweeperCustomStringUpdate());					
			} else if(!minesweeper.isFlagged(buttonView.getId()/sizeCols, buttonView.getId()%sizeCols)&&isChecked){
					// Disabled so the opened cell can't be toggled back.
					buttonView.setEnabled(false);
					makeChangesOnUncheckedFlag(buttonView);
			}
		}
	}

	/**
	 * Opens a cell in normal mode. A mine (-1) ends the game as a loss; otherwise the model opens
	 * the cell. A win check follows either way.
	 */
	private void makeChangesOnUncheckedFlag(CompoundButton buttonView) {
		// -1 marks a mined square
		if(checkClickedSquare(buttonView.getId(), -1)){
			gameOverToast("Game Over...\nYou Lost!",true);
		} else {
			openSquare(buttonView.getId());
		}
		isGameWon();
	}

	/**
	 * Three cases. A flagged cell is unflagged if the model accepts it, then gets its normal
	 * background and number back and is unchecked. With no flags left, the press is undone.
	 * Otherwise a flag is placed and shown with no text.
	 */
	private void makeChangesOnCheckedFlag(CompoundButton buttonView) {
		if(minesweeper.isFlagged(buttonView.getId()/sizeCols, buttonView.getId()%sizeCols)&&minesweeper.getNumberOfFlagsLeft()>=0){
			if(minesweeper.changeFlagSquareState(buttonView.getId()/sizeCols,buttonView.getId()%sizeCols)){
				buttonView.setBackground(null);
				if(minesweeper!=null){
					setGameToggleButtonNumbers(minesweeper.getSquare(buttonView.getId()/sizeCols,buttonView.getId()%sizeCols),(ToggleButton)buttonView);
					}
				buttonView.setChecked(false);
			}
		} else if(minesweeper.getNumberOfFlagsLeft()==0){
			buttonView.setChecked(false);
		}else {
			minesweeper.changeFlagSquareState(buttonView.getId()/sizeCols,buttonView.getId()%sizeCols);
			buttonView.setBackground(null);
			buttonView.setBackgroundResource(R.drawable.flagged_block);
			buttonView.setChecked(true);
			((ToggleButton)buttonView).setTextOn("");
			buttonView.setText("");
		}	
		isGameWon();
	}

	private void isGameWon() {
		if((minesweeper!=null)&&(minesweeper.isGameWon())){
			((GameFaceButton)context.findViewById(sizeRows*sizeCols+1)).setBackgroundResource(R.drawable.happy_face);
			gameOverToast("Game Over...\nYou WON! :)",false);
		}
	}

	private void startupMinesweeperOnButton(CompoundButton buttonView, ToggleButton flagging) {
		if(minesweeper==null){
			setupMinesweeper(sizeRows,sizeCols,buttonView.getId()/sizeCols,buttonView.getId()%sizeCols);
			flagging.setChecked(false);
		}
	}
	
	/**
	 * A cell with value 0 triggers a scan of the whole grid that mirrors every cell the model
	 * reports as opened.
	 */
	private void openSquare(int buttonNumberId){
		if(minesweeper!=null){
			minesweeper.openSquare(buttonNumberId/sizeCols,buttonNumberId%sizeCols);
			if(checkClickedSquare(buttonNumberId, 0)){
				rippleView();
			} 
		}
	}

	private void rippleView() {
		for(int i = 0; i < sizeRows*sizeCols; i++){
			if(minesweeper!=null && minesweeper.isOpened(i/sizeCols, i%sizeCols)){
				final ToggleButton button = (ToggleButton) context.findViewById(i);
				// The listener is detached around setChecked so marking opened cells doesn't
				// re-enter onCheckedChanged and open them again.
				button.setOnCheckedChangeListener(null);
				button.setChecked(true);
				button.setOnCheckedChangeListener(this);
				button.setEnabled(false);
			}
		}
	}
	
	/**
	 * Compares the raw model value of the cell, decoding its id into row id/cols and column
	 * id%cols; for example checkWith -1 tests for a mine.
	 */
	private boolean checkClickedSquare(int buttonNumberId, int checkWith){
		return
				minesweeper.getSquare(buttonNumberId/sizeCols,buttonNumberId%sizeCols)==checkWith;
	}
	
	/**
	 * A true flag means a loss and shows the mined face. False means a win, whose time is saved
	 * through GameActivity, so the context must be that activity.
	 */
	private void gameOverToast(String text, boolean isChangedGameState) {
		minesweeperView.getChronometer().stop();
		showEndgameToast(text);
		immobilizeAllButtons();
		if(isChangedGameState){
			((GameFaceButton)context.findViewById(sizeRows*sizeCols+1)).setBackgroundResource(R.drawable.mined_face);
		} else {
	    	((GameActivity)context).saveGame(minesweeperView.getTime());
		}
	}
	
	/**
	 * Disables only the grid cells; the face button stays active for a restart.
	 */
	private void immobilizeAllButtons(){
		for(int i = 0; i < sizeCols*sizeRows; i++){
			final ToggleButton button = (ToggleButton) context.findViewById(i);
			button.setEnabled(false);
		}
	}

	private void showEndgameToast(String text) {
		final Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	    displayInterstitial();
	}

	/**
	 * A long click flags a cell whatever the flag-mode toggle says, but only once the model
	 * exists. Returning true consumes the event so the ordinary click does not also fire.
	 */
	@Override
	public boolean onLongClick(View v) {
		if(v.getId()<sizeCols*sizeRows && minesweeper!=null){
			makeChangesOnCheckedFlag((CompoundButton) v);
			final TextView mine = (TextView) context.findViewById(	sizeRows*sizeCols+3);
			mine.setText(minesweeperCustomStringUpdate());	
		}
		return true;		
	}

	/**
	 * Only the face button has this listener, so any click here restarts the game.
	 */
	@Override
	public void onClick(View v) {
		startNewGame();		
	}
}
