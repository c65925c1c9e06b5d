/*
 * Started but never bound, this service's only job is to hand BillingHelper a context and a new
 * MarketBillingService when it is created.
 */
package com.solnetia.mycutenails;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.vending.billing.MarketBillingService;

/**
 * While it runs, BillingHelper is connected to Google Play's billing.
 */
public class BillingService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		BillingHelper.instantiateHelper(getBaseContext(), new MarketBillingService());
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null lets clients start the service but not bind to it.
		return null;
	}
}
