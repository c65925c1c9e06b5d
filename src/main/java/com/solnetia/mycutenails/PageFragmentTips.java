/*
 * Displays one nail-care tip per pager page. newInstance packs the page index into the fragment
 * arguments, which survive recreation, and onCreate reads it back. onCreateView then inflates the
 * tips layout and shows the tip stored at that index. The tip array has eleven entries, so the
 * pager may only create pages 0 to 10.
 */
package com.solnetia.mycutenails;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Random;

public class PageFragmentTips extends Fragment {

	static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";

	int pageNumber;
	int backColor;

	static PageFragmentTips newInstance(int page) {
		PageFragmentTips pageFragment = new PageFragmentTips();
		Bundle arguments = new Bundle();
		arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
		pageFragment.setArguments(arguments);
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
		Random rnd = new Random();
		// Builds a translucent tint with alpha 40 out of 255 and random red, green and blue, so
		// each fragment instance gets its own color.
		backColor = Color.argb(40, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tips, null);
	      // Rebuilt on each view creation; the array order is the page order.
	      String[] texts = {"It is not a good idea to remove the cuticles from your nails, as it will make the nail susceptible to infection. Rather, you should make use of good quality cuticle oil and gently push back the cuticles, with the help of an orangewood stick. ", 
	    		  "Clip your nails when they are soft, usually after a shower or bath.", 
	    		  "Heat can bake polish right into your nails, leaving behind a sallow tint. To prevent this, try prepping nails with two layers of a base coat and choose light polish colors.", 
	    		  "Chlorine and even air-conditioning can make nail surfaces brittle.", 
	    		  "Pool or ocean water can dry out your skin, so before getting in, dab on a moisture-rich balm. ", 
	    		  "If your nails are exposed to chemicals, moisture, water, etc, it could result in split peeling nails or allergic reaction. Wear rubber gloves to protect your nails or coat them with some cotton. ",
	    		  "Using glue could damage your nails, even if it is applied on polish layers. ", 
	    		  "Your fingernails are not meant for removing staple pins, stickers, and other objects. These tasks are better performed by tools, such as scissors, pliers, or toothpicks.",
	    		  "Always keep your nails trimmed to short, squarish shape with the tops slightly rounded.",
	    		  "Always dry your hands and feet after immersing them in water. After doing the dishes or taking a shower/bath, dry your hands for at least 2 minutes. Also, after showering or swimming, dry your toes. Leaving your nails damp increases the chances of fungal infection.",
	    		  "Clip \u2014 don\u2019t pull \u2014 to remove\u00a0hangnails."
	    			  };
	      TextView tvPage = (TextView) view.findViewById(R.id.nailTips);
	    
		  // An index outside 0 to 10 throws ArrayIndexOutOfBoundsException here.
		  tvPage.setText(texts[pageNumber]);
		return view;
	}

}
