/*
 * Asks a yes-or-no question: Yes runs the listener the caller passes in, and No just cancels.
 * isStartingNewGameDialog does not show this Dialog itself; each call builds and shows a separate
 * AlertDialog on the stored context.
 */
package ru.solnonix.minesweeper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class StartNewGameDialog extends Dialog{
	
	private Context context;

	public StartNewGameDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	public void isStartingNewGameDialog(String title, final String message, DialogInterface.OnClickListener actionOnYesClick){
		AlertDialog.Builder startNewGameDialogBuilder = new AlertDialog.Builder(context);
		startNewGameDialogBuilder.setTitle(title);

		startNewGameDialogBuilder.setMessage(message);

		startNewGameDialogBuilder.setPositiveButton("Yes", actionOnYesClick);
		startNewGameDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		AlertDialog dialog = startNewGameDialogBuilder.create();
		dialog.show();
		
		
	}
}
