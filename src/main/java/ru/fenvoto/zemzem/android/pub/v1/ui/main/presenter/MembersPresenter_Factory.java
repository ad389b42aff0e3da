/*
 * Supplies MembersPresenter instances, reading the member and user providers once per get() call
 * in the constructor's argument order.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.MemberModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

public final class MembersPresenter_Factory implements Factory<MembersPresenter> {
  private final Provider<MemberModel> memberModelProvider;
  private final Provider<UserModel> userModelProvider;

  public MembersPresenter_Factory(Provider<MemberModel> memberModelProvider, Provider<UserModel> userModelProvider) {  
    this.memberModelProvider = memberModelProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public MembersPresenter get() {  
    return new MembersPresenter(memberModelProvider.get(), userModelProvider.get());
  }

  /**
   * A static shortcut for the constructor; the providers are kept unread until get() asks them for
   * values.
   */
  public static MembersPresenter_Factory create(Provider<MemberModel> memberModelProvider, Provider<UserModel> userModelProvider) {
    return new MembersPresenter_Factory(memberModelProvider, userModelProvider);
  }
}
