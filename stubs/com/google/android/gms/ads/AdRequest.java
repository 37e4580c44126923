// Stand-in for AdMob's AdRequest: a request that carries nothing, as no ad server is here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
