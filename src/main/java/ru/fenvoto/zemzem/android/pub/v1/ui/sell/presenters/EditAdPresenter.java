package ru.fenvoto.zemzem.android.pub.v1.ui.sell.presenters;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters.EditServicesAdPresenter;

/**
 * Presenter for adding and editing a sell (or transport, rent-off) ad with photos: the same work
 * as for a services ad, driving an IEditSellAdView.
 */
public class EditAdPresenter extends EditServicesAdPresenter {

    @Inject
    EditAdPresenter(ImageModel imageModel, AdModel adModel) {
        super(imageModel, adModel);
    }
}
