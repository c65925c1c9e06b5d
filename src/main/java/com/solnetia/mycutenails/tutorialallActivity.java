/*
 * Shows one nail tutorial as a set of swipeable fragment pages and, for users who own no pack, now
 * and then shows an ad while they swipe. onCreate reads the pack flags that the purchase screen
 * writes into MyPref, wires the back, camera and social buttons, and installs the pager adapter
 * and page listener. The adapter sizes the pager from counts at TutorialsActivity.tutorialIndex
 * plus one and stores that in PAGE_COUNT, which the page listener then uses to enable the camera
 * button only on the last page. The ad counter is kept in MyPref under "ads", so it keeps counting
 * across launches.
 */
package com.solnetia.mycutenails;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.PopupClickedInterface;
import com.revmob.RevMob;
import com.yandex.metrica.Counter;

public class tutorialallActivity extends FragmentActivity {
    
	ViewPager pager;
	PagerAdapter pagerAdapter;
	/**
	 * Starts at 10, but getCount overwrites it with the selected tutorial's step count plus one
	 * whenever the pager asks for the page count.
	 */
	int PAGE_COUNT = 10;
	Button btnPhoto;
	Button btngallery;
	SharedPreferences sPref;
	Boolean rads;
	// number of steps in each tutorial
	int[] counts = {4, 4, 3, 5, 3, 4, 5, 5, 6, 6, 6, 5, 5, 6, 4, 5, 5, 5, 5, 4, 4, 4, 3, 4, 5, 3, 3, 3, 5, 3, 8, 4, 3,
			4, 5, 5, 5, 6, 3, 5, 4, 4, 4, 4, 3, 6, 4, 3, 3, 6};
	
	static final String TAG = "myLogs";

	final String SAVED_TEXT = "saved_text";  

	 protected void onCreate(Bundle savedInstanceState) {
		 // requestWindowFeature must run before setContentView, so the no-title and fullscreen
		 // settings come first.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.tutorial);
	    
	    sPref = getSharedPreferences("MyPref", MODE_PRIVATE);  
	    String needstring1 = "pack1";
	    String needstring2 = "pack2";
	    String needstring3 = "pack3";
	    String savedText1 = sPref.getString(needstring1, "");
	    String savedText2 = sPref.getString(needstring2, "");
	    String savedText3 = sPref.getString(needstring3, "");
	    
	    // ads are shown only when no pack has been purchased
	    if (savedText1.equals("1") || savedText2.equals("1") || savedText3.equals("1")){
	    	rads = false;
	    } else {
	    	rads = true;
	    }
	    
	    btngallery = (Button) findViewById(R.id.Button_Back); 
	    btnPhoto = (Button) findViewById(R.id.Button_Photo);
	    View.OnClickListener oclBtnOk = new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(),
						MakePhotoActivity.class);
				startActivity(i);
			}
		};
		// Обработчик для кнопки назад
		View.OnClickListener oclBtnOk2 = new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				}
		};
		btnPhoto.setOnClickListener(oclBtnOk);
		// The camera button starts disabled, and onPageSelected turns it on only on the last page.
		btnPhoto.setEnabled(false);
		
		btngallery.setOnClickListener(oclBtnOk2);  
	    
	    ImageView imgFavorite = (ImageView) findViewById(R.id.SocialButtons);
		// Tapping the social image opens the camera screen whatever page is showing.
		imgFavorite.setOnClickListener(new View.OnClickListener() {                       
			   
	            @Override  
			    public void onClick(View v) {  
	            	Intent intent = new Intent(getApplicationContext(),MakePhotoActivity.class);
					startActivity(intent);
				}  
	        }); 
	    
	    pager = (ViewPager) findViewById(R.id.pager2);
	    pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
	    pager.setAdapter(pagerAdapter);
	    
	    pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

	      public void onPageSelected(int position) {
	        Log.d(TAG, "onPageSelected, position = " + position);
	        // PAGE_COUNT is the number of steps plus one, so the last index equals the number of
	        // steps; for a 4-step tutorial pages 0 to 4 exist and only page 4 enables the camera.
	        if (position == PAGE_COUNT-1){
	        	btnPhoto.setEnabled(true);
	        	btnPhoto.setBackgroundResource(R.drawable.cameratrue);
			} else {
				btnPhoto.setEnabled(false);
				btnPhoto.setBackgroundResource(R.drawable.camerafalse);
				
			}
	        
	        if (rads){
	        
	        // The counter is read and written back on every page selection, and commit writes it
	        // at once, so the count survives this activity ending.
	        sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
	        int ads = sPref.getInt("ads", 0);
	        // page counter; an ad is shown on every 13th page change
	      	  	ads++;
	      	  	sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
	      	  	SharedPreferences.Editor ed = sPref.edit();
	      	  	ed.putInt("ads", ads);
	      	  	ed.commit();
	      	  
	      	  	// For example, a stored 12 becomes 13 and shows an ad; 14 through 25 show none,
	      	  	// and 26 shows the next one.
	      	  	if (ads%13 == 0) {
	      	  
	      	  		final Appnext appnext = new Appnext(tutorialallActivity.this);
	      		    appnext.setAppID("YOUR_APPNEXT_APP_ID");
	      		    // If Appnext has no ad to show, the no-ads callback falls back to a RevMob
	      		    // fullscreen ad.
	      		    appnext.setNoAdsInterface(new NoAdsInterface() {
	      				
	      				@Override
	      				public void noAds() {
	      					RevMob revmob = RevMob.start(tutorialallActivity.this, "YOUR_REVMOB_APP_ID");
	      					revmob.showFullscreen(tutorialallActivity.this);
	      				}
	      			});
	      		    // A click on the popup is reported to the Counter as an "Install APP" event.
	      		    appnext.setPopupClickedCallback(new PopupClickedInterface() {
	      				
	      				@Override
	      				public void popupClicked() {
	      					Counter.sharedInstance().reportEvent("Install APP");
	      				}
	      			});
	      		    
	      		    appnext.showBubble();
	      	}
	        
	        }
	      }

	      public void onPageScrolled(int arg0, float arg1, int arg2) {
	      }

	      public void onPageScrollStateChanged(int arg0) {
	      }

	    });
	    
	  }

	 private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		    public MyFragmentPagerAdapter(FragmentManager fm) {
		      super(fm);
		    }
		    
		    /**
		     * Each page is built from its position alone; FragmentPagerAdapter keeps the fragments
		     * it has created in the FragmentManager.
		     */
		    public Fragment getItem(int position) {
		      return PageTutorialFragment.newInstance(position);    
		    }

		    public int getCount() {
		    	
		       Bundle extras = getIntent().getExtras();
		       if(extras !=null)
		       {
		           extras.getInt("new_variable_name_int");
		           extras.getInt("new_variable_name_int2");
		       }
		      
		    	// tutorialIndex picks the entry in counts, which has 50 entries, so an index
		    	// outside 0 to 49 throws; the extra page added here is the one on which the camera
		    	// button turns on.
		    	PAGE_COUNT = counts[TutorialsActivity.tutorialIndex];
		    	PAGE_COUNT++;
		    	
		    	return PAGE_COUNT;
		    
		    }

		  }  
	 
}
