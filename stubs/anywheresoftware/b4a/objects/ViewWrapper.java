package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Replacement for the b4a runtime's ViewWrapper: a real Android view. Initialized with an event name,
 * a click raises "<name>_click" with the view as Sender. Sizes and positions are the placed ones,
 * readable before any layout pass.
 */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** The kind of view this wrapper makes. */
    @SuppressWarnings("unchecked")
    protected T newView(Context context) {
        return (T) new View(context);
    }

    public void Initialize(BA ba, String eventName) {
        setObject(newView(ba.context));
        getObject().setId(++lastId);
        String event = eventName.toLowerCase(BA.cul) + "_click";
        if (ba.subExists(event))
            getObject().setOnClickListener(v -> ba.raiseEvent(v, event));
    }

    private BALayout.LayoutParams placed() {
        return (BALayout.LayoutParams) getObject().getLayoutParams();
    }

    public int getWidth() {
        return placed().width;
    }

    public void setWidth(int width) {
        placed().width = width;
        getObject().requestLayout();
    }

    public int getHeight() {
        return placed().height;
    }

    public void setHeight(int height) {
        placed().height = height;
        getObject().requestLayout();
    }

    public int getLeft() {
        return placed().left;
    }

    public void setLeft(int left) {
        placed().left = left;
        getObject().requestLayout();
    }

    public int getTop() {
        return placed().top;
    }

    public void setTop(int top) {
        placed().top = top;
        getObject().requestLayout();
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void Invalidate3(int left, int top, int right, int bottom) {
        getObject().invalidate(left, top, right, bottom);
    }
}
