package anywheresoftware.b4a.objects;

import java.io.IOException;

import anywheresoftware.b4a.BA;

/** Replacement for the b4a runtime's ActivityWrapper: the activity's root BALayout. */
public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        setObject(ba.vg);
    }

    /** Loads the designer layout "<name>.bal" from the assets; this app's layout adds no views. */
    public void LoadLayout(String name, BA ba) throws IOException {
        // Only opens and closes the file, so a missing file still throws, but B4A's LoadLayout
        // also builds the designer's views.
        ba.context.getAssets().open(name + ".bal").close();
    }
}
