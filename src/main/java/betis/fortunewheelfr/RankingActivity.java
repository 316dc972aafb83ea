/*
 * Shows the saved statistics and two top-three score lists, all read from the "sound" preferences.
 * On creation it first writes 0 for any missing counter. WriteRanking redraws the screen from
 * storage, and the clear button resets everything and calls it again.
 */
package betis.fortunewheelfr;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class RankingActivity extends Activity{

	private static final String SOUND = "sound";
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		preferences = getSharedPreferences(SOUND, MODE_PRIVATE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking);

		SharedPreferences.Editor preferencesEditor;
		// Seeds "points", "win" and "lose" with 0 so that later screens can read them as already
		// present.
		if (!preferences.contains("points")){
			preferencesEditor = preferences.edit();
			preferencesEditor.putInt("points", 0);
			preferencesEditor.commit();
		}
		if (!preferences.contains("win")){
			preferencesEditor = preferences.edit();
			preferencesEditor.putInt("win", 0);
			preferencesEditor.commit();	
		}
		if (!preferences.contains("lose")){
			preferencesEditor = preferences.edit();
			preferencesEditor.putInt("lose", 0);
			preferencesEditor.commit();
		}		
		WriteRanking();
	}

	/**
	 * Blanks all six rank lines first so that a key that no longer exists leaves its line empty.
	 * Then it fills in the counters and each rank that is stored.
	 */
	private void WriteRanking(){
		TextView rank1t = (TextView) findViewById(R.id.Rank1TextBlock);
		rank1t.setText("");
		TextView rank2t = (TextView) findViewById(R.id.Rank2TextBlock);
		rank2t.setText("");
		TextView rank3t = (TextView) findViewById(R.id.Rank3TextBlock);
		rank3t.setText("");
		TextView trank1t = (TextView) findViewById(R.id.tRank1TextBlock);
		trank1t.setText("");
		TextView trank2t = (TextView) findViewById(R.id.tRank2TextBlock);
		trank2t.setText("");
		TextView trank3t = (TextView) findViewById(R.id.tRank3TextBlock);
		trank3t.setText("");

		TextView points = (TextView) findViewById(R.id.PointsTextBlock);
		TextView win = (TextView) findViewById(R.id.WinTextBlock);
		TextView lose = (TextView) findViewById(R.id.LoseTextBlock);
		points.setText(String.valueOf(preferences.getInt("points", 0)));
		win.setText(String.valueOf(preferences.getInt("win", 0)));
		lose.setText(String.valueOf(preferences.getInt("lose", 0)));


		int rank1 = 0;
		int rank2 = 0;
		int rank3 = 0;
		// The rank keys may be absent. In that case their line stays blank rather than showing a
		// zero.
		if (preferences.contains("rank1"))
			rank1 = preferences.getInt("rank1", 0);
		if (preferences.contains("rank2"))
			rank2 = preferences.getInt("rank2", 0);
		if (preferences.contains("rank3"))
			rank3 = preferences.getInt("rank3", 0);

		// Each line reads like "1. 120 pkt".
		if (preferences.contains("rank1"))
			rank1t.setText("1. " + String.valueOf(rank1) + " pkt");
		if (preferences.contains("rank2"))
			rank2t.setText("2. " + String.valueOf(rank2) + " pkt");
		if (preferences.contains("rank3"))
			rank3t.setText("3. " + String.valueOf(rank3) + " pkt");   

		int trank1 = 0;
		int trank2 = 0;
		int trank3 = 0;
		if (preferences.contains("trank1"))
			trank1 = preferences.getInt("trank1", 0);
		if (preferences.contains("trank2"))
			trank2 = preferences.getInt("trank2", 0);
		if (preferences.contains("trank3"))
			trank3 = preferences.getInt("trank3", 0);

		if (preferences.contains("trank1"))
			trank1t.setText("1. " + String.valueOf(trank1) + " pkt");
		if (preferences.contains("trank2"))
			trank2t.setText("2. " + String.valueOf(trank2) + " pkt");
		if (preferences.contains("trank3"))
			trank3t.setText("3. " + String.valueOf(trank3) + " pkt");	
	}

	/**
	 * The three counters go back to 0 rather than being removed, so they still show as 0. The six
	 * rank keys are removed, so their lines go blank when WriteRanking runs.
	 */
	public void clearButtonClick(View view) {
		SharedPreferences.Editor preferencesEditor;
		preferencesEditor = preferences.edit();
		preferencesEditor.putInt("points", 0);
		preferencesEditor.commit();
		preferencesEditor = preferences.edit();
		preferencesEditor.putInt("win", 0);
		preferencesEditor.commit();
		preferencesEditor = preferences.edit();
		preferencesEditor.putInt("lose", 0);
		preferencesEditor.commit();
		// The same editor is reused after a commit. Each further commit writes only the change
		// queued since the previous one.
		preferencesEditor.remove("rank1");
		preferencesEditor.commit();
		preferencesEditor.remove("rank2");
		preferencesEditor.commit();
		preferencesEditor.remove("rank3");
		preferencesEditor.commit();
		preferencesEditor.remove("trank1");
		preferencesEditor.commit();
		preferencesEditor.remove("trank2");
		preferencesEditor.commit();
		preferencesEditor.remove("trank3");
		preferencesEditor.commit();
		WriteRanking();
	}	
}
