package anywheresoftware.b4a.objects;

import android.view.View;

/** Replacement for the b4a runtime's ConcreteViewWrapper: wraps any view. */
public class ConcreteViewWrapper extends ViewWrapper<View> {
}
