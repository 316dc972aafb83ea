/*
 * Collects two player names before a two-player game. If a "turn" key is stored, it first asks
 * whether to continue that game or start a new one. Names come from and go to the shared "sound"
 * preferences as "player1" and "player2". Starting over deletes "turn", "points1" and "points2",
 * then reopens this screen empty of any saved game.
 */
package betis.fortunewheelfr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class NamesActivity extends Activity {

	private static final String SOUND = "sound";
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		preferences = getSharedPreferences(SOUND, MODE_PRIVATE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_names);

		// The fallback names are never used, because the key's presence is checked first. The
		// fields fill only with names saved earlier.
		if(preferences.contains("player1")){
			EditText edit1 = (EditText) findViewById(R.id.player1Name);
			edit1.setText(preferences.getString("player1", "Gracz 1"));			
		}
		if(preferences.contains("player2")){
			EditText edit2 = (EditText) findViewById(R.id.player2Name);
			edit2.setText(preferences.getString("player2", "Gracz 2"));
		}
		// A stored "turn" is what marks an unfinished two-player game.
		if(preferences.contains("turn")){
			final AlertDialog.Builder messageBox = new AlertDialog.Builder(this);
			messageBox.setTitle(getResources().getString(R.string.names1));
			messageBox.setMessage(getResources().getString(R.string.names2));
			messageBox.setPositiveButton(getResources().getString(R.string.namesContinue), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialogInterface, int i) {
					Intent myIntent = new Intent(NamesActivity.this, TwoActivity.class);
					NamesActivity.this.startActivityForResult(myIntent, 0);
					// This screen finishes, so pressing back from the game does not return to name
					// entry.
					finish();
				}
			});

			messageBox.setNegativeButton(getResources().getString(R.string.namesNew), new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialogInterface, int i) {
					SharedPreferences.Editor preferencesEditor;
					
					preferencesEditor = preferences.edit();
					// All three keys are removed in one commit. Afterwards "turn" is gone, so the
					// reopened screen skips this dialog.
					preferencesEditor.remove("turn");
					preferencesEditor.remove("points1");
					preferencesEditor.remove("points2");
					preferencesEditor.commit();
					// The activity is finished and started again from its own intent, which
					// rebuilds the form with the saved names but no dialog.
					finish();
					startActivity(getIntent());
					dialogInterface.dismiss();
				}
			});
			messageBox.create().show();
		}		
	}

	/**
	 * Names are trimmed first, so a name made only of spaces counts as empty and shows the error
	 * dialog. Valid names are saved and the two-player game starts with this screen left on the
	 * back stack.
	 */
	public void nextButtonClick(View view){

		EditText edit1 = (EditText) findViewById(R.id.player1Name);
		EditText edit2 = (EditText) findViewById(R.id.player2Name);

		String name1 = edit1.getText().toString().trim();
		String name2 = edit2.getText().toString().trim();

		if( (name1.length() > 0) && (name2.length() > 0)){			
			SharedPreferences.Editor preferencesEditor;
			preferencesEditor = preferences.edit();
			preferencesEditor.putString("player1", name1);
			preferencesEditor.commit();			
			preferencesEditor.putString("player2", name2);
			preferencesEditor.commit();
			Intent intent = new Intent(this, TwoActivity.class);
			startActivity(intent); 	
		}
		else{			
			AlertDialog.Builder messageBox = new AlertDialog.Builder(this);
			messageBox.setTitle("");
			messageBox.setMessage(getResources().getString(R.string.namesError));
			messageBox.setPositiveButton(getResources().getString(R.string.okText), new DialogInterface.OnClickListener()
			{

				public void onClick(DialogInterface dialogInterface, int i) {
					dialogInterface.dismiss();

				}

			});
			messageBox.create().show();
		}
	}
}
