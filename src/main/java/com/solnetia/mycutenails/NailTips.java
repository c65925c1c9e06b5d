/*
 * Full-screen pager of tips in which each of the PAGE_COUNT pages is a PageFragmentTips made for
 * its position. The back button only closes the screen.
 */
package com.solnetia.mycutenails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class NailTips extends FragmentActivity {

	// one page per tip in PageFragmentTips
	static final int PAGE_COUNT = 11;
	ViewPager pager;
	PagerAdapter pagerAdapter;
	Button btnMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nails_tips_activity);
		btnMain = (Button) findViewById(R.id.Button_Main);
		btnMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		pager = (ViewPager) findViewById(R.id.pager3);
		pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
	}

	/**
	 * FragmentPagerAdapter keeps each created fragment in the manager under a tag made from the
	 * pager id and the position. getItem therefore builds a page only the first time that position
	 * is needed, and later visits reuse the kept fragment.
	 */
	private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return PageFragmentTips.newInstance(position);
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}
	}

}
