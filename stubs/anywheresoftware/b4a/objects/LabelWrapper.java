package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

/** Replacement for the b4a runtime's LabelWrapper: a TextView. */
public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override
    protected TextView newView(Context context) {
        return new TextView(context);
    }
}
