package com.google.android.gms.ads;

/** Stand-in for a Google Mobile Ads request: it carries nothing to any server. */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
