/*
 * Base class for the Robolectric screen tests. Before each test it resets the static ad state, the
 * billing answer and the BillingHelper state, which would otherwise carry over from an earlier
 * test. It also gives helpers to read the "MyPref" preferences, run queued main-thread work,
 * search the log, take the next started screen and create BillingService.
 */
package com.solnetia.mycutenails;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.android.vending.billing.MarketBillingService;
import com.appnext.appnextsdk.Appnext;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What the screen tests share: the app's preferences, the log, and a clean ad and billing state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	Application app;

	@Before
	public void resetOutsideState() {
		app = RuntimeEnvironment.getApplication();
		Appnext.lastBubble = null;
		// With null, purchase answers come back unpaid by default. stopService drops any service
		// that BillingHelper still holds from an earlier test.
		MarketBillingService.answerPaid(null);
		BillingHelper.stopService();
	}

	SharedPreferences prefs() {
		return app.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
	}

	void setPref(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	/**
	 * Runs tasks queued on the main looper, such as the message that a purchase answer posts to
	 * the screen's handler.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text))
				return true;
		}
		return false;
	}

	/**
	 * Each call removes the intent from the recorded queue, so repeated calls return successive
	 * launches in order.
	 */
	Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	static String startedClass(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** Starts BillingService as the system would, from the intent that a screen sent. */
	void startBillingService() {
		// Robolectric records startService without creating the service. This must therefore be
		// called after the screen has asked for it, and it builds the service from that recorded
		// intent.
		Robolectric.buildService(BillingService.class, shadowOf(app).getNextStartedService()).create();
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
