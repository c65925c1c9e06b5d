/*
 * Shows a fullscreen, swipeable set of tutorial pages and, for users without a purchased pack,
 * counts page changes so that an ad appears on every thirteenth change. onCreate reads three pack
 * flags from the "MyPref" preferences to set rads, then connects a ViewPager to the inner adapter.
 * The adapter's getCount reads the page count and the first tutorial number from the launching
 * intent's extras. The page listener adds the selected position to the static firstTutorial, which
 * getCount sets, to give tutorialIndex, the absolute tutorial number.
 */
package com.solnetia.mycutenails;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.PopupClickedInterface;
import com.revmob.RevMob;
import com.yandex.metrica.Counter;

public class TutorialsActivity extends FragmentActivity {

	// Количество фрагментов
	int PAGE_COUNT = 10;
	ViewPager pager = null;
	PagerAdapter pagerAdapter;
	static final String TAG = "myLogs";
	public static int firstTutorial;
	public static int tutorialIndex;
	int pluscount = 0;
	Button btnMain;
	final String SAVED_TEXT = "saved_text";
	SharedPreferences sPref;
	Boolean rads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature and the fullscreen flag are set before setContentView adds content,
		// which is why they come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutroialsactivity);
		sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
		String savedText1 = sPref.getString("pack1", "");
		String savedText2 = sPref.getString("pack2", "");
		String savedText3 = sPref.getString("pack3", "");
		// Ads are turned off if any one pack is stored as "1". Missing keys default to "", so ads
		// stay on.
		if (savedText1.equals("1") || savedText2.equals("1")
				|| savedText3.equals("1")) {
			rads = false;
		} else {
		    rads = true;
		}
		btnMain = (Button) findViewById(R.id.Button_Gallery);
		// Seeds the index before any page is selected. The listener overwrites it on the first
		// page change.
		tutorialIndex = PackageActivity.firstTutorial;
		btnMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Instantiating ViewPager and PagerAdapter
		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// firstTutorial is set as a side effect of getCount, so this offset is only valid
				// once the adapter has asked for the count.
				tutorialIndex = firstTutorial + position;
				if (rads) {
				sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
				// The ads counter is kept in preferences, so the thirteen-change cycle carries
				// over between launches. commit writes it synchronously.
				int ads = sPref.getInt("ads", 0);
				ads += 1;
				sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
				SharedPreferences.Editor ed = sPref.edit();
				ed.putInt("ads", ads);
				ed.commit();
				// Example: a stored count of 12 becomes 13 here, and 13 % 13 == 0, so the Appnext
				// bubble shows. The next one comes at 26.
				if (ads % 13 == 0) {
					Appnext appnext = new Appnext(TutorialsActivity.this);
					appnext.setAppID("YOUR_APPNEXT_APP_ID");
					appnext.showBubble();
					// If Appnext reports no ads, a RevMob fullscreen ad is shown instead.
					appnext.setNoAdsInterface(new NoAdsInterface() {
						@Override
						public void noAds() {
							RevMob revmob = RevMob.start(
									TutorialsActivity.this,
									"YOUR_REVMOB_APP_ID");
							revmob.showFullscreen(TutorialsActivity.this);

						}
					});
					appnext.setPopupClickedCallback(new PopupClickedInterface() {

						@Override
						public void popupClicked() {
							Counter.sharedInstance().reportEvent("Install APP");
						}
					});
				}
				}
				Log.d(TAG, "onPageSelected, position = " + position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});

	}

	private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page is built from its zero-based position, not from the absolute tutorial
			// number.
			return PageFragment.newInstance(position);
		}

		public int getMyString() {
			return pluscount;
		}

		@Override
		public int getCount() {
			// The page count comes from the launching intent on every call. Without extras the
			// pager has 0 pages, and pluscount and firstTutorial keep their old values.
			int position = 0;
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				position = extras.getInt("new_variable_name");
				pluscount = extras.getInt("new_variable_name2");
				firstTutorial = pluscount;
			}
			Log.d(TAG, "itemClick: position = " + position + ", id = "
					+ position);
			// Example: extras of 5 and 20 give a 5-page pager whose pages map to tutorials 20
			// through 24 in the listener.
			PAGE_COUNT = position;
			return PAGE_COUNT;
		}

	}

}
