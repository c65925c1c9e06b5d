/* Stand-in for the Appnext ads SDK (see Appnext): told when no ad can be shown. */
package com.appnext.appnextsdk;

public interface NoAdsInterface {
	void noAds();
}
