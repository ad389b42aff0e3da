/*
 * Opens the app's private SharedPreferences file once, on construction, and hands the same
 * instance to every caller through getPreferences. The user store, for example, writes into it.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.local.preference;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.ApplicationContext;

/**
 * The app's shared preferences file.
 */
public class PreferencesHelper {

    private static final String PREF_FILE_NAME = "zemzem_pref_file";

    private final SharedPreferences preferences;

    @Inject
    public PreferencesHelper(@ApplicationContext Context context) {
        preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
