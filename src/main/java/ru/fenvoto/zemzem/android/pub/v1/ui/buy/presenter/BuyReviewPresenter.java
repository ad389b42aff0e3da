/*
 * Loads one buy ad by its ad and group ids and shows it read-only in the attached view, with
 * loading progress and error dialogs. The view is held by a weak reference set in attachView,
 * which must run before getData because getData dereferences it straight away. The single load
 * subscription is cancelled when the screen pauses, while detachView only drops the view
 * reference.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.buy.presenter;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NotFoundException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity.IBuyReviewView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class BuyReviewPresenter
    implements IBuyReviewPresenter {

  private final AdModel adsModel;

  private WeakReference<IBuyReviewView> buyReviewView;
  private Subscriber<Ad> getDataSubscriber = null;

  @Inject
  BuyReviewPresenter(AdModel AdModel) {
    this.adsModel = AdModel;
  }

  @Override
  public void getData(long adId, long groupId) {
    // Progress starts before the request is built, and both onError and onNext stop it before
    // doing anything else.
    buyReviewView.get().startProgressLoading();
    getDataSubscriber = new Subscriber<Ad>() {
      @Override
      public void onCompleted() {
        this.unsubscribe();
      }

      @Override
      public void onError(Throwable e) {
        buyReviewView.get().stopProgressLoading();
        // The error dialog follows a three-way choice: no connection, ad not found, or not
        // available for any other error.
        if (e instanceof NoInternetException) {
          buyReviewView.get().showDialogNoInternet();
        } else if (e instanceof NotFoundException) {
          buyReviewView.get().showDialogNotFoundAd();
        } else {
          buyReviewView.get().showAlertDialogNotAvailable();
        }
      }

      @Override
      public void onNext(Ad buySellAd) {
        buyReviewView.get().stopProgressLoading();
        buyReviewView.get().setData(buySellAd);
      }
    };

    adsModel.getBuySellAdById(adId, groupId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(getDataSubscriber);
  }

  @Override
  public void attachView(ViewContract view) {
    buyReviewView = new WeakReference<>((IBuyReviewView) view);
  }

  @Override
  public void detachView() {
    buyReviewView = null;
  }

  @Override
  public void onResume() {}

  @Override
  public void onPause() {
    // Pausing cancels a pending load, so its result is not delivered to a paused screen; a later
    // getData call starts a new request.
    cancelGetDataSubscriptions();
  }

  @Override
  public void onStart() {}

  @Override
  public void onStop() {}

  private void cancelGetDataSubscriptions() {
    if (getDataSubscriber != null && !getDataSubscriber.isUnsubscribed()) {
      getDataSubscriber.unsubscribe();
    }
  }
}
