// Stand-in for the ads SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd {
	boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
		new Handler().post(() -> loaded = true);
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Shows nothing, unlike the SDK; it only clears loaded.
	 */
	public void show() {
		loaded = false;
	}
}
