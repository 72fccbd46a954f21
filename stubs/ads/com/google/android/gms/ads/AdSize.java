// Stand-in for the ads SDK.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
	int width = 320, height = 50;
}
