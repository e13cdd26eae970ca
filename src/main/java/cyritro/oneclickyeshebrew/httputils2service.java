/*
 * Runs each job's GET on a pool of four daemon threads and records the outcome on the job. It then
 * posts JobDone to the main looper, so handlers run on the UI thread. _process_globals must run
 * first, because _submitjob uses the pool it creates.
 */
package cyritro.oneclickyeshebrew;

import anywheresoftware.b4a.BA;

/**
 * Performs the jobs' requests on background threads and hands each finished job back as JobDone.
 */
public class httputils2service {
public static java.util.concurrent.ExecutorService _executor = null;
public static String  _process_globals() throws Exception{
_executor = java.util.concurrent.Executors.newFixedThreadPool(4, r -> {
Thread t = new Thread(r);
t.setDaemon(true);
return t;
});
return "";
}
/**
 * A reply other than 200 fails the job; either way JobDone is raised on the main thread.
 */
public static String  _submitjob(final httpjob _job,final String _link) throws Exception{
_executor.execute(() -> {
try {
java.net.HttpURLConnection _c = (java.net.HttpURLConnection) new java.net.URL(_link).openConnection();
// Any status other than 200, such as 404, leaves _reply as it was.
_job._success = _c.getResponseCode() == 200;
if (_job._success) {
try (java.io.InputStream _in = _c.getInputStream()) {
_job._reply = _in.readAllBytes();
}
}
} catch (java.io.IOException e) {
_job._success = false;
}
BA.handler.post(() -> _job._ba.raiseEvent2(_job,true,"jobdone",false,_job));
});
return "";
}
}
