/* Stand-in for the Appnext ads SDK (see Appnext): told when an ad has loaded. */
package com.appnext.appnextsdk;

public interface OnAdLoadInterface {
	void adLoaded();
}
