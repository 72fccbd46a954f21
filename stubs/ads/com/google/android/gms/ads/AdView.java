// Stand-in for the ads SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public class AdView extends View {
	AdSize size;
	AdListener listener;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(0xFF888888);
	}

	public void setAdUnitId(String id) {
	}

	public void setAdSize(AdSize size) {
		this.size = size;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Fetches nothing, unlike the SDK; it only posts onAdLoaded.
	 */
	public void loadAd(AdRequest request) {
		new Handler().post(() -> listener.onAdLoaded());
	}

	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float dp = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (size.width * dp), (int) (size.height * dp));
	}
}
