// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here). An ad service is not
// rebuilt: this stand-in never fills, so every load reports a LoadAdError and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No banner is ever served, so the view stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
