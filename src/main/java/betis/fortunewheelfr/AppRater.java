package betis.fortunewheelfr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches and, from the fifth on, asks the user to rate the app until they rate it or
 * answer never.
 */
public class AppRater {

	private static final int LAUNCHES_UNTIL_PROMPT = 5;

	public static void app_launched(final Context context){
		final SharedPreferences preferences = context.getSharedPreferences("sound", Context.MODE_PRIVATE);
		if (preferences.getBoolean("dontshowagain", false)) return;
		int launches = preferences.getInt("launch_count", 0) + 1;
		preferences.edit().putInt("launch_count", launches).commit();
		if (launches < LAUNCHES_UNTIL_PROMPT) return;

		DialogInterface.OnClickListener stop = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				preferences.edit().putBoolean("dontshowagain", true).commit();
				if (which == DialogInterface.BUTTON_POSITIVE)
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + context.getPackageName())));
			}
		};
		// Later closes the dialog only, so the next launch asks again.
		new AlertDialog.Builder(context)
		.setTitle(R.string.rateTitle)
		.setMessage(R.string.rateMessage)
		.setPositiveButton(R.string.rateNow, stop)
		.setNeutralButton(R.string.rateLater, null)
		.setNegativeButton(R.string.rateNever, stop)
		.show();
	}
}
