/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. It holds only what
 * editor.jewellery.Utility.Utility calls, fetches nothing and shows a plain placeholder.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Loads at once and shows a dialog that names its unit id.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void show() {
        new AlertDialog.Builder(context).setMessage("Ad " + adUnitId).show();
    }
}
