package anywheresoftware.b4a;

/** Replacement for the b4a runtime's B4AActivity: an activity that takes options-menu items. */
public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
