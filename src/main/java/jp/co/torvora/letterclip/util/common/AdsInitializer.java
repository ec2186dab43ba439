package jp.co.torvora.letterclip.util.common;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.ads.MobileAds;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;

public final class AdsInitializer {

    public static final AdsInitializer INSTANCE = new AdsInitializer();

    private AdsInitializer() {
    }

    public void initAds(Resources resources) {
        // The Context is always the application. Only the ad unit id comes from the given
        // Resources.
        MobileAds.initialize(App.Companion.getInstance(), resources.getString(R.string.adUnitId));
    }
}
