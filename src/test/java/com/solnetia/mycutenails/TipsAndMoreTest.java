/*
 * Tests the tips pager and the buttons of the "more" screen, checking the intent that each button
 * sends.
 */
package com.solnetia.mycutenails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;

public class TipsAndMoreTest extends AppTestCase {

	@Test
	public void tipsPageThroughElevenTipsAndGoBack() {
		NailTips activity = start(NailTips.class, null);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager3);
		assertEquals(11, pager.getAdapter().getCount());
		// Selecting page 3 and idling makes the pager create that fragment, so page can find it by
		// its tag.
		pager.setCurrentItem(3);
		idle();
		TextView tip = (TextView) TutorialsTest.page(activity, R.id.pager3, 3).findViewById(R.id.nailTips);
		// The tip on page 3 is expected to begin with "Chlorine".
		assertTrue(tip.getText().toString().startsWith("Chlorine"));
		activity.findViewById(R.id.Button_Main).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreButtonsSendTheirIntents() {
		moreactivity activity = start(moreactivity.class, null);
		// nextStarted takes launches in the order they happened, so each click is checked before
		// the next one is made.
		activity.findViewById(R.id.btn_Unlock).performClick();
		assertEquals(unlockmoreactivity.class.getName(), startedClass(nextStarted()));

		activity.findViewById(R.id.btn_RateUS).performClick();
		Intent rate = nextStarted();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The rate button opens exactly the app's store page, the same address that the share text
		// contains.
		assertEquals(PhotoGalleryTest.SHARE_TEXT, rate.getDataString());

		activity.findViewById(R.id.btn_TellFriends).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(PhotoGalleryTest.SHARE_TEXT));

		activity.findViewById(R.id.btn_Support).performClick();
		Intent email = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto", email.getData().getScheme());
		// The subject must equal the app name string.
		assertEquals("My Cute Nails", email.getStringExtra(Intent.EXTRA_SUBJECT));

		activity.findViewById(R.id.btn_NailArt).performClick();
		Intent search = nextStarted();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		// Only the search part of the address is checked, not the whole address.
		assertTrue(search.getDataString().contains("search?q=nail"));

		activity.findViewById(R.id.Button_GoBackMain).performClick();
		assertTrue(activity.isFinishing());
	}
}
