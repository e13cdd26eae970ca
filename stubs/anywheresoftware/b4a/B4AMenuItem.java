package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** Replacement for the b4a runtime's B4AMenuItem: one options-menu item and the event its click raises. */
public class B4AMenuItem {
    public final String title;
    public final Drawable drawable;
    public final String eventName;
    public final boolean addToBar;

    public B4AMenuItem(String title, Drawable drawable, String eventName, boolean addToBar) {
        this.title = title;
        this.drawable = drawable;
        this.eventName = eventName;
        this.addToBar = addToBar;
    }
}
