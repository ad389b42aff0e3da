/*
 * Supplies application-wide objects to Dagger: the application and its Context, a REST client, the
 * default EventBus and an InternetConnectionService. The two application bindings return the
 * stored instance. The three @Singleton methods create their objects from that instance on each
 * call.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import ru.fenvoto.zemzem.android.pub.v1.ZemZemApplication;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RetrofitHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.service.InternetConnectionService;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.ApplicationContext;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.RxRestService;

@dagger.Module
public class ApplicationModule {
  private final ZemZemApplication mApplication;

  public ApplicationModule(ZemZemApplication application) {
    mApplication = application;
  }

  @Provides
  ZemZemApplication provideApplication() {
    return mApplication;
  }

  @Provides
  @ApplicationContext
  Context provideContext() {
    return mApplication;
  }

  @Provides
  @Singleton
  @RxRestService
  RestService provideRestService() {
    return new RetrofitHelper().newRestService(mApplication);
  }

  @Provides
  @Singleton
  EventBus provideEventBus() {
    // Returns the process-wide default EventBus, so events also reach code that calls
    // EventBus.getDefault() directly.
    return EventBus.getDefault();
  }

  @Provides
  @Singleton
  InternetConnectionService provideConnectionService() {
    return new InternetConnectionService(mApplication);
  }
}
