package anywheresoftware.b4a.keywords.constants;

import android.view.KeyEvent;

/** Replacement for the b4a runtime's KeyCodes: Android's key codes. */
public class KeyCodes {
    /**
     * B4A's KeyCodes holds many more codes.
     */
    public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
}
