package com.garvoza.mapmaker;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher. Opens MainActivity when a network is up and the retry screen otherwise, then closes
 * itself. It has no layout.
 */
public class splash extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean networkUp = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        startActivity(new Intent(this, networkUp ? MainActivity.class : error.class));
        finish();
    }
}
