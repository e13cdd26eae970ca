package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

/**
 * Plain stand-in for the YouTube app's standalone player (another app, not rebuilt here): supported
 * when that app is installed; StartVideo starts it for a result, which raises "<event>_result".
 */
public class YouTubeStandalonePlayerWrapper implements BA.IOnActivityResult {
    private static final String PACKAGE = "com.google.android.youtube";
    private String eventName;
    private BA ba;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** "SUCCESS", or why the player can't run. */
    public String CheckPlayerSupported() {
        try {
            // Checks only that the YouTube app is installed, while the YouTube Android Player API
            // also reports an outdated or disabled app (SERVICE_VERSION_UPDATE_REQUIRED,
            // SERVICE_DISABLED).
            BA.applicationContext.getPackageManager().getPackageInfo(PACKAGE, 0);
            return "SUCCESS";
        } catch (PackageManager.NameNotFoundException e) {
            return "SERVICE_MISSING";
        }
    }

    public void StartVideo(BA ba, String developerKey, String videoId, int startTimeMillis, boolean autoplay, boolean lightboxMode) {
        this.ba = ba;
        ba.startActivityForResult(this, new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START")
                .setPackage(PACKAGE).putExtra("developer_key", developerKey).putExtra("video_id", videoId)
                .putExtra("start_time_millis", startTimeMillis).putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode));
    }

    @Override
    public void ResultArrived(int resultCode, Intent data) {
        ba.raiseEvent(this, eventName + "_result", resultCode == Activity.RESULT_OK ? "SUCCESS" : "CANCELED");
    }
}
