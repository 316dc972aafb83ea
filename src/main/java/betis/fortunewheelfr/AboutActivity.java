package betis.fortunewheelfr;

/**
 * Shows the app's name and a line about it.
 */
public class AboutActivity extends RulesActivity {

	public AboutActivity(){
		text = R.string.about;
	}
}
