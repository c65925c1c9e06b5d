/*
 * Stand-in for the Appnext ads SDK, an ad service that cannot be had here. It loads no ad:
 * showBubble answers "no ads" later, on the main thread, so that a NoAdsInterface set after
 * showBubble hears it too. It never clicks an offer by itself; only a test may, through
 * clickPopup on the bubble shown last.
 */
package com.appnext.appnextsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Appnext {
	/** The bubble shown last. */
	public static Appnext lastBubble;

	private final Activity activity;
	private String appID;
	private NoAdsInterface noAdsInterface;
	private PopupClickedInterface popupClickedInterface;

	public Appnext(Activity activity) {
		this.activity = activity;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setAdLoadInterface(OnAdLoadInterface adLoadInterface) {
		// No ad is ever loaded here, so adLoaded is never called.
	}

	public void setNoAdsInterface(NoAdsInterface noAdsInterface) {
		this.noAdsInterface = noAdsInterface;
	}

	public void setPopupClickedCallback(PopupClickedInterface popupClickedInterface) {
		this.popupClickedInterface = popupClickedInterface;
	}

	public void showBubble() {
		Log.i("Appnext", "bubble asked for by " + activity.getClass().getSimpleName() + ", app " + appID);
		lastBubble = this;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (noAdsInterface != null) {
					noAdsInterface.noAds();
				}
			}
		});
	}

	/** The user's click on the bubble's offer. */
	public void clickPopup() {
		if (popupClickedInterface != null) {
			popupClickedInterface.popupClicked();
		}
	}
}
