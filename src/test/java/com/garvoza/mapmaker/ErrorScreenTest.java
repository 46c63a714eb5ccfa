/*
 * Drives the retry activity under Robolectric. Each test builds it through setup, clicks its
 * button, and checks what it started, whether it is finishing, and any toast it showed. Network
 * state comes from the shadowed ConnectivityManager, which reports an active network unless a test
 * clears it.
 */
package com.garvoza.mapmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.darksoulapps.bmm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the retry screen's button opens splash only when a network is up. */
@RunWith(RobolectricTestRunner.class)
public class ErrorScreenTest {

    @Test
    public void retryWithNetworkOpensSplashAndCloses() {
        error screen = Robolectric.buildActivity(error.class).setup().get();

        screen.findViewById(R.id.btn).performClick();

        assertEquals(splash.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void retryWithoutNetworkShowsToastAndStays() {
        error screen = Robolectric.buildActivity(error.class).setup().get();
        // The network is cleared after setup, so only the check made on the click sees it down.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);

        screen.findViewById(R.id.btn).performClick();

        assertEquals(screen.getString(R.string.uui), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity gives null when nothing was started, so this shows the click
        // opened no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void textsAndButtonAreInFonter() {
        error screen = Robolectric.buildActivity(error.class).setup().get();

        // Buttons extend TextView, so the cast and getTypeface work for the button as well as for
        // the two texts.
        for (int id : new int[] {R.id.ok, R.id.ok2, R.id.btn}) {
            assertTrue(FonterTest.isFonter(((TextView) screen.findViewById(id)).getTypeface()));
        }
    }
}
