/*
 * Starts the Mobile Ads SDK when the process starts and keeps at most one app-open ad for the
 * splash. loadAd stores an ad once one loads. showAdIfAvailable either reports completion at once,
 * or shows the stored ad and reports completion when it closes or fails to show. In both cases it
 * starts loading a replacement.
 */
package quadevo.handwriting.keyboard.ads;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import quadevo.handwriting.keyboard.R;

/**
 * The application: starts the ads and keeps the app-open ad that the splash shows.
 */
public class MyApplication extends Application {

    private static final String LOG_TAG = "MyApplication";

    /**
     * Null until a load succeeds, and null again once a shown ad is dismissed.
     */
    private AppOpenAd appOpenAd;

    /** Told when the app-open ad is over, or when there was none to show. */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The completion callback is empty, and the first load below is started without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAd();
    }

    private void loadAd() {
        AppOpenAd.load(this, getString(R.string.app_open_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load is only logged. appOpenAd keeps its previous value, and
                        // showAdIfAvailable loads again later.
                        Log.d(LOG_TAG, loadAdError.getMessage());
                    }
                });
    }

    /**
     * Shows the app-open ad when one is loaded; else goes straight on and loads one for next time.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        if (appOpenAd == null) {
            // With no ad, the caller continues immediately, so the splash does not wait on a
            // missing ad.
            onShowAdCompleteListener.onShowAdComplete();
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                onShowAdCompleteListener.onShowAdComplete();
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show is handled like a dismissal, so the listener is still told and a
                // new ad is loaded.
                onAdDismissedFullScreenContent();
            }
        });
        appOpenAd.show(activity);
    }
}
