/* Stand-in for the Appnext ads SDK (see Appnext): told when the user clicks the offer. */
package com.appnext.appnextsdk;

public interface PopupClickedInterface {
	void popupClicked();
}
