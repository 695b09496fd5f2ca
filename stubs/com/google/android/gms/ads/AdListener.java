// Stand-in for the Google Mobile Ads listener: only the callback that the app overrides.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here. The real AdListener has more callbacks.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
