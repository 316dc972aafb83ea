/*
 * Shows a finished game's title and message, both passed as intent extras. Its buttons either
 * restart the same kind of game or go back to the start screen. The "TypeGame" extra picks which
 * game activity NewGameClick opens.
 */
package betis.fortunewheelfr;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class ResultActivity extends Activity {

	private SharedPreferences preferences;
	String typeGame;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		preferences = getSharedPreferences("sound", MODE_PRIVATE);
		int number = preferences.getInt("adnumber", 1);
		if ((number %1) != 0 && (number <= 1)) number = number + 1;
		SharedPreferences.Editor preferencesEditor;
		preferencesEditor = preferences.edit();
		preferencesEditor.putInt("adnumber", number);
		preferencesEditor.commit();
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		// The intent must carry extras. A missing "TypeGame" leaves typeGame null, and
		// NewGameClick then throws on equals.
		String title = getIntent().getExtras().getString("Title");
		String textMsg = getIntent().getExtras().getString("Message");
		typeGame = getIntent().getExtras().getString("TypeGame");
		
		TextView titleTxt = (TextView) findViewById(R.id.TitleMessage);
        titleTxt.setText(title);
        
        TextView textTxt = (TextView) findViewById(R.id.TextMessage);
        textTxt.setText(textMsg);
	}
	
	/**
	 * Accepts "game", "time" and "two". Any other value does nothing. This screen stays on the
	 * back stack either way.
	 */
	public void NewGameClick(View view){
		if(typeGame.equals("game")){
			Intent myIntent = new Intent(ResultActivity.this, GameActivity.class);
			startActivity(myIntent);
		} else if (typeGame.equals("time")){
			Intent myIntent = new Intent(ResultActivity.this, TimeActivity.class);
			startActivity(myIntent);
		} else if (typeGame.equals("two")){
			Intent myIntent = new Intent(ResultActivity.this, TwoActivity.class);
			startActivity(myIntent);
		}
	}

	public void MainButtonClick(View view){
		Intent myIntent = new Intent(ResultActivity.this, MainActivity.class);
		startActivity(myIntent);
	}


}
