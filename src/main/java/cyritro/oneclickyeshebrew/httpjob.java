/*
 * Carries one request from _download to JobDone. httputils2service sets _success and, when the
 * request succeeds, _reply. The handler then decodes the bytes as UTF-8 text or as a bitmap and
 * can call _release to drop them. _initialize must run first, because the event is raised through
 * the stored BA.
 */
package cyritro.oneclickyeshebrew;

import anywheresoftware.b4a.BA;

/**
 * One HTTP GET; httputils2service performs it off the main thread, then JobDone(job) runs on the main
 * thread in the module that started it.
 */
public class httpjob {
public BA _ba = null;
public String _jobname = "";
public boolean _success = false;
public byte[] _reply = null;
public String  _initialize(BA _b,String _name,Object _target) throws Exception{
_ba = _b;
_jobname = _name;
return "";
}
public String  _download(String _link) throws Exception{
httputils2service._submitjob(this,_link);
return "";
}
public String  _getstring() throws Exception{
return new String(_reply,java.nio.charset.StandardCharsets.UTF_8);
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// decodeByteArray gives null for bytes that are not an image, and the wrapper then holds null.
_b.setObject(android.graphics.BitmapFactory.decodeByteArray(_reply,0,_reply.length));
return _b;
}
public String  _release() throws Exception{
_reply = null;
return "";
}
}
