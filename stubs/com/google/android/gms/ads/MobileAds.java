// Stand-in for Google Mobile Ads' SDK entry point (com.google.android.gms.ads.MobileAds), which no
// registry serves: initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
