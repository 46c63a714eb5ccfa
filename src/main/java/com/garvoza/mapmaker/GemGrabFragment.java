package com.garvoza.mapmaker;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the maps saved under "Brawl Map Maker/Gem Grab" on external storage as cards, then ends
 * with a transparent spacer.
 */
public class GemGrabFragment extends android.support.v4.app.Fragment {
    public NestedScrollView scrollView;
    public LinearLayout listContainer;
    public LinearLayout rootView;

    public GemGrabFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds the view tree in code (root, then scroll view, then vertical list) and fills it. The
     * inflater, container and savedInstanceState arguments are not used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create a LinearLayout rootView directly
        rootView = new LinearLayout(MainActivity.appContext);
        rootView.setOrientation(LinearLayout.VERTICAL);
        // Set the layout parameters for rootView if needed

        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        rootView.setLayoutParams(rootParams);
        // Create a ScrollView and set its layout parameters

        scrollView = new NestedScrollView(MainActivity.appContext);
        // The weight of 1.0 gives the scroll view the root's remaining height. It is the root's
        // only child, so that means all of it.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f
        );
        scrollView.setLayoutParams(scrollParams);

        // Create the LinearLayout and set its layout parameters
        listContainer = new LinearLayout(MainActivity.appContext);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        listContainer.setLayoutParams(listParams);
        listContainer.setOrientation(LinearLayout.VERTICAL);

        // Add the LinearLayout to the ScrollView
        scrollView.addView(listContainer);

        // Add the ScrollView to the rootView
        rootView.addView(scrollView);


        // Now that rootView is initialized, populate the list
        populateMapList();


        // Return the rootView
        return rootView;
    }
    /**
     * Rebuilds the whole list from disk on every call. listContainer must already be set, because
     * the spacer's addView has no null check. Does nothing unless isAdded() returns true.
     */
    public void populateMapList() {
        if (isAdded()) {
        // Clear the list container before refilling it
        if (listContainer != null) {
            // Without this, a second call would add a duplicate card for every map.
            listContainer.removeAllViews();
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Margins are raw pixels and do not collapse. With a bottom margin of 2, neighbouring
        // cards sit 2 + 20 = 22 px apart, not the 40 px the other lists use.
        layoutParams.setMargins(20, 20, 20, 2);


        // Get the external storage directory
        File externalStorageDir = Environment.getExternalStorageDirectory();
        // mkdirs also creates the "Brawl Map Maker" parent. If that fails or the folder can't be
        // read, listFiles() returns null and only the spacer is shown.
        File brawlMapMakerDir = new File(externalStorageDir.getAbsolutePath() + "/Brawl Map Maker/Gem Grab");

        // Create the directory if it doesn't exist
        brawlMapMakerDir.mkdirs();

        // Get the list of files in the Brawl Map Maker directory and add them to the list
        List<String> fileList = new ArrayList<>();

        if (brawlMapMakerDir.listFiles() != null) {
            // Sort the file list alphabetically
            for (int i = 0; i < brawlMapMakerDir.listFiles().length; i++) {
                if (brawlMapMakerDir.listFiles()[i] != null) {
                    Collections.sort(fileList, String.CASE_INSENSITIVE_ORDER);
                }
                // Removes every occurrence of ".brawlmapmaker", so "Arena.brawlmapmaker" shows as
                // "Arena". Other files and subfolders keep their full name.
                fileList.add(brawlMapMakerDir.listFiles()[i].getName().replace(".brawlmapmaker", ""));
            }
            // Case-insensitive, so "arena" comes before "Beach". Names that differ only in case
            // keep the order listFiles() gave them.
            Collections.sort(fileList, String.CASE_INSENSITIVE_ORDER);
        }


        for (int i = 0; i < fileList.size(); i++) {
            //Add new items to the list
            if (listContainer != null) {
                MapCardView cardView = new MapCardView(MainActivity.appContext, fileList.get(i), 0, layoutParams, getActivity(),this);
                listContainer.addView(cardView);
            }
        }
            // Transparent spacer card at the end of the list
            CardView cardView = new CardView(MainActivity.appContext);

            // Set the card's background color to transparent
            cardView.setBackgroundColor(Color.TRANSPARENT);

            // Set the card's elevation to 0dp to remove the shadow
            cardView.setCardElevation(0);

            // Convert dp to pixels for the height
            float heightInDp = 60;
            // At density 2.0 this is 120 px. At 2.625 it is 157 px, because the cast truncates
            // 157.5.
            int heightInPixels = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, heightInDp, getResources().getDisplayMetrics());

            // Set the card's layout parameters
            ViewGroup.LayoutParams spacerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightInPixels);
            cardView.setLayoutParams(spacerParams);
            listContainer.addView(cardView);

        }
    }
}
