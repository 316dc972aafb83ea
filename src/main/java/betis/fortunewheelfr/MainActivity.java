/*
 * Shows the start screen: it sizes the wheel image and the two icon buttons from the screen size,
 * and sets the wheel spinning slowly. On the first run it shows a consent dialog that cannot be
 * cancelled. Each button handler opens another screen. The "isFirstRun" flag lives in the same
 * "sound" preferences file that the other activities read and write.
 */
package betis.fortunewheelfr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends Activity {

	/**
	 * Used as the SharedPreferences file name, not as a key, so every activity that opens "sound"
	 * sees the same stored values.
	 */
	private static final String SOUND = "sound";
	private SharedPreferences preferences;
	/**
	 * Screen size in pixels, filled in onCreate before any bitmap is scaled.
	 */
	private int measuredWidth = 0;
	private int measuredHeight = 0;
	/**
	 * Keeps the consent dialog from opening again when onStart runs a second time on this instance
	 * before OK has been pressed.
	 */
	private boolean openMessage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		preferences = getSharedPreferences(SOUND, MODE_PRIVATE);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        AppRater.app_launched(this);
		
		Point size = new Point();
		WindowManager w = getWindowManager();
		
		// Display.getSize exists from API 13. Older devices fall back to the deprecated
		// getWidth/getHeight, which return the same pixel size.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2){
			 	
			w.getDefaultDisplay().getSize(size);
			measuredWidth = size.x;
			measuredHeight = size.y;
			 
		}else{
			 
			Display d = w.getDefaultDisplay(); 
			measuredWidth = d.getWidth();
			measuredHeight = d.getHeight(); 
			 
		}
		
		// The drawable is looked up by name in the package's resources. If the name is missing,
		// the result is 0 and getDrawable throws.
		int res = getResources().getIdentifier("wheel3", "drawable", "betis.fortunewheelfr");
		Drawable drawable = getResources().getDrawable(res);
		Bitmap bm =((BitmapDrawable)drawable).getBitmap();
		
		// The wheel becomes a square whose side is half the screen width minus 100 px. For
		// example, a width of 1080 gives (1080 - 100) / 2 = 490, so the wheel is 490x490.
		int scaleHeight = (measuredWidth - 100) / 2;
		int scaleWidth = (measuredWidth - 100) / 2;
		Bitmap sbm = Bitmap.createScaledBitmap(bm, scaleWidth, scaleHeight, true);
		ImageView wheel = (ImageView)findViewById(R.id.image);
		wheel.setImageBitmap(sbm);
		
		// Turns 5000 degrees about the image centre over 150 s at a steady rate. That is about 33
		// degrees a second, or almost 14 full turns, and fillAfter then holds the final angle.
		RotateAnimation rotate = new RotateAnimation(0, 5000, 
		        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(150000);
		rotate.setInterpolator(new LinearInterpolator());
		rotate.setFillEnabled(true); // Make sure the animation transformation gets set
		rotate.setFillAfter(true);
		wheel.startAnimation(rotate);
		
		int res2 = getResources().getIdentifier("questionmark", "drawable", "betis.fortunewheelfr");
		Drawable drawable2 = getResources().getDrawable(res2);
		Bitmap bm2 = ((BitmapDrawable)drawable2).getBitmap();
		
		// Both icon buttons are squares one twentieth of the screen height. For example, a height
		// of 1920 gives 96x96 px.
		int scale = (measuredHeight / 20 );
		Bitmap sbm2 = Bitmap.createScaledBitmap(bm2, scale, scale, true);
		ImageButton rulesButton = (ImageButton)findViewById(R.id.rulesButton);
		rulesButton.setImageBitmap(sbm2);
		
		
		int res3 = getResources().getIdentifier("i", "drawable", "betis.fortunewheelfr");
		Drawable drawable3 = getResources().getDrawable(res3);
		Bitmap bm3 = ((BitmapDrawable)drawable3).getBitmap();
		
		Bitmap sbm3 = Bitmap.createScaledBitmap(bm3, scale, scale, true);
		ImageButton infoButton = (ImageButton)findViewById(R.id.infoButton);
		infoButton.setImageBitmap(sbm3);
		
	}

	@Override
	public void onStart() {
		super.onStart();

		// The flag defaults to true, so the dialog shows until OK is pressed once. Leaving the
		// screen without pressing OK means it shows again next time.
		if(preferences.getBoolean("isFirstRun", true) && !openMessage) {

			// The message TextView is fetched after show() so that LinkMovementMethod can make the
			// HTML link inside it clickable.
			openMessage = true;      
			((TextView)new AlertDialog.Builder(this)
			.setTitle("Cookies Policy and Advertising Terms") 
			.setIcon(android.R.drawable.ic_dialog_info)
			.setCancelable(false)
			.setMessage(Html.fromHtml("<p>Les identifiants nous permettent de personnaliser le contenu et les annonces, d'offrir des fonctionnalités relatives aux médias sociaux et d'analyser notre trafic. Nous partageons également ces identifiants, ainsi que d'autres informations sur votre appareil avec nos partenaires de médias sociaux, de publicité et d'analyse.<br> <a href=\"http://www.apps.example/privacy-policy-gp.php/\">En savoir plus</a><br></p>"))
			.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {	                  
					// Only this button clears the flag, and the dialog has setCancelable(false),
					// so the back button cannot skip it.
					preferences.edit().putBoolean("isFirstRun", false).commit();
				}
			})  
			.show()
			.findViewById(android.R.id.message))
			.setMovementMethod(LinkMovementMethod.getInstance());
		}

	}

	/**
	 * Each handler takes a View and is public, which is the signature a layout onClick attribute
	 * needs. Each one only starts its activity and leaves this one on the back stack.
	 */
	public void oneButtonClick(View view){
		Intent intent = new Intent(this, GameActivity.class);
		startActivity(intent); 	
	}

	public void timeButtonClick(View view){
		Intent intent = new Intent(this, TimeActivity.class);
		startActivity(intent); 	
	}

	public void settingsButtonClick(View view){
		Intent intent = new Intent(this, SettingsActivity.class);
		startActivity(intent); 	
	}

	public void rankingButtonClick(View view){
		Intent intent = new Intent(this, RankingActivity.class);
		startActivity(intent); 	
	}

	public void rulesButtonClick(View view){
		Intent intent = new Intent(this, RulesActivity.class);
		startActivity(intent); 	
	}

	public void infoButtonClick(View view){
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent); 	
	}

	public void twoButtonClick(View view){
		Intent intent = new Intent(this, NamesActivity.class);
		startActivity(intent); 	
	}
}
