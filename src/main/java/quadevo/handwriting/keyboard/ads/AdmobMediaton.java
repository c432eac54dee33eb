/*
 * Keeps one interstitial ad in a static field shared by all screens, and fills a given layout with
 * a native ad. load_mediation_Interstitial stores a loaded ad or clears the field on failure.
 * show_mediation_Interstitial shows and clears the stored ad if there is one, and it always starts
 * loading the next. Native ads are built anew on each call.
 */
package quadevo.handwriting.keyboard.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import quadevo.handwriting.keyboard.R;

/**
 * The app's interstitial and native ads. One interstitial is shared by every screen: showing it
 * loads the next.
 */
public class AdmobMediaton {

    /**
     * Null until a load succeeds, after a failed load, and right after an ad is shown.
     */
    public static InterstitialAd interstitialAd1;

    public static void load_mediation_Interstitial(Context context) {
        // The ad unit id comes from string resources. The load runs asynchronously, and only the
        // callbacks below change interstitialAd1.
        InterstitialAd.load(context.getApplicationContext(), context.getString(R.string.interstitial_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd1 = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("intersititial", loadAdError.getMessage() + " Failed to load");
                        interstitialAd1 = null;
                    }
                });
    }

    /**
     * Shows the shared interstitial when one is loaded, then loads the next.
     */
    public static void show_mediation_Interstitial(Activity activity) {
        if (interstitialAd1 != null) {
            interstitialAd1.show(activity);
            // Clearing the field right after show means the same ad is never shown twice. The next
            // call finds null until the reload below completes.
            interstitialAd1 = null;
        }
        // Runs whether or not an ad was shown, so a missing or failed ad gets another try.
        load_mediation_Interstitial(activity);
    }

    /**
     * Loads a native ad into the layout; the layout is hidden when none is served.
     */
    public static void show_mediation_NativeAd(Activity activity, RelativeLayout layout) {
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.native_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The ad view holds only a headline TextView. It is registered as the
                        // headline view before setNativeAd is called.
                        NativeAdView adView = new NativeAdView(activity);
                        TextView headline = new TextView(activity);
                        headline.setText(nativeAd.getHeadline());
                        adView.addView(headline);
                        adView.setHeadlineView(headline);
                        adView.setNativeAd(nativeAd);
                        // Old content is removed first, so repeated calls leave a single ad view
                        // in the layout.
                        layout.removeAllViews();
                        layout.addView(adView);
                        layout.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("native", loadAdError.getMessage() + " Failed to load");
                        // On failure the layout is hidden rather than left empty.
                        layout.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
