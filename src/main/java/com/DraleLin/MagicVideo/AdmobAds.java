package com.DraleLin.MagicVideo;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The interstitial ad that VideoActivity requests when it opens and shows before an edit or
 * another screen.
 */
public class AdmobAds {

    private InterstitialAd interstitialAd;

    public void loadAds(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        // Google's sample interstitial unit.
        interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void show_interstatial() {
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }
}
