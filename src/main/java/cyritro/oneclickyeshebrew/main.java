/*
 * An Android screen that browses YouTube search results and playlists and plays the chosen video.
 * The lifecycle methods run the B4A runtime: onCreate sets up the root layout, WaitForLayout waits
 * until it is measured, then afterFirstLayout runs the global initializers and raises
 * activity_create and activity_resume through processBA. A load starts in _morebutton_click, which
 * builds a YouTube Data API URL and downloads it; _jobdone sends the reply to a parse method,
 * which fills _videolist or _playlistlist and starts one thumbnail download per item. Each
 * thumbnail that arrives adds a row in _handleitemimageloaded until the page is complete. The
 * static fields for list type, sort, page token and loaded count are shared by all these steps.
 */
package cyritro.oneclickyeshebrew;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Static fields hold the process-wide runtime and the search state, so they outlive any single
 * instance. The instance fields belong to the window that mostCurrent currently points at.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so null means no instance is in the
	 * foreground; WaitForLayout, ResumeMessage and isAnyActivityVisible all check it before use.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate and set true once WaitForLayout sees a measured width; while
	 * it is true, any WaitForLayout still queued stops at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first instance in the process has raised activity_create, which receives
	 * it as its firstTime argument; onCreate also uses it to decide whether processBA must still
	 * be built.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process-level globals of main and httputils2service
     * run once per process, however many instances are created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate and kept for the life of the process; events, subExists
	 * checks, the paused flag and activity results all pass through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Null until addMenuItem is first called; while it is null, onCreateOptionsMenu reports that
     * there is no menu to show.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Remembers an instance that was paused without finishing; a later onCreate finishes it if it
     * is still alive, and onDestroy clears it. The weak reference does not keep that instance in
     * memory.
     */
    public static WeakReference<Activity> previousOne;
  

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (isFirst) {
			// The application context is used because processBA outlives every activity instance
			// that uses it.
			processBA = new BA(this.getApplicationContext(), null, null, "cyritro.oneclickyeshebrew", "cyritro.oneclickyeshebrew.main");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
        else if (previousOne != null) {
			// On a re-creation, an older paused instance that has not yet been collected is
			// finished, so that only one main screen stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Android requires window features to be requested before content is set, so this call has
        // to come before setContentView.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Drops the shared link to the previous activity BA; afterFirstLayout sets it again once
        // the new one exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the polling below runs again for this instance, even after an earlier
		// instance finished its own layout.
		afterFirstLayout = false;
        // The first check runs 5 ms later on the main handler; the setup that needs real view
        // sizes waits until then.
        WaitForLayout wl = new WaitForLayout();
        BA.handler.postDelayed(wl, 5);

	}
	// Polls until the root layout has been measured, then finishes the activity setup
	private static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if a newer run has already finished the layout, or if the activity was paused
			// before it was ever measured.
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the root layout has not been measured yet, so the check is posted
			// again every 5 ms until it has a size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				// Writes the measured height and width back into the layout params, so the root
				// keeps the size it had at first layout.
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current between the post and this call; only the
        // current one builds the activity BA and raises events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cyritro.oneclickyeshebrew", "cyritro.oneclickyeshebrew.main");
        
        // Held weakly so that the process-wide object does not keep this activity alive after it
        // is destroyed.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // This branch runs only when the runtime check reports shell mode; SHELL is raised once
        // per process, then CREATE hands over the runtime objects.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cyritro.oneclickyeshebrew.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must run first, and the per-instance globals right after:
        // activity_create writes index 1 of arrays such as _datesortpair, which _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has been raised, so the first instance sees true and
		// every later one sees false.
		isFirst = false;
		// activity_create runs user code, so the current instance is checked again; if it changed
		// meanwhile, no resume is raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu after activity_create, which may have added items through
        // addMenuItem; the call goes through reflection, and a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are appended in call order and are not checked for duplicates, so adding the same
		// item twice shows it twice.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Returning false tells Android not to show a menu when no items were added.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Set by reflection so older API levels still load.
				        android.view.MenuItem.class.getMethod("setShowAsAction", Integer.TYPE).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased with the runtime's culture, so a click raises
            // "<name>_click" in lower case whatever case the item used.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only if a handler exists, so windows without one pay no dispatch
       // cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
/**
 * Raises "<eventName>_click" with the item's title as the sender, so one handler can tell the menu
 * items apart by title.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
    /**
     * Returns the class object; it is passed as the event target to the list view and to each
     * httpjob, which ties their events to the static handlers here.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * These cache the subExists answers; they are null until the first key event and fixed
	 * afterwards.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up, Back is always consumed at once and the handler runs later from
			// the main queue; if it returns false, runDirectly finishes the activity, so the
			// default Back action never runs.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and Back on older systems, run the handler right away; the default
				// handling follows only when the handler did not consume the key.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Returns whether the key was consumed: a null or true result from activity_keypress
		 * consumes it; a false result finishes the activity on Back and passes any other key on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);	
			// For example, _activity_keypress returns false for Back when the user answers Yes to
			// the exit prompt, which leads to finish() below.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as for key down: a null or true result from activity_keyup consumes the
			// key, and false lets the default handling run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);	
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the intent that
		// first started the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the activity pauses before afterFirstLayout has run; nothing has
        // been set up yet, so there is nothing to pause.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing tells the handler whether the user closed the window or it is only going to
        // the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on isAnyActivityVisible reports false and the ResumeMessage runs that are
        // still queued do nothing.
        mostCurrent = null;
        // Kept only when the activity is not finishing, so a later onCreate can finish this
        // instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Resume is posted only once afterFirstLayout has built activityBA; on the first start,
        // afterFirstLayout raises activity_resume itself.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
		}
	}

   @Override
   protected void onActivityResult(int requestCode, int resultCode, 
      android.content.Intent data) {
         // Results from started activities go to processBA, which delivers them to whoever started
         // the request.
         processBA.onActivityResult(requestCode, resultCode, data);
   }
   private static void initializeGlobals() {
        // Raises the "globals" event, which runs _globals for this instance and builds fresh view
        // wrappers and sort pairs.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
	public static void initializeProcessGlobals() {
         
             // The flag is set before the calls, so if one of them throws, it is wrapped as
             // unchecked and is not run again on the next creation.
             if (processGlobalsRun == false) {
				 processGlobalsRun = true;
				 try {
		                main._process_globals();
// The HTTP service's process globals are set up here as well, so the jobs started later find them
// ready.
httputils2service._process_globals();
				 }
                 catch (Exception e) {
					 throw new RuntimeException(e);
                 }
                         
		     }
             

    }

/**
 * True exactly while mostCurrent is set, that is from onCreate or onResume until the next onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// Does nothing if the activity was paused, or another instance became current, between
			// the post and this run.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.AnalyticsTracker _analytics = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview = null;
public anywheresoftware.b4a.objects.collections.List _videolist = null;
public anywheresoftware.b4a.objects.collections.List _playlistlist = null;
public anywheresoftware.b4a.objects.YouTubeStandalonePlayerWrapper _youtubeplayer = null;
/**
 * Counts the rows added for the current page; _morebutton_click sets it to 0 and each matched
 * thumbnail raises it by one.
 */
public static int _loadedcount = 0;
/**
 * An empty token means the next request fetches page one; a parse method stores the reply's
 * nextPageToken here, so callers that want a fresh list reset it to "" first.
 */
public static String _pagetoken = "";
/**
 * Used both as maxResults in the URL and to detect the last page: a reply shorter than this
 * disables the More button.
 */
public static int _pagesize = 0;
public static String _lastrequesturl = "";
public cyritro.oneclickyeshebrew.customlistview _videolistview = null;
public cyritro.oneclickyeshebrew.customlistview _playlistlistview = null;
public static String _labeltext = "";
/**
 * The search mode the user chose, "playlist" or "video".
 */
public static String _searchtype = "";
/**
 * Equal to _searchtype while search results are shown; set to "video" while the items of an opened
 * playlist are shown, which switches the request to playlistItems.
 */
public static String _activelisttype = "";
public static String _channelid = "";
public static String _playlistid = "";
public static String _searchquery = "";
/**
 * Points at one of the five sort pair arrays, so a localized text written into that array also
 * shows through here.
 */
public static String[] _currentsortpair = null;
public static String _relevancelanguage = "";
public static String _safesearch = "";
public static int _maxresults = 0;
public static String _extrakeywords = "";
public static int _pendingcount = 0;
/**
 * Created once in _process_globals and reset by each parse method before it copies in the reply's
 * paging data.
 */
public static cyritro.oneclickyeshebrew.main._search _pagestate = null;
public static String _loadmoretext = "";
public static String _filterstext = "";
public static String _searchoptionstext = "";
public static String _searchtypetext = "";
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _listpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _headerlabel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _sortbutton = null;
public static String[] _datesortpair = null;
public static String[] _relevancesortpair = null;
public static String[] _ratingsortpair = null;
public static String[] _titlesortpair = null;
public static String[] _viewcountsortpair = null;
public anywheresoftware.b4a.objects.ButtonWrapper _extrasearchbutton = null;
public static String _searchprefix = "";
public anywheresoftware.b4a.objects.ButtonWrapper _listtypebutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _poweredbybutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _morebutton = null;
public static String _apikey = "";
public static String _bannerad = "";
public static String _interstitialad = "";
public cyritro.oneclickyeshebrew.httputils2service _service = null;
/**
 * Runs in this order: load layout "1", start analytics, pick the UI language, set the search
 * defaults, place the views, then load the first page.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
cyritro.oneclickyeshebrew.ahatranslate _atranslate = null;
// Must run first, because the views placed below use mostCurrent._activity and activityBA, and
// those exist only after afterFirstLayout.
mostCurrent._activity.LoadLayout("1",mostCurrent.activityBA);
mostCurrent._analytics.Initialize(processBA);
_atranslate = new cyritro.oneclickyeshebrew.ahatranslate();
_atranslate._initialize(processBA);
// Any language other than "he" falls through to the default case below and gets the English texts.
_relevancelanguage = _atranslate._getlanguage();
// UI texts follow the device language (Hebrew or English)
switch (BA.switchObjectToInt(_relevancelanguage,"he")) {
case 0:
mostCurrent._loadmoretext = "טען עוד";
mostCurrent._filterstext = "מסננים: ";
mostCurrent._searchoptionstext = "מילות חיפוש";
mostCurrent._searchtypetext = "סוג חיפוש";
// Writes into the arrays that _globals built, so the sort dialog and the sort button show these
// texts, while index 0 keeps the API order value.
_datesortpair[(int) (1)] = "תאריך";
_relevancesortpair[(int) (1)] = "רלוונטיות";
_ratingsortpair[(int) (1)] = "דירוג";
_titlesortpair[(int) (1)] = "כותרת";
_viewcountsortpair[(int) (1)] = "מספר צפיות";
 break;
default:
mostCurrent._loadmoretext = "Load more";
mostCurrent._filterstext = "Filters:";
mostCurrent._searchoptionstext = "Search Options";
mostCurrent._searchtypetext = "Search Type:";
_datesortpair[(int) (1)] = "upload date";
_relevancesortpair[(int) (1)] = "relevance";
_ratingsortpair[(int) (1)] = "rating";
_titlesortpair[(int) (1)] = "title";
_viewcountsortpair[(int) (1)] = "view count";
 break;
}
;
// Defaults: playlist search, order by date, strict safe search and 20 results per page; setting
// _activelisttype equal to _searchtype makes the first request a search.
_searchtype = "playlist";
_labeltext = "יס";
_searchquery = "";
_activelisttype = "";
_channelid = "YOUR_CHANNEL_ID";
_playlistid = "";
_currentsortpair = _datesortpair;
// Cleared after the language has chosen the texts, so _morebutton_click adds no relevanceLanguage
// parameter.
_relevancelanguage = "";
_safesearch = "strict";
_maxresults = (int) (20);
_extrakeywords = "";
_activelisttype = _searchtype;
// The page size is taken from _maxresults, so with the defaults each request asks for 20 items.
_pagesize = _maxresults;
mostCurrent._adview.Initialize(mostCurrent.activityBA,"Ad",_bannerad);
// The banner is 50 dip high and ends at 90% of the height, right above the More button that fills
// the bottom 10%; for example, on 1000 px with 50 dip = 100 px, it spans 800 to 900.
mostCurrent._activity.AddView(mostCurrent._adview.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._mainpanel.Initialize(mostCurrent.activityBA,"Panel1");
// The list panel starts at 20% of the height and is 70% minus 50 dip tall, so it ends exactly
// where the banner begins.
mostCurrent._activity.AddView(mostCurrent._mainpanel.getObject(),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._headerlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._headerlabel.setText(_labeltext);
mostCurrent._headerlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._headerlabel.setTextSize((float) (12));
mostCurrent._headerlabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The header fills the top row from 4 dip to 30% of the width minus 4 dip; the three buttons fill
// the rest of that row.
mostCurrent._activity.AddView(mostCurrent._headerlabel.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._listtypebutton.Initialize(mostCurrent.activityBA,"bListType");
mostCurrent._listtypebutton.setText(mostCurrent._searchtypetext+_searchtype);
mostCurrent._listtypebutton.setTextSize((float) (12));
mostCurrent._listtypebutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The top row is split by width: header 0–30%, list type 30–55%, sort 55–80%, search options
// 80–100%, each 10% of the screen height tall.
mostCurrent._activity.AddView(mostCurrent._listtypebutton.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._sortbutton.Initialize(mostCurrent.activityBA,"bTopMenuSort");
mostCurrent._sortbutton.setText(mostCurrent._filterstext+_currentsortpair[(int) (1)]);
mostCurrent._sortbutton.setTextSize((float) (12));
mostCurrent._sortbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._activity.AddView(mostCurrent._sortbutton.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (55),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._extrasearchbutton.Initialize(mostCurrent.activityBA,"bSearchExtraQ");
mostCurrent._extrasearchbutton.setText(mostCurrent._searchoptionstext);
mostCurrent._extrasearchbutton.setTextSize((float) (12));
mostCurrent._extrasearchbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._activity.AddView(mostCurrent._extrasearchbutton.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._poweredbybutton.Initialize(mostCurrent.activityBA,"bPoweredByYT");
// The logo sits in the second tenth of the height; for example, if 10% of the height is 179 px,
// its width is 179*670/179 = 670 px.
mostCurrent._poweredbybutton.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pwrdByYT-white.png").getObject());
// Width keeps the 670x179 aspect ratio of the logo image
mostCurrent._activity.AddView(mostCurrent._poweredbybutton.getObject(),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)*670/(double)179),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._morebutton.Initialize(mostCurrent.activityBA,"MoreButton");
mostCurrent._morebutton.setText(mostCurrent._loadmoretext);
mostCurrent._morebutton.setTextSize((float) (12));
// The More button fills the bottom 10% of the screen across its full width.
mostCurrent._activity.AddView(mostCurrent._morebutton.getObject(),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._videolistview._initialize(mostCurrent.activityBA,main.getObject(),"clv1");
// The list view takes the panel's full size, read right after the panel was added.
mostCurrent._mainpanel.AddView(mostCurrent._videolistview._asview().getObject(),(int) (0),(int) (0),mostCurrent._mainpanel.getWidth(),mostCurrent._mainpanel.getHeight());
mostCurrent._playlistlist.Initialize();
mostCurrent._videolist.Initialize();
mostCurrent._youtubeplayer.Initialize("YouTube");
// When the player is not supported, the message shows the text CheckPlayerSupported returned;
// start-up still goes on to load the list.
if (mostCurrent._youtubeplayer.CheckPlayerSupported().equals("SUCCESS") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox("YouTube service not available: \n"+mostCurrent._youtubeplayer.CheckPlayerSupported(),"",mostCurrent.activityBA);
 };
mostCurrent._analytics.SendScreenView("Main Activity");
mostCurrent._pagetoken = "";
// The first page is loaded right away, using the same path as the More button, with an empty
// token.
_morebutton_click();
return "";
}
/**
 * Returns true when Back is handled here. Inside an opened playlist, Back reloads the search
 * results; otherwise the user is asked to confirm the exit. Any other key returns false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _consumed = false;
_consumed = anywheresoftware.b4a.keywords.Common.False;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Back from a playlist's videos returns to the search results; otherwise ask before exiting
if ((_activelisttype.equals(_searchtype)) == false) { 
// Restoring _activelisttype makes _morebutton_click use the search URL again; the rows are cleared
// and the token emptied so the results start from page one.
_activelisttype = _searchtype;
mostCurrent._videolistview._clear();
_playlistid = "";
mostCurrent._pagetoken = "";
_morebutton_click();
_consumed = anywheresoftware.b4a.keywords.Common.True;
 }else {
// Any answer other than Yes consumes the key and the app stays open; after Yes the method returns
// false and the key handler finishes the activity.
if (anywheresoftware.b4a.keywords.Common.Msgbox2("Are you sure to Exit?","Exit","Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_consumed = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 }else {
_consumed = anywheresoftware.b4a.keywords.Common.False;
 };
return _consumed;
}
/**
 * Pauses the ad along with the activity; the matching resume is in _activity_resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._adview.Pause();
return "";
}
/**
 * Also shows the banner again, since _button_click hides it when a video starts.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._adview.Resume();
mostCurrent._adview.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * These handle ad events and take no action.
 */
public static String  _ad_adscreendismissed() throws Exception{
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
return "";
}
public static String  _ad_receivead() throws Exception{
return "";
}
/**
 * Shows a choice between "playlist" and "video" with the current type preselected, then clears the
 * list and loads page one of the chosen type.
 */
public static String  _blisttype_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _slist = null;
int _i = 0;
_slist = new anywheresoftware.b4a.objects.collections.List();
_slist.Initialize();
_slist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"playlist","video"}));
_i = 0;
// Index 0 is preselected for "playlist", index 1 for "video", and index 0 for any other value.
switch (BA.switchObjectToInt(_searchtype,"playlist","video")) {
case 0:
_i = (int) (0);
 break;
case 1:
_i = (int) (1);
 break;
default:
_i = (int) (0);
 break;
}
;
// A return value other than 0 or 1 matches no case, so _searchtype keeps its old value; the list
// is still cleared and reloaded below.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.InputList(_slist,mostCurrent._searchtypetext,_i,mostCurrent.activityBA),(int) (0),(int) (1))) {
case 0:
_searchtype = "playlist";
 break;
case 1:
_searchtype = "video";
 break;
}
;
// Choosing a type also leaves any opened playlist, because the two list types become equal again.
_activelisttype = _searchtype;
mostCurrent._listtypebutton.setText(mostCurrent._searchtypetext+" "+_searchtype);
mostCurrent._videolistview._clear();
mostCurrent._pagetoken = "";
_morebutton_click();
return "";
}
/**
 * Opens the YouTube app's home screen by naming its activity component directly.
 */
public static String  _bpoweredbyyt_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.MAIN","");
_i.SetComponent("com.google.android.youtube/.HomeActivity");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_i.getObject());
return "";
}
/**
 * Edits the extra keywords that _morebutton_click appends to the query.
 */
public static String  _bsearchextraq_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdlg = null;
int _in = 0;
_inputdlg = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_in = 0;
_inputdlg.setInputType(_inputdlg.INPUT_TYPE_TEXT);
_inputdlg.setHint("type your keywords");
_inputdlg.setInput(_extrakeywords);
_in = _inputdlg.Show("More Search Keyword","","OK","CANCEL","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// The list is reloaded only when the user pressed OK and the text changed, so OK with the same
// text does not start a request.
if (_in==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if ((_inputdlg.getInput().equals(_extrakeywords)) == false) { 
_extrakeywords = _inputdlg.getInput();
mostCurrent._videolistview._clear();
mostCurrent._pagetoken = "";
_morebutton_click();
 };
 };
return "";
}
/**
 * Offers the five sort texts with the current one preselected; a choice updates the button and
 * reloads from page one with the new order.
 */
public static String  _btopmenusort_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _slist = null;
String _s = "";
int _i = 0;
_slist = new anywheresoftware.b4a.objects.collections.List();
_slist.Initialize();
_slist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_datesortpair[(int) (1)],_relevancesortpair[(int) (1)],_ratingsortpair[(int) (1)],_titlesortpair[(int) (1)],_viewcountsortpair[(int) (1)]}));
_s = _currentsortpair[(int) (1)];
_i = 0;
// Finds the current sort by its display text; a text that matches none of them preselects the
// first entry, which is date.
switch (BA.switchObjectToInt(_s,_datesortpair[(int) (1)],_relevancesortpair[(int) (1)],_ratingsortpair[(int) (1)],_titlesortpair[(int) (1)],_viewcountsortpair[(int) (1)])) {
case 0:
_i = (int) (0);
 break;
case 1:
_i = (int) (1);
 break;
case 2:
_i = (int) (2);
 break;
case 3:
_i = (int) (3);
 break;
case 4:
_i = (int) (4);
 break;
default:
_i = (int) (0);
 break;
}
;
// A return value outside 0–4 keeps the current pair, but the list is still reloaded.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.InputList(_slist,mostCurrent._filterstext,_i,mostCurrent.activityBA),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0:
// _currentsortpair is pointed at the pair array itself: index 0 goes to the order parameter,
// index 1 to the button text.
_currentsortpair = _datesortpair;
 break;
case 1:
_currentsortpair = _relevancesortpair;
 break;
case 2:
_currentsortpair = _ratingsortpair;
 break;
case 3:
_currentsortpair = _titlesortpair;
 break;
case 4:
_currentsortpair = _viewcountsortpair;
 break;
}
;
// Shows the localized text at index 1 of the chosen pair.
mostCurrent._sortbutton.setText(mostCurrent._filterstext+" "+_currentsortpair[(int) (1)]);
mostCurrent._videolistview._clear();
mostCurrent._pagetoken = "";
_morebutton_click();
return "";
}
/**
 * Handles taps on the transparent button that covers each row; what it does depends on whether
 * videos or playlists are shown.
 */
public static String  _button_click() throws Exception{
int _i = 0;
_i = 0;
// The clicked button is the sender; the list view maps it to its row index, read as a number, and
// that index gives the id stored with the row.
_i = (int)(Double.parseDouble(mostCurrent._videolistview._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))))));
// A video starts playing; a playlist opens its list of videos
switch (BA.switchObjectToInt(_activelisttype,"video","playlist")) {
case 0:
mostCurrent._analytics.SendScreenView("Play Video");
mostCurrent._adview.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Hides the banner while the player runs; _youtube_result and _activity_resume show it again.
mostCurrent._youtubeplayer.StartVideo(mostCurrent.activityBA,_apikey,BA.ObjectToString(mostCurrent._videolistview._getvalue(_i)),(int) (1000),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 break;
case 1:
// Switching to "video" while _searchtype stays "playlist" makes the next request list the items of
// the playlist whose id is set below.
_activelisttype = "video";
mostCurrent._pagetoken = "";
_playlistid = BA.ObjectToString(mostCurrent._videolistview._getvalue(_i));
mostCurrent._videolistview._clear();
_morebutton_click();
 break;
}
;
return "";
}
/**
 * Builds one row: a square thumbnail as wide as the row is high, a title that starts after it, and
 * a transparent button above both. For example, with width 720 and height 150, the thumbnail
 * covers 0–150, the title 150–570, and 150 px at the right stay empty.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _buildtitleditempanel(String _title,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imagebitmap,int _panelwidth,int _panelheight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _result = null;
anywheresoftware.b4a.objects.ImageViewWrapper _thumb = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
anywheresoftware.b4a.objects.ButtonWrapper _clickbutton = null;
_result = new anywheresoftware.b4a.objects.PanelWrapper();
_result.Initialize(mostCurrent.activityBA,"PanelItem");
_result.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_clickbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_clickbutton.Initialize(mostCurrent.activityBA,"Button");
_clickbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_thumb = new anywheresoftware.b4a.objects.ImageViewWrapper();
_thumb.Initialize(mostCurrent.activityBA,"");
_thumb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_thumb.setBitmap(_imagebitmap.getObject());
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelabel.Initialize(mostCurrent.activityBA,"");
_titlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_titlelabel.setText(_title);
_titlelabel.setTextSize((float) (16));
_titlelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The thumbnail keeps 2 dip free above and below, so its height is the row height minus 4 dip.
_result.AddView(_thumb.getObject(),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_panelheight,_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
// The title width is the row width minus twice the row height, which leaves a gap as wide as the
// thumbnail at the right edge.
_result.AddView(_titlelabel.getObject(),_panelheight,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_panelwidth-_panelheight*2,_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
// The transparent button on top catches clicks on the whole row
_result.AddView(_clickbutton.getObject(),(int) (0),(int) (0),_panelwidth,_panelheight);
return _result;
}
/**
 * Same row layout as _buildtitleditempanel, with the title taken from the playlist record.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _buildplaylistitempanel(cyritro.oneclickyeshebrew.main._playlist _trackitem,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imagebitmap,int _panelwidth,int _panelheight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _result = null;
anywheresoftware.b4a.objects.ImageViewWrapper _thumb = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
anywheresoftware.b4a.objects.ButtonWrapper _clickbutton = null;
_result = new anywheresoftware.b4a.objects.PanelWrapper();
_result.Initialize(mostCurrent.activityBA,"PanelItem");
_result.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_clickbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_clickbutton.Initialize(mostCurrent.activityBA,"Button");
_clickbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_thumb = new anywheresoftware.b4a.objects.ImageViewWrapper();
_thumb.Initialize(mostCurrent.activityBA,"");
_thumb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_thumb.setBitmap(_imagebitmap.getObject());
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelabel.Initialize(mostCurrent.activityBA,"");
_titlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_titlelabel.setText(_trackitem.title);
_titlelabel.setTextSize((float) (16));
_titlelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_result.AddView(_thumb.getObject(),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_panelheight,_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_result.AddView(_titlelabel.getObject(),_panelheight,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_panelwidth-_panelheight*2,_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_result.AddView(_clickbutton.getObject(),(int) (0),(int) (0),_panelwidth,_panelheight);
return _result;
}
/**
 * Same row layout as _buildtitleditempanel, with the title taken from the video record.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _buildvideoitempanel(cyritro.oneclickyeshebrew.main._video _trackitem,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imagebitmap,int _panelwidth,int _panelheight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _result = null;
anywheresoftware.b4a.objects.ImageViewWrapper _thumb = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
anywheresoftware.b4a.objects.ButtonWrapper _clickbutton = null;
_result = new anywheresoftware.b4a.objects.PanelWrapper();
_result.Initialize(mostCurrent.activityBA,"PanelItem");
_result.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_clickbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_clickbutton.Initialize(mostCurrent.activityBA,"Button");
_clickbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_thumb = new anywheresoftware.b4a.objects.ImageViewWrapper();
_thumb.Initialize(mostCurrent.activityBA,"");
_thumb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_thumb.setBitmap(_imagebitmap.getObject());
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelabel.Initialize(mostCurrent.activityBA,"");
_titlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_titlelabel.setText(_trackitem.title);
_titlelabel.setTextSize((float) (16));
_titlelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_result.AddView(_thumb.getObject(),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_panelheight,_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_result.AddView(_titlelabel.getObject(),_panelheight,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_panelwidth-_panelheight*2,_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_result.AddView(_clickbutton.getObject(),(int) (0),(int) (0),_panelwidth,_panelheight);
return _result;
}
/**
 * Runs for each new instance, before activity_create: it creates fresh view wrappers, lists and
 * player, empties the paging and text fields, and rebuilds the sort pairs.
 */
public static String  _globals() throws Exception{
mostCurrent._analytics = new anywheresoftware.b4a.objects.AnalyticsTracker();
mostCurrent._apikey = "YOUR_YOUTUBE_API_KEY";
mostCurrent._adview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._bannerad = "YOUR_BANNER_AD_UNIT_ID";
mostCurrent._interstitialad = "YOUR_INTERSTITIAL_AD_UNIT_ID";
mostCurrent._videolist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._playlistlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._youtubeplayer = new anywheresoftware.b4a.objects.YouTubeStandalonePlayerWrapper();
mostCurrent._videolistview = new cyritro.oneclickyeshebrew.customlistview();
mostCurrent._playlistlistview = new cyritro.oneclickyeshebrew.customlistview();
mostCurrent._mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._listpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._headerlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sortbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._extrasearchbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listtypebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._poweredbybutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._morebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_loadedcount = (int) (0);
mostCurrent._pagetoken = "";
_pagesize = (int) (0);
mostCurrent._lastrequesturl = "";
mostCurrent._loadmoretext = "";
mostCurrent._filterstext = "";
mostCurrent._searchoptionstext = "";
mostCurrent._searchtypetext = "";
// Each sort pair holds the API order value and its display text
// The display text at index 1 is replaced by the localized text in activity_create.
mostCurrent._datesortpair = new String[]{"date","Upload Date"};
mostCurrent._relevancesortpair = new String[]{"relevance","Relevance"};
mostCurrent._ratingsortpair = new String[]{"rating","Rating"};
mostCurrent._titlesortpair = new String[]{"title","Title"};
mostCurrent._viewcountsortpair = new String[]{"viewCount","View Count"};
return "";
}
// Shrinks the view to the bitmap's aspect ratio, keeping it centred in its old bounds
public static String  _loadimagefitted(anywheresoftware.b4a.objects.ImageViewWrapper _targetimageview,String _imagedir,String _imagefilename) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img = null;
double _rimage = 0;
double _rview = 0;
int _h = 0;
int _dh = 0;
int _w = 0;
int _dw = 0;
_img = anywheresoftware.b4a.keywords.Common.LoadBitmap(_imagedir,_imagefilename);
_rimage = _img.getWidth()/(double)_img.getHeight();
_rview = _targetimageview.getWidth()/(double)_targetimageview.getHeight();
// Example: a 400x200 image (ratio 2) in a 300x300 view (ratio 1) takes this branch: h =
// 200/400*300 = 150 and dh = (300-150)/2 = 75, so the view becomes 150 high and moves down 75.
if (_rimage>_rview) { 
_h = (int) (_img.getHeight()/(double)_img.getWidth()*_targetimageview.getWidth());
_dh = (int) ((_targetimageview.getHeight()-_h)/(double)2);
_targetimageview.setHeight(_h);
_targetimageview.setTop(_targetimageview.getTop()+_dh);
 }else {
_w = (int) (_img.getWidth()/(double)_img.getHeight()*_targetimageview.getHeight());
_dw = (int) ((_targetimageview.getWidth()-_w)/(double)2);
_targetimageview.setWidth(_w);
_targetimageview.setLeft(_targetimageview.getLeft()+_dw);
 };
_targetimageview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_targetimageview.setBitmap(_img.getObject());
return "";
}
/**
 * Runs once per process through initializeProcessGlobals; it empties the search fields and creates
 * the _pagestate object that the parse methods reuse.
 */
public static String  _process_globals() throws Exception{
_searchtype = "";
_activelisttype = "";
_searchprefix = "";
_labeltext = "";
_channelid = "";
_playlistid = "";
_searchquery = "";
_currentsortpair = new String[]{"",""};
_relevancelanguage = "";
_safesearch = "";
_maxresults = 0;
_extrakeywords = "";
_pendingcount = 0;
_pagestate = new cyritro.oneclickyeshebrew.main._search();
return "";
}
/**
 * Receives every finished download. The job names "GetVideoJob" and "GetpPlayListJob" have to
 * match the names _morebutton_click gives exactly, or the reply is treated as a thumbnail.
 */
public static String  _jobdone(cyritro.oneclickyeshebrew.httpjob _job) throws Exception{
if (_job._success) { 
// Jobs other than the two list requests are thumbnail downloads named after the item id
switch (BA.switchObjectToInt(_job._jobname,"GetVideoJob","GetpPlayListJob")) {
case 0:
_parsevideoresponse(_job);
 break;
case 1:
_parseplaylistresponse(_job);
 break;
default:
_handleitemimageloaded(_job);
 break;
}
;
 }else {
// A failed request adds no row, so "Loading..." is closed here.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
// Each job is released after it is handled, whether it succeeded or failed.
_job._release();
return "";
}
/**
 * Adds one row for a finished thumbnail whose job name equals an item id, then checks whether the
 * page is complete. The parse methods also call it directly for an empty page.
 */
public static String  _handleitemimageloaded(cyritro.oneclickyeshebrew.httpjob _job) throws Exception{
cyritro.oneclickyeshebrew.main._video _trackitem = null;
cyritro.oneclickyeshebrew.main._playlist _playlistitem = null;
int _last = 0;
int _size = 0;
// The progress dialog opened by _morebutton_click is hidden as soon as the first thumbnail
// arrives; later calls hide it again.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
// Rows are added in the order the thumbnails arrive, which need not match the order of the items
// in the reply.
switch (BA.switchObjectToInt(_activelisttype,"video","playlist")) {
case 0:
// The item is found by a linear search of the current page; the loop stops at the first item whose
// id equals the job name, and the id becomes the row's value.
_last = mostCurrent._videolist.getSize()-1;
for (int _i = 0; _i <= _last; _i++) {
_trackitem = (cyritro.oneclickyeshebrew.main._video)(mostCurrent._videolist.Get(_i));
if (_trackitem.videoId.equals(_job._jobname)) { 
mostCurrent._videolistview._add(_buildtitleditempanel(_trackitem.title,_job._getbitmap(),mostCurrent._videolistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA),_trackitem.videoId);
_loadedcount = _loadedcount+1;
break;
 };
 }
 break;
case 1:
_last = mostCurrent._playlistlist.getSize()-1;
for (int _i = 0; _i <= _last; _i++) {
_playlistitem = (cyritro.oneclickyeshebrew.main._playlist)(mostCurrent._playlistlist.Get(_i));
if (_playlistitem.playlistId.equals(_job._jobname)) { 
mostCurrent._videolistview._add(_buildtitleditempanel(_playlistitem.title,_job._getbitmap(),mostCurrent._videolistview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA),_playlistitem.playlistId);
_loadedcount = _loadedcount+1;
break;
 };
 }
 break;
}
;
 };
// A list type other than "playlist" or "video" gives size 0.
switch (BA.switchObjectToInt(_activelisttype,"playlist","video")) {
case 0:
_size = mostCurrent._playlistlist.getSize();
 break;
case 1:
_size = mostCurrent._videolist.getSize();
 break;
default:
_size = 0;
 break;
}
;
// Once every thumbnail of the page is shown: a short page means there is nothing more to load
if (_loadedcount==_size) { 
// Example: with _pagesize 20, a page of 20 items re-enables More after its 20th row, while a page
// of 7 disables it after the 7th. An empty page gives 0 = 0 at once and disables it.
if (_pagesize!=_size) { 
mostCurrent._morebutton.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mainpanel.Invalidate3((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 }else {
mostCurrent._mainpanel.Invalidate3((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._morebutton.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Starts a request for one page. With an empty _pagetoken it asks for page one; otherwise it asks
 * for the page after the last reply. Rows already in the list view are kept, so More appends to
 * them.
 */
public static String  _morebutton_click() throws Exception{
cyritro.oneclickyeshebrew.httpjob _job = null;
String _url = "";
String _smax = "";
// A new banner ad is loaded with each page request.
mostCurrent._adview.LoadAd();
_loadedcount = (int) (0);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Loading...");
// Only the records of the previous page are cleared; _handleitemimageloaded matches the new
// thumbnails against these lists alone.
mostCurrent._playlistlist.Clear();
mostCurrent._videolist.Clear();
_job = new cyritro.oneclickyeshebrew.httpjob();
// The job name follows the list type, so _jobdone knows which parser to use.
switch (BA.switchObjectToInt(_activelisttype,"video","playlist")) {
case 0:
_job._initialize(processBA,"GetVideoJob",main.getObject());
 break;
case 1:
_job._initialize(processBA,"GetpPlayListJob",main.getObject());
 break;
}
;
_url = "";
// Inside an opened playlist its items are listed; otherwise the search API is used
if ((_searchtype.equals(_activelisttype)) == false) { 
// Lists the items of the opened playlist; the &type and &order parameters below are added to this
// URL as well.
_url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+_playlistid;
 }else {
_url = "https://www.googleapis.com/youtube/v3/search?part=snippet";
// The channel filter is added only when a channel id is set.
if ((_channelid.equals("")) == false) { 
_url = _url+"&channelId="+_channelid;
 };
if ((_searchquery.equals("")) == false) { 
// Only spaces are encoded; extra keywords follow the base query, or stand alone without one.
_url = _url+"&q="+_searchquery.replace(" ","+");
// Example: query "a b" with extra keywords "c d" gives &q=a+b+c+d; with an empty query, only the
// extra keywords give &q=c+d.
if ((_extrakeywords.equals("")) == false) { 
_url = _url+"+"+_extrakeywords.replace(" ","+");
 };
 }else if ((_extrakeywords.equals("")) == false) { 
_url = _url+"&q="+_extrakeywords.replace(" ","+");
 };
 };
if ((_activelisttype.equals("")) == false) { 
_url = _url+"&type="+_activelisttype;
 };
// Index 0 of the current pair is the API value, for example "viewCount" for the view count sort.
if ((_currentsortpair[(int) (0)].equals("")) == false) { 
_url = _url+"&order="+_currentsortpair[(int) (0)];
 };
if ((_relevancelanguage.equals("")) == false) { 
_url = _url+"&relevanceLanguage="+_relevancelanguage;
 };
if ((_safesearch.equals("")) == false) { 
_url = _url+"&safeSearch="+_safesearch;
 };
// A non-empty token means More was pressed after a reply that had a next page; the token is taken
// from _pagestate, which the last parse method filled.
if ((mostCurrent._pagetoken.equals("")) == false) { 
mostCurrent._analytics.SendScreenView("Get More Videos");
mostCurrent._pagetoken = _pagestate.nextPageToken;
_url = _url+"&pageToken="+mostCurrent._pagetoken;
 };
_smax = BA.NumberToString(_pagesize);
_url = _url+"&maxResults="+_smax;
// The URL is logged before the key is added, so the key does not appear in the log.
anywheresoftware.b4a.keywords.Common.Log(_url);
_url = _url+"&key="+_apikey;
// The stored URL, unlike the logged one, includes the key.
mostCurrent._lastrequesturl = _url;
// The reply comes back through _jobdone under the job name chosen above.
_job._download(_url);
return "";
}
/**
 * Reads the paging data of a playlist search reply, stores one _playlist per item and starts a
 * thumbnail download for each one.
 */
public static String  _parseplaylistresponse(cyritro.oneclickyeshebrew.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.Map _pageinfo = null;
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
cyritro.oneclickyeshebrew.main._playlist _trackitem = null;
anywheresoftware.b4a.objects.collections.Map _playlistid = null;
anywheresoftware.b4a.objects.collections.Map _snippet = null;
anywheresoftware.b4a.objects.collections.Map _thumbnails = null;
anywheresoftware.b4a.objects.collections.Map _mediumthumb = null;
cyritro.oneclickyeshebrew.httpjob _jb = null;
int _i = 0;
int _size = 0;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring());
_root = _parser.NextObject();
_pageinfo = new anywheresoftware.b4a.objects.collections.Map();
_pageinfo.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_root.Get("pageInfo")));
// Resets the shared paging record before the new values are copied in, so nothing from the
// previous reply remains.
_pagestate.Initialize();
// Storing the token here means the next plain _morebutton_click call asks for the following page;
// the reload paths reset it to "" first.
_pagestate.nextPageToken = BA.ObjectToString(_root.Get("nextPageToken"));
mostCurrent._pagetoken = _pagestate.nextPageToken;
_pagestate.totalResults = (int) (BA.ObjectToNumber(_pageinfo.Get("totalResults")));
_items = new anywheresoftware.b4a.objects.collections.List();
_items.setObject((java.util.List)(_root.Get("items")));
_item = new anywheresoftware.b4a.objects.collections.Map();
_size = _items.getSize();
// With no items no thumbnail job starts, so the page is completed here.
if (_size==0) { 
// The list job is passed in; its name matches no item, so no row is added, and 0 loaded out of 0
// completes the page.
_handleitemimageloaded(_job);
 };
for (_i = 0; _i < _size; _i++) {
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_items.Get(_i)));
_trackitem = new cyritro.oneclickyeshebrew.main._playlist();
_trackitem.Initialize();
_playlistid = new anywheresoftware.b4a.objects.collections.Map();
// In search results, the playlist id is nested under id.playlistId.
_playlistid.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_item.Get("id")));
_trackitem.playlistId = BA.ObjectToString(_playlistid.Get("playlistId"));
_snippet = new anywheresoftware.b4a.objects.collections.Map();
_snippet.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_item.Get("snippet")));
_trackitem.title = BA.ObjectToString(_snippet.Get("title"));
_trackitem.description = BA.ObjectToString(_snippet.Get("description"));
_thumbnails = new anywheresoftware.b4a.objects.collections.Map();
_thumbnails.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_snippet.Get("thumbnails")));
_mediumthumb = new anywheresoftware.b4a.objects.collections.Map();
_mediumthumb.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_thumbnails.Get("medium")));
// The thumbnail used is the "medium" size.
_trackitem.url = BA.ObjectToString(_mediumthumb.Get("url"));
_trackitem.channelTitle = BA.ObjectToString(_snippet.Get("channelTitle"));
mostCurrent._playlistlist.Add(_trackitem);
// The thumbnail job is named after the playlist id so JobDone can match it
_jb = new cyritro.oneclickyeshebrew.httpjob();
// The job is named after the playlist id, and main is passed as its target; _jobdone's default
// branch then takes it as a thumbnail.
_jb._initialize(processBA,_trackitem.playlistId,main.getObject());
_jb._download(_trackitem.url);
 }
;
return "";
}
/**
 * Same flow as _parseplaylistresponse for video lists. It handles both search replies and
 * playlistItems replies, and picks the layout by comparing _searchtype with _activelisttype.
 */
public static String  _parsevideoresponse(cyritro.oneclickyeshebrew.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _pageinfo = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
cyritro.oneclickyeshebrew.main._video _trackitem = null;
anywheresoftware.b4a.objects.collections.Map _videoid = null;
anywheresoftware.b4a.objects.collections.Map _snippet = null;
anywheresoftware.b4a.objects.collections.Map _thumbnails = null;
anywheresoftware.b4a.objects.collections.Map _mediumthumb = null;
cyritro.oneclickyeshebrew.httpjob _jb = null;
int _i = 0;
int _size = 0;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring());
_root = _parser.NextObject();
_pageinfo = new anywheresoftware.b4a.objects.collections.Map();
_pageinfo.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_root.Get("pageInfo")));
_pagestate.Initialize();
_pagestate.nextPageToken = BA.ObjectToString(_root.Get("nextPageToken"));
mostCurrent._pagetoken = _pagestate.nextPageToken;
_pagestate.totalResults = (int) (BA.ObjectToNumber(_pageinfo.Get("totalResults")));
_items = new anywheresoftware.b4a.objects.collections.List();
_items.setObject((java.util.List)(_root.Get("items")));
_item = new anywheresoftware.b4a.objects.collections.Map();
_size = _items.getSize();
// With no items no thumbnail job starts, so the page is completed here.
if (_size==0) { 
_handleitemimageloaded(_job);
 };
for (_i = 0; _i < _size; _i++) {
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_items.Get(_i)));
// playlistItems results carry the video id in snippet.resourceId, search results in id
if ((_searchtype.equals(_activelisttype)) == false) { 
_trackitem = new cyritro.oneclickyeshebrew.main._video();
_trackitem.Initialize();
_snippet = new anywheresoftware.b4a.objects.collections.Map();
_snippet.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_item.Get("snippet")));
_videoid = new anywheresoftware.b4a.objects.collections.Map();
_videoid.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_snippet.Get("resourceId")));
_trackitem.videoId = BA.ObjectToString(_videoid.Get("videoId"));
_trackitem.title = BA.ObjectToString(_snippet.Get("title"));
_trackitem.description = BA.ObjectToString(_snippet.Get("description"));
_thumbnails = new anywheresoftware.b4a.objects.collections.Map();
_thumbnails.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_snippet.Get("thumbnails")));
_mediumthumb = new anywheresoftware.b4a.objects.collections.Map();
_mediumthumb.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_thumbnails.Get("medium")));
_trackitem.url = BA.ObjectToString(_mediumthumb.Get("url"));
_trackitem.channelTitle = BA.ObjectToString(_snippet.Get("channelTitle"));
mostCurrent._videolist.Add(_trackitem);
_jb = new cyritro.oneclickyeshebrew.httpjob();
// As for playlists, the video id names the thumbnail job and later becomes the row's value, which
// _button_click passes to the player.
_jb._initialize(processBA,_trackitem.videoId,main.getObject());
_jb._download(_trackitem.url);
 }else {
_trackitem = new cyritro.oneclickyeshebrew.main._video();
_trackitem.Initialize();
_videoid = new anywheresoftware.b4a.objects.collections.Map();
_videoid.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_item.Get("id")));
_trackitem.videoId = BA.ObjectToString(_videoid.Get("videoId"));
_snippet = new anywheresoftware.b4a.objects.collections.Map();
_snippet.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_item.Get("snippet")));
_trackitem.title = BA.ObjectToString(_snippet.Get("title"));
_trackitem.description = BA.ObjectToString(_snippet.Get("description"));
_thumbnails = new anywheresoftware.b4a.objects.collections.Map();
_thumbnails.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_snippet.Get("thumbnails")));
_mediumthumb = new anywheresoftware.b4a.objects.collections.Map();
_mediumthumb.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_thumbnails.Get("medium")));
_trackitem.url = BA.ObjectToString(_mediumthumb.Get("url"));
_trackitem.channelTitle = BA.ObjectToString(_snippet.Get("channelTitle"));
mostCurrent._videolist.Add(_trackitem);
_jb = new cyritro.oneclickyeshebrew.httpjob();
_jb._initialize(processBA,_trackitem.videoId,main.getObject());
_jb._download(_trackitem.url);
 };
 }
;
return "";
}
/**
 * Runs when the player returns; it shows the banner that _button_click hid.
 */
public static String  _youtube_result(String _result) throws Exception{
mostCurrent._adview.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Holds an image view, a title and a value; Initialize sets an empty view and empty strings.
 */
public static class _tmpvideo{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.ImageViewWrapper bmp;
public String title;
public String value;
public void Initialize() {
IsInitialized = true;
bmp = new anywheresoftware.b4a.objects.ImageViewWrapper();
title = "";
value = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Paging data of the last list reply; parse methods fill it and _morebutton_click reads
 * nextPageToken from it.
 */
public static class _search{
public boolean IsInitialized;
public String nextPageToken;
public int totalResults;
public void Initialize() {
IsInitialized = true;
nextPageToken = "";
totalResults = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One video from a search or playlistItems reply; videoId names its thumbnail job and is the value
 * of its row.
 */
public static class _video{
public boolean IsInitialized;
public String channelTitle;
public String description;
public String title;
public String url;
public String videoId;
public void Initialize() {
IsInitialized = true;
videoId = "";
title = "";
description = "";
url = "";
channelTitle = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One playlist from a search reply; playlistId names its thumbnail job and is the value of its
 * row.
 */
public static class _playlist{
public boolean IsInitialized;
public String channelTitle;
public String description;
public String playlistId;
public String title;
public String url;
public void Initialize() {
IsInitialized = true;
playlistId = "";
title = "";
description = "";
url = "";
channelTitle = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
