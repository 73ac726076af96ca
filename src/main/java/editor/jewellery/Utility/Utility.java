package editor.jewellery.Utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shared state and helpers: the ad unit ids that BaseActivity.ADS stores, the bitmaps handed from
 * one screen to the next, the network check and the two ad formats.
 */
public class Utility {
    public static String Str_FullSreen = "";
    public static String str_banner_ad = "";
    public static Bitmap share_;
    public static Bitmap sticker_bitmap;

    /**
     * True while a network is connected. A null active network counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Puts a banner with the unit str_banner_ad into the layout and loads it.
     */
    public static void bannerAds(Activity activity, RelativeLayout rl_ads) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(str_banner_ad);
        rl_ads.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads an interstitial with the unit Str_FullSreen and shows it once it has loaded.
     */
    public static void fullScreenAd(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(Str_FullSreen);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
