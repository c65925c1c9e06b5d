/*
 * Home screen that hides the title, starts the ad and analytics SDKs, and routes four buttons to
 * other screens. It decides whether to show ads from purchase flags in the "MyPref" preferences
 * and counts launches there. When ads are on, the Appnext bubble is shown. If Appnext then reports
 * it has no ads, a RevMob full-screen ad is shown in its place, and clicks on the Appnext popup
 * are reported as an analytics event.
 */
package com.solnetia.mycutenails;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.OnAdLoadInterface;
import com.appnext.appnextsdk.PopupClickedInterface;
import com.revmob.RevMob;
import com.yandex.metrica.Counter;

public class MainActivity extends Activity implements View.OnClickListener {
	Button btnActTwo;
	Button btnTips;
	Button btnGallery;
	Button btnMore;
	/**
	 * Handle to the private "MyPref" preferences, which hold the pack flags and the "ads" launch
	 * counter; onCreate reassigns it to the same file several times.
	 */
	SharedPreferences sPref;
	final String SAVED_TEXT = "saved_text";
	public RevMob revmob;
	
public static final String REVMOB_APP_ID = "YOUR_REVMOB_APP_ID";
public static final String AppNext_APP_ID = "YOUR_APPNEXT_APP_ID";
public Appnext appnext;
/**
 * True when ads should be shown; set in onCreate from the three pack flags.
 */
Boolean rads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	      WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		Log.v("appnext", "LOADED");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Started before any ad logic, because both the noAds fallback and showRevmob call this
		// instance.
		revmob = RevMob.start(this, REVMOB_APP_ID);
		Counter.initialize(this.getApplicationContext());
		Counter.sharedInstance().setApiKey("YOUR_METRICA_API_KEY");
		Counter.sharedInstance().reportEvent("Updates installed");
		
		sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
		String pack1 = sPref.getString("pack1", "");
		String pack2 = sPref.getString("pack2", "");
		String pack3 = sPref.getString("pack3", "");
		// Ads stay on unless one of the pack flags is set
		if(pack1.equals("1") || pack2.equals("1") || pack3.equals("1")){rads = false;}
		else {rads = true;}
		// Only this branch creates appnext; when any pack flag is "1" the field stays null, and
		// the null check below then skips registering both callbacks.
		if (rads==true){
		appnext = new Appnext(this); 
		appnext.setAppID(AppNext_APP_ID); 
		appnext.setAdLoadInterface(new OnAdLoadInterface() {
		    @Override
		    public void adLoaded() {
		    Log.v("appnext", "on ad load");
		    }
		}); 
		appnext.showBubble();
		}
		
		if (appnext != null) {
		appnext.setNoAdsInterface(new NoAdsInterface() {
		    @Override
		    public void noAds() {
		    Log.v("appnext", "no ads");
		    // Fallback: when Appnext has nothing to show, a RevMob full-screen ad appears instead.
		    revmob.showFullscreen(MainActivity.this);
		    }
		});
		
		appnext.setPopupClickedCallback(new PopupClickedInterface() {
			    @Override
			    public void popupClicked() {
			    Counter.sharedInstance().reportEvent("Install APP");
			    }
			}); 
		}
		
		sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
		// Launch counter: reads "ads" (0 when missing), adds one and commits synchronously, so the
		// first launch stores 1 and the fifth stores 5.
		int ads = sPref.getInt("ads", 0);
			ads++;
			sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
			Editor ed = sPref.edit();			
			ed.putInt("ads", ads);
			ed.commit();
		btnActTwo = (Button) findViewById(R.id.btnActTwo);
		btnActTwo.setOnClickListener(this);
		btnTips = (Button) findViewById(R.id.btnTips);
		btnTips.setOnClickListener(this);
		btnGallery = (Button) findViewById(R.id.btn_Gallery);
		btnGallery.setOnClickListener(this);
		btnMore = (Button) findViewById(R.id.btn_More);
		btnMore.setOnClickListener(this);

		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Its View parameter matches the signature of a layout onClick handler; unlike onCreate, it
	 * does not check rads before showing the ad.
	 */
	public void showRevmob(View view) {
		
		revmob.showFullscreen(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id for the four buttons registered in onCreate; only the Tips button
		// also reports an analytics event.
		switch (v.getId()) {

		case R.id.btn_Gallery:
			Intent intent3 = new Intent(this, GalleryActivity.class);
			startActivity(intent3);
			break;
		case R.id.btnActTwo:
		{
			Intent intent = new Intent(this, PackageActivity.class);
			startActivity(intent);
		}
			break;
			
		case R.id.btn_More:
			Intent intent4 = new Intent(this, moreactivity.class);
			startActivity(intent4);
			break;

		case R.id.btnTips:
			Intent intent2 = new Intent(this, NailTips.class);
			startActivity(intent2);
			Counter.sharedInstance().reportEvent("Tips Clicked");
			break;

		default:
			break;
		}
		

	}
}
