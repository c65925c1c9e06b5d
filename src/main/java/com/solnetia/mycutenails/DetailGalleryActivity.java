/*
 * Displays one saved image full screen, with a back button that closes the screen. The image is
 * chosen by the integer "id" extra from the starting Intent, which is used as an index into the
 * file listing of saved_images under external storage. The file at that index is decoded to a
 * Bitmap and shown in full_image_view.
 */
package com.solnetia.mycutenails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;

public class DetailGalleryActivity extends Activity
{
String imageInSD = "/sdcard/saved_images/";

     @Override
     public void onCreate(Bundle savedInstanceState)
     {
      // The no-title and fullscreen settings come before setContentView, because
      // requestWindowFeature must be called before any content is added.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN);
          super.onCreate(savedInstanceState);
         setContentView(R.layout.detail_gallery_activity);
         Button btnMain = (Button)findViewById(R.id.Button_GoBackGalleryBack);
         View.OnClickListener oclBtnOk = new View.OnClickListener() {
             @Override
             public void onClick(View v) {
              DetailGalleryActivity.this.finish();
             }
         };
         btnMain.setOnClickListener(oclBtnOk);
          Intent i = getIntent();
          // The "id" extra is a position, not a file name: it indexes the array returned by
          // myDir.list(), so the sender must count files in the same directory listing.
          int position = i.getExtras().getInt("id");

          String root = Environment.getExternalStorageDirectory().toString();
          File myDir = new File(root + "/saved_images/");   
          String[] files = myDir.list();
          ImageView myview = (ImageView)findViewById(R.id.full_image_view);
         
          String fpath = root + "/saved_images/" +files[position];
          Bitmap myBitmap = BitmapFactory.decodeFile(fpath);
          myview.setImageBitmap(myBitmap);
     }
}
