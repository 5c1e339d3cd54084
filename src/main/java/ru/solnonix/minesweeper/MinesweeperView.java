/*
 * Builds the game screen in code inside the activity's mineGridLinearLayout. It lays out a top row
 * with a hidden chronometer, the time text, the face button and the flag counter, then one row of
 * toggle buttons per board row, then a bottom row with the flag toggle. The constructor measures
 * the screen once, and every view size is derived from that measurement. The block touch listeners
 * swap the face drawable while a block is pressed, and callers read the timer through
 * getChronometer and the shown time through getTime.
 */
package ru.solnonix.minesweeper;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

public class MinesweeperView{

	private Activity context;

	private ChronometerTextView timePassed;
	private FlagsTextView flagsLeft;
	private Chronometer gameTimer;
	private ToggleButton flagging;
	private LinearLayout viewsContainer;

	/**
	 * Indexed [row][column] and filled by setupMinesweeperBlocks.
	 */
	private ToggleButton[][] minesweeperBlock;

	private GameFaceButton smileyFace;
	
	private int screenWidth;
	private int screenHeight;
	
	public Chronometer getChronometer(){
		return gameTimer;
	}
	
	public MinesweeperView(Activity context){
		this.context = context;
		screenWidth = getScreenSize()[0];
		screenHeight = getScreenSize()[1];

	}



	/**
	 * Reads the default display's size in pixels into a two-element array, width first.
	 */
	private int[] getScreenSize() {
		Display display = context.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		int widthHeight[] = {width, height};
		return widthHeight;
	}
	
	/**
	 * setupContainer runs first because it empties the layout, and addViewsToLayout runs last
	 * because it needs every view already created. The ids of the views that are not blocks are
	 * numbered upward from rows*cols.
	 */
	public void initializeViews(int rowOfMines, int colOfMines){
		
		setupContainer();
		setupChronometer(rowOfMines, colOfMines);
		setupChronometerTextView(rowOfMines, colOfMines);
		setupSmileyFace(rowOfMines, colOfMines);
		setupFlagsTextView(rowOfMines, colOfMines);
		setupFlaggingView(rowOfMines, colOfMines);
		setupMinesweeperBlocks(rowOfMines, colOfMines);
		addViewsToLayout(rowOfMines, colOfMines);

	}

	private void addViewsToLayout(int rowOfMines, int colOfMines) {
		
		LinearLayout viewsContainerRows;
		viewsContainerRows = setupContainerRow(screenWidth, screenHeight);
		
		viewsContainerRows.addView(gameTimer);
		viewsContainerRows.addView(timePassed);
		viewsContainerRows.addView(smileyFace);
		viewsContainerRows.addView(flagsLeft);
		viewsContainer.addView(viewsContainerRows);

		
		// Each board row j becomes one horizontal row, with its columns added left to right.
		for (int j = 0; j < rowOfMines; j++){
			viewsContainerRows = setupContainerRow(screenWidth, screenHeight);
			
			for (int i = 0; i < colOfMines; i++){
				viewsContainerRows.addView(minesweeperBlock[j][i]);	
			}
			viewsContainer.addView(viewsContainerRows);
		}
		
		viewsContainerRows = setupContainerRow(screenWidth, screenHeight);
		viewsContainerRows.addView(flagging);
		// Pushes the flag toggle to the right edge of its row.
		viewsContainerRows.setGravity(Gravity.RIGHT);
		viewsContainer.addView(viewsContainerRows);
	}

	private void setupMinesweeperBlocks(int rowOfMines, int colOfMines) {
		minesweeperBlock = new ToggleButton[rowOfMines][colOfMines];
	
		for (int i = 0; i < rowOfMines; i++){
			for (int j = 0; j < colOfMines; j++){
				minesweeperBlock[i][j] = new ToggleButton(context);
				// Blocks are square, each side being nine tenths of the screen width split across
				// the columns. For example, a width of 1080 and 10 columns gives 9720/100 = 97 px,
				// and with the container's 54 px margins on each side the row fits the screen.
				ToggleButtonSetup.setupButton(minesweeperBlock[i][j], R.drawable.toggle_block, (9*screenWidth)/(10*colOfMines),
						(9*screenWidth)/(10*colOfMines));				
				// The id is column*colOfMines + row. On a 5 by 5 board the block at row 1, column
				// 2 gets 11, and the block ids span 0 to 24, below the ids of the other views.
				minesweeperBlock[i][j].setId(j*colOfMines + i);
				minesweeperBlock[i][j].setOnTouchListener(new View.OnTouchListener() {

			        @Override
			        public boolean onTouch(View v, MotionEvent event) {
			            // Any touch phase other than release, such as a press or a move, shows the
			            // surprised face.
			            if(event.getAction() != MotionEvent.ACTION_UP){
			            	smileyFace.setBackgroundResource(R.drawable.suprised_face);
			            }
			            else{
			            	smileyFace.setBackgroundResource(R.drawable.smiley_face);
			            }

			            // Return false so the events pass through to whatever you have
			            // that triggers a callback on release.
			            return false;
			        }
			    });
			}			
		}
	}

	private void setupFlaggingView(int rowOfMines, int colOfMines) {
		flagging = new ToggleButton(context);
		// A fifth of the width wide and a fifteenth of the height tall, the same size as the face
		// button.
		ToggleButtonSetup.setupButton(flagging, R.drawable.flagger, screenWidth / 5, screenHeight / 15);
		// This is set after setupButton, which blanks the text of both states. Equal on and off
		// labels keep the caption fixed whichever state the toggle is in.
		flagging.setTextOn("Flag");
		flagging.setTextOff("Flag");
		flagging.setText("Flag");
		flagging.setId(rowOfMines*colOfMines + 4);
		

	}

	private void setupFlagsTextView(int rowOfMines, int colOfMines) {

		flagsLeft = new FlagsTextView(context);
		flagsLeft.initializeView(screenWidth, screenHeight);
		flagsLeft.setId(rowOfMines*colOfMines + 3);

	}

	private void setupSmileyFace(int rowOfMines, int colOfMines) {
		smileyFace = new GameFaceButton(context);
		smileyFace.setupButton(R.drawable.smiley_face, screenWidth / 5, screenHeight / 15);
		smileyFace.setGravity(Gravity.BOTTOM);
		smileyFace.setId(rowOfMines*colOfMines + 1);

	}

	private void setupChronometerTextView(int rowOfMines, int colOfMines) {

		timePassed = new ChronometerTextView(context);
		timePassed.initializeView(screenWidth, screenHeight);
		timePassed.setId(rowOfMines*colOfMines + 2);

	}

	private void setupChronometer(int rowOfMines, int colOfMines) {
		gameTimer = new Chronometer(context);		
		// A zero-size layout keeps the chronometer attached to the top row without taking any
		// visible space.
		gameTimer.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		gameTimer.setPadding(0, 0, 0, 0);		
		gameTimer.stop();
		gameTimer.setId(rowOfMines*colOfMines);

	}

	private LinearLayout setupContainerRow(int screenWidth, int screenHeight) {
		LinearLayout viewsContainerRows;
		
		viewsContainerRows = new LinearLayout(context);		
		viewsContainerRows.setOrientation(LinearLayout.HORIZONTAL);
		viewsContainerRows.setPadding(0, 0, 0, 0);
		
		return viewsContainerRows;

	}

	private void setupContainer() {
		// The activity's current content view must contain this layout, or findViewById returns
		// null and the next call throws. Clearing it lets initializeViews run again for a new game
		// without stacking old rows.
		viewsContainer = (LinearLayout) context.findViewById(R.id.mineGridLinearLayout);
		viewsContainer.setPadding(0, 0, 0, 0);
		viewsContainer.removeAllViews();
		LinearLayout.LayoutParams gameLayoutParameters = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins of a twentieth of the width on each side leave nine tenths of the width for the
		// grid.
		gameLayoutParameters.setMargins(screenWidth / 20, 0, screenWidth / 20, 0);
		viewsContainer.setLayoutParams(gameLayoutParameters);
		
	}



	/**
	 * Returns whatever the time text view currently shows, not a value read from gameTimer.
	 */
	public String getTime() {
		return timePassed.getText().toString();
	}
}
