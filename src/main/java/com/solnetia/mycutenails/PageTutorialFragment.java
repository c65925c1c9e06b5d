/*
 * Shows one page of a tutorial's steps. The page number travels in the fragment's arguments, and
 * the image is a drawable found by a name built from that number and the static
 * TutorialsActivity.tutorialIndex.
 */
package com.solnetia.mycutenails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PageTutorialFragment extends Fragment {

	static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";

	int pageNumber;

	/**
	 * Keeping the page in the arguments lets the framework rebuild the fragment with the same page
	 * after it is recreated.
	 */
	static PageTutorialFragment newInstance(int page) {
		PageTutorialFragment pageFragment = new PageTutorialFragment();
		Bundle arguments = new Bundle();
		arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
		pageFragment.setArguments(arguments);
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragmenttutorial, null);
		// tutorialIndex is read when the view is made, so it must be set before the pager creates
		// its pages. For example, index 0 gives tutorial 1: page 0 looks up "brushes1" and page 4
		// looks up "design14".
		int tutorial = TutorialsActivity.tutorialIndex + 1;
		// page 0 shows what the tutorial needs, page k its step k
		String resourceName;
		if (pageNumber == 0)
			resourceName = "brushes" + tutorial;
		else
			resourceName = "design" + tutorial + pageNumber;

		ImageView tvStep = (ImageView) view.findViewById(R.id.TutorialStep);
		// getIdentifier returns 0 when no drawable has that name, and the image is then left
		// empty.
		int resId = getResources().getIdentifier(resourceName,
				"drawable", "com.solnetia.mycutenails");
		tvStep.setImageResource(resId);
		return view;
	}

}
