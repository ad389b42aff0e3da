/*
 * Drives the screen that creates or edits a services ad. It loads an existing ad into the view,
 * checks the title and description for stop words, saves the ad, and then deletes any images the
 * user removed. The usual path is checkAd, then createSellAd or editSellAd; an edit with removed
 * images continues into deleteImages, and each step starts the next one from its subscriber's
 * onNext. attachView must run before any of these calls, because every method reaches the view
 * through the weak reference it sets. Results are observed on the Android main thread, and each
 * operation keeps its latest Subscriber in a field so the lifecycle methods can unsubscribe it.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NotFoundException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments.IEditServicesAdView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Презентор для редактирования объявления на услуги
 */
public class EditServicesAdPresenter implements IEditServicesAdPresenter {
    private final ImageModel imageModel;
    private final AdModel adModel;
    /**
     * Both createSellAd and editSellAd store their subscriber here, so cancelling reaches only the
     * most recent save.
     */
    private Subscriber<Boolean> editAdSub = null;
    private Subscriber<Boolean> deleteImageAdSub = null;
    private Subscriber<Ad> getAdSub = null;
    /**
     * Weak reference to the attached view, so the presenter does not keep the screen alive; it is
     * null before attachView and after detachView, and get() returns null once the view has been
     * collected.
     */
    private WeakReference<IEditServicesAdView> sellAdView;
    private Subscriber<List<String>> checkAdTextSubscriber;

    @Inject
    protected EditServicesAdPresenter(ImageModel imageModel, AdModel adModel) {
        this.imageModel = imageModel;
        this.adModel = adModel;
    }

    /**
     * Привязывает контракт вью к текущему экрану
     * @param view Вью
     */
    @Override
    public void attachView(ViewContract view) {
        // The cast throws ClassCastException when the attached view does not implement
        // IEditServicesAdView.
        this.sellAdView = new WeakReference<>((IEditServicesAdView) view);
    }

    /**
     * Отсоединяет контракт вью от текущего экрана
     */
    @Override
    public void detachView() {
        if (getAdSub != null && !getAdSub.isUnsubscribed()) {
            getAdSub.unsubscribe();
        }
        // Once the reference is null, processError and getSellAd return early until attachView is
        // called again.
        sellAdView = null;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Save, image deletion and text check are cancelled here and again in onPause; the load
        // started by getSellAd is cancelled only in detachView.
        cancelSaveAdSubscriptions();
        cancelDeleteImageSubscriptions();
        cancelCheckBarterTextSubscriptions();
    }

    @Override
    public void onResume() {

    }

    /**
     * Отмена подписки на сохранение объявления
     */
    private void cancelSaveAdSubscriptions() {
        // The null check covers the case where no save has been started yet; unsubscribing stops
        // any later callback from reaching the view.
        if (editAdSub != null && !editAdSub.isUnsubscribed()) {
            editAdSub.unsubscribe();
        }
    }

    /**
     * Отмена подписки на проверку текста
     */
    private void cancelCheckBarterTextSubscriptions() {
        if (checkAdTextSubscriber != null && !checkAdTextSubscriber.isUnsubscribed()) {
            checkAdTextSubscriber.unsubscribe();
        }
    }

    /**
     * Отмена подписки на удаление фото
     */
    private void cancelDeleteImageSubscriptions() {
        if (deleteImageAdSub != null && !deleteImageAdSub.isUnsubscribed()) {
            deleteImageAdSub.unsubscribe();
        }
    }

    /**
     * Метод обработки ошибок,которые выбрасываются в процессе работы
     *
     * @param throwable Throwable
     */
    private void processError(Throwable throwable) {
        // Returns quietly when no view is attached. NotFoundException is not singled out here, so
        // it falls through to the generic save error like any other failure.
        if (sellAdView == null) {
            return;
        }

        // Lost connectivity only shows a dialog, and the screen stays open.
        if (throwable instanceof NoInternetException) {
            sellAdView.get().showNoInternetDialog();
            return;
        }

        // An authorization failure closes the activity instead of reporting an error.
        if (throwable instanceof UnauthorizedException) {
            sellAdView.get().closeActivity();
            return;
        }

        sellAdView.get().showErrorSavingAd();
    }

    /**
     * Создание обычного объявления
     * @param ad Только что созданное объявление, иди редактируемое
     */
    @Override
    public void createSellAd(Ad ad) {
        // This dereferences the reference, so it expects attachView to have been called and
        // returns only when the view itself has been collected.
        if (sellAdView.get() == null) {
            return;
        }
        sellAdView.get().hideCursorFromField(); //прячем курсор чтоб он не мигал
        sellAdView.get().startSavingAdProgress(); //показываем процесс сохранения

        // On success the activity result is set, progress is hidden and the screen closes; on
        // failure progress is hidden and the error goes through processError. The field is
        // assigned before subscribing so that onPause or onStop can cancel this save.
        editAdSub = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                // Releases the subscriber when the stream ends, so the cancel helpers later see it
                // as already unsubscribed.
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                sellAdView.get().stopSavingAdProgress();
                processError(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                sellAdView.get().setActivityResult();
                sellAdView.get().stopSavingAdProgress();
                sellAdView.get().closeActivity();
            }
        }; //subscriber на выполненное сохранение объявления

        // Delivery is moved to the main thread because every callback touches the view.
        adModel.createAd(ad)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(editAdSub);
    }

    /**
     * Редактирование обычного объявления
     * @param ad Только что созданное объявление, иди редактируемое
     */
    @Override
    public void editSellAd(Ad ad) {
        if (sellAdView.get() == null) {
            return;
        }
        sellAdView.get().hideCursorFromField(); //прячем курсор чтоб он не мигал
        sellAdView.get().startSavingAdProgress(); //показываем процесс сохранения

        // Same flow as createSellAd, except that success can chain into deleteImages and no
        // activity result is set.
        editAdSub = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                sellAdView.get().stopSavingAdProgress();
                processError(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                //если удаляли фото, то запускаем процесс удаления фото, если нет то показываем, что сохранение закончено
                List<Image> deletedImages = ad.getDeletedImages();
                // When removed images exist, the saving progress stays visible and deleteImages
                // hides it and closes the screen. For example, an ad with two deleted images goes
                // save, delete, close, while an ad with a null or empty list closes right away.
                if (deletedImages != null && !deletedImages.isEmpty()) {
                    deleteImages(deletedImages);
                } else {
                    sellAdView.get().stopSavingAdProgress();
                    sellAdView.get().closeActivity();
                }
            }
        }; //subscriber на выполненное сохранение объявления

        adModel.editAd(ad)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(editAdSub);
    }

    /**
     * получение данных для заполнения объявления в редактировании
     * @param adId Идентификатор объявления
     */
    @Override
    public void getSellAd(long adId, long ownerId) {
        // This checks the reference itself, so a call made after detachView is ignored.
        if (sellAdView == null) {
            return;
        }
        sellAdView.get().startGetDataProgress();

        // On success the loading progress is hidden and the form is filled with the loaded ad; on
        // failure the error goes through processError.
        getAdSub = new Subscriber<Ad>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                sellAdView.get().stopGetDataProgress();
                processError(e);
            }

            @Override
            public void onNext(Ad ad) {
                sellAdView.get().stopGetDataProgress();
                sellAdView.get().fillAd(ad);
            }
        };
        adModel.getAdById(adId, ownerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getAdSub);
        // The form is first filled with an empty Ad. Because observeOn posts results to the main
        // thread, the loaded ad arrives later through onNext and replaces it; on failure nothing
        // refills the form.
        sellAdView.get().fillAd(new Ad());
    }

    /**
     * Проверяет текст объявления на запрещенные слова
     * @param ad Объявление
     * @param isCheckingOnCreation Нужен флаг, чтобы знать по какому пути продолжить работу после проверки
     */
    @Override
    public void checkAd(Ad ad, boolean isCheckingOnCreation) {
        // Title and description are joined with one space, so the title Repair and the description
        // fast are checked as "Repair fast".
        String adText = ad.getTitle() + " " + ad.getDescription();
        sellAdView.get().startProgressDialogChecking();

        // Errors here use their own mapping instead of processError: no internet, ad not found,
        // and any other failure each open a different dialog.
        checkAdTextSubscriber = new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                sellAdView.get().stopProgressDialogChecking();
                if (e instanceof NoInternetException) {
                    sellAdView.get().showDialogNoInternet();
                } else if (e instanceof NotFoundException) {
                    sellAdView.get().showDialogNotFoundAd();
                } else {
                    sellAdView.get().showAlertDialogNotAvailable();
                }
            }

            @Override
            public void onNext(List<String> stopWordsList) {
                sellAdView.get().stopProgressDialogChecking();
                // A null or empty list means no stop words were found.
                if (stopWordsList != null && stopWordsList.size() != 0) {
                    //список всех запрещенных слов в тексте
                    String stopWords = "";
                    // Each word is wrapped in double quotes and preceded by a space, so the words
                    // a and b become a string that starts with a space followed by "a", a space
                    // and "b".
                    for (String stopWord : stopWordsList) {
                        stopWords += " \"" + stopWord + '\"';
                    }
                    // The dialog receives the ad and the flag, so the user's choice can resume the
                    // same create or edit path.
                    sellAdView.get().showDialogStopWords(stopWords, ad, isCheckingOnCreation);
                } else {
                    //продолжаем создание объявления
                    if (isCheckingOnCreation) {
                        // The flag picks the save call: a new ad goes through createAd, and an
                        // existing ad through editAd.
                        createSellAd(ad);
                    } else {
                        //продолжаем редактирование объявления
                        editSellAd(ad);
                    }
                }
            }
        };
        // Subscribing replaces the field; an earlier check that is still running is not
        // unsubscribed here.
        adModel.checkAd(adText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkAdTextSubscriber);
    }

    @Override
    public void onPause() {
        // A save cancelled here never reaches onNext, so the presenter neither hides its progress
        // nor closes the screen.
        cancelSaveAdSubscriptions();
        cancelDeleteImageSubscriptions();
        cancelCheckBarterTextSubscriptions();
    }

    /**
     * Удаление фото
     * @param deletedImages Список старых, удаленных изображений
     */
    @Override
    public void deleteImages(List<Image> deletedImages) {
        // Called from editSellAd's onNext while the saving progress is still shown, and every
        // outcome hides that progress. A false result shows the save error and keeps the screen
        // open; a true result closes it.
        deleteImageAdSub = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                sellAdView.get().stopSavingAdProgress();
                processError(e);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                if (!isSuccess) {
                    sellAdView.get().stopSavingAdProgress();
                    sellAdView.get().showErrorSavingAd();
                } else {
                    sellAdView.get().stopSavingAdProgress();
                    sellAdView.get().closeActivity();
                }
            }
        };
        // Results are observed on the main thread because each callback calls into the view.
        imageModel.deleteImages(deletedImages)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteImageAdSub);
    }
}
