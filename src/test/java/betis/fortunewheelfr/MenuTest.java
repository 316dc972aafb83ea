/*
 * Robolectric tests for the menu screens: start screen and rating prompt, rules and about texts,
 * player names and saved two-player games, settings, ranking and result. Each test acts through
 * real buttons and dialogs, then checks the shared preferences and which activity was started
 * next.
 */
package betis.fortunewheelfr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("sound", Context.MODE_PRIVATE);

	/**
	 * Also used by GameTest to read a screen's TextView as a plain string.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Class name of the next activity the screen started, or null when none was.
	 */
	static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Idling the main looper after the click runs anything the button posted before the test
	 * checks its effect.
	 */
	static void press(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startScreenShowsWheelAndConsentAndOpensScreens() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertNotNull(((ImageView) main.findViewById(R.id.image)).getDrawable());
		// With no stored isFirstRun the first-run dialog shows; its neutral button stores false.
		assertTrue(dialog().isShowing());
		press(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(preferences.getBoolean("isFirstRun", true));
		main.findViewById(R.id.oneButton).performClick();
		assertEquals(GameActivity.class.getName(), started(main));
	}

	@Test
	public void raterAsksFromTheFifthLaunchUntilNever() {
		// Marking the first run done keeps that dialog away, so any dialog here is the rater's:
		// launches one to four show none, the fifth does.
		preferences.edit().putBoolean("isFirstRun", false).commit();
		for (int i = 1; i < 5; i++) Robolectric.setupActivity(MainActivity.class);
		assertNull(dialog());
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		AlertDialog rater = dialog();
		assertEquals(main.getString(R.string.rateTitle), shadowOf(rater).getTitle().toString());
		press(DialogInterface.BUTTON_NEGATIVE);
		Robolectric.setupActivity(MainActivity.class);
		// After never, a further launch shows no new dialog, so the latest is still the rater.
		assertSame(rater, dialog());
	}

	@Test
	public void rulesAndAboutShowTheirText() {
		Activity rules = Robolectric.setupActivity(RulesActivity.class);
		Activity about = Robolectric.setupActivity(AboutActivity.class);
		for (Activity activity : new Activity[] {rules, about}) {
			// Both screens set a bare TextView as content; AboutActivity only swaps the string in
			// its constructor, before onCreate reads it.
			TextView view = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(activity.getString(activity == rules ? R.string.rules : R.string.about), view.getText().toString());
		}
	}

	@Test
	public void namesNeedTwoNamesThenStartTheGame() {
		NamesActivity names = Robolectric.setupActivity(NamesActivity.class);
		((EditText) names.findViewById(R.id.player1Name)).setText("Anna");
		((EditText) names.findViewById(R.id.player2Name)).setText("  ");
		names.findViewById(R.id.nextButton).performClick();
		assertEquals(names.getString(R.string.namesError), shadowOf(dialog()).getMessage().toString());
		assertNull(started(names));
		((EditText) names.findViewById(R.id.player2Name)).setText("Bob");
		names.findViewById(R.id.nextButton).performClick();
		assertEquals("Bob", preferences.getString("player2", null));
		assertEquals(TwoActivity.class.getName(), started(names));
	}

	@Test
	public void savedGameOffersContinueOrNew() {
		// A stored turn and scores mean a two-player game is in progress; the negative button
		// starts over by deleting them.
		preferences.edit().putInt("turn", 2).putInt("points1", 300).putInt("points2", 100).commit();
		NamesActivity names = Robolectric.setupActivity(NamesActivity.class);
		assertEquals(names.getString(R.string.names2), shadowOf(dialog()).getMessage().toString());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(preferences.contains("turn") || preferences.contains("points1") || preferences.contains("points2"));
	}

	@Test
	public void settingsStoreChoicesAndKeepOneCategory() {
		// With four categories off, only cite and countries remain on; the test relies on checkbox
		// ids 0 to 5 following the Word.categories order.
		preferences.edit().putInt("people", 0).putInt("music", 0).putInt("sport", 0).putInt("food", 0).commit();
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		CheckBox cite = (CheckBox) settings.findViewById(0);
		// Turning countries off leaves cite as the only category, so its box is disabled; turning
		// countries back on frees it.
		settings.findViewById(5).performClick();
		assertEquals(0, preferences.getInt("countries", 1));
		assertFalse(cite.isEnabled());
		settings.findViewById(5).performClick();
		assertEquals(1, preferences.getInt("countries", 0));
		assertTrue(cite.isEnabled());
		// The toggle stores sound 0, the flag GameActivity reads before playing.
		settings.findViewById(R.id.togglebutton).performClick();
		assertEquals(0, preferences.getInt("sound", 1));
	}

	@Test
	public void rankingShowsStoredScoresAndClears() {
		preferences.edit().putInt("points", 900).putInt("win", 2).putInt("rank1", 600).putInt("trank1", 300).commit();
		RankingActivity ranking = Robolectric.setupActivity(RankingActivity.class);
		// Missing keys show as 0 and unset ranks as empty text; a rank reads as place, points and
		// pkt.
		assertEquals("900 2 0", text(ranking, R.id.PointsTextBlock) + " " + text(ranking, R.id.WinTextBlock) + " " + text(ranking, R.id.LoseTextBlock));
		assertEquals("1. 600 pkt", text(ranking, R.id.Rank1TextBlock));
		assertEquals("", text(ranking, R.id.Rank2TextBlock));
		assertEquals("1. 300 pkt", text(ranking, R.id.tRank1TextBlock));
		// Clearing zeroes the totals and blanks both rank lists.
		ranking.findViewById(R.id.clearButton).performClick();
		assertEquals("0 0", text(ranking, R.id.PointsTextBlock) + " " + text(ranking, R.id.WinTextBlock));
		assertEquals("", text(ranking, R.id.Rank1TextBlock) + text(ranking, R.id.tRank1TextBlock));
	}

	@Test
	public void resultShowsItsTextAndRestartsItsGame() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
				.putExtra("Title", "Perdu !").putExtra("Message", "PARIS").putExtra("TypeGame", "time");
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		assertEquals("Perdu ! PARIS", text(result, R.id.TitleMessage) + " " + text(result, R.id.TextMessage));
		result.findViewById(R.id.newGameButton).performClick();
		assertEquals(TimeActivity.class.getName(), started(result));
	}
}
