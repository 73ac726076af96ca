/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. It holds only what
 * editor.jewellery.Utility.Utility calls, fetches nothing and shows a plain placeholder.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
