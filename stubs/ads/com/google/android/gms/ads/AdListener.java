/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. It holds only what
 * editor.jewellery.Utility.Utility calls, fetches nothing and shows a plain placeholder.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
