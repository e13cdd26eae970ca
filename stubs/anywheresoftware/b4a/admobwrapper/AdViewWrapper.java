package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Plain stand-in for the ad banner (an ad service, not rebuilt here): a grey view in the banner's
 * place that loads, pauses and resumes nothing; showing and hiding it works.
 */
public class AdViewWrapper extends ViewWrapper<View> {
    public void Initialize(BA ba, String eventName, String adUnitId) {
        Initialize(ba, eventName);
        getObject().setBackgroundColor(Color.GRAY);
    }

    /**
     * Empty here; the real AdView requests and shows an ad.
     */
    public void LoadAd() {
    }

    public void Pause() {
    }

    public void Resume() {
    }
}
