// Stand-in for Google's ad SDK, which no registry here serves: only the members this app calls.
package com.google.android.gms.ads;

/** An ad request; it carries nothing, as no ad network is reached. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
