// Stand-in for the ad service's banner view; it loads and shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		// Only writes a log line, which MainActivityTest counts; the real loadAd fetches and shows
		// an ad.
		Log.i("AdView", "loadAd: the stand-in loads no ad");
	}
}
