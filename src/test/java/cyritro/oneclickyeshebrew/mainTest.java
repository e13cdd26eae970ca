/*
 * Drives main end to end and checks the screen, the dialogs and the request paths recorded by
 * YouTubeApiServer. launch starts the activity, and settle pumps the main looper until the request
 * pool and the looper are both idle, so every JobDone handler has run before the assertions.
 * Dialog answers are posted before the click that opens the dialog. Rows are read from the list
 * panel's children: child 1 is the title and child 2 is the clickable button. main.mostCurrent and
 * the request pool are static, so every test ends by settling.
 */
package cyritro.oneclickyeshebrew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import youtubeapi.YouTubeApiServer;

/** The app's jobs, run as a user runs them: main launched in Robolectric against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class mainTest {
    /**
     * Kept so a test can pause and resume the same activity it launched.
     */
    private ActivityController<main> controller;

    /** Launches main and lets it load its first page. */
    private main launch() throws Exception {
        YouTubeApiServer.start();
        // setup runs create, start and resume, which begins the first page load.
        controller = Robolectric.buildActivity(main.class).setup();
        settle();
        return controller.get();
    }

    /** Runs the main looper until no request is in flight and nothing is due. */
    static void settle() throws InterruptedException {
        // At most 2000 rounds. Each round moves the looper clock on 10 ms and sleeps 5 ms of real
        // time, so an app that never settles fails after about ten seconds.
        for (int i = 0; i < 2000; i++) {
            // Runs every main-looper task due in the next 10 ms, including JobDone events posted
            // from pool threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Null until httputils2service._process_globals has created the pool.
            ThreadPoolExecutor jobs = (ThreadPoolExecutor) httputils2service._executor;
            // A pool task posts its JobDone before it ends. So once no task is active or queued,
            // any pending event is already on the looper, and isIdle still sees it.
            if (main.afterFirstLayout && jobs != null && jobs.getActiveCount() == 0 && jobs.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle())
                return;
            // Gives the pool threads real time for their network reads.
            Thread.sleep(5);
        }
        throw new AssertionError("the app did not settle");
    }

    @After
    public void finishRequests() throws InterruptedException {
        // Drains requests still in flight so a late JobDone cannot reach the next test's activity.
        settle();
    }

    /** Queues an answer for the modal dialog that the next action opens. */
    private static void answer(Consumer<AlertDialog> action) {
        // The post runs on a later looper turn, after the click has shown the dialog, so it must
        // be queued before that click. If no new dialog opened, the action gets the latest older
        // one.
        anywheresoftware.b4a.BA.handler.post(() -> action.accept(ShadowAlertDialog.getLatestAlertDialog()));
    }

    private static void press(AlertDialog dialog, int button) {
        // getButton gives null for a button the dialog does not have, so a wrong constant fails
        // here.
        dialog.getButton(button).performClick();
    }

    static List<String> titles() {
        ViewGroup list = main.mostCurrent._videolistview._panel.getObject();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            titles.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText().toString());
        // Sorted so the assertions do not depend on the order in which rows were appended.
        titles.sort(null);
        return titles;
    }

    private static void clickRow(String title) throws InterruptedException {
        ViewGroup list = main.mostCurrent._videolistview._panel.getObject();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // Every row with that title is clicked, through its covering button, child 2.
            if (((TextView) row.getChildAt(1)).getText().toString().equals(title))
                row.getChildAt(2).performClick();
        }
        settle();
    }

    private static void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    private static String lastListRequest() {
        List<String> requests = new ArrayList<>(YouTubeApiServer.requests);
        // Thumbnail fetches under /vi/ are dropped, which leaves the latest search or
        // playlistItems call last.
        requests.removeIf(r -> r.startsWith("/vi/"));
        return requests.get(requests.size() - 1);
    }

    /** The messages of the dialogs shown so far. */
    private static List<String> messages() {
        List<String> messages = new ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            messages.add(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
        return messages;
    }

    private static boolean moreEnabled() {
        return main.mostCurrent._morebutton.getObject().isEnabled();
    }

    @Test
    public void startBuildsTheScreenAndListsTheChannelsPlaylists() throws Exception {
        // Counted before launch so that only this launch's requests are compared.
        int before = YouTubeApiServer.requests.size();
        main m = launch();
        assertEquals("cyritro.oneclickyeshebrew", m.getPackageName());
        assertEquals("Search Type:playlist", m._listtypebutton.getObject().getText().toString());
        assertEquals("Filters:upload date", m._sortbutton.getObject().getText().toString());
        assertEquals("Search Options", m._extrasearchbutton.getObject().getText().toString());
        assertEquals("Load more", m._morebutton.getObject().getText().toString());
        assertEquals("/youtube/v3/search?part=snippet&channelId=YOUR_CHANNEL_ID&type=playlist&order=date&safeSearch=strict"
                + "&maxResults=20&key=YOUR_YOUTUBE_API_KEY", YouTubeApiServer.requests.get(before));
        // Only the channel's own safe playlists, one thumbnail download and one row each.
        assertEquals(List.of("Classic Hits", "Holiday Songs", "Kids Songs"), titles());
        // One search call plus one thumbnail download for each listed playlist.
        assertEquals(1 + 3, YouTubeApiServer.requests.size() - before);
        assertFalse("Loading... closes", ShadowDialog.getLatestDialog().isShowing());
        // Three results, fewer than the 20 asked for, mean there is no further page.
        assertFalse("a short page disables Load more", moreEnabled());
    }

    @Test
    @Config(qualifiers = "he")
    public void startInHebrewShowsHebrewTexts() throws Exception {
        main m = launch();
        assertEquals("טען עוד", m._morebutton.getObject().getText().toString());
        assertEquals("מסננים: תאריך", m._sortbutton.getObject().getText().toString());
        assertEquals(3, titles().size());
    }

    @Test
    public void searchTypeVideoPagesWithLoadMore() throws Exception {
        main m = launch();
        // Item 1 of the type list is video, as the label check below confirms.
        answer(d -> shadowOf(d).clickOnItem(1));
        click(m._listtypebutton.getObject());
        assertEquals("Search Type: video", m._listtypebutton.getObject().getText().toString());
        assertTrue(lastListRequest().contains("&type=video&order=date&"));
        assertEquals(20, titles().size());
        assertTrue("a full page leaves Load more enabled", moreEnabled());
        click(m._morebutton.getObject());
        // The second request carries the page token P20.
        assertTrue(lastListRequest().contains("&pageToken=P20&maxResults=20&"));
        // 20 rows plus 3 more. The short second page then disables Load more.
        assertEquals("the second page is appended", 23, titles().size());
        assertFalse(moreEnabled());
    }

    @Test
    public void cancelledSearchTypeDialogReloadsTheSameType() throws Exception {
        main m = launch();
        // Cancelling the choice still reloads, and the request keeps type=playlist.
        answer(DialogInterface::cancel);
        click(m._listtypebutton.getObject());
        assertTrue(lastListRequest().contains("&type=playlist&"));
        assertEquals(3, titles().size());
    }

    @Test
    public void sortReloadsInTheChosenOrder() throws Exception {
        main m = launch();
        // Item 3 of the sort list is title order.
        answer(d -> shadowOf(d).clickOnItem(3));
        click(m._sortbutton.getObject());
        assertEquals("Filters: title", m._sortbutton.getObject().getText().toString());
        assertTrue(lastListRequest().contains("&type=playlist&order=title&safeSearch=strict&"));
        assertEquals(3, titles().size());
    }

    @Test
    public void keywordsReloadOnlyWhenChangedAndConfirmed() throws Exception {
        main m = launch();
        int before = YouTubeApiServer.requests.size();
        // The neutral button cancels. The positive button with the text unchanged confirms the
        // same keywords, so neither should send a request.
        answer(d -> press(d, DialogInterface.BUTTON_NEUTRAL));
        click(m._extrasearchbutton.getObject());
        answer(d -> press(d, DialogInterface.BUTTON_POSITIVE));
        click(m._extrasearchbutton.getObject());
        assertEquals("cancel or the same keywords load nothing", before, YouTubeApiServer.requests.size());
        answer(d -> {
            ((EditText) shadowOf(d).getView()).setText("songs");
            press(d, DialogInterface.BUTTON_POSITIVE);
        });
        // There is no settle yet, so the cleared list can be seen before the new reply fills it.
        m._extrasearchbutton.getObject().performClick();
        assertEquals("songs", main._extrakeywords);
        assertEquals("the list is cleared", 0, titles().size());
        settle();
        assertTrue(lastListRequest().contains("&channelId=YOUR_CHANNEL_ID&q=songs&type=playlist&"));
        assertEquals(List.of("Holiday Songs", "Kids Songs"), titles().stream().sorted().collect(Collectors.toList()));
    }

    @Test
    public void keywordsFollowTheBaseQuery() throws Exception {
        launch();
        main._extrakeywords = "kids fun";
        main._searchquery = "yes songs";
        // Both statics are set directly and the Load more handler is called, so only the built URL
        // is checked. Spaces become +, and the keywords follow the base query, giving
        // q=yes+songs+kids+fun.
        main._morebutton_click();
        assertTrue(main.mostCurrent._lastrequesturl.contains("&channelId=YOUR_CHANNEL_ID&q=yes+songs+kids+fun&type=playlist"));
    }

    @Test
    public void playlistOpensItsVideosAndBackReturnsToTheSearch() throws Exception {
        launch();
        clickRow("Kids Songs");
        // A playlist row loads that playlist's items by its id, PLkids.
        assertTrue(lastListRequest().startsWith("/youtube/v3/playlistItems?part=snippet&playlistId=PLkids&type=video&"));
        assertEquals(List.of("Bright Day", "Dancing Bears", "Good Morning", "Happy Feet", "Lullaby", "Paper Boats",
                "Tiny Train", "Yellow Balloon"), titles());
        // Back from a playlist reloads the search instead of asking to exit.
        main.mostCurrent.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        assertTrue(lastListRequest().startsWith("/youtube/v3/search?part=snippet&channelId=YOUR_CHANNEL_ID&type=playlist&"));
        assertEquals(List.of("Classic Hits", "Holiday Songs", "Kids Songs"), titles());
    }

    @Test
    public void failedThumbnailAddsNoRow() throws Exception {
        launch();
        clickRow("Holiday Songs");
        assertTrue(YouTubeApiServer.requests.contains("/vi/v25/mqdefault.png"));
        assertEquals(List.of("Candle Light", "Festival Lights", "Jolly Bells", "Silver Snow", "Winter Tale"), titles());
        assertFalse("Loading... closes", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videoPlaysInThePlayerAndTheBannerReturns() throws Exception {
        main m = launch();
        clickRow("Kids Songs");
        clickRow("Lullaby");
        // The banner is hidden while the player runs.
        assertEquals(View.GONE, m._adview.getObject().getVisibility());
        Intent started = shadowOf(m).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.youtube", started.getPackage());
        assertEquals("v12", started.getStringExtra("video_id"));
        assertEquals("YOUR_YOUTUBE_API_KEY", started.getStringExtra("developer_key"));
        // Delivering the player's result through the shadow brings the banner back.
        shadowOf(m).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, m._adview.getObject().getVisibility());
    }

    @Test
    public void backAtTheTopAsksBeforeExiting() throws Exception {
        main m = launch();
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Here the dialog opens first, and the queued answer runs during settle.
        answer(d -> press(d, DialogInterface.BUTTON_NEGATIVE));
        settle();
        assertEquals("Are you sure to Exit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse("No keeps the app", m.isFinishing());
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(d -> press(d, DialogInterface.BUTTON_POSITIVE));
        settle();
        assertTrue("Yes closes it", m.isFinishing());
    }

    @Test
    public void logoOpensTheYouTubeApp() throws Exception {
        main m = launch();
        click(m._poweredbybutton.getObject());
        assertEquals("com.google.android.youtube/.HomeActivity",
                shadowOf(m).getNextStartedActivity().getComponent().flattenToShortString());
    }

    @Test
    public void pauseAndResumeShowTheBanner() throws Exception {
        main m = launch();
        m._adview.setVisible(false);
        controller.pause();
        // Pausing clears main.mostCurrent.
        assertNull(main.mostCurrent);
        controller.resume();
        settle();
        assertEquals(View.VISIBLE, m._adview.getObject().getVisibility());
    }

    @Test
    public void missingPlayerIsReportedAndStartupGoesOn() throws Exception {
        launch();
        // Robolectric has no YouTube app installed, so the startup check reports it missing, yet
        // the playlists still load.
        assertTrue(messages().contains("YouTube service not available: \nSERVICE_MISSING"));
        assertEquals(3, titles().size());
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youtube);
        // Forgets the first launch's dialogs so the second launch's list stands alone. With the
        // package installed, only Loading... is shown.
        ShadowDialog.reset();
        launch();
        assertEquals(List.of("Loading..."), messages());
    }

    @Test
    public void optionsMenuShowsAddedItemsAndRaisesTheirClick() throws Exception {
        main m = launch();
        // With no items added, onCreateOptionsMenu answers false and no menu is shown.
        assertFalse("no items, no menu", m.onCreateOptionsMenu(new RoboMenu(m)));
        // The event name is the logo button's, so clicking the item opens YouTube just as the logo
        // does.
        m.addMenuItem(new B4AMenuItem("YouTube", null, "bPoweredByYT", false));
        RoboMenu menu = new RoboMenu(m);
        assertTrue(m.onCreateOptionsMenu(menu));
        assertEquals("YouTube", menu.getItem(0).getTitle().toString());
        ((org.robolectric.fakes.RoboMenuItem) menu.getItem(0)).click();
        assertEquals("com.google.android.youtube/.HomeActivity",
                shadowOf(m).getNextStartedActivity().getComponent().flattenToShortString());
    }

    @Test
    public void loadImageFittedKeepsTheAspectCentred() throws Exception {
        main m = launch();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // A landscape image and a portrait image, each fitted into the same 300 by 300 box at left
        // 10, top 20.
        for (int[] size : new int[][] {{640, 360}, {360, 640}}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "img.png"))) {
                Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageViewWrapper image = new ImageViewWrapper();
            image.Initialize(m.activityBA, "");
            // An anonymous PanelWrapper wraps main's layout so the image view can be placed in it.
            new PanelWrapper() {{ setObject(m.layout); }}.AddView(image.getObject(), 10, 20, 300, 300);
            main._loadimagefitted(image, dir.getPath(), "img.png");
            // Landscape: the scale 300/640 gives a height of 168.75, cut to 168, centred at top 20
            // + (300 - 168) / 2 = 86. Portrait swaps the two, giving a width of 168 at left 10 +
            // 66 = 76.
            if (size[0] > size[1])
                assertEquals(List.of(168, 300, 86, 10), List.of(image.getHeight(), image.getWidth(), image.getTop(), image.getLeft()));
            else
                assertEquals(List.of(300, 168, 20, 76), List.of(image.getHeight(), image.getWidth(), image.getTop(), image.getLeft()));
        }
    }

    /** Each view of a row: its kind, place, size and text. */
    private static List<String> describe(PanelWrapper row) {
        List<String> views = new ArrayList<>();
        for (int i = 0; i < row.getObject().getChildCount(); i++) {
            View v = row.getObject().getChildAt(i);
            // Every child of a row is assumed to carry BALayout's absolute LayoutParams, or this
            // cast fails.
            anywheresoftware.b4a.BALayout.LayoutParams lp = (anywheresoftware.b4a.BALayout.LayoutParams) v.getLayoutParams();
            views.add(v.getClass().getSimpleName() + " " + lp.left + "," + lp.top + " " + lp.width + "x" + lp.height
                    + (v instanceof TextView ? " " + ((TextView) v).getText() : ""));
        }
        return views;
    }

    @Test
    public void playlistAndVideoRowsMatchTheTitledRow() throws Exception {
        launch();
        // Any asset bitmap serves as the thumbnail, because only the views' layout is compared.
        CanvasWrapper.BitmapWrapper thumb = Common.LoadBitmap(Common.File.getDirAssets(), "pwrdByYT-white.png");
        main._playlist playlist = new main._playlist();
        playlist.Initialize();
        playlist.title = "Kids Songs";
        main._video video = new main._video();
        video.Initialize();
        video.title = "Lullaby";
        List<String> row = describe(main._buildtitleditempanel("Kids Songs", thumb, 720, 150));
        // For a 720 by 150 row, the image sits 2 px down and is 150 by 146. The title starts at
        // 150 and is 420 wide. An empty Button covering the whole row comes last, so it lies on
        // top.
        assertEquals(List.of("ImageView 0,2 150x146", "TextView 150,2 420x146 Kids Songs", "Button 0,0 720x150 "), row);
        // Playlist and video rows must match the titled row built from their title.
        assertEquals(row, describe(main._buildplaylistitempanel(playlist, thumb, 720, 150)));
        assertEquals(describe(main._buildtitleditempanel("Lullaby", thumb, 720, 150)), describe(main._buildvideoitempanel(video, thumb, 720, 150)));
    }
}
