/*
 * Declares operations for loading ads, passing consent, and showing or loading interstitial,
 * rewarded and banner ads, with load outcomes delivered through the listener given to each call.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import java.util.List;

import ads.AdSpec;
import app.ads.AdType;
import loading.AdLoadListener;

public interface ScarAdapter {

     void loadAds(Context context, List<AdType> types, AdLoadListener listener);

     void setHasConsent(Context context, boolean hasConsent, AdLoadListener listener);

     void loadAd(Context context, String adString, AdType adType, AdLoadListener listener);

     void showInterstitialAd(Context context, AdSpec spec, InterstitialListener listener);

     /**
      * In BaseScarAdapter the third argument is the map key for the ad, and the second appears
      * only in the error raised when no ad is found.
      */
     void showAd(Activity activity, String gameId, String placement);

     void loadRewardedAd(Context context, AdSpec spec, RewardedListener listener);

     void loadBannerAd(Context context, RelativeLayout layout, AdSpec spec, int width, int height, BannerListener listener);
}
