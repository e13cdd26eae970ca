/*
 * Reads the language of the JVM's default locale on every call. _initialize keeps no state and
 * only returns an empty string.
 */
package cyritro.oneclickyeshebrew;

import anywheresoftware.b4a.BA;

/**
 * The device's language.
 */
public class ahatranslate {
public String  _initialize(BA _ba) throws Exception{
return "";
}
/**
 * A two-letter code; Hebrew is "he" although Java may still give the old "iw".
 */
public String  _getlanguage() throws Exception{
String _lang = java.util.Locale.getDefault().getLanguage();
return _lang.equals("iw") ? "he" : _lang;
}
}
