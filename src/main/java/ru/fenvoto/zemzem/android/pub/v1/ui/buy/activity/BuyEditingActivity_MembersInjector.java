/*
 * Dagger members injector for BuyEditingActivity: create wraps a presenter provider, and
 * injectMembers takes one presenter from it per call and stores it in the activity's
 * package-visible buyEditingPresenter field.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.buy.presenter.BuyEditingPresenter;

public final class BuyEditingActivity_MembersInjector implements MembersInjector<BuyEditingActivity> {
  private final Provider<BuyEditingPresenter> buyEditingPresenterProvider;

  public BuyEditingActivity_MembersInjector(Provider<BuyEditingPresenter> buyEditingPresenterProvider) {  
    this.buyEditingPresenterProvider = buyEditingPresenterProvider;
  }

  public static MembersInjector<BuyEditingActivity> create(Provider<BuyEditingPresenter> buyEditingPresenterProvider) {  
      return new BuyEditingActivity_MembersInjector(buyEditingPresenterProvider);
  }

  @Override
  public void injectMembers(BuyEditingActivity instance) {  
    injectBuyEditingPresenter(instance, buyEditingPresenterProvider.get());
  }

  /**
   * Plain field assignment, so the activity must receive this before onCreate calls attachView on
   * the presenter.
   */
  public static void injectBuyEditingPresenter(
      BuyEditingActivity instance, BuyEditingPresenter buyEditingPresenter) {  
    instance.buyEditingPresenter = buyEditingPresenter;
  }
}
