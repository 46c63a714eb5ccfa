/*
 * Checks the pager of map lists against files on Robolectric's external storage. Tests create
 * files in one folder per title, start the app through StartApp.launch, and read each page's cards
 * back from the fragment's view tree. The expected card names are in fonter, sorted without regard
 * to case, and have the extension dropped. Each list must end in a 60 dp spacer card. The last two
 * tests cover the language saved in the default SharedPreferences.
 */
package com.garvoza.mapmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.darksoulapps.bmm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Job 3: MainActivity's seven pages, each listing the maps in its own folder. */
@RunWith(RobolectricTestRunner.class)
public class MapListsTest {
    /**
     * The page titles in pager order; each also names its folder, and their count must equal the
     * adapter's page count.
     */
    private static final String[] TITLES =
            {"Gem Grab", "Showdown", "Heist", "Brawl Ball", "Siege", "Lone Star", "Takedown"};

    /**
     * Each mode's maps live in a folder named after its title, under a fixed directory on external
     * storage.
     */
    private static File folder(String mode) {
        return new File(Environment.getExternalStorageDirectory(), "Brawl Map Maker/" + mode);
    }

    private static void save(String mode, String... files) throws IOException {
        folder(mode).mkdirs();
        for (String file : files) {
            // createNewFile returns false if the file already exists, so a clash between saved
            // names fails the test here.
            assertTrue(new File(folder(mode), file).createNewFile());
        }
    }

    private static ViewPager launchPager() throws Exception {
        // launch follows every started activity, so with a network up the last one must be
        // MainActivity.
        Activity shown = StartApp.launch();
        assertTrue(shown instanceof MainActivity);
        return shown.findViewById(R.id.pager);
    }

    /** The page's list: root, then scroll view, then the list of cards. */
    private static ViewGroup list(Fragment page) {
        // Depends on that exact nesting; a change to the page layout shifts these indexes and
        // breaks the casts.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) page.getView()).getChildAt(0)).getChildAt(0);
    }

    /** The names on the list's cards; fails unless the list ends with the spacer. */
    private static List<String> cardNames(ViewGroup list) {
        List<String> names = new ArrayList<>();
        // Stops one short of the end, since the last child is the spacer checked below.
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            MapCardView card = (MapCardView) list.getChildAt(i);
            fonter name = (fonter) card.getChildAt(0);
            assertTrue(FonterTest.isFonter(name.getTypeface()));
            names.add(name.getText().toString());
        }
        View spacer = list.getChildAt(list.getChildCount() - 1);
        assertFalse(spacer instanceof MapCardView);
        assertTrue(spacer instanceof CardView);
        // 60 dp converted with the spacer's display metrics, e.g. 60 px at density 1 or 120 px at
        // density 2, then compared with its layout height.
        int sixtyDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                spacer.getResources().getDisplayMetrics());
        assertEquals(sixtyDp, spacer.getLayoutParams().height);
        return names;
    }

    @Test
    public void everyPageListsItsOwnFolderSortedWithoutCase() throws Exception {
        for (int i = 0; i < TITLES.length; i++) {
            // Names mix upper and lower case and one has no extension, so the expected order A, b,
            // c, D holds only if sorting ignores case and the file without an extension is listed
            // too.
            save(TITLES[i], "b" + i + ".brawlmapmaker", "D" + i + ".brawlmapmaker", "c" + i,
                    "A" + i + ".brawlmapmaker");
        }
        ViewPager pager = launchPager();

        assertEquals(TITLES.length, pager.getAdapter().getCount());
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], pager.getAdapter().getPageTitle(i));
            // The page number inside every name proves that each page reads only its own folder.
            assertEquals(Arrays.asList("A" + i, "b" + i, "c" + i, "D" + i),
                    cardNames(list(StartApp.page(pager, i))));
        }
    }

    @Test
    public void missingFolderIsCreatedAndListShowsOnlyTheSpacer() throws Exception {
        // The folder is absent before launch, so finding it as a directory afterwards shows that
        // the page created it.
        assertFalse(folder("Gem Grab").exists());

        ViewPager pager = launchPager();

        assertTrue(folder("Gem Grab").isDirectory());
        assertEquals(Arrays.asList(), cardNames(list(StartApp.page(pager, 0))));
    }

    @Test
    public void populatingAgainShowsNoDuplicateCard() throws Exception {
        save("Gem Grab", "Arena.brawlmapmaker");
        GemGrabFragment page = (GemGrabFragment) StartApp.page(launchPager(), 0);

        // A second fill of the same page must replace the cards, not append to them, so the list
        // still holds one card plus the spacer.
        page.populateMapList();

        assertEquals(Arrays.asList("Arena"), cardNames(list(page)));
    }

    @Test
    public void savedLanguageIsApplied() {
        // commit writes synchronously, so the value is stored before the activity reads it in
        // onCreate.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("language", "fr").commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("fr", activity.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void withNoSavedLanguageTheLocaleStays() {
        // Captured before the activity exists, since applyLocale returns early when no language is
        // saved and must leave this unchanged.
        Locale before = RuntimeEnvironment.getApplication().getResources().getConfiguration().locale;

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(before, activity.getResources().getConfiguration().locale);
    }
}
