package betis.fortunewheelfr;

import android.os.Bundle;

/**
 * Two players, "player1" and "player2", take turns on one phrase. The turn (1 or 2) and the scores
 * points1 and points2 are saved after every change, so NamesActivity can resume the game.
 */
public class TwoActivity extends GameActivity {

	public TwoActivity(){
		typeGame = "two";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!preferences.contains("turn")) preferences.edit().putInt("turn", 1).commit();
	}

	int turn() {
		return preferences.getInt("turn", 1);
	}

	/**
	 * A letter found scores for the player whose turn it is; a miss passes the turn.
	 */
	@Override
	void scored(int found) {
		String key = "points" + turn();
		if (found == 0) preferences.edit().putInt("turn", 3 - turn()).commit();
		else preferences.edit().putInt(key, preferences.getInt(key, 0) + found * value).commit();
	}

	/**
	 * A wrong solution passes the turn. A solve names the winner and clears the saved game; the
	 * ranking is left alone.
	 */
	@Override
	void finishGame(boolean solved) {
		if (!solved) {
			value = 0;
			scored(0);
			showState();
			return;
		}
		String winner = preferences.getString("player" + turn(), "");
		String message = phrase + "\n" + scores();
		preferences.edit().remove("turn").remove("points1").remove("points2").commit();
		showResult(getString(R.string.twoWin, winner), message);
	}

	String scores() {
		return getString(R.string.twoScores, preferences.getString("player1", ""), preferences.getInt("points1", 0),
				preferences.getString("player2", ""), preferences.getInt("points2", 0));
	}

	@Override
	String status() {
		return scores() + "\n" + getString(R.string.twoTurn, preferences.getString("player" + turn(), ""));
	}
}
