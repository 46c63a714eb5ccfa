package com.garvoza.mapmaker;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.darksoulapps.bmm.R;

import java.util.Locale;

/**
 * Shows the saved maps, one page of the pager per game mode, in mode order.
 */
public class MainActivity extends AppCompatActivity {
    /** The context that the fragments build their views with. Set in onCreate. */
    public static Context appContext;

    /**
     * Applies the language saved under "language" in the default SharedPreferences to the
     * activity's resources. With none saved nothing changes. Call it before the layout is inflated.
     */
    public static void applyLocale(Activity activity) {
        String language = PreferenceManager.getDefaultSharedPreferences(activity).getString("language", null);
        if (language == null) {
            return;
        }
        Locale locale = new Locale(language);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyLocale(this);
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ModePagerAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.mode_titles)));
    }

    /** One list fragment per page, in the order of the titles. */
    static class ModePagerAdapter extends FragmentPagerAdapter {
        private final String[] titles;

        ModePagerAdapter(FragmentManager fragmentManager, String[] titles) {
            super(fragmentManager);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new GemGrabFragment();
                case 1:
                    return new ShowdownFragment();
                case 2:
                    return new HeistFragment();
                case 3:
                    return new BrawlBallFragment();
                case 4:
                    return new SiegeFragment();
                case 5:
                    return new LoneStarFragment();
                default:
                    return new TakedownFragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
