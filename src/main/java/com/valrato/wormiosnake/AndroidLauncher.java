/*
 * Hosts the libGDX game SnakeBattle in a full-screen Android activity and lays ads over it.
 * onCreate builds a RelativeLayout, adds the game view, and then sets up a bottom-centred banner
 * and an interstitial, both loaded with one shared AdRequest. The activity passes itself to the
 * game. Its request methods, showAds and showInter, do not touch the views directly. They post
 * message codes to a Handler, and handleMessage then changes the banner's visibility or shows the
 * interstitial.
 */
package com.valrato.wormiosnake;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication implements OnClickListener, IActivityRequestHandler {
	int W, H;
	RelativeLayout layout;
	AdView adMob;
	AdRequest request;
	RelativeLayout.LayoutParams adParams;
    InterstitialAd inter;

	/**
	 * These are the message codes that the handler's switch reads, and each request method sends
	 * one of them.
	 */
	private final int HIDE_ADS = 0;
	private final int SHOW_ADS = 1;
    private final int SHOW_INTER = 2;

	public void openURL(String url) {
		Uri marketUri = Uri.parse(url);
		Intent i = new Intent(Intent.ACTION_VIEW, marketUri);
		startActivity(i);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new RelativeLayout(this);
		// Android only accepts window features that are requested before setContentView, so this
		// call must stay ahead of that one.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // this line hides title bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // this line hides status bar
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); // this line hides status bar
		View gameView = initializeForView(new SnakeBattle(this));
		// The game view is added first so that the banner, which is added later, is drawn above
		// it.
		layout.addView(gameView);
		AddAdMob();
		setContentView(layout);
	}

	public void AddAdMob() {
		adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		request = new AdRequest.Builder().build();
		adMob = new AdView(this);
        adMob.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");
		adMob.setAdSize(AdSize.BANNER);
		adMob.loadAd(request);
		adMob.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The banner joins the layout only once an ad has loaded. The parent check stops a
				// second load from adding it again, which addView would reject.
				if (adMob.getParent() == null) layout.addView(adMob, adParams);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

		});
        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID");
        inter.loadAd(request);
        inter.setAdListener(new AdListener() {
		});
	}
	
	public void AddLeadBolt() {
	}

	@Override 
	public void onPause() 
	{ 
		super.onPause(); 
	}

	@Override 
	public void onResume() 
	{ 
		super.onResume(); 
	}
	@Override public void onDestroy() { 
		// AddAdMob always sets adMob during onCreate, so it can be released here without a null
		// check.
		adMob.destroy();
		super.onDestroy(); 
	}


    /**
     * The handler is created while the activity is constructed on the main thread, so messages
     * sent from the game's render thread are handled there, where views may be changed.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case HIDE_ADS:
                    adMob.setVisibility(View.GONE);
                    break;

                case SHOW_ADS:
                    adMob.setVisibility(View.VISIBLE);
                    break;
                case SHOW_INTER:
                    // It shows the interstitial only if one is ready, and then always requests a
                    // new one so that a later showInter call has an ad to show.
                    if (inter.isLoaded()) {
                        inter.show();
                    }
                    inter.loadAd(request);
                    break;

            }
        }

    };
    @Override
    public void showAds(boolean show) {

        handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);

    }
    @Override
    public void showInter() {

        handler.sendEmptyMessage(SHOW_INTER);

    }

	@Override
	public void OpenLink() {
		/* Opens the app's Google Play listing in a browser window. */
		 String id = "com.valrato.wormiosnake";

		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + id);
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    startActivity(intent); 
		
	}
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View v) {
	
	}



}
