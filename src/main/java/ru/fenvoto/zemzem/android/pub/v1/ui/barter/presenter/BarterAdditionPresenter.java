/*
 * Drives the barter ad editor. It loads an existing ad, checks the ad text for stop words, then
 * creates or edits the ad, and after an edit deletes the images the user removed. Each server call
 * is an RxJava observable delivered on the main thread to a Subscriber kept in a field, so
 * canceSubscriptions in detachView can cut it off; a screen that only paused gets its result. The
 * view is held through a WeakReference set by attachView and cleared by detachView. The usual
 * chain is checkBarter, then createBarterAd or editBarterAd, then deleteImages, with a progress
 * indicator started before each call and stopped in onNext or onError.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.presenter;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Barter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NotFoundException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments.IBarterAdditionView;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Презентер для BarterBaseActivity. Занимается созданием и редактированием бартерных объявлений пользователя
 *
 */

public class BarterAdditionPresenter implements IBarterAdditionPresenter {
    //слабые ссылки на вью
    private WeakReference<IBarterAdditionView> barterAdditionView;

    /**
     * Shared by create and edit, and each new call replaces the reference, so only the latest save
     * can be cancelled.
     */
    private Subscriber<Boolean> editBarterSub = null;
    private Subscriber<Boolean> deleteImageAdSub = null;
    private Subscriber<Barter> getBarterSub = null;
    private Subscriber<List<String>> checkAdTextSubscriber;

    private final AdModel adModel;
    private final ImageModel imageModel;

    /**
     * Конструктор, в аргументах в которые Dagger2 инджектит модели данных
     */

    @Inject
    BarterAdditionPresenter(AdModel adModel, ImageModel imageModel) {
        this.adModel = adModel;
        this.imageModel = imageModel;
    }

    /**
     * Назначаем презентеру View чтобы он могло работать с ней
     */
    @Override
    public void attachView(ViewContract view) {
        // The view passed in must implement IBarterAdditionView, or the cast throws
        // ClassCastException.
        this.barterAdditionView = new WeakReference<IBarterAdditionView>((IBarterAdditionView) view);
    }

    @Override
    public void detachView() {
        // getBarter and processError check this field for null and return early once the view is
        // detached.
        canceSubscriptions();
        barterAdditionView = null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Метод отписки от всех подписчиков
     */

    private void canceSubscriptions() {
        // Each field is null until its first request, and the isUnsubscribed check skips
        // subscribers that already completed.
        if (deleteImageAdSub != null && !deleteImageAdSub.isUnsubscribed()) deleteImageAdSub.unsubscribe();
        if (editBarterSub != null && !editBarterSub.isUnsubscribed()) editBarterSub.unsubscribe();
        if (getBarterSub != null && !getBarterSub.isUnsubscribed()) getBarterSub.unsubscribe();
        if (checkAdTextSubscriber != null && !checkAdTextSubscriber.isUnsubscribed()) checkAdTextSubscriber.unsubscribe();
    }

    /**
     * Получаем данные отредактируемого бартерного объявления с сервера о командуем вернуть их во вью
     */

    @Override
    public void getBarter(long barterId, long userId) {
        // With no view attached, no request is made.
        if (barterAdditionView == null) return;
        barterAdditionView.get().startGetDataProgress();
        // onCompleted unsubscribes the subscriber itself, so a later cancel finds it already
        // unsubscribed and skips it.
        getBarterSub = new Subscriber<Barter>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                barterAdditionView.get().stopGetDataProgress();
                processError(e);
            }

            @Override
            public void onNext(Barter ad) {
                barterAdditionView.get().stopGetDataProgress();
                barterAdditionView.get().fillAd(ad);
            }
        };

        // observeOn moves the callbacks to the main thread so they can touch the view; the model
        // decides where the request runs.
        adModel.getBarterById(barterId, userId).observeOn(AndroidSchedulers.mainThread()).subscribe(getBarterSub);
    }

    /**
     * Публикуем бартерное объявление
     */

    @Override
    public void createBarterAd(Barter barter) {
        if (barterAdditionView.get() == null) return;
        barterAdditionView.get().hideCursorFromField();
        // The cursor is hidden and save progress shown before the request, and onNext or onError
        // stops the progress.
        barterAdditionView.get().startSavingAdProgress();
        editBarterSub = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                barterAdditionView.get().stopSavingAdProgress();
                processError(e);
            }

            @Override
            public void onNext(Boolean result) {
                barterAdditionView.get().setActivityResult();
                barterAdditionView.get().stopSavingAdProgress();
                barterAdditionView.get().closeActivity();
            }
        };

        // The create subscriber is stored in editBarterSub, so the same cancel covers both create
        // and edit.
        adModel.createBarter(barter).observeOn(AndroidSchedulers.mainThread()).subscribe(editBarterSub);
    }

    /**
     * Редактируем бартерное объявление
     */

    @Override
    public void editBarterAd(final Barter barter) {
        if (barterAdditionView.get() == null) return;
        barterAdditionView.get().hideCursorFromField();
        barterAdditionView.get().startSavingAdProgress();
        editBarterSub = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                barterAdditionView.get().stopSavingAdProgress();
                processError(e);
            }

            @Override
            public void onNext(Boolean result) {
                barterAdditionView.get().setActivityResult();
                // If the user removed images, progress stays on and deleteImages finishes the
                // flow; otherwise the screen closes at once.
                List<Image> imagesList = barter.getDeletedImages();
                if (imagesList != null && !imagesList.isEmpty()) {
                    deleteImages(imagesList);//удаляем картинки
                } else {
                    barterAdditionView.get().stopSavingAdProgress();
                    barterAdditionView.get().closeActivity();
                }
            }
        };
        adModel.editBarter(barter).observeOn(AndroidSchedulers.mainThread()).subscribe(editBarterSub);
    }

    /**
     * Проверяем текст бартерного объявления на стоп-слова
     */

    @Override
    public void checkBarter(final Barter barter, final boolean isNew) {
        // The checked text is the title, a space, then the description, for example "Bike" and
        // "Swap" give "Bike Swap". If the barter or either field is null, an empty string is sent
        // instead.
        String ad = "";
        if (barter != null && barter.getTitle() != null && barter.getDescription() != null)
            ad = barter.getTitle() + " " + barter.getDescription();
        barterAdditionView.get().startProgressDialogChecking();
        checkAdTextSubscriber = new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                barterAdditionView.get().stopProgressDialogChecking();
                // Failures here are mapped separately from processError: NotFound gets its own
                // dialog, and every other error, unauthorized included, shows the not-available
                // alert.
                if (e instanceof NoInternetException) {
                    barterAdditionView.get().showDialogNoInternet();
                } else if (e instanceof NotFoundException) {
                    barterAdditionView.get().showDialogNotFoundAd();
                } else {
                    barterAdditionView.get().showAlertDialogNotAvailable();
                }
            }

            @Override
            public void onNext(List<String> list) {
                barterAdditionView.get().stopProgressDialogChecking();
                // A null or empty list means no stop words, so the same barter goes straight to
                // createBarterAd when isNew, otherwise to editBarterAd.
                if (list == null || list.size() == 0) {
                    if (isNew) {
                        createBarterAd(barter);
                    } else {
                        editBarterAd(barter);
                    }
                } else {
                    // Each word is quoted and preceded by a space, for example ["a", "b"] gives `
                    // "a" "b"`. The dialog also receives the barter and isNew so it can continue
                    // the save.
                    String stopWords = "";
                    for (String s : list) {
                        stopWords = stopWords + " " + "\"" + s +"\"";
                    }
                    barterAdditionView.get().showDialogStopWords(stopWords, barter, isNew);
                }

            }
        };
        adModel.checkAd(ad).observeOn(AndroidSchedulers.mainThread()).subscribe(checkAdTextSubscriber);
    }

    /**
     * Удаляем изображения удаленные пользователем при редактировании объявления
     */

    @Override
    public void deleteImages(List<Image> imagesList) {
        // Reached from editBarterAd after the edit succeeded, with save progress still showing.
        deleteImageAdSub = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                barterAdditionView.get().stopSavingAdProgress();
                processError(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A false result counts as a failed save: progress stops and the error is shown,
                // but the screen stays open.
                if (!aBoolean) {
                    barterAdditionView.get().stopSavingAdProgress();
                    barterAdditionView.get().showErrorSavingAd();
                } else {
                    barterAdditionView.get().stopSavingAdProgress();
                    barterAdditionView.get().closeActivity();
                }
            }
        };
        imageModel.deleteImages(imagesList).observeOn(AndroidSchedulers.mainThread()).subscribe(deleteImageAdSub);
    }

    /**
     * Методы, обрабатывающие ошибки
     */

    private void processError(Throwable e) {
        // Nothing is shown once the view is detached.
        if (barterAdditionView == null) return;
        if (e instanceof NoInternetException) {
            barterAdditionView.get().showNoInternetDialog();
        } else if (e instanceof UnauthorizedException) {
            // An unauthorized error closes the screen instead of showing a dialog.
            barterAdditionView.get().closeActivity();
        } else {
            barterAdditionView.get().showErrorSavingAd();
        }
    }
}
