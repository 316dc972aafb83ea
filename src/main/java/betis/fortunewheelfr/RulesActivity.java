package betis.fortunewheelfr;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows how the game is played. AboutActivity shows its own text the same way.
 */
public class RulesActivity extends Activity {

	int text = R.string.rules;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}
}
