/*
 * Operations the barter editor presenter offers its view: load, stop-word check, create, edit and
 * image deletion. The interface is package-private, so only this package can refer to it.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.presenter;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Barter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;

interface IBarterAdditionPresenter extends Presenter {
    void getBarter(long adId, long uid);

    void createBarterAd(Barter barter);

    void editBarterAd(Barter barter);

    void deleteImages(List<Image> imagesList);

    void checkBarter(Barter barter, boolean isNew);
}
