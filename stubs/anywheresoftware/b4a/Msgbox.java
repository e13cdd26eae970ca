package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

/**
 * Replacement for the b4a runtime's Msgbox: a modal dialog. show() returns only once the dialog is
 * answered, dispatching the main thread's queued messages meanwhile; when the queue runs dry with no
 * answer, or dismiss() is called, the dialog closes as CANCEL.
 */
public class Msgbox implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public static boolean isDismissing;
    private static Msgbox open;
    private int result = DialogInterface.BUTTON_NEUTRAL;
    private boolean done;

    /** Buttons with empty text are not shown; returns the button pressed, or the list item picked. */
    public int show(AlertDialog.Builder builder, Bitmap icon, String positive, String cancel, String negative) {
        if (icon != null) builder.setIcon(new BitmapDrawable(builder.getContext().getResources(), icon));
        if (positive.length() > 0) builder.setPositiveButton(positive, this);
        if (cancel.length() > 0) builder.setNeutralButton(cancel, this);
        if (negative.length() > 0) builder.setNegativeButton(negative, this);
        AlertDialog dialog = builder.setOnCancelListener(this).show();
        Msgbox outer = open;
        open = this;
        try {
            MessageQueue queue = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            // Unlike B4A's modal Msgbox, which waits for the user's answer, this loop also ends as
            // soon as the main queue has no message due, so a dialog still unanswered then returns
            // CANCEL (BUTTON_NEUTRAL).
            while (!done && !queue.isIdle()) {
                Message m = (Message) next.invoke(queue);
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            open = outer;
        }
        dialog.dismiss();
        return result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result = which;
        done = true;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        done = true;
    }

    /** Closes the open modal dialog, if any, as CANCEL. */
    public static void dismiss(boolean closeAll) {
        if (open != null) {
            isDismissing = true;
            open.done = true;
        }
    }
}
