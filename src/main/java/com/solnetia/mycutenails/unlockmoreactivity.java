/*
 * Sells the three nail packs and the all-packs bundle through in-app billing and records what was
 * bought in MyPref. onCreate hides the buttons of packs already flagged "1", wires each button to
 * request its product, starts BillingService and registers mTransactionHandler with BillingHelper.
 * When a transaction completes, the handler reads BillingHelper.latestPurchase, writes the flags
 * matching the product id and relaunches this screen. The tutorial screen checks these same pack1
 * to pack3 flags to decide whether to show ads.
 */
package com.solnetia.mycutenails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class unlockmoreactivity extends Activity {
	
	Button back; 
	
	Button unlockall;
	Button party;
	Button hollywood;
	Button spring;
	
	SharedPreferences sPref;
	
	final String SAVED_TEXT = "saved_text";
	
    private static final String TAG = "Android BillingService";

    private Context mContext = this;
    
    /**
     * Set to the product id just before each purchase request.
     */
    String currentproduct = null;
	
   /**
    * BillingHelper sends this handler a message when a transaction finishes; the handler reads
    * BillingHelper.latestPurchase rather than currentproduct to learn which product was bought.
    */
   public Handler mTransactionHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
        		Log.i(TAG, "Transaction complete");
        		Log.i(TAG, "Transaction status: "+BillingHelper.latestPurchase.purchaseState);
        		Log.i(TAG, "Item purchased is: "+BillingHelper.latestPurchase.productId);
        		// Only a purchased state writes flags and relaunches the screen; any other state
        		// is just logged.
        		if (BillingHelper.latestPurchase.isPurchased()) {
        			
        			// The bundle id sets all three flags at once, so after the relaunch onCreate
        			// hides every button, unlock-all included.
        			if (BillingHelper.latestPurchase.productId.equals("unlockallnails")){
        			sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
	        		SharedPreferences.Editor ed = sPref.edit();  
	      	      	ed.putString("pack1", "1");
	      	      ed.putString("pack2", "1");
	      	    ed.putString("pack3", "1");
	      	      	ed.commit();  
        			}
        			// Each single-pack id maps to one flag: partynails to pack1, hollywoodchic to
        			// pack2, springnailart to pack3; an id that matches none writes nothing but
        			// still relaunches.
        			if (BillingHelper.latestPurchase.productId.equals("partynails")){
	        			sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
		        		SharedPreferences.Editor ed = sPref.edit();  
		      	      	ed.putString("pack1", "1");
		      	      	ed.commit();  
	        			}
        			if (BillingHelper.latestPurchase.productId.equals("hollywoodchic")){
	        			sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
		        		SharedPreferences.Editor ed = sPref.edit();  
		      	      	ed.putString("pack2", "1");
		      	      	ed.commit();  
	        			}
        			
        			if (BillingHelper.latestPurchase.productId.equals("springnailart")){
	        			sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
		        		SharedPreferences.Editor ed = sPref.edit();  
		      	      	ed.putString("pack3", "1");
		      	      	ed.commit();  
	        			}
		        		
		        		// restart the screen so purchased packs are hidden
		        		finish();
		        		// The same intent starts a fresh instance, whose onCreate reads the flags
		        		// again and hides what was just bought.
		        		startActivity(getIntent());
        		}
            }
        };
	
  
	protected void onCreate(Bundle savedInstanceState) {
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unlockmoretutactivity);


		unlockall = (Button) findViewById(R.id.btn_Unlock_All);
		party = (Button) findViewById(R.id.btn_Unlock_Partynails);
		hollywood = (Button) findViewById(R.id.btn_Unlock_Hollywood);
		spring= (Button) findViewById(R.id.btn_Unlock_Spring);
		back = (Button) findViewById(R.id.Button_GoBackMore);
		
		 String needstring1 = "pack1";
		 String needstring2 = "pack2";
		 String needstring3 = "pack3";
		 
		 sPref = getSharedPreferences("MyPref", MODE_PRIVATE);  
		    String savedText1 = sPref.getString(needstring1, "");
		    String savedText2 = sPref.getString(needstring2, "");
		    String savedText3 = sPref.getString(needstring3, "");
		    // Each pack button is hidden on its own flag; a missing key reads as the empty default
		    // and counts as not bought.
		    if (savedText1.equals("1")){
		    	party.setVisibility(View.GONE);
		    }
		    if (savedText2.equals("1")){
		    	hollywood.setVisibility(View.GONE);
		    }
		    if (savedText3.equals("1")){
		    	spring.setVisibility(View.GONE);
		    }
		   // The bundle button disappears only when all three packs are owned, so it stays on
		   // offer while any one of them is missing.
		   if (savedText1.equals("1") && savedText2.equals("1") && savedText3.equals("1")){
		    	unlockall.setVisibility(View.GONE);
		    }
		   unlockall.setOnClickListener(new View.OnClickListener() {  
				 public void onClick(View v) { 
					 // A purchase is requested only when BillingHelper reports billing support;
					 // otherwise the tap just logs.
					 if (BillingHelper.isBillingSupported()) {
		                    currentproduct = "unlockallnails";
		                    BillingHelper.requestPurchase(mContext, currentproduct);
		                } else {
		                    Log.i(TAG, "Can't purchase on this device");
		                }
				 } 
			}); 
		   
			party.setOnClickListener(new View.OnClickListener() {  
				 public void onClick(View v) { 
					 if (BillingHelper.isBillingSupported()) {
		                    currentproduct = "partynails";
		                    BillingHelper.requestPurchase(mContext, currentproduct);
		                } else {
		                    Log.i(TAG, "Can't purchase on this device");
		                }
				 } 
			});
			
			 View.OnClickListener oclBtnOk2 = new View.OnClickListener() {
					public void onClick(View v) {
						finish();
						}
				};
				
				back.setOnClickListener(oclBtnOk2);  
			
			hollywood.setOnClickListener(new View.OnClickListener() {  
				 public void onClick(View v) { 
					 if (BillingHelper.isBillingSupported()) {
		                    currentproduct = "hollywoodchic";
		                    BillingHelper.requestPurchase(mContext, currentproduct);
		                } else {
		                    Log.i(TAG, "Can't purchase on this device");
		                }
				 } 
			});
			spring.setOnClickListener(new View.OnClickListener() {  
				 public void onClick(View v) { 
					 if (BillingHelper.isBillingSupported()) {
		                    currentproduct = "springnailart";
		                    BillingHelper.requestPurchase(mContext, currentproduct);
		                } else {
		                    Log.i(TAG, "Can't purchase on this device");
		                }
				 } 
			});
			
			
			// Starts the billing service each time the screen is created, then hands the
			// completion handler to BillingHelper so purchase results come back to this instance.
			Intent intent = new Intent(mContext, BillingService.class);
	        startService(intent);
	        
	        BillingHelper.setCompletedHandler(mTransactionHandler);
	
	}

}
