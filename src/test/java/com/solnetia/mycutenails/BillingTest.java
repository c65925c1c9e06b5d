/*
 * Tests buying and unlocking packs from the pack list and from the unlock screen.
 * MarketBillingService answers unpaid unless answerPaid names the product. A bought pack is stored
 * as "1": pack1 is party nails, pack2 hollywood and pack3 spring.
 */
package com.solnetia.mycutenails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.android.vending.billing.MarketBillingService;
import com.appnext.appnextsdk.Appnext;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class BillingTest extends AppTestCase {

	PackageActivity packs;

	/**
	 * Opens the pack list, creates the billing service it asked for, taps row 1 and returns the
	 * dialog that tap showed. The service has to exist before the tap, or no dialog appears.
	 */
	AlertDialog tapPartyNails() {
		packs = start(PackageActivity.class, null);
		startBillingService();
		((ListView) packs.findViewById(R.id.lvMain)).performItemClick(null, 1, 1);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void lockedPackOffersTheDialogAndAnUnpaidBuyKeepsItLocked() {
		AlertDialog dialog = tapPartyNails();
		assertEquals("Unlock Content", shadowOf(dialog).getTitle().toString());
		assertEquals("Install Free App", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The neutral button is the buy button. idle then delivers the posted answer, so
		// latestPurchase is set when it is read.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals("partynails", BillingHelper.latestPurchase.productId);
		// An unpaid answer leaves pack1 unset, and the list stays open.
		assertEquals("", prefs().getString("pack1", ""));
		assertFalse(packs.isFinishing());
	}

	@Test
	public void paidBuyUnlocksThePackAndTheListShowsPurchased() {
		// This must be set before the tap so that the answer for this product comes back paid.
		MarketBillingService.answerPaid("partynails");
		tapPartyNails().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals("1", prefs().getString("pack1", ""));
		// The list finishes and starts itself again. A fresh instance then reads pack1 and marks
		// row 1 "Purchased".
		assertTrue(packs.isFinishing());
		assertEquals(PackageActivity.class.getName(), startedClass(nextStarted()));
		ListView list = (ListView) start(PackageActivity.class, null).findViewById(R.id.lvMain);
		assertEquals("Purchased", ((Map<?, ?>) list.getAdapter().getItem(1)).get("statuspack"));
	}

	@Test
	public void freeAppOfferUnlocksOnlyWhenItsPopupIsClicked() {
		tapPartyNails().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("", prefs().getString("pack1", ""));
		// Showing the free-app offer writes nothing. Only the popup click unlocks the pack and
		// logs the install event.
		Appnext.lastBubble.clickPopup();
		assertEquals("1", prefs().getString("pack1", ""));
		assertTrue(logged("Metrica", "Install APP"));
	}

	@Test
	public void withoutTheServiceThereIsNoDialog() {
		PackageActivity activity = start(PackageActivity.class, null);
		((ListView) activity.findViewById(R.id.lvMain)).performItemClick(null, 2, 2);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(logged("Android BillingService", "Can't purchase on this device"));
	}

	@Test
	public void closingThePackListStopsBilling() {
		ActivityController<PackageActivity> controller = Robolectric.buildActivity(PackageActivity.class).setup();
		startBillingService();
		assertTrue(BillingHelper.isBillingSupported());
		// Destroying the list is what stops billing, so the support check then reports false.
		controller.pause().stop().destroy();
		assertFalse(BillingHelper.isBillingSupported());
	}

	@Test
	public void unlockScreenHidesBoughtPacks() {
		// Buying pack1 and pack3 hides their buttons. Unlock All stays visible until pack2 is
		// bought as well.
		setPref("pack1", "1");
		setPref("pack3", "1");
		unlockmoreactivity activity = start(unlockmoreactivity.class, null);
		assertEquals(View.GONE, activity.findViewById(R.id.btn_Unlock_Partynails).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_Unlock_Hollywood).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_Unlock_Spring).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_Unlock_All).getVisibility());
		setPref("pack2", "1");
		activity = start(unlockmoreactivity.class, null);
		assertEquals(View.GONE, activity.findViewById(R.id.btn_Unlock_All).getVisibility());
		activity.findViewById(R.id.Button_GoBackMore).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unlockButtonsAskForTheirProductsAndOnlyAPaidAnswerUnlocks() {
		unlockmoreactivity activity = start(unlockmoreactivity.class, null);
		startBillingService();
		int[] buttons = { R.id.btn_Unlock_All, R.id.btn_Unlock_Partynails, R.id.btn_Unlock_Hollywood, R.id.btn_Unlock_Spring };
		String[] products = { "unlockallnails", "partynails", "hollywoodchic", "springnailart" };
		for (int i = 0; i < buttons.length; i++) {
			// Each tap is idled before latestPurchase is read, because the answer arrives through
			// the handler.
			activity.findViewById(buttons[i]).performClick();
			idle();
			assertEquals(products[i], BillingHelper.latestPurchase.productId);
		}
		assertFalse(prefs().contains("pack1") || prefs().contains("pack2") || prefs().contains("pack3"));
		assertFalse(activity.isFinishing());

		// A paid unlock-all answer writes all three packs and closes the screen.
		MarketBillingService.answerPaid("unlockallnails");
		activity.findViewById(R.id.btn_Unlock_All).performClick();
		idle();
		for (String pack : new String[] { "pack1", "pack2", "pack3" })
			assertEquals("1", prefs().getString(pack, ""));
		assertTrue(activity.isFinishing());
	}
}
