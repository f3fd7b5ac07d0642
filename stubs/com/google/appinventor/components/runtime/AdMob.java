// Ad stand-in for the App Inventor AdMob banner: an empty view in its arrangement, no ad network.
package com.google.appinventor.components.runtime;

import android.util.Log;
import android.widget.FrameLayout;

public class AdMob extends VisibleComponent {
    private String adUnitId;

    public AdMob(ComponentContainer container) {
        super(container, new FrameLayout(container.getForm()));
    }

    public void AdUnitID(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Logs that a banner was asked for; no ad network is here. */
    public void LoadAd() {
        Log.i("AdMob", "LoadAd " + adUnitId);
    }
}
