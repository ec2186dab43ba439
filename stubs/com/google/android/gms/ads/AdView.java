// Stand-in for Google Mobile Ads' banner view (com.google.android.gms.ads.AdView), which no
// registry serves: a plain view that can be placed in layout XML and loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Takes the request and loads nothing. */
    public void loadAd(AdRequest adRequest) {
    }
}
