/*
 * A retry screen for when the network is down. onCreate sets the layout and applies the asset font
 * to its two labels and the button. Tapping the button checks connectivity, then either opens
 * splash and closes this screen or shows a toast and stays put.
 */
package com.garvoza.mapmaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.darksoulapps.bmm.R;

public class error extends android.support.v7.app.AppCompatActivity {
    /**
     * Returns false when there is no active network (a null NetworkInfo), and true only when the
     * active one is connected or connecting.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever locale it sets is already in
        // place when the layout is inflated.
        MainActivity.applyLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        TextView text = findViewById(R.id.ok);
        TextView text2 = findViewById(R.id.ok2);
        Button retryButton = findViewById(R.id.btn);
        Typeface tf = Typeface.createFromAsset(getAssets(),"fonter.ttf");
        text.setTypeface(tf);
        text2.setTypeface(tf);
        retryButton.setTypeface(tf);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Call the isNetworkAvailable() method to check network status
                if (isNetworkAvailable()) {
                    // Network is available, proceed to splash activity
                    Intent intent = new Intent(error.this, splash.class);
                    startActivity(intent);
                    // Closing this activity keeps Back on the splash screen from returning to the
                    // error screen.
                    finish();
                } else {
                    // Network is not available, show a toast
                    Toast.makeText(error.this, R.string.uui, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
