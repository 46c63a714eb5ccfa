/*
 * Starts the launcher activity from the package's own launch intent and checks which screen it
 * opens and that it closes itself. The check runs once with Robolectric's default network and once
 * with no network.
 */
package com.garvoza.mapmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the manifest's launcher opens the map lists with a network and the retry screen without. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensMapListsWithNetworkAndCloses() {
        assertLauncherOpens(MainActivity.class);
    }

    @Test
    public void launcherOpensRetryScreenWithoutNetworkAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        // Setting the active network to null before the launcher is built makes its network check
        // see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertLauncherOpens(error.class);
    }

    private static void assertLauncherOpens(Class<?> expected) {
        Context context = RuntimeEnvironment.getApplication();
        // Fails first if the launch intent does not name splash, so the manifest's launcher entry
        // is tested as well as the routing.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(splash.class.getName(), launch.getComponent().getClassName());

        // setup runs the create, start and resume steps, during which the launcher picks and
        // starts its next screen.
        splash launcher = Robolectric.buildActivity(splash.class, launch).setup().get();

        assertEquals(expected.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // isFinishing is true once finish has been called, showing the launcher closed itself
        // after starting the next screen.
        assertTrue(launcher.isFinishing());
    }
}
