/*
 * Stand-in for Google Play's in-app billing, the host of the app's purchases, which cannot be had
 * here. It says billing is supported and answers every purchase unpaid, later, on the main
 * thread. Only a test's own call to answerPaid makes it answer paid for a product.
 */
package com.android.vending.billing;

import android.os.Handler;
import android.os.Looper;

public class MarketBillingService {
	public static final int PURCHASED = 0;
	public static final int CANCELED = 1;

	public interface PurchaseListener {
		void onPurchaseStateChange(String productId, int purchaseState);
	}

	private static String paidProductId;

	/** For tests only: the product that is answered paid, or null for none. */
	public static void answerPaid(String productId) {
		paidProductId = productId;
	}

	public boolean checkBillingSupported() {
		return true;
	}

	public void requestPurchase(final String productId, final PurchaseListener listener) {
		final int state = productId.equals(paidProductId) ? PURCHASED : CANCELED;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onPurchaseStateChange(productId, state);
			}
		});
	}
}
