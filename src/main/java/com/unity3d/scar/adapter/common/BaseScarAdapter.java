/*
 * Forwards load and consent calls unchanged to the AdLoader in `adapter`, and shows ads kept in a
 * map keyed by placement ID. The constructor sets only the error handler. `adapter` must therefore
 * be assigned before any load or consent call, and `adsByPlacement` must be filled before showAd
 * can find an ad.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.AdType;
import ads.ScarAd;
import loading.AdLoadListener;
import loading.AdLoader;

public abstract class BaseScarAdapter implements ScarAdapter {

    protected AdLoader adapter;
    protected ErrorHandler<AdError> errorHandler;
    protected Map<String, ScarAd> adsByPlacement = new ConcurrentHashMap<>();
    protected ScarAd currentAd;

    public BaseScarAdapter(ErrorHandler<AdError> errorReporter) {
        this.errorHandler = errorReporter;
    }

    @Override
     public void loadAds(Context context, List<AdType> types, AdLoadListener listener) {
        adapter.loadAds(context, types, listener);
    }

    @Override
     public void setHasConsent(Context context, boolean hasConsent, AdLoadListener listener) {
        adapter.setHasConsent(context, hasConsent, listener);
    }

    @Override
     public void loadAd(Context context, String adString, AdType adType, AdLoadListener listener) {
        adapter.loadAd(context, adString, adType, listener);
    }

    @Override
     public void showAd(Activity activity, String adString, String placementId) {
        // The lookup uses placementId. adString is used only as the ad unit value in the error.
        ScarAd ad = adsByPlacement.get(placementId);
        if (ad == null) {
            String msg = "Could not find ad for placement '" + placementId + "'.";
            errorHandler.handleError(GmaAdError.noAdError(placementId, adString, msg));
        } else {
            // The found ad is kept in currentAd, and its show call is handed to MainThreadRunner
            // with the activity.
            currentAd = ad;
            MainThreadRunner.run(new Runnable() {
                @Override
                public void run() {
                    currentAd.show(activity);
                }
            });
        }
    }
}
