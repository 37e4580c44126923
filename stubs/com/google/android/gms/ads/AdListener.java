// Stand-in for AdMob's AdListener: the callbacks that an ad reports; no ad here ever calls them.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
