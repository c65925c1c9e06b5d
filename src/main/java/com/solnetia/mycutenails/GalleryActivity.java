/*
 * Shows every file in the saved_images folder on external storage as a grid of images, and opens
 * DetailGalleryActivity for the tapped one. The folder listing is read once in onCreate into
 * files, and the adapter indexes that array by grid position. A tap passes the position as "id".
 */
package com.solnetia.mycutenails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

public class GalleryActivity extends Activity {
	String[] files;
	String root;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title has to be removed before setContentView, so the window setup comes before the
		// layout is inflated.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_activity);
		Button btnMain = (Button) findViewById(R.id.Button_GoBackMainGallery);
		btnMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GalleryActivity.this.finish();
			}
		});

		// the same listing that DetailGalleryActivity takes "id" from
		root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/saved_images/");
		// File.list returns null when the folder does not exist or cannot be read. Replacing that
		// with an empty array gives a grid with zero cells instead of failing in getCount.
		files = myDir.list();
		if (files == null)
			files = new String[0];

		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter());
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent i = new Intent(getApplicationContext(), DetailGalleryActivity.class);
				i.putExtra("id", position);
				startActivity(i);
			}
		});
	}

	private class ImageAdapter extends BaseAdapter {
		public int getCount() {
			return files.length;
		}

		public Object getItem(int position) {
			return files[position];
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new view is built and the file decoded at full size on every call; convertView is
		 * never reused. BitmapFactory returns null for a file it cannot decode, which leaves that
		 * cell blank.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(GalleryActivity.this);
			imageView.setAdjustViewBounds(true);
			imageView.setImageBitmap(BitmapFactory.decodeFile(root + "/saved_images/" + files[position]));
			return imageView;
		}
	}
}
