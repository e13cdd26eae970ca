package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** Replacement for the b4a runtime's keywords: constants, screen units, bitmaps, dialogs and activities. */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    /**
     * Fixed at 1 here, so DipToCurrent returns dip unchanged, while in B4A it is the screen's
     * density scale, for example 2 on a 320 dpi screen.
     */
    public static float Density = 1;
    private static ProgressDialog progress;

    public static class Colors {
        /**
         * Only four colours here; B4A's Colors also has Red, Green, Blue, Gray and others, plus
         * RGB and ARGB.
         */
        public static final int Black = Color.BLACK, White = Color.WHITE, DarkGray = Color.DKGRAY, Transparent = Color.TRANSPARENT;
    }

    public static class Gravity {
        public static final int CENTER = android.view.Gravity.CENTER, FILL = android.view.Gravity.FILL,
                CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL, LEFT = android.view.Gravity.LEFT;
    }

    public static class Bit {
        public static int Or(int a, int b) {
            return a | b;
        }
    }

    public static class KeyCodes extends anywheresoftware.b4a.keywords.constants.KeyCodes {
    }

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, NEGATIVE = DialogInterface.BUTTON_NEGATIVE,
                CANCEL = DialogInterface.BUTTON_NEUTRAL;
    }

    public static class File {
        public static String getDirAssets() {
            return "AssetsDir";
        }
    }

    /** percent % of the activity's width, in pixels. */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    /** Reads a bitmap from the assets (File.getDirAssets()) or from a folder. */
    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        try (InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
                : new FileInputStream(new java.io.File(dir, fileName))) {
            CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
            bitmap.setObject(BitmapFactory.decodeStream(in));
            return bitmap;
        }
    }

    public static void Log(String message) {
        android.util.Log.i("B4A", message);
    }

    public static java.util.List<Object> ArrayToList(Object[] array) {
        return Arrays.asList(array);
    }

    public static void StartActivity(BA ba, Object intent) {
        // Only an Intent works here; B4A's StartActivity also takes an activity module or its
        // name.
        ba.context.startActivity((Intent) intent);
    }

    /** The object whose event is running. */
    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progress = ProgressDialog.show(ba.context, "", text);
    }

    public static void ProgressDialogHide() {
        if (progress != null)
            progress.dismiss();
        progress = null;
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /** Modal; returns the DialogResponse of the button pressed. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        return new Msgbox().show(new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title), icon, positive, cancel, negative);
    }

    /** Modal; returns the index picked, or DialogResponse.CANCEL. */
    public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = String.valueOf(items.Get(i));
        Msgbox box = new Msgbox();
        return box.show(new AlertDialog.Builder(ba.context).setTitle(title).setSingleChoiceItems(texts, checkedItem, box), null, "", "", "");
    }
}
