/*
 * Checks that a fonter view's typeface matches one built from the fonter.ttf asset for each of its
 * three constructors. The match is also offered as a helper to the other tests.
 */
package com.garvoza.mapmaker;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: fonter shows fonter.ttf however it is created. */
@RunWith(RobolectricTestRunner.class)
public class FonterTest {

    /**
     * Builds a fresh typeface from the asset on every call, so the match rests on Typeface.equals
     * rather than on sharing one instance.
     */
    static boolean isFonter(Typeface typeface) {
        Context context = RuntimeEnvironment.getApplication();
        return Typeface.createFromAsset(context.getAssets(), "fonter.ttf").equals(typeface);
    }

    @Test
    public void everyConstructorAppliesTheFont() {
        Context context = RuntimeEnvironment.getApplication();
        // Rules out a match by default: the typeface must differ from Typeface.DEFAULT as well as
        // equal the asset's.
        assertNotEquals(Typeface.DEFAULT, new fonter(context).getTypeface());
        assertTrue(isFonter(new fonter(context).getTypeface()));
        assertTrue(isFonter(new fonter(context, null).getTypeface()));
        assertTrue(isFonter(new fonter(context, null, 0).getTypeface()));
    }
}
