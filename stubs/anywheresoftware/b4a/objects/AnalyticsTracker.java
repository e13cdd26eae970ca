package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** Plain stand-in for the analytics service (not rebuilt here): logs each screen name it is sent. */
public class AnalyticsTracker {
    public void Initialize(BA ba) {
    }

    public void SendScreenView(String screenName) {
        android.util.Log.i("Analytics", screenName);
    }
}
