/*
 * Reports connectivity by asking the system ConnectivityManager for the active network each time
 * isOnline is called; nothing is cached.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.ApplicationContext;

/**
 * Says whether the device is online.
 */
public class InternetConnectionService {

    private final Context appContext;

    @Inject
    public InternetConnectionService(@ApplicationContext Context appContext) {
        this.appContext = appContext;
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, for example in airplane mode, which counts as offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
