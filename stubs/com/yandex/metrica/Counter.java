/*
 * Stand-in for Yandex Metrica's analytics Counter, a service that cannot be had here: each
 * reported event goes to the log instead of a server.
 */
package com.yandex.metrica;

import android.content.Context;
import android.util.Log;

public class Counter {
	private static final Counter instance = new Counter();
	private String apiKey;

	/**
	 * Only logs; Yandex Metrica's real initialize sets up reporting with this context.
	 */
	public static void initialize(Context context) {
		Log.i("Metrica", "initialized for " + context.getPackageName());
	}

	public static Counter sharedInstance() {
		return instance;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public void reportEvent(String event) {
		Log.i("Metrica", event + " (key " + apiKey + ")");
	}
}
