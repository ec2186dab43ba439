// Stand-in for Google Mobile Ads' full-screen ad (com.google.android.gms.ads.InterstitialAd), which
// no registry serves: it keeps its unit id, loads nothing, never reports loaded, and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Takes the request and loads nothing. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Nothing is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing. */
    public void show() {
    }
}
