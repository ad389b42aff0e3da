package ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity;

import android.support.v7.app.AppCompatActivity;

import ru.fenvoto.zemzem.android.pub.v1.ZemZemApplication;
import ru.fenvoto.zemzem.android.pub.v1.injection.component.ActivityComponent;
import ru.fenvoto.zemzem.android.pub.v1.injection.component.DaggerActivityComponent;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ActivityModule;

/**
 * Base of the app's screens: builds the activity component from an ActivityModule and the
 * application's component. It may be called before super.onCreate.
 */
public class BaseActivity extends AppCompatActivity {

    public ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(ZemZemApplication.get(this).getComponent())
                .build();
    }
}
