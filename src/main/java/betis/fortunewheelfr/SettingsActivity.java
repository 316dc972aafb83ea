/*
 * Builds one checkbox per word category and saves each one's on/off state under the category's
 * file name as 1 or 0. It also keeps at least one checked box from being unchecked. The sound
 * toggle is saved as 1 or 0 under the key "sound", inside the preferences file of the same name.
 */
package betis.fortunewheelfr;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import java.util.ArrayList;

public class SettingsActivity extends Activity {

	private static final String SOUND = "sound";
	private SharedPreferences preferences;
	/**
	 * The list order sets each checkbox's view id, and CheckEnabled finds the boxes through those
	 * ids.
	 */
	ArrayList<Word> words = Word.categories();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		preferences = getSharedPreferences(SOUND, MODE_PRIVATE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		LinearLayout categoryLayout = (LinearLayout) findViewById(R.id.categoryLayout);

		for(int i = 0; i < words.size(); i++){
			Word item = words.get(i);
			CheckBox cb = new CheckBox(this);			
			cb.setText(item.getName());
			// View ids 0..size-1 let CheckEnabled find each box again with findViewById(i).
			cb.setId(i);
			cb.setTag(item.getFileName());
			cb.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {					
					CheckBox cb = (CheckBox)v;				
					if(cb.isChecked()){
						SharedPreferences.Editor preferencesEditor;
						preferencesEditor = preferences.edit();
						// The tag holds the category's file name, which is the preferences key.
						preferencesEditor.putInt(cb.getTag().toString(), 1);
						preferencesEditor.commit();
					}
					else{
						SharedPreferences.Editor preferencesEditor;
						preferencesEditor = preferences.edit();
						preferencesEditor.putInt(cb.getTag().toString(), 0);
						preferencesEditor.commit();
					}	
					CheckEnabled();
				}				
			});
			// A category with no saved value counts as checked, so all categories are on at first.
			int checkTag = preferences.getInt(item.getFileName(), 1);
			if(checkTag == 1){
				cb.setChecked(true);
			}
			else{
				cb.setChecked(false);
			}	
			categoryLayout.addView(cb);
		}
		CheckEnabled();
		readData(); 
	}

	/**
	 * Counts the checked boxes and remembers the last one found. If only one is checked, that box
	 * is disabled so it cannot be unchecked. With two or more checked, every box is enabled again.
	 */
	public void CheckEnabled(){
		int count = 0;
		CheckBox check = new CheckBox(this);
		for(int i = 0; i < words.size(); i++){
			CheckBox cb = (CheckBox) findViewById(i);
			if(cb.isChecked()) {
				count++;
				check = cb;
			}
		}
		// With exactly one checked, the other boxes stay enabled, so checking one of them raises
		// the count and enables all boxes again.
		if(count <= 1){
			check.setEnabled(false);
		}
		else{
			for(int i = 0; i < words.size(); i++){
				CheckBox cb = (CheckBox) findViewById(i);
				cb.setEnabled(true);
			}
		}
	}

	private void readData(){        
		// Sound is on unless it was saved as 0.
		int sound = preferences.getInt(SOUND, 1);
		ToggleButton toggleSound = (ToggleButton) findViewById(R.id.togglebutton);
		if(sound == 1){
			toggleSound.setChecked(true);
		}else{
			toggleSound.setChecked(false);
		}
	}
	
	public void onToggleClicked(View view){

		boolean on = ((ToggleButton) view).isChecked();		
		if(on){
			SharedPreferences.Editor preferencesEditor;
			preferencesEditor = preferences.edit();
			preferencesEditor.putInt(SOUND, 1);
			preferencesEditor.commit();
		}
		else{
			SharedPreferences.Editor preferencesEditor;
			preferencesEditor = preferences.edit();
			preferencesEditor.putInt(SOUND, 0);
			preferencesEditor.commit();
		}

	}

}
