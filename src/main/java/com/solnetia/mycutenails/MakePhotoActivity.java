/*
 * Takes a photo with the system camera app, previews the returned bitmap, and then saves it as a
 * JPEG or clears the preview. Two share buttons send a fixed text through the system chooser. The
 * makePhoto button starts the capture, and onActivityResult stores the bitmap in thumbnail and
 * shows the save and delete buttons. The save handler writes that same thumbnail to saved_images
 * on external storage and asks the media scanner to index it. Because thumbnail is the only link
 * between capture and save, a save is only meaningful after a successful capture. Both save and
 * delete hide the two buttons again.
 */
package com.solnetia.mycutenails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class MakePhotoActivity extends Activity {
	Button btnMain;
	Button face;
	Button twit;
	Button makePhoto;
	Button savePhoto;
	Button deletePhoto;
	ImageView imgView;
	ImageView myImage;
	Bitmap thumbnail;
	/**
	 * Request code passed to startActivityForResult and matched again in onActivityResult.
	 */
	final int CAMERA_PIC_REQUEST = 0;
	String imageInSD = "/sdcard/saved_images/test.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.make_photo_activity);
		face = (Button) findViewById(R.id.face_Share);
		twit = (Button) findViewById(R.id.twit_Share);
		btnMain = (Button) findViewById(R.id.Button_GoBackTutorial);
		View.OnClickListener oclBtnOk = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MakePhotoActivity.this.finish();
			}
		};
		btnMain.setOnClickListener(oclBtnOk);
		// Both share buttons send the same plain-text message through the chooser; they differ
		// only in the active background they switch to.
		face.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				face.setBackgroundResource(R.drawable.faceactive);
				String shareBody = "Try it out! Amaizing nails tutorial app - https://play.google.com/store/apps/details?id=com.solnetia.mycutenails";
				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				startActivity(Intent.createChooser(sharingIntent,
						"Share with:"));
			}
		});

		twit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				twit.setBackgroundResource(R.drawable.twitactive);
				String shareBody = "Try it out! Amaizing nails tutorial app - https://play.google.com/store/apps/details?id=com.solnetia.mycutenails";
				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				startActivity(Intent.createChooser(sharingIntent,
						"Share with:"));
			}
		});

		deletePhoto = (Button) findViewById(R.id.btn_delete_photo);
		// savePhoto is assigned further down, but this handler runs only on a click after onCreate
		// has finished, so it is set by then. Delete resets the preview to the hand drawable and
		// hides the buttons; thumbnail still holds the last capture and no file is removed.
		deletePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageView image = (ImageView) findViewById(R.id.img_nail_photo);
				image.setImageResource(R.drawable.hand);
				savePhoto.setVisibility(View.GONE);
				deletePhoto.setVisibility(View.GONE);
			}
		});

		savePhoto = (Button) findViewById(R.id.btn_save_photo);
		savePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A MyCuteNails folder is created when absent, but the image itself goes to
				// saved_images, the folder that DetailGalleryActivity lists.
				File myDirectory = new File(Environment
						.getExternalStorageDirectory().toString(),
						"MyCuteNails");
				if (!myDirectory.exists()) {
					myDirectory.mkdirs();
				}
				String root = Environment.getExternalStorageDirectory()
						.toString();
				File myDir = new File(root + "/saved_images/");
				myDir.mkdirs();
				// n is in 0..9999, giving names like Image-4821.jpg; a name already taken is
				// drawn again, so no earlier photo is replaced.
				Random generator = new Random();
				int n = 10000;
				n = generator.nextInt(n);
				String fname = "Image-" + n + ".jpg";
				File file = new File(myDir, fname);
				while (file.exists())
					file = new File(myDir, "Image-" + generator.nextInt(10000) + ".jpg");
				// JPEG quality is 90 out of 100. On any write error the stack trace is printed and
				// the handler returns early, so no scan is requested and both buttons stay visible
				// for another try.
				try {
					FileOutputStream out = new FileOutputStream(file);
					thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.flush();
					out.close();

				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				// The media scanner is asked to add the file just written.
				Uri myUri = Uri.fromFile(file);
				Intent intent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, myUri);
				getApplicationContext().sendBroadcast(intent);
				// Hiding save and delete means the same thumbnail cannot be saved again until a
				// new photo is taken.
				savePhoto.setVisibility(View.GONE);
				deletePhoto.setVisibility(View.GONE);
			}
		});

		makePhoto = (Button) findViewById(R.id.btn_make_photo);
		makePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent camera_intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(camera_intent, CAMERA_PIC_REQUEST);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the camera request is handled; a cancelled capture (any result other than
		// RESULT_OK) leaves the preview and buttons unchanged.
		switch (requestCode) {

		case CAMERA_PIC_REQUEST:
			if (resultCode == Activity.RESULT_OK) {
				makePhoto.setBackgroundResource(R.drawable.fotored);
				// When ACTION_IMAGE_CAPTURE is given no output URI, the camera app returns a small
				// preview bitmap in the "data" extra; that bitmap is what is shown here and later
				// saved.
				thumbnail = (Bitmap) data.getExtras().get("data");
				ImageView img_nail = (ImageView) findViewById(R.id.img_nail_photo);
				img_nail.setImageBitmap(thumbnail);
				savePhoto.setVisibility(View.VISIBLE);
				deletePhoto.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}
