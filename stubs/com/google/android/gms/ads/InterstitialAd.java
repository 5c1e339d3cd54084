// Stand-in for Google Mobile Ads' InterstitialAd: no ad service is reached, so no ad is ever
// loaded and isLoaded always answers false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		// no ad service: the unit is not used
	}

	public void loadAd(AdRequest adRequest) {
		// no ad service: nothing loads
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		// never loaded, so there is nothing to show
	}
}
