// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here). An ad service is not
// rebuilt: this stand-in never fills, so every load reports a LoadAdError and nothing is shown.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }

    /** Answers a load as the service does when it has no ad: later, on the main thread. */
    public static void reportNoFill(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError("No fill."));
            }
        });
    }
}
