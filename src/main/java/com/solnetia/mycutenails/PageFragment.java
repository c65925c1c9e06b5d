/*
 * Shows one tutorial image per pager page and opens a detail screen from the page's button.
 * newInstance stores the page index in the arguments and onCreate reads it back. onCreateView adds
 * TutorialsActivity.firstTutorial to that index to choose a drawable named tutorial<n>, which is
 * looked up by name at runtime. The static tutorialcount is recomputed from counts each time a
 * view is created.
 */
package com.solnetia.mycutenails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Random;

public class PageFragment extends Fragment {

	static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";
	Button btnTutorial;
	int pageNumber;
	int backColor;
	private Context ctx;
	/**
	 * Has 50 entries and is indexed by the first-tutorial offset, so that offset must stay between
	 * 0 and 49.
	 */
	int[] counts = {4,4,3,5,3,4,5,5,6,6,6,5,5,6,4,5,5,5,5,4,4,4,3,4,5,3,3,3,5,3,8,4,3,4,5,5,5,6,3,5,4,4,4,4,3,6,4,3,3,6};
	static public int tutorialcount;
	
	/**
	 * Uses arguments rather than a constructor parameter because the platform recreates fragments
	 * through the no-argument constructor and restores only the arguments bundle.
	 */
	static PageFragment newInstance(int page) {
		PageFragment pageFragment = new PageFragment();
		Bundle arguments = new Bundle();
		arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
		pageFragment.setArguments(arguments);
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tutorialcount=5;
		pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
		Random rnd = new Random();
		backColor = Color.argb(40, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment, null);
		
		int myValue=TutorialsActivity.firstTutorial;
		// Numbering starts at 1. With offset 30 and page 2, totalcount is 33 and the image is
		// tutorial33, while tutorialcount becomes counts[30]+1 = 9.
		int totalcount=pageNumber+myValue+1;
		tutorialcount=counts[myValue]+1;
		String resourceName="tutorial"+ totalcount;  
		btnTutorial = (Button) view.findViewById(R.id.button1);
		View.OnClickListener oclBtnOk = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	String name ="ZALUPA";
        	    	 Log.d("myLogs", "itemClick: position = " + name + ", id = "
        	    	            + name);
        	    	    int pluscount =5;
        
	              // Passes the page index within the pack, not the global tutorial number,
	              // together with a fixed 5.
	              Intent i = new Intent(v.getContext(), tutorialallActivity.class);
	              i.putExtra("new_variable_name_int", pageNumber);
	              i.putExtra("new_variable_name_int2", pluscount);
	              startActivity(i); 

            }
        };
        btnTutorial.setOnClickListener(oclBtnOk);
	
		
		ImageView tvPage = (ImageView) view.findViewById(R.id.tvPage);
		
		  // getIdentifier returns 0 when no drawable has that name, so every computed name needs a
		  // matching resource in this package.
		  int resId = getResources().getIdentifier(resourceName,  
		    "drawable", "com.solnetia.mycutenails");  
		  tvPage.setImageResource(resId);  
		
		
		return view;
	}

}
