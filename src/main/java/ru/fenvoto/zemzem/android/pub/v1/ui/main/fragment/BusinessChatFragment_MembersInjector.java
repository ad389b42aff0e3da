/*
 * Fills BusinessChatFragment's injected presenter field for Dagger. injectMembers takes a
 * presenter from the provider and passes it to the static injectBusinessChatPresenter. That method
 * writes the package-visible field directly, so the field must stay non-private and the classes
 * must share a package.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IBusinessChatPresenter;

public final class BusinessChatFragment_MembersInjector
    implements MembersInjector<BusinessChatFragment> {
  private final Provider<IBusinessChatPresenter> businessChatPresenterProvider;

  public BusinessChatFragment_MembersInjector(
      Provider<IBusinessChatPresenter> businessChatPresenterProvider) {
    this.businessChatPresenterProvider = businessChatPresenterProvider;
  }

  public static MembersInjector<BusinessChatFragment> create(
      Provider<IBusinessChatPresenter> businessChatPresenterProvider) {
    return new BusinessChatFragment_MembersInjector(businessChatPresenterProvider);
  }

  @Override
  public void injectMembers(BusinessChatFragment instance) {
    injectBusinessChatPresenter(instance, businessChatPresenterProvider.get());
  }

  /**
   * Static, so the field can be assigned any presenter without building an injector.
   */
  public static void injectBusinessChatPresenter(
      BusinessChatFragment instance, IBusinessChatPresenter businessChatPresenter) {
    instance.businessChatPresenter = businessChatPresenter;
  }
}
