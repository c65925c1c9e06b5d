/*
 * Screen of outside actions in which every button's intent is built in onCreate. The buttons open
 * the unlock screen, the app's store page, a plain-text share chooser, an email draft, or a store
 * search for nail art apps. The back button closes the screen.
 */
package com.solnetia.mycutenails;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class moreactivity extends Activity {

	Button back;
	Button unlock;
	Button rate;
	Button tell;
	Button support;
	Button nailart;

	/**
	 * Even without the annotation this overrides Activity.onCreate. The window feature is
	 * requested before setContentView, as Android requires.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.morelayoutactivity);

		back = (Button) findViewById(R.id.Button_GoBackMain);
		unlock = (Button) findViewById(R.id.btn_Unlock);
		rate = (Button) findViewById(R.id.btn_RateUS);
		tell = (Button) findViewById(R.id.btn_TellFriends);
		support = (Button) findViewById(R.id.btn_Support);
		nailart = (Button) findViewById(R.id.btn_NailArt);

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		unlock.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(moreactivity.this, unlockmoreactivity.class));
			}
		});
		rate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// ACTION_VIEW on this address lets the system hand it to the store app or to a
				// browser.
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.solnetia.mycutenails")));
			}
		});
		tell.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String shareBody = "Try it out! Amaizing nails tutorial app - https://play.google.com/store/apps/details?id=com.solnetia.mycutenails";
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// createChooser makes the user pick the receiving app every time, rather than
				// reusing a default.
				startActivity(Intent.createChooser(sharingIntent, "Share with:"));
			}
		});
		support.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The bare "mailto:" data limits the choice to email apps. Only the subject is
				// filled in, from the app name string, and there is no recipient.
				Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
				email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				startActivity(email);
			}
		});
		nailart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/search?q=nail%20art&c=apps")));
			}
		});
	}

}
