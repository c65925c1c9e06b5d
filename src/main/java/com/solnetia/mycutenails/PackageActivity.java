/*
 * Shows the four nail-art packs in a list and locks every pack but the first until it is unlocked.
 * onCreate marks pack0 as owned in the MyPref preferences. It then builds one row map per pack
 * (title, tutorial count, image, status) and binds the rows through a SimpleAdapter; each status
 * is read back from the same pack<i> keys. Tapping an owned row opens TutorialsActivity with the
 * pack's size and first-tutorial offset, while tapping a locked row offers an ad-based unlock or a
 * billing purchase. The field center records the tapped row, and both the ad callback and
 * mTransactionHandler check it before writing pack<n> as "1".
 */
package com.solnetia.mycutenails;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.PopupClickedInterface;
import com.revmob.RevMob;
import com.yandex.metrica.Counter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PackageActivity extends Activity implements View.OnClickListener {
	private Context ctx;
	private static final String TAG = "Android BillingService";
	Button btnMain;
	/**
	 * Index of the last tapped row, 0 to 3. The unlock paths compare it with the product name, so
	 * an unlock only writes the flag of the row that was tapped.
	 */
	int center;
	ListView lvMain;
	/**
	 * Product id for the tapped locked row, set just before the unlock dialog is built. The
	 * purchase button and the ad click callback read it later.
	 */
	String currentproduct;
    private Context mContext = this;
    final String LOG_TAG = "myLogs";

    final String ATTRIBUTE_NAME_TEXT = "text";
    final String ATTRIBUTE_NAME_SUBTEXT = "subtext";
    final String ATTRIBUTE_NAME_IMAGE = "image";
    final String ATTRIBUTE_STATUS_PACK = "statuspack";
    /**
     * Global index of the chosen pack's first tutorial, written just before TutorialsActivity
     * starts.
     */
    static public int firstTutorial;
	//var for save
	SharedPreferences sPref;
	final String SAVED_TEXT = "saved_text";

    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before the content view is set, which is why this
		// comes ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listpackageactivity);
		btnMain = (Button) findViewById(R.id.Button_ILLNESS);

		View.OnClickListener oclBtnOk = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		btnMain.setOnClickListener(oclBtnOk);
		//package 0 is free
		sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		// Rewriting pack0 on every launch keeps the first pack owned, so tapping it always opens
		// the tutorials and never the unlock dialog.
		ed.putString("pack0", "1");
		ed.commit();
		
	    String[] texts = {"   Date Nails", "   Party Nails", "   Hollywood Chic", "   Spring Nail Art"};
	    String[] subtexts = {"    10 tutorials", "    20 tutorials","    10 tutorials", "    10 tutorials"};
	    // упаковываем данные в понятную для адаптера структуру
	    lvMain = (ListView) findViewById(R.id.lvMain);  
	    
	    ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>(texts.length);
	    Map<String, Object> m;
	    // img carries over between iterations, but indices 0 to 3 each overwrite it, so the
	    // launcher icon would only appear for a row past the fourth.
	    int img = R.drawable.ic_launcher;
	    for (int i = 0; i < texts.length; i++) {
	      m = new HashMap<String, Object>();
	      m.put(ATTRIBUTE_NAME_TEXT, texts[i]);
	      m.put(ATTRIBUTE_NAME_SUBTEXT, subtexts[i]);
	      if (i==0) 
	    	  img=R.drawable.first;
	      if (i==1) 
	    	  img=R.drawable.second;
	      if (i==2) 
	    	  img=R.drawable.third;
	      if (i==3) 
	    	  img=R.drawable.four;  
	      
	      m.put(ATTRIBUTE_NAME_IMAGE, img);
	      // Keys run pack0 to pack3 and match the list position; the unlock paths write these same
	      // keys.
	      String needstring="pack" + i;
	     
			sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
			String savedText = sPref.getString(needstring, "");
	      // Row 0 always shows Free. Other rows show Purchased only when their key holds exactly
	      // "1", and show an empty status otherwise, including when the key was never written.
	      if (i==0) 
	    	  m.put(ATTRIBUTE_STATUS_PACK, "Free");// status pack
	      else 
	      if (savedText.equals("1")){
		    	  m.put(ATTRIBUTE_STATUS_PACK, "Purchased");// status pack
		    } else m.put(ATTRIBUTE_STATUS_PACK, ""); 
	      
	      
	    
	      data.add(m);
	      
	 	 // Sits inside the loop, so it runs once per row. The handler has to be registered before
	 	 // any purchase finishes, because mTransactionHandler is where the pack flags get written.
	 	 startService(new Intent(mContext, BillingService.class));
	 	 BillingHelper.setCompletedHandler(mTransactionHandler);
	    }
	 
	    // массив имен атрибутов, из которых будут читаться данные
	    String[] from = { ATTRIBUTE_NAME_TEXT, ATTRIBUTE_NAME_SUBTEXT, ATTRIBUTE_NAME_IMAGE, ATTRIBUTE_STATUS_PACK};
	    // массив ID View-компонентов, в которые будут вставлять данные
	    int[] to = { R.id.tvText,  R.id.tvText1, R.id.ivImg, R.id.StatusPack};
	 
	    // создаем адаптер
	    SimpleAdapter sAdapter = new SimpleAdapter(this, data, R.layout.list_view_item , from, to);
	 
	    // определяем список и присваиваем ему адаптер
	    lvMain = (ListView) findViewById(R.id.lvMain);
	    
	    lvMain.setAdapter(sAdapter);
	    
	    // добавляем обработчик нажатия
	    lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	      public void onItemClick(AdapterView<?> parent, View view,
	          int position, long id) {
	    	    	
	     	    // pluscount becomes the global index of the pack's first tutorial. Pack sizes are
	     	    // 10, 20, 10 and 10, so the offsets are 0, 10, 30 and 40; tapping owned row 2, for
	     	    // example, sends tutorialCount 10 and offset 30.
	     	    int pluscount=0;
	     	   
	          String needstring="pack" + position;
			 sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
			 String savedText = sPref.getString(needstring, "");
			 // center is set on every tap, owned or not, so the dialog buttons and the purchase
			 // callbacks later see this tap's row.
			 center=position;
	          if (savedText.equals("1")){
	        	  int tutorialCount;
	        	  if (position==1)
		          tutorialCount=20;
	        	  else
		          tutorialCount=10;
	        	  
	        	  if (position==0) {
	        		  center=0;
	        		  pluscount=0;
	        		  
	        	  }
	        	  if (position==1)
	        	   {
	        		  center=1;
		        	  pluscount=10;
	        	   }
	        	  
	        	  if (position==2)
	        	   {
	        		  center=2;
	        		  pluscount=30;
	        	   }
	        	  if (position==3)
	        	   {
	        		  center=3;
	        		  pluscount=40;
	        	   }
	        	  firstTutorial=pluscount;
	              Intent i = new Intent(getApplicationContext(), TutorialsActivity.class);
	              // The extras carry the pack size and the offset; firstTutorial holds the same
	              // offset as a static value.
	              i.putExtra("new_variable_name", tutorialCount);
	              i.putExtra("new_variable_name2", pluscount);
	              startActivity(i); 
	          } else 
	          	
	          	if (BillingHelper.isBillingSupported()){
	          		
		          		// Row 0 maps to no product and would leave this null. Row 0 never reaches
		          		// this branch, though, because onCreate always stores pack0 as "1".
		          		currentproduct = null;
			        	if (center==1)
		          		currentproduct = "partynails";
			        	if (center==2)
			          		currentproduct = "hollywoodchic";
			        	if (center==3)
			          		currentproduct = "springnailart";
			          		
		          		// The dialog has three choices: positive shows an ad unlock, neutral
		          		// starts a billing purchase, and negative just closes the dialog.
		          		AlertDialog alertDialog = new AlertDialog.Builder(PackageActivity.this).create();
		          		
		          			 
		          		// Setting Dialog Title
		          		alertDialog.setTitle("Unlock Content");
		          			 
		          		// Setting Dialog Message
		          		alertDialog.setMessage("Install Free App and unlock content or Buy for 0.99$");

		          		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"Install Free App", new DialogInterface.OnClickListener() {
		          		    public void onClick(DialogInterface dialog, int id) {

		          		    	
		          	    		// Shows the Appnext bubble; when it has no ads to show, the noAds
		          	    		// callback opens a RevMob fullscreen ad instead.
		          	    		final Appnext appnext = new Appnext(PackageActivity.this);
		          	    		appnext.setAppID("YOUR_APPNEXT_APP_ID");
		          	    		appnext.showBubble();
		          	    		
		          	    		
		          	    		appnext.setNoAdsInterface(new NoAdsInterface(){
		          	    		    @Override
		          	    		    public void noAds(){
		          	    		    
			          	    	    RevMob revmob = RevMob.start(PackageActivity.this, "YOUR_REVMOB_APP_ID");
			          	    	    revmob.showFullscreen(PackageActivity.this);
			          	    	    
		          	    		    }
		          	    		});
		          	    		appnext.setPopupClickedCallback(new PopupClickedInterface() {
		          	    		    @Override
		          	    		    public void popupClicked() {
		          	    		    	
	  				        	 // These checks depend on currentproduct and center still naming
	  				        	 // the same tapped row when the popup click arrives. The flag is
	  				        	 // committed, but the list is not rebuilt here, so the row's
	  				        	 // status changes only on the next onCreate.
	  				        	 if (currentproduct.equals("partynails") && center == 1) {
	  								sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
	  								SharedPreferences.Editor ed = sPref.edit();
	  								ed.putString("pack1", "1");
	  								ed.commit();
	  				        	 }
	  				        	if (currentproduct.equals("hollywoodchic") && center == 2) {
	  								sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
	  								SharedPreferences.Editor ed = sPref.edit();
	  								ed.putString("pack2", "1");
	  								ed.commit();
	  				        	 }
	  				        	if (currentproduct.equals("springnailart") && center == 3) {
	  								sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
	  								SharedPreferences.Editor ed = sPref.edit();
	  								ed.putString("pack3", "1");
	  								ed.commit();
	  				        	 }
		          	    		
		          		            // Reported on every popup click, whether or not a pack flag
		          		            // was written.
		          		            Counter.sharedInstance().reportEvent("Install APP");
		          	    		    }
		          	    		});

		          		    	
		          		    	dialog.dismiss();
		          		    }
		          		});
		          			 
		          		// Setting Negative "Cancel" Btn
		          		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"Cancel", new DialogInterface.OnClickListener() {
		          		    public void onClick(DialogInterface dialog, int id) {
		          		        	dialog.dismiss();
		          		    }
		          		});
		          		
		          		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Buy 0.99$",new DialogInterface.OnClickListener() {
		          		    public void onClick(DialogInterface dialog, int id) {
		          		    	
		          		    	// Nothing here records the purchase. The pack flag is written only
		          		    	// in mTransactionHandler, based on BillingHelper.latestPurchase.
		          		    	BillingHelper.requestPurchase(mContext, currentproduct);
		      		            
		          		    	dialog.dismiss();
		          		    }
		          		});
		          			 
		          		alertDialog.show();
	        	  } else {
		          		// When billing is unsupported, a tap on a locked row only logs and no
		          		// dialog appears.
		          		Log.i(TAG, "Can't purchase on this device");
		          	
		        	  
	        	  }
        	  
	        	  
	        
	        Log.d(LOG_TAG, "itemClick: position = " + position + ", id = "
	            + id);
	      }
	    });
	    // The selection and scroll listeners only log and change no state.
	    lvMain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        public void onItemSelected(AdapterView<?> parent, View view,
	            int position, long id) {
	          Log.d(LOG_TAG, "itemSelect: position = " + position + ", id = "
	              + id);
	        }
	 
	        public void onNothingSelected(AdapterView<?> parent) {
	          Log.d(LOG_TAG, "itemSelect: nothing");
	        }
	      });
		  
		    lvMain.setOnScrollListener(new AbsListView.OnScrollListener() {
	        public void onScrollStateChanged(AbsListView view, int scrollState) {
	          Log.d(LOG_TAG, "scrollState = " + scrollState);
	        }
	 
	        public void onScroll(AbsListView view, int firstVisibleItem,
	            int visibleItemCount, int totalItemCount) {
	          Log.d(LOG_TAG, "scroll: firstVisibleItem = " + firstVisibleItem
	              + ", visibleItemCount" + visibleItemCount + ", totalItemCount"
	              + totalItemCount);
	        }
	      });  
	}
	

	
	/**
	 * Empty: the back button has its own anonymous listener, so this interface method does
	 * nothing.
	 */
	public void onClick(View v) {
	
	

		 }
	
	
	private void showItem() {
	

	}
	
	
	@Override
	protected void onPause() {
		Log.i(TAG, "onPause())");
		super.onPause();
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the startService calls made in onCreate.
		BillingHelper.stopService();
	}

	/**
	 * Reads the outcome from BillingHelper.latestPurchase rather than from the Message. A flag is
	 * written only when the state is purchased and the product matches center; for example,
	 * productId "hollywoodchic" with center 2 sets pack2 to "1".
	 */
	public Handler mTransactionHandler = new Handler() {
        public void handleMessage(Message msg) {
                Log.i(TAG, "Transaction complete");
                Log.i(TAG, "Transaction status: "+BillingHelper.latestPurchase.purchaseState);
                Log.i(TAG, "Item purchased is: "+BillingHelper.latestPurchase.productId);

                if (BillingHelper.latestPurchase.isPurchased()) {
                        if (BillingHelper.latestPurchase.productId.equals("partynails") && center == 1) {
							sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
							SharedPreferences.Editor ed = sPref.edit();
							ed.putString("pack1", "1");
							ed.commit();
			        	 }
			        	if (BillingHelper.latestPurchase.productId.equals("hollywoodchic") && center == 2) {
							sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
							SharedPreferences.Editor ed = sPref.edit();
							ed.putString("pack2", "1");
							ed.commit();
			        	 }
			        	if (BillingHelper.latestPurchase.productId.equals("springnailart") && center == 3) {
							sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
							SharedPreferences.Editor ed = sPref.edit();
							ed.putString("pack3", "1");
							ed.commit();
			        	 }
			        	 // Finishing and restarting with the same intent runs onCreate again,
			        	 // which re-reads the flags so the row shows Purchased.
			        	 finish();
			           	 startActivity(getIntent());
                }
        }
	};
}
