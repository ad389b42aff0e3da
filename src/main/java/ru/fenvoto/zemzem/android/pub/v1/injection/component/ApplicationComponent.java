/*
 * Root Dagger graph for the whole process, built from ApplicationModule under @Singleton. Its
 * provision methods are the only bindings that dependent components, such as the activity and
 * fragment ones, can reach, so a dependency needed in screens must be exposed here.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.component;

import android.content.Context;

import dagger.Component;

import javax.inject.Singleton;

import ru.fenvoto.zemzem.android.pub.v1.ZemZemApplication;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.NotificationPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.PreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;
import ru.fenvoto.zemzem.android.pub.v1.data.service.InternetConnectionService;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ApplicationModule;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.ApplicationContext;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.RxRestService;

/**
 * A component whose lifetime is the life of the application.
 */
@Singleton // Constraints this component to one-per-application or unscoped bindings.
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    @ApplicationContext
    Context context();

    ZemZemApplication application();

    PreferencesHelper preferencesHelper();

    @RxRestService RestService restService();

    InternetConnectionService connectionService();

    /**
     * Whether these helpers are shared or rebuilt on each call depends on their bindings, not on
     * this interface.
     */
    UserPreferenceHelper userPreferenceHelper();

    NotificationPreferencesHelper notificationPreferencesHelper();
}
