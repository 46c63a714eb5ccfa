package com.garvoza.mapmaker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.darksoulapps.bmm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone would, with Robolectric in the phone's place: the launcher activity
 * that the manifest names, then each activity that it opens in turn, and prints what the last
 * one shows. Not named like a test, so the test command runs it only when asked:
 * {@code mvn -B test -Dtest=StartApp -Dstorage=DIR}, where DIR stands for the phone's external
 * storage.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String storage = System.getProperty("storage");
        if (storage != null && !storage.isEmpty()) {
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(storage).toAbsolutePath());
        }
        System.out.print(screen(launch()));
    }

    /** Starts the manifest's launcher activity and each activity it opens; returns the last. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** Each page's title and the names on its cards, or the screen's texts where it has no pages. */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        ViewPager pager = activity.findViewById(R.id.pager);
        if (pager == null) {
            for (String text : texts(activity.findViewById(android.R.id.content))) {
                out.append(text).append('\n');
            }
            return out.toString();
        }
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.append(adapter.getPageTitle(i)).append('\n');
            for (String name : texts(page(pager, i).getView())) {
                out.append("    ").append(name).append('\n');
            }
        }
        return out.toString();
    }

    /** Shows the pager's page at this position and returns its fragment. */
    static Fragment page(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        shadowOf(getMainLooper()).idle();
        PagerAdapter adapter = pager.getAdapter();
        adapter.startUpdate(pager);
        Fragment fragment = (Fragment) adapter.instantiateItem(pager, position);
        adapter.finishUpdate(pager);
        return fragment;
    }

    /** The texts of every TextView below the view, in the order they are laid out. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
