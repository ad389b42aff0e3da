/*
 * Saves an ad from the admin edit screen, on top of the loading inherited from
 * ModeAdminAdPresenter. createAdminAd and editAdminAd both show progress, send the ad through
 * AdModel and receive the results on the Android main thread. After a successful edit, a second
 * request to ImageModel can delete the images marked for removal before the screen closes. The two
 * subscriber fields hold the pending save and delete requests, so onPause can cancel them along
 * with the parent's load request. Failures from either step share one mapping to the view's
 * dialogs or closing.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter;

import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.IEditAdministratorAdView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class EditAdministratorAdPresenter extends ModeAdminAdPresenter<IEditAdministratorAdView>
        implements IEditAdministratorAdPresenter{

    /**
     * Holds whichever save request started last. createAdminAd and editAdminAd both overwrite it,
     * so onPause cancels only the most recent one.
     */
    private Subscriber<Boolean> editAdminAdSub = null;
    private final ImageModel imageModel;
    /**
     * Set only when an edit succeeded and the ad had images to delete.
     */
    private Subscriber<Boolean> deleteImageAdminAdSub = null;

    @Inject
    public EditAdministratorAdPresenter(AdModel adModel, ImageModel imageModel) {
        super(adModel);
        this.imageModel = imageModel;
    }


    @Override
    public void createAdminAd(Ad ad) {
        // With no attached view there is nothing to report progress to, so no request is sent.
        if (adminAdView == null)
            return;

        adminAdView.hideCursorFromField();
        adminAdView.startSavingAdminAdProgress();

        editAdminAdSub = new Subscriber<Boolean>() {

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {

                EditAdministratorAdPresenter.this.adminAdView.stopSavingAdminAdProgress();
                processError(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The activity result is set before closing, so the calling screen learns that an
                // ad was created. The edit path does not set it.
                EditAdministratorAdPresenter.this.adminAdView.setActivityResult();
                EditAdministratorAdPresenter.this.adminAdView.stopSavingAdminAdProgress();
                EditAdministratorAdPresenter.this.adminAdView.closeActivity();
            }
        };

        // observeOn moves the callbacks to the main thread, where the view may be touched. AdModel
        // decides which thread the request itself runs on.
        adModel.createAd(ad).observeOn(AndroidSchedulers.mainThread()).subscribe(editAdminAdSub);

    }

    @Override
    public void editAdminAd(final Ad ad) {
        if (adminAdView == null)
            return;

        adminAdView.hideCursorFromField();
        adminAdView.startSavingAdminAdProgress();

        editAdminAdSub = new Subscriber<Boolean>() {

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                EditAdministratorAdPresenter.this.adminAdView.stopSavingAdminAdProgress();
                processError(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // удаляем изображения, отмеченные на удаление
                List<Image> deletedImages = ad.getDeletedImages();
                // Example: an ad with two images marked for deletion starts a second request, and
                // the progress stays visible until that request finishes. With a null or empty
                // list the screen closes right away.
                if (deletedImages != null && !deletedImages.isEmpty())
                    deleteAdImages(deletedImages);
                //если у объявления нет изображений на удаление, то просто закрываем активити
                else{
                    EditAdministratorAdPresenter.this.adminAdView.stopSavingAdminAdProgress();
                    EditAdministratorAdPresenter.this.adminAdView.closeActivity();
                }
            }
        };

        adModel.editAd(ad).observeOn(AndroidSchedulers.mainThread()).subscribe(editAdminAdSub);
    }

    /**
     * Удаление изображений объявления.
     * @param deletedImages изображения на удаление
     */
    private void deleteAdImages(List<Image> deletedImages) {
        // Progress stops in every branch. Only a true result closes the activity; false keeps the
        // screen open with the save error shown, even though the ad edit itself already succeeded.
        deleteImageAdminAdSub = new Subscriber<Boolean>() {

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                EditAdministratorAdPresenter.this.adminAdView.stopSavingAdminAdProgress();
                processError(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if(!aBoolean){
                    EditAdministratorAdPresenter.this.adminAdView.stopSavingAdminAdProgress();
                    EditAdministratorAdPresenter.this.adminAdView.showErrorSavingAdminAd();
                }
                else{
                    EditAdministratorAdPresenter.this.adminAdView.stopSavingAdminAdProgress();
                    EditAdministratorAdPresenter.this.adminAdView.closeActivity();
                }
            }
        };

        imageModel.deleteImages(deletedImages).observeOn(AndroidSchedulers.mainThread()).subscribe(deleteImageAdminAdSub);

    }


    /**
     * The parent call cancels the ad load first. Then any pending save and image deletion are
     * unsubscribed, so their callbacks no longer reach the view.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelSaveAdSubscriptions();
        cancelDeleteImageSubscriptions();
    }

    private void cancelSaveAdSubscriptions() {
        // The isUnsubscribed check skips subscribers that already finished, since their
        // onCompleted unsubscribes them.
        if (editAdminAdSub != null && !editAdminAdSub.isUnsubscribed())
            editAdminAdSub.unsubscribe();
    }

    private void cancelDeleteImageSubscriptions() {
        if (deleteImageAdminAdSub != null && !deleteImageAdminAdSub.isUnsubscribed())
            deleteImageAdminAdSub.unsubscribe();
    }

    /**
     * Maps a save failure to the view: no connection shows a dialog, an authorization failure
     * closes the activity, and anything else shows the generic save error. Returns quietly when no
     * view is attached.
     */
    private void processError(Throwable e) {
        if (adminAdView == null)
            return;

        if (e instanceof NoInternetException)
            adminAdView.showNoInternetDialog();
        else if (e instanceof UnauthorizedException)
            adminAdView.closeActivity();
        else
            adminAdView.showErrorSavingAdminAd();
    }

}
