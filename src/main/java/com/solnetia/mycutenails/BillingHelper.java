/*
 * Keeps static billing state that BillingService fills in when it is created and stopService
 * clears, so any screen can ask whether billing is available, start a purchase and learn its
 * outcome. Each store answer is stored in latestPurchase and then signalled to the screen's
 * registered handler as an empty message 0. The screen reads the field when that message is
 * handled.
 */
package com.solnetia.mycutenails;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.android.vending.billing.MarketBillingService;

/**
 * Connects the screens to Google Play's billing while BillingService runs, and hands the store's
 * answer to the screen's completed handler.
 */
public class BillingHelper {

	private static Context mContext;
	private static MarketBillingService mService;
	private static Handler mCompletedHandler;

	public static Purchase latestPurchase;

	/**
	 * Called from BillingService.onCreate. Until then mService is null and isBillingSupported
	 * reports false.
	 */
	static void instantiateHelper(Context context, MarketBillingService service) {
		mContext = context;
		mService = service;
	}

	public static void setCompletedHandler(Handler handler) {
		mCompletedHandler = handler;
	}

	public static boolean isBillingSupported() {
		return mService != null && mService.checkBillingSupported();
	}

	/**
	 * BillingService must already be running, since mService is used directly; the screens check
	 * isBillingSupported first. The completed handler must be set before the answer arrives
	 * because the listener sends to it straight away.
	 */
	public static void requestPurchase(Context activityContext, String productId) {
		mService.requestPurchase(productId, new MarketBillingService.PurchaseListener() {
			public void onPurchaseStateChange(String productId, int purchaseState) {
				latestPurchase = new Purchase(productId, purchaseState);
				mCompletedHandler.sendEmptyMessage(0);
			}
		});
	}

	/**
	 * Clearing both fields makes isBillingSupported false afterwards. A second call only clears
	 * fields that are already null. latestPurchase keeps the last answer.
	 */
	public static void stopService() {
		if (mContext != null) {
			mContext.stopService(new Intent(mContext, BillingService.class));
		}
		mContext = null;
		mService = null;
	}

	/**
	 * One store answer: the product that was asked for and the state the store reported.
	 * isPurchased is true only for the PURCHASED state.
	 */
	static class Purchase {
		String productId;
		int purchaseState;

		Purchase(String productId, int purchaseState) {
			this.productId = productId;
			this.purchaseState = purchaseState;
		}

		boolean isPurchased() {
			return purchaseState == MarketBillingService.PURCHASED;
		}
	}
}
