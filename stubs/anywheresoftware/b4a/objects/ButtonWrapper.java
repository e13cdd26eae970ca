/*
 * A TextViewWrapper whose view is an Android Button.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;

/** Replacement for the b4a runtime's ButtonWrapper: a Button. */
public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    protected Button newView(Context context) {
        return new Button(context);
    }

    public void SetBackgroundImage(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }
}
