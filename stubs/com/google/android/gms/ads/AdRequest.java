// Stand-in for the ads SDK's ad request: carries nothing, as the callers set nothing on it (no ad network).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
