package com.garvoza.mapmaker;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the maps saved under "Brawl Map Maker/Lone Star" on external storage as cards, then ends
 * with a transparent spacer.
 */
public class LoneStarFragment extends android.support.v4.app.Fragment {
    public ScrollView scrollView;
    public LinearLayout listContainer;
    public ConstraintLayout rootView;

    public LoneStarFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the view tree in code (root, then scroll view, then vertical list) and fills it. The
     * inflater, container and savedInstanceState arguments are not used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create a ConstraintLayout rootView directly
        rootView = new ConstraintLayout(MainActivity.appContext);

        // Create a ScrollView and set its layout parameters
        scrollView = new ScrollView(MainActivity.appContext);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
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
        // Margins are raw pixels, not dp, and do not collapse, so two neighbouring cards sit 20 +
        // 20 = 40 px apart.
        layoutParams.setMargins(20, 20, 20, 20);


        // Get the external storage directory
        File externalStorageDir = Environment.getExternalStorageDirectory();
        // mkdirs also creates the "Brawl Map Maker" parent. If that fails or the folder can't be
        // read, listFiles() returns null and only the spacer is shown.
        File brawlMapMakerDir = new File(externalStorageDir.getAbsolutePath() + "/Brawl Map Maker/Lone Star");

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
                MapCardView cardView = new MapCardView(MainActivity.appContext, fileList.get(i), 11, layoutParams, getActivity(),this);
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
