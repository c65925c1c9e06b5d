/*
 * Stand-in for the RevMob ads SDK, an ad service that cannot be had here: a fullscreen ad asked
 * for is logged, nothing more.
 */
package com.revmob;

import android.app.Activity;
import android.util.Log;

public class RevMob {
	private final String appId;

	private RevMob(String appId) {
		this.appId = appId;
	}

	/**
	 * Ignores activity, unlike RevMob's SDK, which starts its session with it.
	 */
	public static RevMob start(Activity activity, String appId) {
		return new RevMob(appId);
	}

	public void showFullscreen(Activity activity) {
		Log.i("RevMob", "fullscreen ad for " + activity.getClass().getSimpleName() + ", app " + appId);
	}
}
