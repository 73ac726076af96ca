/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. It holds only what
 * editor.jewellery.Utility.Utility calls, fetches nothing and shows a plain placeholder.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
