// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here). An ad service is not
// rebuilt: this stand-in never fills, so every load reports a LoadAdError and nothing is shown.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
