/*
 * Dispatches module events by name: loadHtSubs collects the static subs whose names start with an
 * underscore into a table keyed by the rest of the name in lowercase, and raiseEvent2 calls them
 * by reflection, setting the sender for the call. An activity BA built with a parent shares that
 * parent's table, paused flag, sender and pending activity results.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * Replacement for the b4a runtime's BA (no registry serves it): the process BA and the activity BA.
 * Events are the static underscore subs of the module, found by reflection and called by name.
 */
public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    private static int lastRequestCode;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;
    private final HashMap<String, Method> htSubs;

    /** State that the process BA shares with its activity BA. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean paused;
        Object sender;
        final HashMap<Integer, IOnActivityResult> results = new HashMap<>();
    }

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent data);
    }

    public BA(Context context, BALayout vg, BA parent, String packageName, String className) {
        this.context = context;
        applicationContext = context.getApplicationContext();
        activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        sharedProcessBA = parent == null ? new SharedProcessBA() : parent.sharedProcessBA;
        htSubs = parent == null ? new HashMap<>() : parent.htSubs;
    }

    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getDeclaredMethods())
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String event) {
        return htSubs.containsKey(event.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Calls the sub and returns its result; null when it is missing or the activity is paused. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        Method sub = htSubs.get(event.toLowerCase(cul));
        if (sub == null && throwErrorIfMissing)
            throw new RuntimeException("Sub " + event + " was not found.");
        if (sub == null || (sharedProcessBA.paused && !allowDuringPause))
            return null;
        Object previous = sharedProcessBA.sender;
        sharedProcessBA.sender = sender;
        try {
            return sub.invoke(null, params);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            sharedProcessBA.sender = previous;
        }
    }

    public Object getSender() {
        return sharedProcessBA.sender;
    }

    public void setActivityPaused(boolean value) {
        sharedProcessBA.paused = value;
    }

    /** Starts the intent from this BA's activity; the result goes to callback through onActivityResult. */
    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        sharedProcessBA.results.put(++lastRequestCode, callback);
        activity.startActivityForResult(intent, lastRequestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult callback = sharedProcessBA.results.remove(requestCode);
        if (callback != null)
            callback.ResultArrived(resultCode, data);
    }

    public static void LogInfo(String message) {
        android.util.Log.i("B4A", message);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /** The index of the first value equal to o, or -1. */
    public static int switchObjectToInt(Object o, Object... values) {
        return Arrays.asList(values).indexOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    /** Whole numbers without a decimal point. */
    public static String NumberToString(double d) {
        return d == (long) d ? Long.toString((long) d) : Double.toString(d);
    }

    /** A type's public fields as [name=value, ...]. */
    public static String TypeToString(Object o, boolean clsObject) {
        StringBuilder sb = new StringBuilder("[");
        try {
            for (Field f : o.getClass().getFields())
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return sb.append(']').toString();
    }
}
