package betis.fortunewheelfr;

import android.os.CountDownTimer;
import android.os.Bundle;

/**
 * The one-player game against a 60-second countdown. Running out of time loses the game, and a
 * win's score goes into the trank1..trank3 list.
 */
public class TimeActivity extends GameActivity {

	CountDownTimer timer;
	int seconds = 60;

	public TimeActivity(){
		typeGame = "time";
		rankKey = "trank";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		timer = new CountDownTimer(60000, 1000) {
			public void onTick(long millisUntilFinished) {
				seconds = (int) ((millisUntilFinished + 999) / 1000);
				showState();
			}

			public void onFinish() {
				finishGame(false);
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	@Override
	String status() {
		return super.status() + " – " + seconds + " s";
	}
}
