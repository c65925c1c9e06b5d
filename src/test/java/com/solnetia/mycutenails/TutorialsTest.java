/*
 * Tests the pack list, the tutorial preview pager and the step pager, including the drawables they
 * show, the camera button and the ads on page changes. TutorialsActivity.tutorialIndex is static
 * and carries the chosen tutorial from the previews into the step pages. Tests that open the step
 * pager directly therefore set it first.
 */
package com.solnetia.mycutenails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.appnext.appnextsdk.Appnext;

import java.util.Map;

import org.junit.Test;

public class TutorialsTest extends AppTestCase {

	/**
	 * Finds a page by the tag that FragmentPagerAdapter gives it, "android:switcher:" followed by
	 * the pager id and the position. The page must already have been created, which is why callers
	 * select it and idle first.
	 */
	static View page(FragmentActivity activity, int pagerId, int position) {
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
	}

	/**
	 * Returns 0 when the image has no drawable, otherwise the resource id the drawable was made
	 * from.
	 */
	static int shownDrawable(View page, int imageId) {
		ImageView image = (ImageView) page.findViewById(imageId);
		return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	/**
	 * "new_variable_name" is the number of previews and "new_variable_name2" is the index of the
	 * first one.
	 */
	Intent previews(int count, int offset) {
		return new Intent(app, TutorialsActivity.class)
				.putExtra("new_variable_name", count).putExtra("new_variable_name2", offset);
	}

	@Test
	public void packListShowsImagesAndStatusesAndGoesBack() {
		setPref("pack2", "1");
		PackageActivity activity = start(PackageActivity.class, null);
		ListView list = (ListView) activity.findViewById(R.id.lvMain);
		int[] images = { R.drawable.first, R.drawable.second, R.drawable.third, R.drawable.four };
		// With pack2 bought, row 2 shows "Purchased" and row 0 shows "Free"; the other rows show
		// no status.
		String[] statuses = { "Free", "", "Purchased", "" };
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			Map<?, ?> item = (Map<?, ?>) list.getAdapter().getItem(i);
			assertEquals(images[i], item.get("image"));
			assertEquals(statuses[i], item.get("statuspack"));
		}
		activity.findViewById(R.id.Button_ILLNESS).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unlockedPackOpensItsTutorials() {
		setPref("pack1", "1");
		ListView list = (ListView) start(PackageActivity.class, null).findViewById(R.id.lvMain);
		list.performItemClick(null, 0, 0);
		Intent date = nextStarted();
		assertEquals(TutorialsActivity.class.getName(), startedClass(date));
		// Row 0 opens 10 previews starting at 0. Row 1, unlocked by pack1, opens 20 previews
		// starting at 10.
		assertEquals(10, date.getIntExtra("new_variable_name", -1));
		assertEquals(0, date.getIntExtra("new_variable_name2", -1));
		list.performItemClick(null, 1, 1);
		Intent party = nextStarted();
		assertEquals(20, party.getIntExtra("new_variable_name", -1));
		assertEquals(10, party.getIntExtra("new_variable_name2", -1));
	}

	@Test
	public void previewsPageThroughThePackAndOpenATutorial() {
		TutorialsActivity activity = start(TutorialsActivity.class, previews(20, 10));
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(20, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		idle();
		// Selecting page 3 sets tutorialIndex to the start plus the position, 10 + 3 = 13. The
		// page shows tutorial14, one higher.
		assertEquals(13, TutorialsActivity.tutorialIndex);
		View shown = page(activity, R.id.pager, 3);
		assertEquals(R.drawable.tutorial14, shownDrawable(shown, R.id.tvPage));
		shown.findViewById(R.id.button1).performClick();
		assertEquals(tutorialallActivity.class.getName(), startedClass(nextStarted()));
		activity.findViewById(R.id.Button_Gallery).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void stepsShowBrushesThenDesignsAndEnableTheCameraOnTheLast() {
		TutorialsActivity.tutorialIndex = 0;
		tutorialallActivity activity = start(tutorialallActivity.class, null);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager2);
		View camera = activity.findViewById(R.id.Button_Photo);
		// There are five pages: the brushes page followed by four design steps.
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(R.drawable.brushes1, shownDrawable(page(activity, R.id.pager2, 0), R.id.TutorialStep));
		assertFalse(camera.isEnabled());
		// The camera button is enabled only on the last page, 4, which shows design14. Going back
		// to page 3 disables it again.
		pager.setCurrentItem(4);
		idle();
		assertEquals(R.drawable.design14, shownDrawable(page(activity, R.id.pager2, 4), R.id.TutorialStep));
		assertTrue(camera.isEnabled());
		camera.performClick();
		assertEquals(MakePhotoActivity.class.getName(), startedClass(nextStarted()));
		pager.setCurrentItem(3);
		idle();
		assertFalse(camera.isEnabled());
		activity.findViewById(R.id.SocialButtons).performClick();
		assertEquals(MakePhotoActivity.class.getName(), startedClass(nextStarted()));
		activity.findViewById(R.id.Button_Back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aStepWithNoDrawableShowsNoImage() {
		// Index 25 gives tutorial 26, so page 3 looks up "design263". No drawable has that name,
		// so the image stays empty.
		TutorialsActivity.tutorialIndex = 25;
		tutorialallActivity activity = start(tutorialallActivity.class, null);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager2);
		pager.setCurrentItem(3);
		idle();
		assertEquals(0, shownDrawable(page(activity, R.id.pager2, 3), R.id.TutorialStep));
	}

	@Test
	public void everyThirteenthPageChangeShowsAnAd() {
		// Starting at 11, the second page change brings the counter to 13, and only then is an ad
		// shown. Its popup click logs the install event.
		prefs().edit().putInt("ads", 11).commit();
		TutorialsActivity activity = start(TutorialsActivity.class, previews(10, 0));
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		pager.setCurrentItem(1);
		assertNull(Appnext.lastBubble);
		pager.setCurrentItem(2);
		idle();
		assertEquals(13, prefs().getInt("ads", 0));
		assertNotNull(Appnext.lastBubble);
		assertTrue(logged("RevMob", "TutorialsActivity"));
		Appnext.lastBubble.clickPopup();
		assertTrue(logged("Metrica", "Install APP"));
	}

	@Test
	public void stepPagesShowAnAdOnlyWhileNoPackIsBought() {
		TutorialsActivity.tutorialIndex = 0;
		// Starting at 12, one page change shows an ad. Once pack3 is bought, the counter stays at
		// 12 and no ad is created.
		prefs().edit().putInt("ads", 12).commit();
		tutorialallActivity activity = start(tutorialallActivity.class, null);
		((ViewPager) activity.findViewById(R.id.pager2)).setCurrentItem(1);
		idle();
		assertNotNull(Appnext.lastBubble);
		assertTrue(logged("RevMob", "tutorialallActivity"));
		Appnext.lastBubble.clickPopup();
		assertTrue(logged("Metrica", "Install APP"));

		Appnext.lastBubble = null;
		setPref("pack3", "1");
		prefs().edit().putInt("ads", 12).commit();
		activity = start(tutorialallActivity.class, null);
		((ViewPager) activity.findViewById(R.id.pager2)).setCurrentItem(1);
		assertNull(Appnext.lastBubble);
		assertEquals(12, prefs().getInt("ads", 0));
	}
}
