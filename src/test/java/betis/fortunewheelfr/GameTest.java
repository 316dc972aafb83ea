/*
 * Robolectric tests that drive the game screens through their buttons, then check the shared
 * preferences and the intent handed to ResultActivity. Each round picks a random phrase and
 * segment, so expected numbers come from the activity's own phrase and the value a spin returns.
 * The helpers enter and spin press the real buttons, so the layout's click bindings are exercised
 * along with the logic.
 */
package betis.fortunewheelfr;

import static betis.fortunewheelfr.MenuTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Same file the activities use; assertions such as win equal to 1 after one victory rely on
	 * each test starting with it empty.
	 */
	SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("sound", Context.MODE_PRIVATE);

	static void enter(GameActivity game, String entry) {
		((EditText) game.findViewById(R.id.entry)).setText(entry);
		game.findViewById(R.id.okButton).performClick();
	}

	static int spin(GameActivity game) {
		game.findViewById(R.id.spinButton).performClick();
		// value after the click is the segment the spin landed on, which tests multiply by the
		// number of hits.
		return game.value;
	}

	static int count(String phrase, char letter) {
		// Counts occurrences by the length lost when the letter is removed: ALLO and L give 4 - 2
		// = 2.
		return phrase.length() - phrase.replace(String.valueOf(letter), "").length();
	}

	@Test
	public void onePlayerWinAddsPointsWinAndRank() {
		preferences.edit().putInt("points", 100).commit();
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		String phrase = game.phrase;
		// The expectation assumes the phrase's letters are A to Z, all masked before any guess.
		assertEquals(phrase.replaceAll("[A-Z]", "_"), text(game, R.id.phrase));
		// The lower-case guess must score every occurrence at the spun value; the padded
		// lower-case solve must then pass the trim and upper-casing.
		int score = count(phrase, phrase.charAt(0)) * spin(game);
		enter(game, phrase.substring(0, 1).toLowerCase());
		enter(game, " " + phrase.toLowerCase() + " ");
		// The stored 100 shows a win adds to the earlier total rather than replacing it.
		assertEquals(100 + score, preferences.getInt("points", 0));
		assertEquals(1, preferences.getInt("win", 0));
		assertEquals(score, preferences.getInt("rank1", -1));
		Intent result = shadowOf(game).getNextStartedActivity();
		assertEquals("game", result.getStringExtra("TypeGame"));
		assertEquals(game.getString(R.string.gameResult, phrase, score), result.getStringExtra("Message"));
		assertTrue(game.isFinishing());
	}

	@Test
	public void timeRunningOutLosesTheGame() {
		TimeActivity time = Robolectric.setupActivity(TimeActivity.class);
		// Advancing the main looper runs the countdown's ticks: 30 s remain after 30 s, and 31
		// more pass the 60 s mark so onFinish records the loss.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(text(time, R.id.status).endsWith(" 30 s"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals(1, preferences.getInt("lose", 0));
		assertEquals("time", shadowOf(time).getNextStartedActivity().getStringExtra("TypeGame"));
	}

	@Test
	public void timeWinRanksInTrankAndStopsTheCountdown() {
		ActivityController<TimeActivity> controller = Robolectric.buildActivity(TimeActivity.class).setup();
		// An immediate solve scores 0, which still earns trank1; destroying the activity must
		// cancel the timer, or idling past 61 s would add a loss.
		enter(controller.get(), controller.get().phrase);
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(0, preferences.getInt("trank1", -1));
		assertFalse(preferences.contains("rank1") || preferences.contains("lose"));
	}

	@Test
	public void twoPlayersPassTheTurnSaveScoresAndNameTheWinner() {
		preferences.edit().putString("player1", "Anna").putString("player2", "Bob").commit();
		TwoActivity two = Robolectric.setupActivity(TwoActivity.class);
		String phrase = two.phrase;
		char miss = 'A';
		while (phrase.indexOf(miss) >= 0) miss++;
		spin(two);
		enter(two, String.valueOf(miss));
		assertEquals(2, preferences.getInt("turn", 0));
		assertTrue(text(two, R.id.status).endsWith("Bob"));
		// A wrong solve also passes the turn, here back to player 1.
		enter(two, "PAS CA");
		assertEquals(1, preferences.getInt("turn", 0));
		int score = count(phrase, phrase.charAt(0)) * spin(two);
		enter(two, phrase.substring(0, 1));
		assertEquals(score, preferences.getInt("points1", 0));
		enter(two, phrase);
		Intent result = shadowOf(two).getNextStartedActivity();
		assertEquals("Anna gagne !", result.getStringExtra("Title"));
		assertEquals(phrase + "\nAnna : " + score + " – Bob : 0", result.getStringExtra("Message"));
		// Winning clears the saved turn and scores; two-player games leave win and the ranking
		// alone.
		assertFalse(preferences.contains("turn") || preferences.contains("points1") || preferences.contains("points2"));
		assertFalse(preferences.contains("win") || preferences.contains("rank1"));
	}

	@Test
	public void segmentsRunFromTheirFirstAngleToBeforeTheNext() {
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		// Each segment includes its first angle and excludes its last, and 359 falls in the final
		// one.
		assertEquals(100, game.valueAt(0));
		assertEquals(100, game.valueAt(29));
		assertEquals(500, game.valueAt(30));
		assertEquals(350, game.valueAt(359));
	}

	@Test
	public void aLetterFoundTwiceEarnsTwiceTheValue() {
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		// Phrase and mask are replaced after setup so the hit count is known: two L's.
		game.phrase = "ALLO";
		game.shown = new StringBuilder("____");
		int value = spin(game);
		enter(game, "l");
		assertEquals(2 * value, game.points);
		assertEquals("_LL_", text(game, R.id.phrase));
	}

	@Test
	public void aNewScoreTakesItsPlaceInTheTopThree() {
		// A full top three with 500 entered: 100 must drop out.
		preferences.edit().putInt("rank1", 900).putInt("rank2", 200).putInt("rank3", 100).commit();
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		game.points = 500;
		enter(game, game.phrase);
		assertEquals("900 500 200", preferences.getInt("rank1", 0) + " " + preferences.getInt("rank2", 0) + " " + preferences.getInt("rank3", 0));
	}

	@Test
	public void entriesThatAreNoLetterOrComeBeforeASpinAreRejected() {
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		String shown = text(game, R.id.phrase);
		// A lone space trims to nothing and is rejected like the digit after it; a letter before
		// any spin asks for a spin and leaves the mask unchanged.
		enter(game, " ");
		assertEquals(game.getString(R.string.gameLetter), ShadowToast.getTextOfLatestToast());
		enter(game, "7");
		assertEquals(2, ShadowToast.shownToastCount());
		enter(game, game.phrase.substring(0, 1));
		assertEquals(game.getString(R.string.gameSpin), ShadowToast.getTextOfLatestToast());
		assertEquals(shown, text(game, R.id.phrase));
		assertFalse(game.isFinishing());
	}

	@Test
	public void spinPlaysTheSoundOnlyWhenSoundIsOn() {
		GameActivity on = Robolectric.setupActivity(GameActivity.class);
		spin(on);
		assertTrue(shadowOf(on.soundPool).wasResourcePlayed(R.raw.spin));
		// Storing 0 before the second activity starts must silence its spin.
		preferences.edit().putInt("sound", 0).commit();
		GameActivity off = Robolectric.setupActivity(GameActivity.class);
		spin(off);
		assertFalse(shadowOf(off.soundPool).wasResourcePlayed(R.raw.spin));
	}
}
