/*
 * Builds one card of a map list: a card sized by the given layout params that holds a single
 * fonter text view showing the map's name.
 */
package com.garvoza.mapmaker;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.widget.LinearLayout;

/**
 * A card of a map list: the map's name in fonter.ttf.
 */
public class MapCardView extends CardView {
    public MapCardView(Context context, String name, int mode, LinearLayout.LayoutParams layoutParams,
                       Activity activity, Fragment fragment) {
        super(context);
        setLayoutParams(layoutParams);
        fonter nameView = new fonter(context);
        nameView.setText(name);
        // setPadding takes raw pixels, so the gap around the name is 24 px on each side whatever
        // the screen density.
        nameView.setPadding(24, 24, 24, 24);
        addView(nameView);
    }
}
