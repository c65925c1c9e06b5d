/*
 * Tests the main screen: its buttons and settings menu, the launch counter and its ad, which a
 * bought pack turns off, and the screen each button opens.
 */
package com.solnetia.mycutenails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ProviderInfo;

import com.appnext.appnextsdk.Appnext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

public class MainActivityTest extends AppTestCase {

	@Test
	public void startsWithItsButtonsAndSettingsMenu() {
		MainActivity activity = start(MainActivity.class, null);
		assertNotNull(activity.findViewById(R.id.btnActTwo));
		assertNotNull(activity.findViewById(R.id.btnTips));
		assertNotNull(activity.findViewById(R.id.btn_Gallery));
		assertNotNull(activity.findViewById(R.id.btn_More));
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void launchWithNoPackCountsReportsAndFallsBackToRevMob() {
		// Starting from 5, a launch raises the "ads" counter to 6, logs the update event, and
		// shows both the Appnext bubble and the RevMob ad.
		prefs().edit().putInt("ads", 5).commit();
		start(MainActivity.class, null);
		idle();
		assertEquals(6, prefs().getInt("ads", 0));
		assertTrue(logged("Metrica", "Updates installed"));
		assertNotNull(Appnext.lastBubble);
		assertTrue(logged("RevMob", "MainActivity"));
	}

	@Test
	public void launchWithAPackBoughtShowsNoAd() {
		// With pack1 bought, no bubble is created and no RevMob entry is logged.
		setPref("pack1", "1");
		start(MainActivity.class, null);
		idle();
		assertNull(Appnext.lastBubble);
		assertFalse(logged("RevMob", "MainActivity"));
	}

	@Test
	public void menuButtonsStartTheirScreens() {
		MainActivity activity = start(MainActivity.class, null);
		// nextStarted removes each launch from the queue, so each check sees only the screen that
		// its own click opened.
		activity.findViewById(R.id.btnActTwo).performClick();
		assertEquals(PackageActivity.class.getName(), startedClass(nextStarted()));
		activity.findViewById(R.id.btnTips).performClick();
		assertEquals(NailTips.class.getName(), startedClass(nextStarted()));
		assertTrue(logged("Metrica", "Tips Clicked"));
		activity.findViewById(R.id.btn_Gallery).performClick();
		assertEquals(GalleryActivity.class.getName(), startedClass(nextStarted()));
		activity.findViewById(R.id.btn_More).performClick();
		assertEquals(moreactivity.class.getName(), startedClass(nextStarted()));
	}

	@Test
	public void showRevmobShowsTheFullscreenAd() {
		MainActivity activity = start(MainActivity.class, null);
		idle();
		// Clearing the log first ensures that the entry comes from this call and not from the ad
		// shown at launch.
		ShadowLog.reset();
		activity.showRevmob(null);
		assertTrue(logged("RevMob", "MainActivity"));
	}

	@Test
	public void metricaProviderIsDeclaredAndCreated() {
		// The provider class must be declared in the manifest under this authority, and
		// Robolectric must be able to create it.
		ProviderInfo info = app.getPackageManager()
				.resolveContentProvider("com.solnetia.mycutenails.MetricaContentProvider", 0);
		assertEquals(provider.class.getName(), info.name);
		assertNotNull(Robolectric.setupContentProvider(provider.class));
	}
}
