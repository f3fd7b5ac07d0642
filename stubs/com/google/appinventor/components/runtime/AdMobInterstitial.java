// Ad stand-in for the App Inventor AdMob interstitial: not visible, no ad network.
package com.google.appinventor.components.runtime;

import android.util.Log;

public class AdMobInterstitial implements Component {
    private final Form form;
    private String adUnitId;

    public AdMobInterstitial(ComponentContainer container) {
        form = container.getForm();
    }

    @Override
    public Form getForm() {
        return form;
    }

    public void AdUnitID(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Logs that an interstitial was asked for; no ad network is here. */
    public void LoadAd() {
        Log.i("AdMobInterstitial", "LoadAd " + adUnitId);
    }
}
