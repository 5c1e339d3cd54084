// Stand-in for Google Mobile Ads' AdRequest: the ads SDK and its ad service are not part of this
// project, so a request carries nothing and no ad is ever served.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
