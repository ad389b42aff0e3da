/*
 * Supplies Dagger with objects tied to one Android activity: the activity itself, the activity as
 * a qualified Context, and the presenters for the app's screens. The only state is the activity
 * given to the constructor. Each presenter method builds its presenter from model objects that
 * Dagger resolves elsewhere in the graph and passes in as parameters. The factory classes in this
 * package call these methods, so a method's parameter list decides which providers its factory
 * holds.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import android.app.Activity;
import android.content.Context;

import dagger.Provides;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.PricesModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.SubscriptionModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.SystemModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.ActivityContext;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.presenter.AccessOrderPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.presenter.IAccessOrderPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.AdministratorAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.IAdministratorAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.ForumContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.ForumMainPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.invitation.presenter.IInvitationPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.invitation.presenter.InvitationPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IMainPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.MainPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.presenter.IPhoneConfirmationPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.presenter.PhoneConfirmationPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.presenter.IUserProfilePresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.presenter.UserProfilePresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.IPlatformRulesPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.PlatformRulesPresenter;

@dagger.Module
public class ActivityModule {

  private final Activity mActivity;

  public ActivityModule(Activity activity) {
    mActivity = activity;
  }

  @Provides
  Activity provideActivity() {
    return mActivity;
  }

  @Provides
  @ActivityContext
  Context providesContext() {
    return mActivity;
  }

  /**
   * Like every presenter method here, this has no scope annotation and calls new each time, so
   * every call yields a separate presenter.
   */
  @Provides
  IPlatformRulesPresenter provideIPlatformRulesPresenter(UserModel userModel) {
    return new PlatformRulesPresenter(userModel);
  }

  @Provides
  IInvitationPresenter invitationPresenter(SystemModel systemModel, UserModel userModel) {
    return new InvitationPresenter(systemModel, userModel);
  }

  @Provides
  IPhoneConfirmationPresenter phoneConfirmationPresenter(UserModel userModel) {
    return new PhoneConfirmationPresenter(userModel);
  }

  @Provides
  IMainPresenter mainPresenter(UserModel userModel, SubscriptionModel subscriptionModel) {
    return new MainPresenter(userModel, subscriptionModel);
  }

  /**
   * This method takes three models, the most of any method here, and passes them to the
   * constructor in the same order. Changing this parameter list also changes the constructor and
   * create signature of the matching factory.
   */
  @Provides
  IAccessOrderPresenter accessOrderPresenter(UserModel userModel, SubscriptionModel subscriptionModel, ChatModel chatModel) {
    return new AccessOrderPresenter(userModel, subscriptionModel, chatModel);
  }

  @Provides
  IUserProfilePresenter userProfilePresenter(UserModel userModel, ImageModel imageModel) {
    return new UserProfilePresenter(userModel, imageModel);
  }

  @Provides
  IAdministratorAdPresenter administratorAdPresenter(UserModel userModel) {
    return new AdministratorAdPresenter(userModel);
  }

  /**
   * This presenter is typed by the nested ForumContract.ForumPresenter interface, so injection
   * sites must request that nested type.
   */
  @Provides
  ForumContract.ForumPresenter forumPresenter(UserModel userModel, PricesModel pricesModel) {
    return new ForumMainPresenter(userModel, pricesModel);
  }
}
