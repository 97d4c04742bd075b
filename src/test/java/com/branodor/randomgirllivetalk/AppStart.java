/*
 * Finds the launcher by asking the package manager for this package's ACTION_MAIN /
 * CATEGORY_LAUNCHER activity, so the test follows whatever the manifest names. Each screen is
 * built through show, and only the first intent started after the looper has run is followed.
 */
package com.branodor.randomgirllivetalk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start: launches the manifest's launcher activity under Robolectric, runs the main
 * looper past the splash's 3 s and prints the screen that is then showing.
 * Run it with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // resolveActivity gives null when the manifest has no launcher, and the next line then
        // fails with a NullPointerException.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        Activity screen = show(launch.setClassName(app, launcher.activityInfo.name));
        System.out.println("Launched: " + screen.getClass().getSimpleName());

        // Robolectric pauses the main looper, so the splash's delayed post runs only when time is
        // advanced. 3500 ms clears the 3 s delay with margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Intent next = shadowOf(app).getNextStartedActivity();
        // If nothing was started in that time, the launched screen is the one printed.
        if (next != null) {
            screen = show(next);
        }
        System.out.println("Showing: " + screen.getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component. setup() then drives it through create,
        // start and resume, so its views exist when it is returned.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
