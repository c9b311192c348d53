// Stand-in for the Google Mobile Ads SDK (not served by any registry): only what the app calls.
package com.google.android.gms.ads;

public class AdError {
    public AdError(int code, String message) {
    }
}
