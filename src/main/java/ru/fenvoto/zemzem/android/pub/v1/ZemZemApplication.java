/*
 * Lazily builds one application-wide Dagger component and hands out that same instance from then
 * on. Any Context reaches it through get, which casts the application context, so this class must
 * be the one the manifest runs.
 */
package ru.fenvoto.zemzem.android.pub.v1;

import android.app.Application;
import android.content.Context;

import ru.fenvoto.zemzem.android.pub.v1.injection.component.ApplicationComponent;
import ru.fenvoto.zemzem.android.pub.v1.injection.component.DaggerApplicationComponent;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ApplicationModule;

/**
 * The application; holds the application-wide Dagger component that activity and fragment
 * components depend on.
 */
public class ZemZemApplication extends Application {

    private ApplicationComponent mApplicationComponent;

    public static ZemZemApplication get(Context context) {
        return (ZemZemApplication) context.getApplicationContext();
    }

    public ApplicationComponent getComponent() {
        // The component is built only on the first call; later calls return the same instance, so
        // every dependent component shares one graph.
        if (mApplicationComponent == null) {
            mApplicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .build();
        }
        return mApplicationComponent;
    }
}
