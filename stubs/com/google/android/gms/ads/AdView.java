// Stand-in for Google Mobile Ads' banner AdView: an empty View that the layout inflates; no ad
// service is reached, so it never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		// no ad service: nothing loads
	}
}
