/*
 * Runs one round: onCreate lays out twelve 30-degree segments, picks a random phrase from a random
 * enabled category and masks its letters. spinClick animates the wheel and sets value from the
 * segment under the pointer. okClick either reveals a letter, scoring value per hit, or treats a
 * longer entry as a solve attempt. finishGame stores totals and a top-three ranking, then
 * showResult hands title, message and typeGame to ResultActivity. Subclasses set typeGame and
 * rankKey in their constructors and override scored, status and finishGame.
 */
package betis.fortunewheelfr;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * One-player game, and the play that TimeActivity and TwoActivity share: spin the wheel, then guess
 * a letter worth the segment under the pointer, or solve the whole phrase.
 */
public class GameActivity extends Activity {

	private static final String SOUND = "sound";
	// Segment values clockwise from the pointer, 30 degrees each.
	private static final int[] VALUES = {100, 500, 200, 1000, 300, 150, 400, 250, 600, 50, 800, 350};
	/**
	 * All of this class's settings and scores live in the one preferences file named by SOUND.
	 */
	SharedPreferences preferences;
	String typeGame = "game";
	/**
	 * Prefix of the three ranking keys, so rank1, rank2 and rank3 here.
	 */
	String rankKey = "rank";
	ArrayList<Money> wheel = new ArrayList<Money>();
	Random random = new Random();
	SoundPool soundPool;
	int spinSound;
	String phrase;
	StringBuilder shown;
	// The value of the next letter; 0 until the wheel is spun.
	int value = 0;
	int points = 0;
	/**
	 * Where the last spin left the wheel, in degrees, so the next animation starts from there.
	 */
	private float angle = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		preferences = getSharedPreferences(SOUND, MODE_PRIVATE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		for (int i = 0; i < VALUES.length; i++)
			wheel.add(new Money(VALUES[i], i * 30, i * 30 + 30));
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		spinSound = soundPool.load(this, R.raw.spin, 1);

		ArrayList<Word> words = new ArrayList<Word>();
		for (Word word : Word.categories())
			if (preferences.getInt(word.getFileName(), 1) != 0) words.add(word);
		Word word = words.get(random.nextInt(words.size()));
		// The file name also names the raw resource with that category's phrases, one per line;
		// lines are trimmed and blank ones skipped.
		int res = getResources().getIdentifier(word.getFileName(), "raw", "betis.fortunewheelfr");
		ArrayList<String> phrases = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(res), "UTF-8"));
			for (String line; (line = reader.readLine()) != null; )
				if (line.trim().length() > 0) phrases.add(line.trim());
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		phrase = phrases.get(random.nextInt(phrases.size()));
		// \p{L} matches any Unicode letter, accented ones too, so only letters become underscores
		// while spaces and punctuation stay visible.
		shown = new StringBuilder(phrase.replaceAll("\\p{L}", "_"));
		((TextView) findViewById(R.id.category)).setText(word.getName());
		showState();
	}

	@Override
	protected void onDestroy() {
		soundPool.release();
		super.onDestroy();
	}

	public void spinClick(View view) {
		int turn = random.nextInt(360);
		// Two full turns plus turn, pivoting on the wheel's center; 720 + turn ends at the same
		// orientation as turn.
		RotateAnimation rotate = new RotateAnimation(angle, 720 + turn,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(2000);
		rotate.setFillAfter(true);
		((ImageView) findViewById(R.id.wheel)).startAnimation(rotate);
		// Keeping only turn is enough, since the wheel ends at that orientation. Example: turn 100
		// puts angle 260 under the pointer, inside 240 to 270, worth 600; with turn 0 the % 360
		// matters, because 360 lies in no segment and would give 0.
		angle = turn;
		// Turning clockwise by turn brings the wheel's angle 360 - turn under the pointer.
		value = valueAt((360 - turn) % 360);
		// Plays only when the stored flag is exactly 1; an unset flag counts as on.
		if (preferences.getInt(SOUND, 1) == 1)
			soundPool.play(spinSound, 1, 1, 0, 0, 1);
		showState();
	}

	/**
	 * Returns the points of the segment holding angle, first bound inclusive and second exclusive;
	 * an angle that no segment holds gives 0, which reads as not spun.
	 */
	int valueAt(int angle) {
		for (Money money : wheel)
			if (angle >= money.getRadius1() && angle < money.getRadius2()) return money.getPoints();
		return 0;
	}

	public void okClick(View view) {
		EditText edit = (EditText) findViewById(R.id.entry);
		String entry = edit.getText().toString().trim().toUpperCase();
		edit.setText("");
		// Two or more characters are a solve attempt, allowed without a spin; anything but an
		// exact match goes to finishGame(false).
		if (entry.length() > 1) {
			finishGame(entry.equals(phrase));
			return;
		}
		if (entry.length() == 0 || !Character.isLetter(entry.charAt(0))) {
			Toast.makeText(this, R.string.gameLetter, Toast.LENGTH_SHORT).show();
			return;
		}
		if (value == 0) {
			Toast.makeText(this, R.string.gameSpin, Toast.LENGTH_SHORT).show();
			return;
		}
		// Only still-hidden positions are revealed and counted, so repeating a shown letter finds
		// 0. Example: phrase ALLO, value 500, entry L reveals two letters for 1000.
		int found = 0;
		for (int i = 0; i < phrase.length(); i++)
			if (phrase.charAt(i) == entry.charAt(0) && shown.charAt(i) == '_') {
				shown.setCharAt(i, phrase.charAt(i));
				found++;
			}
		// scored reads value, so it must run before the reset; each letter then needs a new spin.
		scored(found);
		value = 0;
		// Uncovering the last hidden letter counts as a solve.
		if (shown.indexOf("_") < 0) finishGame(true);
		else showState();
	}

	void scored(int found) {
		points += found * value;
	}

	void showState() {
		((TextView) findViewById(R.id.phrase)).setText(shown);
		((TextView) findViewById(R.id.value)).setText(value == 0 ? getString(R.string.gameSpin) : getString(R.string.gameValue, value));
		((TextView) findViewById(R.id.status)).setText(status());
	}

	String status() {
		return getString(R.string.gameStatus, points);
	}

	/**
	 * A solved phrase adds the points, a win and a place in the top three; anything else counts a
	 * loss. The result screen follows.
	 */
	void finishGame(boolean solved) {
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		if (solved) {
			preferencesEditor.putInt("points", preferences.getInt("points", 0) + points);
			preferencesEditor.putInt("win", preferences.getInt("win", 0) + 1);
			// Merges the stored top three with this score, sorts descending and writes back at
			// most three. Example: 900, 200, 100 plus 500 gives 900, 500, 200, and 100 drops out.
			ArrayList<Ranking> ranks = new ArrayList<Ranking>();
			for (int i = 1; i <= 3; i++)
				if (preferences.contains(rankKey + i)) ranks.add(new Ranking(preferences.getInt(rankKey + i, 0), typeGame));
			ranks.add(new Ranking(points, typeGame));
			Collections.sort(ranks, new Comparator<Ranking>() {
				public int compare(Ranking a, Ranking b) {
					return b.getPoints() - a.getPoints();
				}
			});
			for (int i = 0; i < ranks.size() && i < 3; i++)
				preferencesEditor.putInt(rankKey + (i + 1), ranks.get(i).getPoints());
		} else {
			preferencesEditor.putInt("lose", preferences.getInt("lose", 0) + 1);
		}
		preferencesEditor.commit();
		showResult(getString(solved ? R.string.gameWin : R.string.gameLose), getString(R.string.gameResult, phrase, points));
	}

	void showResult(String title, String message) {
		Intent intent = new Intent(this, ResultActivity.class);
		intent.putExtra("Title", title);
		intent.putExtra("Message", message);
		intent.putExtra("TypeGame", typeGame);
		startActivity(intent);
		// Finishing keeps Back from returning to a round that is over.
		finish();
	}
}
