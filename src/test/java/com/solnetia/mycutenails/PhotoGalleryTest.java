/*
 * Tests taking, saving and deleting a nail photo on MakePhotoActivity, and browsing the saved
 * photos. Photos are kept in the saved_images folder on external storage, which GalleryActivity
 * and DetailGalleryActivity also list. The camera is replaced by handing a bitmap back as the
 * result of the capture request.
 */
package com.solnetia.mycutenails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class PhotoGalleryTest extends AppTestCase {

	/**
	 * The app's store page address, which share and rate intents are expected to carry.
	 */
	static final String SHARE_TEXT = "https://play.google.com/store/apps/details?id=com.solnetia.mycutenails";

	static File savedImages() {
		return new File(Environment.getExternalStorageDirectory(), "saved_images");
	}

	/**
	 * Writes a small real JPEG for each name so that the gallery can decode it. mkdirs runs first
	 * because the folder may not exist yet.
	 */
	static void savePhotos(String... names) throws IOException {
		savedImages().mkdirs();
		for (String name : names) {
			FileOutputStream out = new FileOutputStream(new File(savedImages(), name));
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		}
	}

	/**
	 * The capture request must use request code 0. The photo comes back in the "data" extra, the
	 * way a camera returns its thumbnail.
	 */
	MakePhotoActivity takePhoto(Bitmap photo) {
		MakePhotoActivity activity = start(MakePhotoActivity.class, null);
		activity.findViewById(R.id.btn_make_photo).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(0, camera.requestCode);
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		return activity;
	}

	static void assertSaveAndDelete(Activity activity, int visibility) {
		assertEquals(visibility, activity.findViewById(R.id.btn_save_photo).getVisibility());
		assertEquals(visibility, activity.findViewById(R.id.btn_delete_photo).getVisibility());
	}

	@Test
	public void aTakenPhotoIsShownAndSavedAsJpeg() {
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		MakePhotoActivity activity = takePhoto(photo);
		ImageView shown = (ImageView) activity.findViewById(R.id.img_nail_photo);
		// assertSame shows that the screen displays the very bitmap it received, not a copy read
		// back from disk.
		assertSame(photo, ((BitmapDrawable) shown.getDrawable()).getBitmap());
		assertSaveAndDelete(activity, View.VISIBLE);
		activity.findViewById(R.id.btn_save_photo).performClick();
		String[] saved = savedImages().list();
		assertEquals(1, saved.length);
		// The saved name must be "Image-", then digits, then ".jpg", and the file must not be
		// empty.
		assertTrue(saved[0].matches("Image-\\d+\\.jpg"));
		assertTrue(new File(savedImages(), saved[0]).length() > 0);
		assertSaveAndDelete(activity, View.GONE);
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		// The media scanner broadcast is the last one sent and names the saved file, so other apps
		// can find the photo.
		Intent scan = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(new File(savedImages(), saved[0])), scan.getData());
	}

	@Test
	public void savingKeepsEveryEarlierPhoto() throws IOException {
		savedImages().mkdirs();
		// Creates Image-0.jpg to Image-9999.jpg except Image-4821.jpg, which leaves exactly one
		// free name among 10000.
		for (int n = 0; n < 10000; n++) {
			if (n != 4821)
				new File(savedImages(), "Image-" + n + ".jpg").createNewFile();
		}
		MakePhotoActivity activity = takePhoto(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		activity.findViewById(R.id.btn_save_photo).performClick();
		assertTrue(new File(savedImages(), "Image-4821.jpg").length() > 0);
		// The 9999 existing files plus the new one make 10000. Save therefore used the free name
		// 4821 and overwrote nothing.
		assertEquals(10000, savedImages().list().length);
	}

	@Test
	public void deleteShowsTheHandAgain() {
		MakePhotoActivity activity = takePhoto(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		// Delete restores the hand drawable and hides the save and delete buttons again.
		activity.findViewById(R.id.btn_delete_photo).performClick();
		ImageView shown = (ImageView) activity.findViewById(R.id.img_nail_photo);
		assertEquals(R.drawable.hand, shadowOf(shown.getDrawable()).getCreatedFromResId());
		assertSaveAndDelete(activity, View.GONE);
	}

	@Test
	public void shareButtonsSendTheShareTextAndBackFinishes() {
		MakePhotoActivity activity = start(MakePhotoActivity.class, null);
		// Each share button must open a chooser whose wrapped intent carries the store address.
		for (int button : new int[] { R.id.face_Share, R.id.twit_Share }) {
			activity.findViewById(button).performClick();
			Intent chooser = nextStarted();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(SHARE_TEXT));
		}
		activity.findViewById(R.id.Button_GoBackTutorial).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void galleryShowsSavedPhotosAndOpensTheTappedOne() throws IOException {
		savePhotos("Image-1.jpg", "Image-2.jpg");
		GalleryActivity activity = start(GalleryActivity.class, null);
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// Tapping position 1 must pass 1 as "id" to the detail screen.
		grid.performItemClick(null, 1, 1);
		Intent detail = nextStarted();
		assertEquals(DetailGalleryActivity.class.getName(), startedClass(detail));
		assertEquals(1, detail.getIntExtra("id", -1));
		activity.findViewById(R.id.Button_GoBackMainGallery).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void galleryIsEmptyBeforeAnyPhotoIsSaved() {
		GalleryActivity activity = start(GalleryActivity.class, null);
		assertEquals(0, ((GridView) activity.findViewById(R.id.gridview)).getAdapter().getCount());
	}

	@Test
	public void detailShowsTheSavedPhotoOfItsIndex() throws IOException {
		savePhotos("Image-1.jpg", "Image-2.jpg");
		// The detail screen is expected to read the same listing, so entry 1 of list() is the file
		// it shows. The check compares the end of the path the bitmap was decoded from.
		String second = savedImages().list()[1];
		DetailGalleryActivity activity = start(DetailGalleryActivity.class,
				new Intent(app, DetailGalleryActivity.class).putExtra("id", 1));
		ImageView shown = (ImageView) activity.findViewById(R.id.full_image_view);
		Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
		assertTrue(shadowOf(bitmap).getCreatedFromPath().endsWith(second));
		activity.findViewById(R.id.Button_GoBackGalleryBack).performClick();
		assertTrue(activity.isFinishing());
	}
}
