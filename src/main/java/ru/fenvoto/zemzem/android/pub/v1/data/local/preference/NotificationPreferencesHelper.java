package ru.fenvoto.zemzem.android.pub.v1.data.local.preference;

import android.content.Context;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.ApplicationContext;

/**
 * Notification settings; the main screen is handed one, and nothing reads a setting yet.
 */
public class NotificationPreferencesHelper {

    @Inject
    public NotificationPreferencesHelper(@ApplicationContext Context context) {
    }
}
