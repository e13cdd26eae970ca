/*
 * Launches the app through the package manager's launch intent, waits for it with mainTest.settle
 * and then reads main.mostCurrent directly. It reads the layout's direct TextView children, each
 * list row counted through the size of _values and found through the panel's children, and the
 * enabled flag of the Load more button.
 */
package cyritro.oneclickyeshebrew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import youtubeapi.YouTubeApiServer;

/**
 * The start (README): the host's part only. Starts the YouTube Data API stand-in, launches the app's
 * launcher activity in Robolectric as Android's launcher would, lets it load its first page and prints
 * what the screen shows. Not a *Test, so `mvn test` alone does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        YouTubeApiServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start and resume on the resolved class, which starts the first page
        // load.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        try {
            mainTest.settle();
        } catch (AssertionError timeLimit) {
            System.out.println("(still loading when the time limit passed)");
        }
        for (int i = 0; i < main.mostCurrent.layout.getChildCount(); i++) {
            View v = main.mostCurrent.layout.getChildAt(i);
            // Button extends TextView, so buttons also pass this check and are told apart inside
            // it.
            if (v instanceof TextView)
                System.out.println((v instanceof Button ? "button: " : "label: ") + ((TextView) v).getText());
        }
        // Child 1 of each row panel is its title view.
        for (int i = 0; i < main.mostCurrent._videolistview._values.getSize(); i++)
            System.out.println("row: " + ((TextView) ((ViewGroup) main.mostCurrent._videolistview._panel.getObject().getChildAt(i)).getChildAt(1)).getText());
        System.out.println("Load more enabled: " + main.mostCurrent._morebutton.getObject().isEnabled());
    }
}
