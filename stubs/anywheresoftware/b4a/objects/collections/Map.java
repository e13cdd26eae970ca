package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Replacement for the b4a runtime's Map: wraps a MyMap; a missing key gives null. */
public class Map extends AbsObjectWrapper<Map.MyMap> {
    public static class MyMap extends LinkedHashMap<Object, Object> {
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }
}
