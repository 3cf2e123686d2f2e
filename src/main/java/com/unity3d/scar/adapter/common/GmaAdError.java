/*
 * Builds AdError values tagged with the domain "GMA", with static factories that pair each
 * AdErrorCode with a message and parameters. Most factories pass the placement ID, the ad unit ID
 * and the message as parameters, in that order.
 */
package com.unity3d.scar.adapter.common;

import ads.AdSpec;

public class GmaAdError extends AdError {

    public GmaAdError(AdErrorCode code, Object... params) {
        // Leaves the message null and passes params through unchanged.
        this(code, null, params);
    }

    public GmaAdError(AdErrorCode code, String message, Object... params) {
        super(code, message, params);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }

    public static GmaAdError adNotLoadedError(AdSpec spec) {
        // For placement "video" the message reads "Cannot show ad that is not loaded for placement
        // video".
        String message = String.format("Cannot show ad that is not loaded for placement %s", spec.getPlacementId());
        return new GmaAdError(AdErrorCode.AD_NOT_LOADED_ERROR, message, spec.getPlacementId(), spec.getAdUnitId(), message);
    }

    public static GmaAdError scarUnsupportedError(String message) {
        return new GmaAdError(AdErrorCode.SCAR_UNSUPPORTED, message);
    }

    public static GmaAdError internalLoadError(AdSpec spec, String message) {
        return new GmaAdError(AdErrorCode.INTERNAL_LOAD_ERROR, message, spec.getPlacementId(), spec.getAdUnitId(), message);
    }

    public static GmaAdError internalShowError(AdSpec spec, String message) {
        return new GmaAdError(AdErrorCode.INTERNAL_SHOW_ERROR, message, spec.getPlacementId(), spec.getAdUnitId(), message);
    }

    public static GmaAdError internalSignalsError(String message) {
        // No spec is available here, so the message is the only parameter.
        return new GmaAdError(AdErrorCode.INTERNAL_SIGNALS_ERROR, message, message);
    }

    public static GmaAdError noAdError(String placement, String adUnit, String message) {
        return new GmaAdError(AdErrorCode.NO_AD_ERROR, message, placement, adUnit, message);
    }
}
